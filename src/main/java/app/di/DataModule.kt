/*
 * Supplies the persistence and repository layer as singletons. Two databases are opened from the
 * application instance, every DAO is taken from one of them, and repositories are assembled from
 * DAOs, AppPreferences and the RouteLedApi built in NetworkModule. Interfaces are bound to
 * concrete classes here, so changing which implementation callers receive means editing these
 * providers.
 */
package app.di

import com.telroto.route_led.RouteLedApplication
import com.telroto.route_led.common.data.dao.CountryDAO
import com.telroto.route_led.common.data.dao.LeaderboardDAO
import com.telroto.route_led.common.data.dao.NotificationDAO
import com.telroto.route_led.common.data.dao.TestCentreDAO
import com.telroto.route_led.common.data.dao.TestRouteDAO
import com.telroto.route_led.db.routeled.RouteLedDB
import com.telroto.route_led.db.routeled.daos.PromoCodeDAO
import com.telroto.route_led.db.routeled.daos.SyncItemDAO
import com.telroto.route_led.db.testdaytracker.TestDayTrackerDB
import com.telroto.route_led.db.testdaytracker.daos.TestDayTrackerPointDAO
import com.telroto.route_led.repositories.IntegrityRepository
import com.telroto.route_led.repositories.ModelRepository
import com.telroto.route_led.repositories.SyncItemRepository
import com.telroto.route_led.repositories.SyncRepository
import com.telroto.route_led.repositories.SystemParameterRepository
import com.telroto.route_led.repositories.SystemParameterRepositoryImpl
import com.telroto.route_led.repositories.TestDayTrackerPointRepositoryImpl
import com.telroto.route_led.repositories.UserRepository
import com.telroto.route_led.repositories.leaderboard.LeaderboardRepository
import com.telroto.route_led.repositories.promocode.PromoCodeRepository
import com.telroto.route_led.utils.billing.BillingUtils
import app.configuration.AppPreferences
import app.configuration.MigrationConfiguration
import app.network.api.RouteLedApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DataModule {

    @Provides
    @Singleton
    fun provideTestDayTrackerDB(): TestDayTrackerDB {
        return TestDayTrackerDB.getInstance(RouteLedApplication.getInstance())
    }

    /**
     * Tracker point DAOs come only from the tracker database, while every other DAO below comes
     * from RouteLedDB; moving a DAO between databases means changing its provider's parameter.
     */
    @Provides
    @Singleton
    fun provideTestDayTrackerPointDAO(testDayTrackerDB: TestDayTrackerDB): TestDayTrackerPointDAO {
        return testDayTrackerDB.testRouteTrackerPointDAO()
    }

    @Provides
    @Singleton
    fun provideRouteLedDB(): RouteLedDB {
        return RouteLedDB.getInstance(RouteLedApplication.getInstance())
    }

    /**
     * Each DAO provider is scoped, so all consumers of a given DAO type share the one instance
     * returned on first request.
     */
    @Provides
    @Singleton
    fun provideSyncItemDAO(routeLedDB: RouteLedDB): SyncItemDAO {
        return routeLedDB.syncItemDAO()
    }

    @Provides
    @Singleton
    fun provideCountryDAO(routeLedDB: RouteLedDB): CountryDAO {
        return routeLedDB.countryDAO()
    }

    @Provides
    @Singleton
    fun provideTestCentreDAO(routeLedDB: RouteLedDB): TestCentreDAO {
        return routeLedDB.testCentreDAO()
    }

    @Provides
    @Singleton
    fun provideLeaderboardEntryDAO(routeLedDB: RouteLedDB): LeaderboardDAO {
        return routeLedDB.leaderboardEntryDAO()
    }

    @Provides
    @Singleton
    fun provideTestRouteDAO(routeLedDB: RouteLedDB): TestRouteDAO {
        return routeLedDB.testRouteDAO()
    }

    @Provides
    @Singleton
    fun provideNotificationDAO(routeLedDB: RouteLedDB): NotificationDAO {
        return routeLedDB.notificationDAO()
    }

    @Provides
    @Singleton
    fun providePromoCodeDAO(routeLedDB: RouteLedDB): PromoCodeDAO {
        return routeLedDB.promoCodeDAO()
    }

    /**
     * ModelRepository receives the whole database rather than individual DAOs.
     */
    @Provides
    @Singleton
    fun provideModelRepository(routeLedDB: RouteLedDB): ModelRepository {
        return ModelRepository(routeLedDB)
    }

    /**
     * Binds TestDayTrackerPointRepositoryImpl to the general SyncItemRepository type, so every
     * injection of SyncItemRepository, including the worker factory's tracker point repository,
     * gets this implementation; adding a second SyncItemRepository binding would be a duplicate
     * unless a qualifier separates them.
     */
    @Provides
    @Singleton
    fun provideTestDayTrackerPointRepository(
        routeLedRestApi: RouteLedApi,
        testDayTrackerPointDAO: TestDayTrackerPointDAO,
        configuration: AppPreferences
    ): SyncItemRepository {
        return TestDayTrackerPointRepositoryImpl(
            routeLedRestApi = routeLedRestApi,
            testDayTrackerPointDAO = testDayTrackerPointDAO,
            configuration = configuration
        )
    }

    /**
     * SyncRepository depends on BillingUtils, MigrationConfiguration, UserRepository,
     * LeaderboardRepository and more, so building it forces all of those to be created first;
     * AppComponent also declares members injection for SyncRepository.
     */
    @Provides
    @Singleton
    fun provideSyncRepository(
        billingUtils: BillingUtils,
        migrationConfiguration: MigrationConfiguration,
        configuration: AppPreferences,
        restApi: RouteLedApi,
        syncItemsDAO: SyncItemDAO,
        countryDAO: CountryDAO,
        testCentreDAO: TestCentreDAO,
        testRouteDAO: TestRouteDAO,
        systemParameterRepository: SystemParameterRepository,
        userRepository: UserRepository,
        leaderboardRepository: LeaderboardRepository
    ): SyncRepository {
        return SyncRepository(
            billingUtils = billingUtils,
            migrationConfiguration = migrationConfiguration,
            configuration = configuration,
            restApi = restApi,
            syncItemsDAO = syncItemsDAO,
            countryDAO = countryDAO,
            testCentreDAO = testCentreDAO,
            testRouteDAO = testRouteDAO,
            systemParameterRepository = systemParameterRepository,
            userRepository = userRepository,
            leaderboardRepository = leaderboardRepository
        )
    }

    /**
     * Callers asking for SystemParameterRepository get SystemParameterRepositoryImpl, which in
     * turn needs PromoCodeRepository from elsewhere in the graph.
     */
    @Provides
    @Singleton
    fun provideSystemParameterRepository(
        configuration: AppPreferences,
        restApi: RouteLedApi,
        promoCodeRepository: PromoCodeRepository
    ): SystemParameterRepository {
        return SystemParameterRepositoryImpl(
            configuration = configuration,
            restApi = restApi,
            promoCodeRepository = promoCodeRepository
        )
    }

    @Provides
    @Singleton
    fun provideUserRepository(configuration: AppPreferences, restApi: RouteLedApi): UserRepository {
        return UserRepository(configuration, restApi)
    }

    /**
     * HeaderInterceptor takes this repository through a Provider because it needs RouteLedApi,
     * which needs the OkHttpClient that contains HeaderInterceptor, so direct injection would form
     * a cycle.
     */
    @Provides
    @Singleton
    fun provideIntegrityRepository(
        configuration: AppPreferences,
        restApi: RouteLedApi
    ): IntegrityRepository {
        return IntegrityRepository(configuration, restApi)
    }
}
