package com.telroto.route_led.ui.fragments.notification_centre;

import Db.i_2;

import Fb.e_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import jc.d_2;

@Tb.a_2(
    topLevelClass = NotificationCentreFragmentViewModel.class
)
public final class NotificationCentreViewModelModule {
  /**
   * Both strings in this module spell the view model's fully qualified name; renaming the class
   * means updating both.
   */
  @Db.h_2
  @e_2(Hb.f_2.class)
  public abstract static class ViewModelBinding {
    @Db.a_2
    @d_2
    @jc.h_2("com.telroto.route_led.ui.fragments.notification_centre.NotificationCentreFragmentViewModel")
    @HiltViewModelMap
    public abstract ViewModel bind(NotificationCentreFragmentViewModel viewModel);
  }

  @Db.h_2
  @e_2(Hb.b_2.class)
  public static final class ViewModelKeyModule {
    @i_2
    @jc.e_2
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Must match the string on bind above, character for character.
      return "com.telroto.route_led.ui.fragments.notification_centre.NotificationCentreFragmentViewModel";
    }
  }
}
