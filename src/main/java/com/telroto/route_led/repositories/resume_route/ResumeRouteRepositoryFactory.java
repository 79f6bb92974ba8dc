/*
 * Dagger factory that supplies a ResumeRouteRepository from ResumeRouteRepositoryModule. It takes
 * a Context that the qualifier metadata marks as Hilt's ApplicationContext.
 */
package com.telroto.route_led.repositories.resume_route;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ResumeRouteRepositoryFactory implements Factory<ResumeRouteRepository> {
  public final ResumeRouteRepositoryModule module;

  public final Provider<Context> contextProvider;

  public ResumeRouteRepositoryFactory(ResumeRouteRepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResumeRouteRepository get() {
    // The context is resolved at call time, and each call returns a new module result because this
    // factory keeps none.
    return proxyProvideResumeRouteRepository(module, contextProvider.get());
  }

  public static ResumeRouteRepositoryFactory create(ResumeRouteRepositoryModule module,
      Provider<Context> contextProvider) {
    return new ResumeRouteRepositoryFactory(module, contextProvider);
  }

  public static ResumeRouteRepository proxyProvideResumeRouteRepository(
      ResumeRouteRepositoryModule instance, Context context) {
    // Throws when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideResumeRouteRepository(context));
  }
}
