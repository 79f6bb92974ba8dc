/*
 * Gives Hilt one app-wide FirebaseConfigManager instance.
 */
package com.telroto.route_led.utils.remoteconfig

import android.app.Application

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object FirebaseConfigModule {

    @Provides
    @Singleton
    fun provideFirebaseConfigManager(application: Application): FirebaseConfigManager {
        // Building the manager runs its init block, which applies the settings and starts the
        // first fetch at once.
        return FirebaseConfigManager(application = application)
    }
}
