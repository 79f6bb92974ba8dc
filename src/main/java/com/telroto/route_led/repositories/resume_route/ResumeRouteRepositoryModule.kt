/*
 * Hilt module that supplies ResumeRouteRepository as a ResumeRouteDatastoreRepository built from
 * the application context and shared as one instance across the app.
 */
package com.telroto.route_led.repositories.resume_route

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ResumeRouteRepositoryModule {

    @Provides
    @Singleton
    fun provideResumeRouteRepository(
        @ApplicationContext context: Context,
    ): ResumeRouteRepository {
        return ResumeRouteDatastoreRepository(context)
    }
}
