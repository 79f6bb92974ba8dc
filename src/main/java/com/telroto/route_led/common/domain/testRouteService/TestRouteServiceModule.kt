/*
 * Registers TestRouteService with Hilt at singleton scope, so one instance, built from the
 * injected ModelRepository and MapboxNavigationRouteRepository, is shared by everything that asks
 * for it.
 */
package com.telroto.route_led.common.domain.testRouteService

import com.telroto.route_led.feature.navigation.data.repository.MapboxNavigationRouteRepository
import com.telroto.route_led.repositories.ModelRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class TestRouteServiceModule {

    @Provides
    @Singleton
    fun createTestRouteService(
        modelRepository: ModelRepository,
        mapboxNavigationRouteRepository: MapboxNavigationRouteRepository
    ): TestRouteService {
        return TestRouteService(modelRepository, mapboxNavigationRouteRepository)
    }

}
