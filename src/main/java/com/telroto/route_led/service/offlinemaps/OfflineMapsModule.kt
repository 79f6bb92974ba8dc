/*
 * Hilt module that gives the whole app one shared OfflineMapsService, built from the
 * TestCentreRepository.
 */
package com.telroto.route_led.service.offlinemaps

import com.telroto.route_led.common.data.repository.testcentre.TestCentreRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class OfflineMapsModule {

    /**
     * Singleton scope matters because each construction starts style pack downloads and tile
     * region updates from the service's init block.
     */
    @Provides
    @Singleton
    fun provideOfflineMapsService(testCentreRepository: TestCentreRepository): OfflineMapsService =
        OfflineMapsService(testCentreRepository)
}
