/*
 * Registers PurchaseViewModel with Hilt: it is bound into the ViewModel map in the ViewModel
 * component, and its key is added to a string set in the activity-retained component.
 */
package com.telroto.route_led.ui.fragments.purchase;

import dagger.Module;
import dagger.Provides;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = PurchaseViewModel.class
)
public final class PurchaseViewModelModule {
  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class ViewModelBinding {
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.telroto.route_led.ui.fragments.purchase.PurchaseViewModel")
    @HiltViewModelMap
    public abstract ViewModel bind(PurchaseViewModel viewModel);
  }

  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    @Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Same text as the map key above; change both together.
      return "com.telroto.route_led.ui.fragments.purchase.PurchaseViewModel";
    }
  }
}
