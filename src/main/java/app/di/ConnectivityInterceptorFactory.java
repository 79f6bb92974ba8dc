/*
 * Supplies the connectivity interceptor that OkHttpClientFactory later passes into the HTTP
 * client. get() resolves the application context and calls the NetworkModule instance held by this
 * factory, and a null result throws. The module object is passed in at construction rather than
 * reached statically, so it must be non-null by the time get() runs.
 */
package app.di;

import android.content.Context;

import com.telroto.route_led.api.interceptors.ConnectivityInterceptor;

import javax.inject.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ConnectivityInterceptorFactory implements Factory<ConnectivityInterceptor> {
  /**
   * Dereferenced without a check on every get(), so a null here surfaces as a NullPointerException
   * at the first call.
   */
  public final NetworkModule module;

  public final Provider<Context> contextProvider;

  public ConnectivityInterceptorFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityInterceptor get() {
    return provideConnectivityInterceptor(module, contextProvider.get());
  }

  public static ConnectivityInterceptorFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new ConnectivityInterceptorFactory(module, contextProvider);
  }

  public static ConnectivityInterceptor provideConnectivityInterceptor(NetworkModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityInterceptor(context));
  }
}
