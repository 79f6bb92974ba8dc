/*
 * Carries a Play Store purchase to the server as a Serializable request. The @SerializedName keys
 * fix the JSON field names, so renaming a Kotlin property leaves the wire format unchanged.
 */
package com.telroto.route_led.rest.request

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * userId is the only mutable property, so it can be filled in after construction. referrerUrl and
 * userId are the only fields that may be null.
 */
class AndroidPurchaseRequest(
    @SerializedName("userId")
    var userId: Int?,
    @SerializedName("testCentreId")
    val testCentreId: Int,
    @SerializedName("playStoreProductId")
    val playStoreProductId: String,
    @SerializedName("purchaseToken")
    val purchaseToken: String,
    @SerializedName("currencyISOCode")
    val currencyISOCode: String,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("referrerUrl")
    val referrerUrl: String?,
    @SerializedName("appVersionCode")
    val appVersionCode: Int,
) : Serializable
