/*
 * Exposes the MyProfileViewModel key string to Dagger as a Factory. It calls the key module's
 * provide method and rejects a null result with an exception.
 */
package com.telroto.route_led.ui.fragments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MyProfileViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static MyProfileViewModelKeySetProvider create() {
    // The factory has no state, so every caller shares the single instance held in InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static String provideKeySet() {
    return Preconditions.checkNotNullFromProvides(MyProfileViewModelHiltModules.MyProfileViewModelKeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final MyProfileViewModelKeySetProvider INSTANCE = new MyProfileViewModelKeySetProvider();
  }
}
