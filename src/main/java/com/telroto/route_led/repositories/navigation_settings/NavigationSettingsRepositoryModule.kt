/*
 * Hilt module in the singleton component that supplies NavigationSettingsRepository as a
 * NavigationSettingsDatastoreRepository, so every injection point shares one instance.
 */
package com.telroto.route_led.repositories.navigation_settings

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class NavigationSettingsRepositoryModule {

    @Provides
    @Singleton
    fun provideNavigationSettingsRepository(
        @ApplicationContext context: Context,
    ): NavigationSettingsRepository {
        // The application context is used because this singleton lives as long as the app, not a
        // single screen.
        return NavigationSettingsDatastoreRepository(context)
    }
}
