/*
 * Binds the test-centre repository in Hilt's application-wide singleton component, building it
 * from the injected DAO so every consumer shares one repository and one DAO instance.
 */
package com.telroto.route_led.common.data.repository.testcentre

import com.telroto.route_led.common.data.dao.TestCentreDAO
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Provides the TestCentreRepository instance.
 */
@Module
@InstallIn(SingletonComponent::class)
class TestCentreRepositoryModule {

    /**
     * Hilt resolves the DAO argument from its own binding, and the singleton scope caches the
     * first result for the component's lifetime.
     */
    @Provides
    @Singleton
    fun provideTestCentreRepository(
        testCentreDAO: TestCentreDAO
    ): TestCentreRepository {
        return TestCentreRepository(testCentreDAO)
    }
}
