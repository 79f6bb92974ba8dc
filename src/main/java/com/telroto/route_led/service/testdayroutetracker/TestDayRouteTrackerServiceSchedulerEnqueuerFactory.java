/*
 * Dagger factory for TestDayRouteTrackerServiceSchedulerEnqueuer, which takes a
 * SystemParameterRepository in its constructor. get() never caches, so each call fetches the
 * repository and constructs a new enqueuer. newInstance lets other generated code build one from a
 * repository it has already resolved.
 */
package com.telroto.route_led.service.testdayroutetracker;

import javax.inject.Provider;

import com.telroto.route_led.repositories.SystemParameterRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TestDayRouteTrackerServiceSchedulerEnqueuerFactory implements Factory<TestDayRouteTrackerServiceSchedulerEnqueuer> {
  public final Provider<SystemParameterRepository> systemParameterRepositoryProvider;

  public TestDayRouteTrackerServiceSchedulerEnqueuerFactory(
      Provider<SystemParameterRepository> systemParameterRepositoryProvider) {
    this.systemParameterRepositoryProvider = systemParameterRepositoryProvider;
  }

  @Override
  public TestDayRouteTrackerServiceSchedulerEnqueuer get() {
    // The repository is looked up here on each call rather than stored, so building this factory
    // performs no dependency lookup.
    return newInstance(systemParameterRepositoryProvider.get());
  }

  public static TestDayRouteTrackerServiceSchedulerEnqueuerFactory create(
      Provider<SystemParameterRepository> systemParameterRepositoryProvider) {
    return new TestDayRouteTrackerServiceSchedulerEnqueuerFactory(systemParameterRepositoryProvider);
  }

  public static TestDayRouteTrackerServiceSchedulerEnqueuer newInstance(
      SystemParameterRepository systemParameterRepository) {
    return new TestDayRouteTrackerServiceSchedulerEnqueuer(systemParameterRepository);
  }
}
