/*
 * Dagger factory that supplies the key string from AboutViewModelHiltModule.KeyModule under the
 * HiltViewModelMap.KeySet qualifier. create returns one shared instance held by a nested holder
 * class. get and provideKey both call the module's provide method and pass its result through a
 * null check.
 */
package com.telroto.route_led.ui.fragments.about;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class AboutViewModelKeySet implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static AboutViewModelKeySet create() {
    return AboutViewModelKeySet_InstanceHolder.getInstance();
  }

  public static String provideKey() {
    // checkNotNullFromProvides throws if provide returns null, so a missing key fails at this call
    // instead of later.
    return Preconditions.checkNotNullFromProvides(AboutViewModelHiltModule.KeyModule.provide());
  }

  public static final class AboutViewModelKeySet_InstanceHolder {
    public static final AboutViewModelKeySet INSTANCE = new AboutViewModelKeySet();

    public static AboutViewModelKeySet getInstance() {
      return INSTANCE;
    }
  }
}
