/*
 * Supplies the Purchase ViewModel's map key string as a stateless factory, using one shared
 * instance through its holder.
 */
package com.telroto.route_led.ui.fragments.purchase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata(
    "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
)
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static PurchaseViewModelKeySetProvider create() {
    return InstanceHolder.getInstance();
  }

  public static String provideKeySet() {
    // Reads the key from the module's provider method and rejects null, so a null key fails here
    // instead of entering the key set.
    return Preconditions.checkNotNullFromProvides(PurchaseViewModelModule.ViewModelKeyModule.provideViewModelKey());
  }

  // Holds the single shared factory instance; the factory has no state to keep apart.
  public static final class InstanceHolder {
    public static final PurchaseViewModelKeySetProvider INSTANCE = new PurchaseViewModelKeySetProvider();

    public static PurchaseViewModelKeySetProvider getInstance() {
      return INSTANCE;
    }
  }
}
