package com.telroto.route_led.ui.fragments.purchase;

import Db.h_2;
import Db.i_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@Tb.a_2(
    topLevelClass = PurchaseViewModel.class
)
public final class PurchaseViewModelModule {
  /**
   * Both strings in this module must equal PurchaseViewModel's fully qualified name.
   */
  @h_2
  @Fb.e_2(Hb.f_2.class)
  public abstract static class ViewModelBinding {
    @Db.a_2
    @jc.d_2
    @jc.h_2("com.telroto.route_led.ui.fragments.purchase.PurchaseViewModel")
    @HiltViewModelMap
    public abstract ViewModel bind(PurchaseViewModel viewModel);
  }

  @h_2
  @Fb.e_2(Hb.b_2.class)
  public static final class ViewModelKeyModule {
    @i_2
    @jc.e_2
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Must match the string on bind above exactly.
      return "com.telroto.route_led.ui.fragments.purchase.PurchaseViewModel";
    }
  }
}
