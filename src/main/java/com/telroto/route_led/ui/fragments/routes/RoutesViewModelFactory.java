/*
 * Builds RoutesViewModel from four dependencies supplied by providers, for the injection
 * framework's view model lookup. create wraps the providers in a factory, and get pulls one value
 * from each provider and hands them to newInstance, which calls the constructor. Each get call
 * builds a new view model, so keeping one instance per screen is left to the view model store that
 * requests it.
 */
package com.telroto.route_led.ui.fragments.routes;

import app.configuration.AppPreferences;

import com.telroto.route_led.repositories.ModelRepository;
import com.telroto.route_led.repositories.SyncRepository;
import com.telroto.route_led.service.offlinemaps.OfflineMapsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RoutesViewModelFactory implements Factory<RoutesViewModel> {
    /**
     * Fields are declared in a different order from the constructor parameters (preferences,
     * model, sync, offline maps); adding a dependency means keeping both lists and the argument
     * order in get in step.
     */
    public final Provider<AppPreferences> configurationProvider;
    public final Provider<ModelRepository> modelRepositoryProvider;
    public final Provider<OfflineMapsService> offlineMapsServiceProvider;
    public final Provider<SyncRepository> syncRepositoryProvider;

    public RoutesViewModelFactory(Provider<AppPreferences> configurationProvider, Provider<ModelRepository> modelRepositoryProvider, Provider<SyncRepository> syncRepositoryProvider, Provider<OfflineMapsService> offlineMapsServiceProvider) {
        this.configurationProvider = configurationProvider;
        this.modelRepositoryProvider = modelRepositoryProvider;
        this.syncRepositoryProvider = syncRepositoryProvider;
        this.offlineMapsServiceProvider = offlineMapsServiceProvider;
    }

    public static RoutesViewModelFactory create(Provider<AppPreferences> configurationProvider, Provider<ModelRepository> modelRepositoryProvider, Provider<SyncRepository> syncRepositoryProvider, Provider<OfflineMapsService> offlineMapsServiceProvider) {
        return new RoutesViewModelFactory(configurationProvider, modelRepositoryProvider, syncRepositoryProvider, offlineMapsServiceProvider);
    }

    /**
     * Calls the constructor directly with ready values, so tests or callers can build the view
     * model without providers.
     */
    public static RoutesViewModel newInstance(AppPreferences appPreferences, ModelRepository modelRepository, SyncRepository syncRepository, OfflineMapsService offlineMapsService) {
        return new RoutesViewModel(appPreferences, modelRepository, syncRepository, offlineMapsService);
    }

    @Override
    public RoutesViewModel get() {
        // Argument order must match the RoutesViewModel constructor: preferences, model
        // repository, sync repository, then offline maps service.
        return newInstance(this.configurationProvider.get(), this.modelRepositoryProvider.get(), this.syncRepositoryProvider.get(), this.offlineMapsServiceProvider.get());
    }
}
