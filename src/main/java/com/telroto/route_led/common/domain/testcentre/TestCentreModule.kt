/*
 * Registers a Hilt binding in the application-wide singleton component, so one TestCentreService
 * built around the injected TestCentreRepository is shared by every consumer.
 */
package com.telroto.route_led.common.domain.testcentre

import com.telroto.route_led.common.data.repository.testcentre.TestCentreRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class TestCentreModule {

    @Provides
    @Singleton
    fun provideTestCentreService(testCentreRepository: TestCentreRepository): TestCentreService {
        return TestCentreService(testCentreRepository)
    }

}
