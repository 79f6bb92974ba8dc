/*
 * Hilt singleton bindings: one FirebaseEventLogger is built and wrapped in a
 * MultiSourceEventLogger, which is what every EventLogger injection receives and fans calls out
 * through.
 */
package app.analytics

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class EventLoggerModule {

    @Provides
    @Singleton
    fun provideFirebaseEventLogger(): FirebaseEventLogger = FirebaseEventLogger()

    @Provides
    @Singleton
    fun provideEventLogger(firebaseEventLogger: FirebaseEventLogger): EventLogger =
        MultiSourceEventLogger(firebaseEventLogger)
}
