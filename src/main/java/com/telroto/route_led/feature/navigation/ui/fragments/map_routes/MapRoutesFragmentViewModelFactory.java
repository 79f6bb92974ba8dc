/*
 * Builds MapRoutesFragmentViewModel from five providers. get() pulls one value from each provider
 * at call time and passes them, in constructor order, to newInstance(), which calls the
 * constructor directly. create() only wraps the providers in a new factory. The provider fields,
 * create(), get() and newInstance() all list the dependencies in the same order.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes;

import javax.inject.Provider;

import com.telroto.route_led.common.domain.testRouteService.TestRouteService;
import com.telroto.route_led.common.domain.testcentre.TestCentreService;
import com.telroto.route_led.repositories.navigation_settings.NavigationSettingsRepository;
import com.telroto.route_led.repositories.resume_route.ResumeRouteRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import leaderboard.LeaderboardService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapRoutesFragmentViewModelFactory implements Factory<MapRoutesFragmentViewModel> {
  /**
   * Each provider is stored as given and not read until get(), so building the factory does not
   * create any service.
   */
  public final Provider<TestRouteService> testRouteServiceProvider;

  public final Provider<TestCentreService> testCentreServiceProvider;

  public final Provider<ResumeRouteRepository> resumeRouteRepositoryProvider;

  public final Provider<LeaderboardService> leaderboardServiceProvider;

  public final Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider;

  public MapRoutesFragmentViewModelFactory(Provider<TestRouteService> testRouteServiceProvider,
      Provider<TestCentreService> testCentreServiceProvider,
      Provider<ResumeRouteRepository> resumeRouteRepositoryProvider,
      Provider<LeaderboardService> leaderboardServiceProvider,
      Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider) {
    this.testRouteServiceProvider = testRouteServiceProvider;
    this.testCentreServiceProvider = testCentreServiceProvider;
    this.resumeRouteRepositoryProvider = resumeRouteRepositoryProvider;
    this.leaderboardServiceProvider = leaderboardServiceProvider;
    this.navigationSettingsRepositoryProvider = navigationSettingsRepositoryProvider;
  }

  @Override
  public MapRoutesFragmentViewModel get() {
    // Every provider is called on each get(), so two view models share a dependency only if its
    // binding is scoped. The arguments go in this order: test route service, test centre service,
    // resume route repository, leaderboard service, navigation settings repository.
    return newInstance(testRouteServiceProvider.get(), testCentreServiceProvider.get(), resumeRouteRepositoryProvider.get(), leaderboardServiceProvider.get(), navigationSettingsRepositoryProvider.get());
  }

  public static MapRoutesFragmentViewModelFactory create(
      Provider<TestRouteService> testRouteServiceProvider,
      Provider<TestCentreService> testCentreServiceProvider,
      Provider<ResumeRouteRepository> resumeRouteRepositoryProvider,
      Provider<LeaderboardService> leaderboardServiceProvider,
      Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider) {
    // A plain constructor call, so each create() returns a new factory.
    return new MapRoutesFragmentViewModelFactory(testRouteServiceProvider, testCentreServiceProvider, resumeRouteRepositoryProvider, leaderboardServiceProvider, navigationSettingsRepositoryProvider);
  }

  public static MapRoutesFragmentViewModel newInstance(TestRouteService testRouteService,
      TestCentreService testCentreService, ResumeRouteRepository resumeRouteRepository,
      LeaderboardService leaderboardService,
      NavigationSettingsRepository navigationSettingsRepository) {
    // Takes ready-made objects and does not use the providers at all.
    return new MapRoutesFragmentViewModel(testRouteService, testCentreService, resumeRouteRepository, leaderboardService, navigationSettingsRepository);
  }
}
