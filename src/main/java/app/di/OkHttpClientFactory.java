/*
 * Assembles the app's OkHttp client, the hub of the network graph. get() resolves the application
 * context and four interceptors (header, logging, retry and connectivity) and passes them to the
 * held NetworkModule, failing on a null client. RetrofitFactory consumes this client,
 * RestApiFactory builds the API on that Retrofit, and IntegrityRepositoryFactory uses that API,
 * while the header interceptor reaches IntegrityRepository only through a provider.
 */
package app.di;

import android.content.Context;

import com.telroto.route_led.api.interceptors.ConnectivityInterceptor;
import com.telroto.route_led.api.interceptors.HeaderInterceptor;
import com.telroto.route_led.api.interceptors.RetryInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  public final NetworkModule module;

  public final Provider<Context> contextProvider;

  public final Provider<HeaderInterceptor> headerInterceptorProvider;

  public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public final Provider<RetryInterceptor> retryInterceptorProvider;

  public final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;

  public OkHttpClientFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<RetryInterceptor> retryInterceptorProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.retryInterceptorProvider = retryInterceptorProvider;
    this.connectivityInterceptorProvider = connectivityInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates these arguments left to right, so the providers are resolved in the order
    // context, header, logging, retry, connectivity; if one throws, the later ones are not built
    // and the module is never called.
    return provideOkHttpClient(module, contextProvider.get(), headerInterceptorProvider.get(), loggingInterceptorProvider.get(), retryInterceptorProvider.get(), connectivityInterceptorProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<RetryInterceptor> retryInterceptorProvider,
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider) {
    return new OkHttpClientFactory(module, contextProvider, headerInterceptorProvider, loggingInterceptorProvider, retryInterceptorProvider, connectivityInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Context context,
      HeaderInterceptor headerInterceptor, HttpLoggingInterceptor loggingInterceptor,
      RetryInterceptor retryInterceptor, ConnectivityInterceptor connectivityInterceptor) {
    // The interceptors arrive as separate parameters, not a list, so their order in the client's
    // chain is set inside the module method, not by the argument order here.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(context, headerInterceptor, loggingInterceptor, retryInterceptor, connectivityInterceptor));
  }
}
