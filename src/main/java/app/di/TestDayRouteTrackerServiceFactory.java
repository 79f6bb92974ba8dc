/*
 * Builds a TestDayRouteTrackerWorkerFactory from six bindings: a SyncItemRepository, the scheduler
 * enqueuer, the user and system-parameter repositories, app preferences and the event logger.
 * get() resolves each provider once, in declaration order, and passes the results straight to the
 * worker-factory constructor. Unlike the other factories here it calls no module and skips the
 * null check, since a constructor never returns null.
 */
package app.di;

import com.telroto.route_led.repositories.SyncItemRepository;
import com.telroto.route_led.repositories.SystemParameterRepository;
import com.telroto.route_led.repositories.UserRepository;
import com.telroto.route_led.service.testdayroutetracker.TestDayRouteTrackerServiceSchedulerEnqueuer;

import app.analytics.EventLogger;
import app.configuration.AppPreferences;
import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TestDayRouteTrackerServiceFactory implements Factory<TestDayRouteTrackerWorkerFactory> {
  /**
   * Typed as SyncItemRepository; it fills the first constructor parameter of the worker factory.
   */
  public final Provider<SyncItemRepository> testDayTrackerPointRepositoryProvider;

  public final Provider<TestDayRouteTrackerServiceSchedulerEnqueuer> testDayRouteTrackerServiceSchedulerEnqueuerProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<SystemParameterRepository> systemParameterRepositoryProvider;

  public final Provider<AppPreferences> configurationProvider;

  public final Provider<EventLogger> eventLoggerProvider;

  public TestDayRouteTrackerServiceFactory(
      Provider<SyncItemRepository> testDayTrackerPointRepositoryProvider,
      Provider<TestDayRouteTrackerServiceSchedulerEnqueuer> testDayRouteTrackerServiceSchedulerEnqueuerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SystemParameterRepository> systemParameterRepositoryProvider,
      Provider<AppPreferences> configurationProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.testDayTrackerPointRepositoryProvider = testDayTrackerPointRepositoryProvider;
    this.testDayRouteTrackerServiceSchedulerEnqueuerProvider = testDayRouteTrackerServiceSchedulerEnqueuerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.systemParameterRepositoryProvider = systemParameterRepositoryProvider;
    this.configurationProvider = configurationProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public TestDayRouteTrackerWorkerFactory get() {
    // Arguments are evaluated left to right, so the sync-item repository is resolved first and the
    // event logger last; if one provider throws, the later ones are not resolved and no worker
    // factory is built.
    return provideTestDayRouteTrackerService(testDayTrackerPointRepositoryProvider.get(), testDayRouteTrackerServiceSchedulerEnqueuerProvider.get(), userRepositoryProvider.get(), systemParameterRepositoryProvider.get(), configurationProvider.get(), eventLoggerProvider.get());
  }

  /**
   * create() and the constructor only store the providers, so building this factory resolves
   * nothing and cannot fail on an unavailable dependency; such failures appear only at get().
   */
  public static TestDayRouteTrackerServiceFactory create(
      Provider<SyncItemRepository> testDayTrackerPointRepositoryProvider,
      Provider<TestDayRouteTrackerServiceSchedulerEnqueuer> testDayRouteTrackerServiceSchedulerEnqueuerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SystemParameterRepository> systemParameterRepositoryProvider,
      Provider<AppPreferences> configurationProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new TestDayRouteTrackerServiceFactory(testDayTrackerPointRepositoryProvider, testDayRouteTrackerServiceSchedulerEnqueuerProvider, userRepositoryProvider, systemParameterRepositoryProvider, configurationProvider, eventLoggerProvider);
  }

  public static TestDayRouteTrackerWorkerFactory provideTestDayRouteTrackerService(
      SyncItemRepository testDayTrackerPointRepository,
      TestDayRouteTrackerServiceSchedulerEnqueuer testDayRouteTrackerServiceSchedulerEnqueuer,
      UserRepository userRepository, SystemParameterRepository systemParameterRepository,
      AppPreferences configuration, EventLogger eventLogger) {
    // A fresh worker factory is built on every get(); nothing is cached in this class, though each
    // dependency may itself be shared, depending on its provider.
    return new TestDayRouteTrackerWorkerFactory(testDayTrackerPointRepository, testDayRouteTrackerServiceSchedulerEnqueuer, userRepository, systemParameterRepository, configuration, eventLogger);
  }
}
