/*
 * Combines two worker factories into one WorkManager delegating factory, so a single injected
 * object can build both the tracker point workers and the route tracker service workers with their
 * repositories.
 */
package app.di

import androidx.work.DelegatingWorkerFactory
import app.analytics.EventLogger
import app.configuration.AppPreferences
import com.telroto.route_led.repositories.SyncItemRepository
import com.telroto.route_led.repositories.SystemParameterRepository
import com.telroto.route_led.repositories.UserRepository
import com.telroto.route_led.service.testdayroutetracker.TestDayRouteTrackerServiceSchedulerEnqueuer
import com.telroto.route_led.service.testdayroutetracker.TestDayRouteTrackerServiceWorkerFactory
import com.telroto.route_led.service.testdayroutetracker.TestDayTrackerPointWorkerFactory
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Constructor parameters are used only in init and are not kept as fields.
 */
@Singleton
class TestDayRouteTrackerWorkerFactory @Inject constructor(
    testDayTrackerPointRepository: SyncItemRepository,
    testDayRouteTrackerServiceSchedulerEnqueuer: TestDayRouteTrackerServiceSchedulerEnqueuer,
    userRepository: UserRepository,
    systemParameterRepository: SystemParameterRepository,
    configuration: AppPreferences,
    eventLogger: EventLogger,
) : DelegatingWorkerFactory() {

    init {
        val testDayTrackerPointWorkerFactory =
            TestDayTrackerPointWorkerFactory(testDayTrackerPointRepository)
        // DelegatingWorkerFactory asks added factories in the order added and uses the first
        // non-null worker; if both return null, it returns null too, leaving WorkManager to its
        // default creation.
        addFactory(testDayTrackerPointWorkerFactory)

        val testDayRouteTrackerServiceWorkerFactory =
            TestDayRouteTrackerServiceWorkerFactory(
                testDayRouteTrackerServiceSchedulerEnqueuer,
                userRepository,
                systemParameterRepository,
                configuration,
                eventLogger
            )
        addFactory(testDayRouteTrackerServiceWorkerFactory)

    }
}
