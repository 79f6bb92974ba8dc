/*
 * Carries a user's profile fields as a serializable JSON body; id is nullable, so the body can be
 * built for a user who has no id yet.
 */
package com.telroto.route_led.rest.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.LocalDate

class UserRequest(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("phoneNumber")
    val phoneNumber: String,
    @SerializedName("testDate")
    val testDate: LocalDate,
    @SerializedName("instructor")
    val drivingInstructor: Boolean
) : Serializable
