/*
 * Hilt module that builds the single app-wide LeaderboardRepository from the injected DAO and API.
 */
package com.telroto.route_led.repositories.leaderboard

import app.network.api.RouteLedApi
import com.telroto.route_led.common.data.dao.LeaderboardDAO
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class LeaderboardRepositoryModule {

    /**
     * Singleton scoping gives one instance and so one sync mutex, which serializes uploads from
     * all callers.
     */
    @Provides
    @Singleton
    fun provideLeaderboardRepository(
        leaderboardEntryDAO: LeaderboardDAO,
        routeLedRestApi: RouteLedApi
    ): LeaderboardRepository {
        return LeaderboardRepository(
            leaderboardEntryDAO,
            routeLedRestApi
        )
    }
}
