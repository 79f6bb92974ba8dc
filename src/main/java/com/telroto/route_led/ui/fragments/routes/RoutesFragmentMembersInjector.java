/*
 * Injects RoutesFragment's navigation settings repository field from a provider. The static inject
 * method writes the field directly, and injectMembers fetches a value from the provider on each
 * call and passes it through. The fragment base class triggers this once per fragment instance
 * when it is attached.
 */
package com.telroto.route_led.ui.fragments.routes;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.telroto.route_led.repositories.navigation_settings.NavigationSettingsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class RoutesFragmentMembersInjector implements MembersInjector<RoutesFragment> {
    /**
     * The provider is asked for a value on every injectMembers call; whether that yields a shared
     * or a new repository depends on how the repository is bound.
     */
    public final Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider;

    public RoutesFragmentMembersInjector(Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider) {
        this.navigationSettingsRepositoryProvider = navigationSettingsRepositoryProvider;
    }

    public static MembersInjector<RoutesFragment> create(Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider) {
        return new RoutesFragmentMembersInjector(navigationSettingsRepositoryProvider);
    }

    /**
     * The signature string names the target field so the injector and the fragment field stay
     * linked by that exact path.
     */
    @InjectedFieldSignature("com.telroto.route_led.ui.fragments.routes.RoutesFragment.navigationSettingsRepository")
    public static void injectNavigationSettingsRepository(RoutesFragment routesFragment, NavigationSettingsRepository navigationSettingsRepository) {
        // Assigns without a null check, so the field holds whatever the provider returned.
        routesFragment.navigationSettingsRepository = navigationSettingsRepository;
    }

    @Override
    public void injectMembers(RoutesFragment routesFragment) {
        injectNavigationSettingsRepository(routesFragment, this.navigationSettingsRepositoryProvider.get());
    }
}
