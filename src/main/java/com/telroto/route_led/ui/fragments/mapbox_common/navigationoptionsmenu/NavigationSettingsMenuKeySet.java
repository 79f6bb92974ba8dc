/*
 * Dagger factory that supplies NavigationSettingsMenuHiltModule.KeyModule's key string under the
 * HiltViewModelMap.KeySet qualifier. create returns a single shared instance held in the nested
 * InstanceHolder class. get forwards to provideKey, which calls the module's provide method and
 * null-checks its result.
 */
package com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class NavigationSettingsMenuKeySet implements dagger.internal.Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static NavigationSettingsMenuKeySet create() {
    return InstanceHolder.getInstance();
  }

  public static String provideKey() {
    // Throws if provide returns null, which keeps a null out of the key set.
    return Preconditions.checkNotNullFromProvides(NavigationSettingsMenuHiltModule.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final NavigationSettingsMenuKeySet INSTANCE = new NavigationSettingsMenuKeySet();

    public static NavigationSettingsMenuKeySet getInstance() {
      return INSTANCE;
    }
  }
}
