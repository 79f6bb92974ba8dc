/*
 * Provides the retry interceptor that OkHttpClientFactory hands to the module's client builder. It
 * depends on no other binding: get() only calls the held NetworkModule, so any retry count or
 * policy comes from that module method, and a null return throws a NullPointerException.
 */
package app.di;

import com.telroto.route_led.api.interceptors.RetryInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RetryInterceptorFactory implements Factory<RetryInterceptor> {
  public final NetworkModule module;

  public RetryInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public RetryInterceptor get() {
    return provideRetryInterceptor(module);
  }

  public static RetryInterceptorFactory create(NetworkModule module) {
    return new RetryInterceptorFactory(module);
  }

  public static RetryInterceptor provideRetryInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetryInterceptor());
  }
}
