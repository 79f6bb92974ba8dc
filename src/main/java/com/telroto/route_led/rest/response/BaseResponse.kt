/*
 * Generic response envelope holding a success flag, an optional list of items and a last-updated
 * stamp, all filled in by JSON deserialization.
 */
package com.telroto.route_led.rest.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

abstract class BaseResponse<BaseResponseItem> : Serializable {
    @SerializedName("success")
    var isSuccess: Boolean = false
        /**
         * Setters are private, so outside code can only read what Gson writes through reflection.
         */
        private set

    @SerializedName("items")
    var items: List<BaseResponseItem>? = null
        private set

    @SerializedName("lastUpdatedAt")
    @Suppress("unused")
    var lastUpdatedAt: Long = 0
        private set
}
