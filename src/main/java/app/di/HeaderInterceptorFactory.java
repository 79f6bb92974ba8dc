/*
 * Builds the header interceptor from the app preferences and a provider of the integrity
 * repository. get() resolves the preferences eagerly but forwards the repository provider
 * unresolved, and the NetworkModule result must be non-null. OkHttpClientFactory consumes this
 * interceptor.
 */
package app.di;

import com.telroto.route_led.api.interceptors.HeaderInterceptor;
import com.telroto.route_led.repositories.IntegrityRepository;

import app.configuration.AppPreferences;
import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HeaderInterceptorFactory implements Factory<HeaderInterceptor> {
  public final NetworkModule module;

  public final Provider<AppPreferences> configurationProvider;

  public final Provider<IntegrityRepository> integrityRepositoryProvider;

  public HeaderInterceptorFactory(NetworkModule module,
      Provider<AppPreferences> configurationProvider,
      Provider<IntegrityRepository> integrityRepositoryProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.integrityRepositoryProvider = integrityRepositoryProvider;
  }

  @Override
  public HeaderInterceptor get() {
    // The provider is passed rather than resolved: by the factories in this package,
    // IntegrityRepository needs RouteLedApi, which needs Retrofit, which needs OkHttpClient, which
    // needs this HeaderInterceptor, so calling get() here would request the repository while the
    // interceptor it depends on is still being built; when to resolve it is left to the module.
    return provideHeaderInterceptor(module, configurationProvider.get(), integrityRepositoryProvider);
  }

  public static HeaderInterceptorFactory create(NetworkModule module,
      Provider<AppPreferences> configurationProvider,
      Provider<IntegrityRepository> integrityRepositoryProvider) {
    return new HeaderInterceptorFactory(module, configurationProvider, integrityRepositoryProvider);
  }

  public static HeaderInterceptor provideHeaderInterceptor(NetworkModule instance,
      AppPreferences configuration,
      Provider<IntegrityRepository> integrityRepositoryProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideHeaderInterceptor(configuration, integrityRepositoryProvider));
  }
}
