/*
 * Supplies the view model's class name for Hilt's view model key set. get() and provideKeySet()
 * both return the string from MapRoutesViewModelModule.ViewModelKeyHolder, and
 * checkNotNullFromProvides rejects a null result.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
})
@DaggerGenerated
public final class MapRoutesViewModelKeySet implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static MapRoutesViewModelKeySet create() {
    // The factory holds no state, so create() returns one shared instance kept in InstanceHolder
    // and built when that nested class first loads.
    return InstanceHolder.getInstance();
  }

  public static String provideKeySet() {
    return Preconditions.checkNotNullFromProvides(MapRoutesViewModelModule.ViewModelKeyHolder.provideViewModelClassName());
  }

  public static final class InstanceHolder {
    public static final MapRoutesViewModelKeySet INSTANCE = new MapRoutesViewModelKeySet();

    public static MapRoutesViewModelKeySet getInstance() {
      return INSTANCE;
    }
  }
}
