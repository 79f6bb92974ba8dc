/*
 * Supplies the MenuViewModel key string to the key set Hilt uses to decide which ViewModels it may
 * create. The string comes from MenuViewModelKeyModule.viewModelKey() and is checked for null on
 * each get(). create() always returns the one instance held by InstanceHolder, because the class
 * has no state.
 */
package com.telroto.route_led.ui.fragments.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class MenuViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return keySet();
  }

  public static MenuViewModelKeySetProvider create() {
    return InstanceHolder.instance();
  }

  public static String keySet() {
    return Preconditions.checkNotNullFromProvides(MenuViewModelModule.MenuViewModelKeyModule.viewModelKey());
  }

  public static final class InstanceHolder {
    public static final MenuViewModelKeySetProvider INSTANCE = new MenuViewModelKeySetProvider();

    public static MenuViewModelKeySetProvider instance() {
      return INSTANCE;
    }
  }
}
