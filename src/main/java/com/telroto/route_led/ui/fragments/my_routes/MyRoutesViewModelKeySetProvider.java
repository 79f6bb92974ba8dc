/*
 * Supplies the MyRoutesFragmentViewModel key string to the key set Hilt uses to decide which
 * ViewModels it may create. The string comes from MyRoutesViewModelKeyModule.viewModelKey() and is
 * checked for null on each get(). create() always returns the single instance held by
 * InstanceHolder, since the class keeps no state.
 */
package com.telroto.route_led.ui.fragments.my_routes;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MyRoutesViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return keySet();
  }

  public static MyRoutesViewModelKeySetProvider create() {
    return InstanceHolder.instance();
  }

  public static String keySet() {
    return Preconditions.checkNotNullFromProvides(MyRoutesViewModelModule.MyRoutesViewModelKeyModule.viewModelKey());
  }

  public static final class InstanceHolder {
    public static final MyRoutesViewModelKeySetProvider INSTANCE = new MyRoutesViewModelKeySetProvider();

    public static MyRoutesViewModelKeySetProvider instance() {
      return INSTANCE;
    }
  }
}
