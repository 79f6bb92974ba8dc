/*
 * Gives the singleton component one LeaderboardService, shared by every place that injects it.
 */
package leaderboard.di

import app.configuration.AppPreferences
import com.telroto.route_led.repositories.leaderboard.LeaderboardRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import leaderboard.LeaderboardService
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class LeaderboardModule {

    @Provides
    @Singleton
    fun provideLeaderboard(leaderboardRepository: LeaderboardRepository, configuration: AppPreferences) =
        LeaderboardService(leaderboardRepository, configuration)
}
