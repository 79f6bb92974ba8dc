/*
 * Writes the configuration field declared on BaseActivity, taking an AppPreferences from its
 * provider on each injectMembers call. The static injectConfiguration does the plain assignment
 * and can be called directly with a resolved value. Because it targets BaseActivity, it serves any
 * subclass, including both Hilt base activities.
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
public final class MainBaseActivityMembersInjector implements MembersInjector<BaseActivity> {
    public final Provider<AppPreferences> configurationProvider;

    public MainBaseActivityMembersInjector(Provider<AppPreferences> configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    public static MembersInjector<BaseActivity> create(Provider<AppPreferences> configurationProvider) {
        return new MainBaseActivityMembersInjector(configurationProvider);
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        injectConfiguration(instance, this.configurationProvider.get());
    }

    @InjectedFieldSignature("com.telroto.route_led.ui.activities.BaseActivity.configuration")
    public static void injectConfiguration(BaseActivity instance, AppPreferences configuration) {
        instance.configuration = configuration;
    }
}
