/*
 * Supplies the map key string for the notification centre ViewModel as a stateless factory shared
 * through one holder instance.
 */
package com.telroto.route_led.ui.fragments.notification_centre;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata
@QualifierMetadata(
    "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
)
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationCentreViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static NotificationCentreViewModelKeySetProvider create() {
    return InstanceHolder.getInstance();
  }

  public static String provideKeySet() {
    // The value comes from the module's provider method and is null-checked, so a null key fails
    // here instead of entering the key set.
    return Preconditions.checkNotNullFromProvides(NotificationCentreViewModelModule.ViewModelKeyModule.provideViewModelKey());
  }

  // The factory holds no state, so one shared instance serves every create call.
  public static final class InstanceHolder {
    public static final NotificationCentreViewModelKeySetProvider INSTANCE = new NotificationCentreViewModelKeySetProvider();

    public static NotificationCentreViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
