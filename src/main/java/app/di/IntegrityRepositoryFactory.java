/*
 * Builds the integrity repository from the app preferences and the REST API. get() resolves both
 * providers in argument order, preferences first, then passes them to the held DataModule and
 * rejects a null result. Resolving RouteLedApi pulls in Retrofit and the OkHttp client, whose
 * header interceptor refers back to this binding only as a provider, not as a built object.
 */
package app.di;

import com.telroto.route_led.repositories.IntegrityRepository;

import app.configuration.AppPreferences;
import javax.inject.Provider;
import app.network.api.RouteLedApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class IntegrityRepositoryFactory implements Factory<IntegrityRepository> {
  public final DataModule module;

  public final Provider<AppPreferences> configurationProvider;

  /**
   * Resolved on each get(); doing so may build the Retrofit and OkHttp objects behind the API.
   */
  public final Provider<RouteLedApi> restApiProvider;

  public IntegrityRepositoryFactory(DataModule module,
      Provider<AppPreferences> configurationProvider, Provider<RouteLedApi> restApiProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public IntegrityRepository get() {
    return provideIntegrityRepository(module, configurationProvider.get(), restApiProvider.get());
  }

  public static IntegrityRepositoryFactory create(DataModule module,
      Provider<AppPreferences> configurationProvider, Provider<RouteLedApi> restApiProvider) {
    return new IntegrityRepositoryFactory(module, configurationProvider, restApiProvider);
  }

  public static IntegrityRepository provideIntegrityRepository(DataModule instance,
      AppPreferences configuration, RouteLedApi restApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideIntegrityRepository(configuration, restApi));
  }
}
