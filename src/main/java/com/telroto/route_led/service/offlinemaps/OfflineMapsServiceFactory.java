/*
 * Builds an OfflineMapsService for Dagger. Each get() takes a TestCentreRepository from its
 * provider and hands it to the module's provide method. The factory keeps no instance of its own,
 * so the singleton scope in its metadata is enforced by the component that wraps it, not here.
 */
package com.telroto.route_led.service.offlinemaps;

import javax.inject.Provider;

import com.telroto.route_led.common.data.repository.testcentre.TestCentreRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class OfflineMapsServiceFactory implements Factory<OfflineMapsService> {
  public final OfflineMapsModule module;

  public final Provider<TestCentreRepository> testCentreRepositoryProvider;

  public OfflineMapsServiceFactory(OfflineMapsModule module,
      Provider<TestCentreRepository> testCentreRepositoryProvider) {
    this.module = module;
    this.testCentreRepositoryProvider = testCentreRepositoryProvider;
  }

  @Override
  public OfflineMapsService get() {
    return provideOfflineMapsService(module, testCentreRepositoryProvider.get());
  }

  public static OfflineMapsServiceFactory create(OfflineMapsModule module,
      Provider<TestCentreRepository> testCentreRepositoryProvider) {
    return new OfflineMapsServiceFactory(module, testCentreRepositoryProvider);
  }

  public static OfflineMapsService provideOfflineMapsService(OfflineMapsModule instance,
      TestCentreRepository testCentreRepository) {
    // checkNotNullFromProvides throws if the module's method returns null, so a null service never
    // reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideOfflineMapsService(testCentreRepository));
  }
}
