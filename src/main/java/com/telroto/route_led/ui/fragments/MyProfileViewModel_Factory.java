/*
 * Builds MyProfileViewModel instances for Dagger. The factory holds one Provider per constructor
 * argument. get asks each provider for a value, in constructor order, and hands them to
 * newInstance, which calls the constructor directly. create is a static alternative to the
 * constructor.
 */
package com.telroto.route_led.ui.fragments;

import app.configuration.AppPreferences;

import com.telroto.route_led.common.data.repository.testcentre.TestCentreRepository;
import com.telroto.route_led.repositories.SyncItemRepository;
import com.telroto.route_led.repositories.SyncRepository;
import com.telroto.route_led.repositories.UserRepository;
import com.telroto.route_led.service.testdayroutetracker.TestDayRouteTrackerServiceSchedulerEnqueuer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyProfileViewModel_Factory implements Factory<MyProfileViewModel> {
  /**
   * Supplies the AppPreferences that the view model receives as its configuration argument.
   */
  public final Provider<AppPreferences> configurationProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<SyncRepository> syncRepositoryProvider;

  public final Provider<TestDayRouteTrackerServiceSchedulerEnqueuer> testDayRouteTrackerServiceSchedulerEnqueuerProvider;

  /**
   * Typed as SyncItemRepository although named for tracker points; newInstance passes its value as
   * the fifth constructor argument.
   */
  public final Provider<SyncItemRepository> trackerPointRepositoryProvider;

  public final Provider<TestCentreRepository> testCentreRepositoryProvider;

  public MyProfileViewModel_Factory(Provider<AppPreferences> configurationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<TestDayRouteTrackerServiceSchedulerEnqueuer> testDayRouteTrackerServiceSchedulerEnqueuerProvider,
      Provider<SyncItemRepository> trackerPointRepositoryProvider,
      Provider<TestCentreRepository> testCentreRepositoryProvider) {
    this.configurationProvider = configurationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.testDayRouteTrackerServiceSchedulerEnqueuerProvider = testDayRouteTrackerServiceSchedulerEnqueuerProvider;
    this.trackerPointRepositoryProvider = trackerPointRepositoryProvider;
    this.testCentreRepositoryProvider = testCentreRepositoryProvider;
  }

  @Override
  public MyProfileViewModel get() {
    // The providers are asked on every call. Whether two view models share a repository therefore
    // depends on how that repository is scoped in the component, not on this factory.
    return newInstance(configurationProvider.get(), userRepositoryProvider.get(), syncRepositoryProvider.get(), testDayRouteTrackerServiceSchedulerEnqueuerProvider.get(), trackerPointRepositoryProvider.get(), testCentreRepositoryProvider.get());
  }

  public static MyProfileViewModel_Factory create(Provider<AppPreferences> configurationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<TestDayRouteTrackerServiceSchedulerEnqueuer> testDayRouteTrackerServiceSchedulerEnqueuerProvider,
      Provider<SyncItemRepository> trackerPointRepositoryProvider,
      Provider<TestCentreRepository> testCentreRepositoryProvider) {
    // Just forwards to the constructor, so the argument order here must match the field order
    // above.
    return new MyProfileViewModel_Factory(configurationProvider, userRepositoryProvider, syncRepositoryProvider, testDayRouteTrackerServiceSchedulerEnqueuerProvider, trackerPointRepositoryProvider, testCentreRepositoryProvider);
  }

  /**
   * Builds the view model from values already in hand, with no providers involved. Parameter order
   * must follow the MyProfileViewModel constructor.
   */
  public static MyProfileViewModel newInstance(AppPreferences configuration,
      UserRepository userRepository, SyncRepository syncRepository,
      TestDayRouteTrackerServiceSchedulerEnqueuer testDayRouteTrackerServiceSchedulerEnqueuer,
      SyncItemRepository trackerPointRepository, TestCentreRepository testCentreRepository) {
    return new MyProfileViewModel(configuration, userRepository, syncRepository, testDayRouteTrackerServiceSchedulerEnqueuer, trackerPointRepository, testCentreRepository);
  }
}
