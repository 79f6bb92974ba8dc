/*
 * Tells Hilt's application-wide component how to build the country repository from app preferences
 * and the route database.
 */
package com.telroto.route_led.repositories.country

import app.configuration.AppPreferences
import com.telroto.route_led.db.routeled.RouteLedDB
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class CountryRepositoryModule {

    /**
     * Singleton scope makes every injection point share one repository instance.
     */
    @Provides
    @Singleton
    fun provideCountryRepository(
        configuration: AppPreferences,
        routeLedDB: RouteLedDB,
    ) = CountryRepository(
        configuration = configuration,
        routeLedDB = routeLedDB
    )
}
