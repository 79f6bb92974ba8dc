/*
 * Reads the user id returned after a successful purchase.
 */
package com.telroto.route_led.rest.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PurchaseSuccessResponse(@SerializedName("userId") val userId: Int) : Serializable
