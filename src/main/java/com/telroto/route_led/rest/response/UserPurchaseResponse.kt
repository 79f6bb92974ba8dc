/*
 * Gson-mapped purchase record linking a user to a test centre with a purchase time; the ids are
 * Long and the class implements Serializable.
 */
package com.telroto.route_led.rest.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class UserPurchaseResponse(

    @SerializedName("id")
    val id: Long,

    @SerializedName("purchaseTimestamp")
    val purchaseTimestamp: Date,

    @SerializedName("userId")
    val userId: Long,

    @SerializedName("testCentreId")
    val testCentreId: Long,

) : Serializable
