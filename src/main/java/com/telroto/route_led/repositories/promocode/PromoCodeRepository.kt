/*
 * Converts promo codes between the billing PromoCode model and database entities, either reading
 * every row or replacing the stored set as a whole through PromoCodeDAO.
 */
package com.telroto.route_led.repositories.promocode

import app.billing.PromoCode
import com.telroto.route_led.db.routeled.daos.PromoCodeDAO
import com.telroto.route_led.db.routeled.entities.toEntity

class PromoCodeRepository(
        private val promoCodeDAO: PromoCodeDAO
) {
    suspend fun getAll(): List<PromoCode> {
        return promoCodeDAO.getAll().map { it.toModel() }
    }

    suspend fun replaceAll(
            promoCodes: List<PromoCode>
    ) {
        promoCodeDAO.replaceAll(promoCodes.map { it.toEntity() })
    }
}
