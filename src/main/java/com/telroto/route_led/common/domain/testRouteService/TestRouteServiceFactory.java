/*
 * Builds a TestRouteService for Dagger by fetching a ModelRepository and a
 * MapboxNavigationRouteRepository from their providers and passing both to the module's
 * createTestRouteService method. get() resolves the two dependencies in that order and then
 * delegates to the static proxy method, which makes the module call and rejects a null result. The
 * static create method offers the same construction as the constructor.
 */
package com.telroto.route_led.common.domain.testRouteService;

import javax.inject.Provider;

import com.telroto.route_led.feature.navigation.data.repository.MapboxNavigationRouteRepository;
import com.telroto.route_led.repositories.ModelRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class TestRouteServiceFactory implements Factory<TestRouteService> {
  /**
   * The module whose method builds the service. It must be non-null, because the proxy method
   * calls it directly.
   */
  public final TestRouteServiceModule module;

  public final Provider<ModelRepository> modelRepositoryProvider;

  public final Provider<MapboxNavigationRouteRepository> mapboxNavigationRouteRepositoryProvider;

  public TestRouteServiceFactory(TestRouteServiceModule module,
      Provider<ModelRepository> modelRepositoryProvider,
      Provider<MapboxNavigationRouteRepository> mapboxNavigationRouteRepositoryProvider) {
    this.module = module;
    this.modelRepositoryProvider = modelRepositoryProvider;
    this.mapboxNavigationRouteRepositoryProvider = mapboxNavigationRouteRepositoryProvider;
  }

  @Override
  public TestRouteService get() {
    // Both dependencies are resolved on every call, with the model repository first, and the
    // resulting service is not cached here.
    return proxyProvideTestRouteService(module, modelRepositoryProvider.get(), mapboxNavigationRouteRepositoryProvider.get());
  }

  public static TestRouteServiceFactory create(TestRouteServiceModule module,
      Provider<ModelRepository> modelRepositoryProvider,
      Provider<MapboxNavigationRouteRepository> mapboxNavigationRouteRepositoryProvider) {
    return new TestRouteServiceFactory(module, modelRepositoryProvider, mapboxNavigationRouteRepositoryProvider);
  }

  public static TestRouteService proxyProvideTestRouteService(TestRouteServiceModule instance,
      ModelRepository modelRepository, MapboxNavigationRouteRepository mapboxNavigationRouteRepository) {
    // checkNotNullFromProvides throws if the module returns null, so get() never returns a null
    // service.
    return Preconditions.checkNotNullFromProvides(instance.createTestRouteService(modelRepository, mapboxNavigationRouteRepository));
  }
}
