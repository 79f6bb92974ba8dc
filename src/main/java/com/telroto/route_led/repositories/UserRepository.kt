/*
 * Wraps user-related REST calls and takes the current user id from preferences where a call needs
 * one. The methods share no state beyond the injected preferences and API.
 */
package com.telroto.route_led.repositories

import app.network.api.RouteLedApi
import com.telroto.route_led.rest.request.AppInfoRequestFactory
import com.telroto.route_led.rest.response.SubscriptionResponse
import app.configuration.AppPreferences
import app.billing.UserProfile
import retrofit2.Response
import java.time.LocalDate

class UserRepository(
    val configuration: AppPreferences,
    val restApi: RouteLedApi
) {

	suspend fun deregisterUser() {
		// Throws if no user id is stored, and the call's response is ignored.
		val currentUserId = configuration.userId!!
		restApi.deregisterUser(
            currentUserId
        )
	}

	suspend fun getUserDetailsFromUserId(userId: Int): UserProfile {
		// An error response or an empty body makes the forced non-null call throw.
		val user = restApi.getUserDetails(
			userId = userId,
		).body()!!

		return UserProfile.fromResponse(user)
	}

	suspend fun updateAppInfo() {
        val userId = configuration.userId
        if (userId == null) return

        val request = AppInfoRequestFactory.standard()
        restApi.putAppInfo(userId, request)
    }

	suspend fun updateUserDetails(user: UserProfile): Pair<UserProfile?, Int> {
        val response = restApi.updateUserDetails(user.toRequest())
		// The body is the user id. A null body gives a null profile, but the status code is still
		// returned.
		val newUserId = response.body()
		val responseUserProfile = newUserId?.let {
            UserProfile(
                userId = it,
                name = user.name,
                email = user.email,
                drivingInstructor = user.drivingInstructor,
                phoneNumber = user.phoneNumber,
                testDate = user.testDate,
                isSubscribed = user.isSubscribed
            )
        }

		return Pair(responseUserProfile, response.code())
	}

	suspend fun getUserInfoFromPurchaseToken(purchaseToken: String): Response<SubscriptionResponse> {
		return restApi.getUserInfoFromPurchaseToken(
			purchaseToken = purchaseToken,
		)
	}

	/**
	 * True only when a registered profile exists and its test date equals today in the system
	 * default zone.
	 */
	fun isUserDateToday() = configuration.registeredUserProfile?.testDate == LocalDate.now()
}
