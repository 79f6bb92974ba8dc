/*
 * Wraps the TestCentresViewModel key string in a Dagger Factory. get delegates to the key module's
 * provide method and throws if that method returns null.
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
public final class TestCentresViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static TestCentresViewModelKeySetProvider create() {
    // Returns the single shared instance from InstanceHolder, which is enough because the factory
    // keeps no fields.
    return InstanceHolder.INSTANCE;
  }

  public static String provideKeySet() {
    return Preconditions.checkNotNullFromProvides(TestCentresViewModelHiltModules.TestCentresViewModelKeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final TestCentresViewModelKeySetProvider INSTANCE = new TestCentresViewModelKeySetProvider();
  }
}
