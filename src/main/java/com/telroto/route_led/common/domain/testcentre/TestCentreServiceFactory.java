/*
 * Supplies a TestCentreService to Dagger by taking a TestCentreRepository from its provider and
 * passing it to the module's provideTestCentreService method. get() resolves the repository and
 * then delegates to the static proxy method, which does the call and checks the result.
 */
package com.telroto.route_led.common.domain.testcentre;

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
public final class TestCentreServiceFactory implements Factory<TestCentreService> {
  public final TestCentreModule module;

  public final Provider<TestCentreRepository> testCentreRepositoryProvider;

  public TestCentreServiceFactory(TestCentreModule module,
      Provider<TestCentreRepository> testCentreRepositoryProvider) {
    this.module = module;
    this.testCentreRepositoryProvider = testCentreRepositoryProvider;
  }

  @Override
  public TestCentreService get() {
    // The repository is requested afresh on each call, and nothing is cached in this factory.
    return proxyProvideTestCentreService(module, testCentreRepositoryProvider.get());
  }

  public static TestCentreServiceFactory create(TestCentreModule module,
      Provider<TestCentreRepository> testCentreRepositoryProvider) {
    return new TestCentreServiceFactory(module, testCentreRepositoryProvider);
  }

  public static TestCentreService proxyProvideTestCentreService(TestCentreModule instance,
      TestCentreRepository testCentreRepository) {
    // A null from the module makes checkNotNullFromProvides throw, so no null service is handed
    // out.
    return Preconditions.checkNotNullFromProvides(instance.provideTestCentreService(testCentreRepository));
  }
}
