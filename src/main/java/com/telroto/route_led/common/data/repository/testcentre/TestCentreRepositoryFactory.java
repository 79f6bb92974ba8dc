/*
 * Supplies a TestCentreRepository to Dagger by taking a TestCentreDAO from its provider and
 * passing it to the module's provideTestCentreRepository method. get() resolves the DAO and then
 * delegates to the static proxy method, which makes the module call and rejects a null result. The
 * static create method builds the factory in the same way as the constructor.
 */
package com.telroto.route_led.common.data.repository.testcentre;

import javax.inject.Provider;

import com.telroto.route_led.common.data.dao.TestCentreDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class TestCentreRepositoryFactory implements Factory<TestCentreRepository> {
  public final TestCentreRepositoryModule module;

  public final Provider<TestCentreDAO> testCentreDAOProvider;

  public TestCentreRepositoryFactory(TestCentreRepositoryModule module,
      Provider<TestCentreDAO> testCentreDAOProvider) {
    this.module = module;
    this.testCentreDAOProvider = testCentreDAOProvider;
  }

  @Override
  public TestCentreRepository get() {
    // The DAO is requested from the provider on every call, and the repository is not cached here.
    return proxyProvideTestCentreRepository(module, testCentreDAOProvider.get());
  }

  public static TestCentreRepositoryFactory create(TestCentreRepositoryModule module,
      Provider<TestCentreDAO> testCentreDAOProvider) {
    return new TestCentreRepositoryFactory(module, testCentreDAOProvider);
  }

  public static TestCentreRepository proxyProvideTestCentreRepository(
      TestCentreRepositoryModule instance, TestCentreDAO testCentreDAO) {
    // If the module returns null, checkNotNullFromProvides throws instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideTestCentreRepository(testCentreDAO));
  }
}
