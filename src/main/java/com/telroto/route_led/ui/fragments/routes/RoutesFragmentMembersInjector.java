package com.telroto.route_led.ui.fragments.routes;

import Db.g_2;

import Gc.c_2;

import com.telroto.route_led.repositories.navigation_settings.NavigationSettingsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class RoutesFragmentMembersInjector implements g_2<RoutesFragment> {
    public final c_2<NavigationSettingsRepository> navigationSettingsRepositoryProvider;

    public RoutesFragmentMembersInjector(c_2<NavigationSettingsRepository> navigationSettingsRepositoryProvider) {
        this.navigationSettingsRepositoryProvider = navigationSettingsRepositoryProvider;
    }

    public static g_2<RoutesFragment> create(c_2<NavigationSettingsRepository> navigationSettingsRepositoryProvider) {
        return new RoutesFragmentMembersInjector(navigationSettingsRepositoryProvider);
    }

    /**
     * The string must stay the full name of the field assigned below.
     */
    @InjectedFieldSignature("com.telroto.route_led.ui.fragments.routes.RoutesFragment.navigationSettingsRepository")
    public static void injectNavigationSettingsRepository(RoutesFragment routesFragment, NavigationSettingsRepository navigationSettingsRepository) {
        routesFragment.navigationSettingsRepository = navigationSettingsRepository;
    }

    @Override
    public void b(RoutesFragment routesFragment) {
        // Calls get() on every injection, so each fragment receives whatever the provider supplies
        // at that moment.
        injectNavigationSettingsRepository(routesFragment, this.navigationSettingsRepositoryProvider.get());
    }
}
