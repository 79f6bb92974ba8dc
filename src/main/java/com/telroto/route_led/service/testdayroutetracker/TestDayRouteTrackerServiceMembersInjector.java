/*
 * Fills the two repository fields of a TestDayRouteTrackerService after it has been constructed.
 * injectMembers pulls one instance from each provider, in field order, and writes each through a
 * static inject method. Other generated code can also call those methods directly with values it
 * has already resolved. The fields are assigned directly from another class, so they must be
 * non-private and visible within this package.
 */
package com.telroto.route_led.service.testdayroutetracker;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.telroto.route_led.repositories.SyncItemRepository;
import com.telroto.route_led.repositories.SystemParameterRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class TestDayRouteTrackerServiceMembersInjector implements MembersInjector<TestDayRouteTrackerService> {
  public final Provider<SyncItemRepository> testDayTrackerPointRepositoryProvider;

  public final Provider<SystemParameterRepository> systemParameterRepositoryProvider;

  public TestDayRouteTrackerServiceMembersInjector(
      Provider<SyncItemRepository> testDayTrackerPointRepositoryProvider,
      Provider<SystemParameterRepository> systemParameterRepositoryProvider) {
    this.testDayTrackerPointRepositoryProvider = testDayTrackerPointRepositoryProvider;
    this.systemParameterRepositoryProvider = systemParameterRepositoryProvider;
  }

  public static MembersInjector<TestDayRouteTrackerService> create(
      Provider<SyncItemRepository> testDayTrackerPointRepositoryProvider,
      Provider<SystemParameterRepository> systemParameterRepositoryProvider) {
    return new TestDayRouteTrackerServiceMembersInjector(testDayTrackerPointRepositoryProvider, systemParameterRepositoryProvider);
  }

  @Override
  public void injectMembers(TestDayRouteTrackerService instance) {
    // Each provider's get() runs on every injection, so whether the same repository object is
    // reused depends on how that provider is scoped, not on this class.
    injectTestDayTrackerPointRepository(instance, testDayTrackerPointRepositoryProvider.get());
    injectSystemParameterRepository(instance, systemParameterRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.telroto.route_led.service.testdayroutetracker.TestDayRouteTrackerService.testDayTrackerPointRepository")
  public static void injectTestDayTrackerPointRepository(TestDayRouteTrackerService instance,
      SyncItemRepository testDayTrackerPointRepository) {
    // A plain field write with no null check: whatever the provider returned, null included, is
    // stored as is.
    instance.testDayTrackerPointRepository = testDayTrackerPointRepository;
  }

  @InjectedFieldSignature("com.telroto.route_led.service.testdayroutetracker.TestDayRouteTrackerService.systemParameterRepository")
  public static void injectSystemParameterRepository(TestDayRouteTrackerService instance,
      SystemParameterRepository systemParameterRepository) {
    // The same direct assignment as above, which is why the target field must stay accessible from
    // this package.
    instance.systemParameterRepository = systemParameterRepository;
  }
}
