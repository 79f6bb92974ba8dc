/*
 * Produces the navigation repository by calling RepositoryModule.provideNavigationRepository on
 * the module instance it holds. Each get() call builds a new repository. The singleton scope
 * recorded in ScopeMetadata is kept by whatever caches this factory, not by the factory itself.
 */
package com.telroto.route_led.repositories;

import com.telroto.route_led.feature.navigation.data.repository.MapboxNavigationRouteRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class RepositoryModule_ProvideNavigationRepositoryFactory implements Factory<MapboxNavigationRouteRepository> {
  public final RepositoryModule module;

  public RepositoryModule_ProvideNavigationRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public MapboxNavigationRouteRepository get() {
    return proxyProvideNavigationRepository(module);
  }

  public static RepositoryModule_ProvideNavigationRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideNavigationRepositoryFactory(module);
  }

  public static MapboxNavigationRouteRepository proxyProvideNavigationRepository(
      RepositoryModule instance) {
    // Throws if the provider method returns null, so null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigationRepository());
  }
}
