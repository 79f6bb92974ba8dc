/*
 * Dagger factory that produces a LeaderboardService by calling the module's provideLeaderboard
 * with a repository and app preferences taken from their providers. The constructor and create
 * only store the module and providers. get resolves both dependencies and passes them to the
 * static provideLeaderboard, which rejects a null result.
 */
package leaderboard.di;

import app.configuration.AppPreferences;

import com.telroto.route_led.repositories.leaderboard.LeaderboardRepository;

import leaderboard.LeaderboardService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class LeaderboardProvider_Factory implements Factory<LeaderboardService> {
    /**
     * Module instance whose provideLeaderboard method builds the service.
     */
    public final LeaderboardModule module;

    public final Provider<LeaderboardRepository> leaderboardRepositoryProvider;

    public final Provider<AppPreferences> configurationProvider;

    public LeaderboardProvider_Factory(LeaderboardModule module,
                                       Provider<LeaderboardRepository> leaderboardRepositoryProvider,
                                       Provider<AppPreferences> configurationProvider) {
        this.module = module;
        this.leaderboardRepositoryProvider = leaderboardRepositoryProvider;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public LeaderboardService get() {
        // Both providers are queried on every call and the factory keeps no instance, so each call
        // asks the module again.
        return provideLeaderboard(module, leaderboardRepositoryProvider.get(), configurationProvider.get());
    }

    /**
     * Equivalent to the constructor; it only stores the arguments and resolves nothing.
     */
    public static LeaderboardProvider_Factory create(LeaderboardModule module,
                                                     Provider<LeaderboardRepository> leaderboardRepositoryProvider,
                                                     Provider<AppPreferences> configurationProvider) {
        return new LeaderboardProvider_Factory(module, leaderboardRepositoryProvider, configurationProvider);
    }

    public static LeaderboardService provideLeaderboard(LeaderboardModule instance,
                                                 LeaderboardRepository leaderboardRepository,
                                                 AppPreferences configuration) {
        // Throws NullPointerException if the module method returns null, so callers never receive
        // a null service.
        return Preconditions.checkNotNullFromProvides(instance.provideLeaderboard(leaderboardRepository, configuration));
    }
}
