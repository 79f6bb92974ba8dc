/*
 * Creates the RouteLedApi service from the Retrofit binding: get() resolves Retrofit, which
 * RetrofitFactory builds from Gson and the OkHttp client, and asks the held NetworkModule for the
 * API on it. A null result throws, and IntegrityRepositoryFactory is the consumer of this API in
 * this package.
 */
package app.di;

import javax.inject.Provider;
import app.network.api.RouteLedApi;

import retrofit2.Retrofit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RestApiFactory implements Factory<RouteLedApi> {
  public final NetworkModule module;

  public final Provider<Retrofit> retrofitProvider;

  public RestApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RouteLedApi get() {
    return provideRestApi(module, retrofitProvider.get());
  }

  public static RestApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RestApiFactory(module, retrofitProvider);
  }

  public static RouteLedApi provideRestApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideRouteLedRestApi(retrofit));
  }
}
