/*
 * Holds a promo code with its offer id and turns it into a PromoCode entity.
 */
package com.telroto.route_led.rest.response

import app.billing.PromoCode
import java.io.Serializable

class PromoCodeResponse(val code: String, val playStoreOfferId: String) : Serializable {

    /**
     * The id comes from the caller, not from the response.
     */
    fun toEntity(id: Long) = PromoCode(id, code, playStoreOfferId)
}
