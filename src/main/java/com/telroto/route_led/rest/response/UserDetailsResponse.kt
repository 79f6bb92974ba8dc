/*
 * Gson-mapped user profile in which every field may be absent; the JSON key instructor fills
 * drivingInstructor, and the class implements Serializable.
 */
package com.telroto.route_led.rest.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.LocalDate

class UserDetailsResponse(
    @SerializedName("id")
    val id: Int?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("phoneNumber")
    val phoneNumber: String?,

    @SerializedName("testDate")
    val testDate: LocalDate?,

    @SerializedName("instructor")
    val drivingInstructor: Boolean?,
) : Serializable
