/*
 * Builds MenuViewModel instances for the dependency graph. get() asks both providers for a
 * CountryRepository and a TestCentreService on every call and hands them to newInstance, which
 * calls the constructor directly. create() only wraps the two providers and does no work itself.
 * Whether the repositories are shared between view models depends on how their providers are
 * scoped, not on this class.
 */
package com.telroto.route_led.ui.fragments.menu;

import javax.inject.Provider;

import com.telroto.route_led.common.domain.testcentre.TestCentreService;
import com.telroto.route_led.repositories.country.CountryRepository;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MenuViewModelFactory implements Factory<MenuViewModel> {
  public final Provider<CountryRepository> countryRepositoryProvider;

  public final Provider<TestCentreService> testCentreServiceProvider;

  public MenuViewModelFactory(Provider<CountryRepository> countryRepositoryProvider,
      Provider<TestCentreService> testCentreServiceProvider) {
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.testCentreServiceProvider = testCentreServiceProvider;
  }

  @Override
  public MenuViewModel get() {
    return newInstance(countryRepositoryProvider.get(), testCentreServiceProvider.get());
  }

  public static MenuViewModelFactory create(
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<TestCentreService> testCentreServiceProvider) {
    return new MenuViewModelFactory(countryRepositoryProvider, testCentreServiceProvider);
  }

  public static MenuViewModel newInstance(CountryRepository countryRepository,
      TestCentreService testCentreService) {
    return new MenuViewModel(countryRepository, testCentreService);
  }
}
