/*
 * Hilt module in the application-wide singleton component that tells Dagger how to build the
 * navigation route repository. Because the provider is @Singleton, one
 * MapboxNavigationRouteRepository is created and shared by every injection site in that component.
 */
package com.telroto.route_led.repositories;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.internal.StabilityInferred;

import com.telroto.route_led.feature.navigation.data.repository.MapboxNavigationRouteRepository;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(parameters = 1)
public final class RepositoryModule {
    public static final int $stable = 0;

    @Provides
    @Singleton
    @NotNull
    public final MapboxNavigationRouteRepository provideNavigationRepository() {
        return new MapboxNavigationRouteRepository();
    }
}
