/*
 * Supplies UserRepository by resolving AppPreferences and RouteLedApi on each get() and passing
 * them to DataModule.provideUserRepository(). Because the factory caches nothing, two get() calls
 * yield two module calls. Sharing one repository, which SyncRepositoryFactory also takes as an
 * input, relies on the component's scoping.
 */
package app.di;

import app.network.api.RouteLedApi;
import com.telroto.route_led.repositories.UserRepository;
import app.configuration.AppPreferences;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UserRepositoryFactory implements Factory<UserRepository> {
  public final DataModule module;

  public final Provider<AppPreferences> configurationProvider;

  public final Provider<RouteLedApi> restApiProvider;

  public UserRepositoryFactory(DataModule module,
      Provider<AppPreferences> configurationProvider, Provider<RouteLedApi> restApiProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public UserRepository get() {
    // Preferences are resolved before the API, matching the module method's parameter order.
    return proxyProvideUserRepository(module, configurationProvider.get(), restApiProvider.get());
  }

  public static UserRepositoryFactory create(DataModule module,
      Provider<AppPreferences> configurationProvider, Provider<RouteLedApi> restApiProvider) {
    return new UserRepositoryFactory(module, configurationProvider, restApiProvider);
  }

  public static UserRepository proxyProvideUserRepository(DataModule instance,
      AppPreferences configuration, RouteLedApi restApi) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserRepository(configuration, restApi));
  }
}
