/*
 * Entry point through which PurchaseFragmentBase injects a PurchaseFragment's fields.
 */
package com.telroto.route_led.ui.fragments.purchase;

@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = PurchaseFragment.class
)
@dagger.hilt.internal.GeneratedEntryPoint
public interface PurchaseFragmentComponent {
  void injectFragment(PurchaseFragment p1);
}
