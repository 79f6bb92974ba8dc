/*
 * Gson-mapped subscription record with an id and an expiration date; its toEntity builds no entity
 * and only calls validate.
 */
package com.telroto.route_led.rest.response

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

class SubscriptionResponse(
    @SerializedName("id")
    val id: Int,

    @SerializedName("subscriptionExpirationDate")
    val subscriptionExpirationDate: LocalDate,

    @SerializedName("error")
    var error: ItemError?,

    ) : BaseResponseItem2<Unit>(error) {

    override fun toEntity() {
        validate()
    }

    fun validate() {
    }
}
