/*
 * Hilt module that creates a single PromoCodeRepository for the app, wired to the PromoCodeDAO
 * that the singleton component provides.
 */
package com.telroto.route_led.repositories.promocode

import com.telroto.route_led.db.routeled.daos.PromoCodeDAO
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class PromoCodeRepositoryModule {

    @Provides
    @Singleton
    fun providePromoCodeRepository(
        promoCodeDAO: PromoCodeDAO
    ): PromoCodeRepository {
        return PromoCodeRepository(promoCodeDAO = promoCodeDAO)
    }
}
