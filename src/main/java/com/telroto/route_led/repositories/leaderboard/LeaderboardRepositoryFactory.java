/*
 * Dagger factory that builds a LeaderboardRepository from a LeaderboardDAO and a RouteLedApi by
 * calling LeaderboardRepositoryModule.provideLeaderboardRepository. The constructor only stores
 * the module and the two providers. The DAO and the API are resolved each time get() runs and
 * passed to the static proxy, which makes the module call and checks the result for null.
 */
package com.telroto.route_led.repositories.leaderboard;

import app.network.api.RouteLedApi;

import com.telroto.route_led.common.data.dao.LeaderboardDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LeaderboardRepositoryFactory implements Factory<LeaderboardRepository> {
  public final LeaderboardRepositoryModule module;

  public final Provider<LeaderboardDAO> leaderboardEntryDAOProvider;

  public final Provider<RouteLedApi> routeLedRestApiProvider;

  public LeaderboardRepositoryFactory(LeaderboardRepositoryModule module,
      Provider<LeaderboardDAO> leaderboardEntryDAOProvider,
      Provider<RouteLedApi> routeLedRestApiProvider) {
    this.module = module;
    this.leaderboardEntryDAOProvider = leaderboardEntryDAOProvider;
    this.routeLedRestApiProvider = routeLedRestApiProvider;
  }

  /**
   * Nothing is cached here: every call resolves both providers and invokes the module once more,
   * in DAO-then-API order.
   */
  @Override
  public LeaderboardRepository get() {
    return proxyProvideLeaderboardRepository(module, leaderboardEntryDAOProvider.get(), routeLedRestApiProvider.get());
  }

  public static LeaderboardRepositoryFactory create(LeaderboardRepositoryModule module,
      Provider<LeaderboardDAO> leaderboardEntryDAOProvider,
      Provider<RouteLedApi> routeLedRestApiProvider) {
    return new LeaderboardRepositoryFactory(module, leaderboardEntryDAOProvider, routeLedRestApiProvider);
  }

  public static LeaderboardRepository proxyProvideLeaderboardRepository(
      LeaderboardRepositoryModule instance, LeaderboardDAO leaderboardEntryDAO,
      RouteLedApi routeLedRestApi) {
    // A null from the module method makes checkNotNullFromProvides throw rather than return it.
    return Preconditions.checkNotNullFromProvides(instance.provideLeaderboardRepository(leaderboardEntryDAO, routeLedRestApi));
  }
}
