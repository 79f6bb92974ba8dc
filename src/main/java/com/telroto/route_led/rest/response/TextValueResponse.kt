/*
 * Gson-mapped body holding a single string under the key value.
 */
package com.telroto.route_led.rest.response

import com.google.gson.annotations.SerializedName

class TextValueResponse(
    @SerializedName("value")
    val value: String,
)
