package com.telroto.route_led.ui.fragments.purchase;

@Fb.e_2(Hb.c_2.class)
@Tb.a_2(
    topLevelClass = PurchaseFragment.class
)
@Vb.e_2
public interface PurchaseFragmentComponent {
  void injectFragment(PurchaseFragment p1);
}
