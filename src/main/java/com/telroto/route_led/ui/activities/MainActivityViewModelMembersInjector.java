/*
 * Sets the configuration field of a MainActivityViewModel from an AppPreferences provider.
 * injectMembers takes a value from the provider on each call and passes it to the static
 * injectConfiguration. Other generated code may call injectConfiguration directly with a value it
 * already holds. The write is a direct field assignment, so the field must be accessible from this
 * package.
 */
package com.telroto.route_led.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.configuration.AppPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MainActivityViewModelMembersInjector implements MembersInjector<MainActivityViewModel> {
  public final Provider<AppPreferences> configurationProvider;

  public MainActivityViewModelMembersInjector(Provider<AppPreferences> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  public static MembersInjector<MainActivityViewModel> create(
      Provider<AppPreferences> configurationProvider) {
    return new MainActivityViewModelMembersInjector(configurationProvider);
  }

  @Override
  public void injectMembers(MainActivityViewModel instance) {
    injectConfiguration(instance, configurationProvider.get());
  }

  @InjectedFieldSignature("com.telroto.route_led.ui.activities.MainActivityViewModel.configuration")
  public static void injectConfiguration(MainActivityViewModel instance,
      AppPreferences configuration) {
    instance.configuration = configuration;
  }
}
