/*
 * Dagger factory that builds LocationSettingsViewModel from the application Context. get() asks
 * contextProvider for a Context on each call and passes it to newInstance, so every call yields a
 * new view model. create wraps a provider in a factory, and newInstance builds a view model
 * directly when the caller already has a Context.
 */
package com.telroto.route_led.common.location;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class LocationSettingsViewModel_Factory implements Factory<LocationSettingsViewModel> {
  public final Provider<Context> contextProvider;

  public LocationSettingsViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationSettingsViewModel get() {
    return newInstance(contextProvider.get());
  }

  public static LocationSettingsViewModel_Factory create(Provider<Context> contextProvider) {
    return new LocationSettingsViewModel_Factory(contextProvider);
  }

  public static LocationSettingsViewModel newInstance(Context context) {
    return new LocationSettingsViewModel(context);
  }
}
