/*
 * Converts the profile both ways with the REST types. fromResponse maps the server's nullable
 * instructor flag to the toggle positions 1 and 0, and toRequest maps them back to a Boolean. Only
 * the instructor field and isSubscribed are left out of the isEmpty check.
 */
package app.billing

import com.telroto.route_led.rest.request.UserRequest
import com.telroto.route_led.rest.response.UserDetailsResponse
import java.time.LocalDate

/**
 * The registered user. [drivingInstructor] is the position chosen in the profile form's
 * instructor toggle: [INSTRUCTOR] for yes.
 */
data class UserProfile(
    val userId: Int?,
    val name: String? = null,
    val email: String?,
    val phoneNumber: String?,
    val testDate: LocalDate?,
    val drivingInstructor: Int,
    val isSubscribed: Boolean = false,
) {
    /**
     * The stored toggle position itself, unchanged.
     */
    val drivingInstructorPosition: Int
        get() = drivingInstructor

    /** Nothing entered: stored like no profile at all. */
    val isEmpty: Boolean
        get() = userId == null && name.isNullOrEmpty() && email.isNullOrEmpty() && phoneNumber.isNullOrEmpty() && testDate == null

    /**
     * Missing texts are sent as empty strings, and a missing test date as today's date at the time
     * of the call. Example: drivingInstructor 0 and testDate null give drivingInstructor false and
     * testDate now.
     */
    fun toRequest() = UserRequest(
        id = userId,
        name = name.orEmpty(),
        email = email.orEmpty(),
        phoneNumber = phoneNumber.orEmpty(),
        testDate = testDate ?: LocalDate.now(),
        drivingInstructor = drivingInstructor == INSTRUCTOR,
    )

    companion object {
        const val INSTRUCTOR = 1
        private const val NOT_INSTRUCTOR = 0

        // A null or false instructor flag from the server both become NOT_INSTRUCTOR; isSubscribed
        // is not read from the response and keeps its default of false.
        fun fromResponse(response: UserDetailsResponse) = UserProfile(
            userId = response.id,
            name = response.name,
            email = response.email,
            phoneNumber = response.phoneNumber,
            testDate = response.testDate,
            drivingInstructor = if (response.drivingInstructor == true) INSTRUCTOR else NOT_INSTRUCTOR,
        )
    }
}
