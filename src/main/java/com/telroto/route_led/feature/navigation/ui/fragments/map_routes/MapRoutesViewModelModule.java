package com.telroto.route_led.feature.navigation.ui.fragments.map_routes;

import Db.h_2;
import Db.i_2;

import Fb.e_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import jc.d_2;

@Tb.a_2(topLevelClass = MapRoutesFragmentViewModel.class)
public final class MapRoutesViewModelModule {
  @h_2
  @e_2(Hb.f_2.class)
  public abstract static class ViewModelBindingModule {
    /**
     * Binds the view model into the Hilt view-model map. Its key string must equal the one
     * returned by provideViewModelClassName.
     */
    @Db.a_2
    @d_2
    @jc.h_2("com.telroto.route_led.feature.navigation.ui.fragments.map_routes.MapRoutesFragmentViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(MapRoutesFragmentViewModel viewModel);
  }

  @h_2
  @e_2(Hb.b_2.class)
  public static final class ViewModelKeyHolder {
    @i_2
    @jc.e_2
    @HiltViewModelMap.KeySet
    public static String provideViewModelClassName() {
      // Must stay the fully qualified name of MapRoutesFragmentViewModel. As a literal, it breaks
      // the lookup if that class is moved or renamed.
      return "com.telroto.route_led.feature.navigation.ui.fragments.map_routes.MapRoutesFragmentViewModel";
    }
  }
}
