package com.telroto.route_led.ui.fragments.about;

import Db.h_2;
import Db.i_2;

import androidx.lifecycle.h0_2;

@Tb.a_2(topLevelClass = AboutFragmentViewModel.class)
public final class AboutViewModelHiltModule {
  @h_2
  @Fb.e_2(Hb.f_2.class)
  public abstract static class BindsModule {
    @Db.a_2
    @jc.d_2
    @jc.h_2("com.telroto.route_led.ui.fragments.about.AboutFragmentViewModel")
    @dagger.hilt.android.internal.lifecycle.f_2
    public abstract h0_2 bind(AboutFragmentViewModel vm);
  }

  @h_2
  @Fb.e_2(Hb.b_2.class)
  public static final class KeyModule {
    @i_2
    @jc.e_2
    @dagger.hilt.android.internal.lifecycle.f_2.a_2
    public static String provide() {
      // Must stay identical to the string on bind above; moving or renaming the view model class
      // means updating both.
      return "com.telroto.route_led.ui.fragments.about.AboutFragmentViewModel";
    }
  }
}
