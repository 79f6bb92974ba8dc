/*
 * Serves tracker and app-version settings from stored preferences, refreshing them from the remote
 * API at most once per hour. Each public getter first calls sync and returns null when it fails,
 * so after an expired refresh fails the caller gets null rather than the older stored value. A
 * successful refresh writes the fetched parameters into the preferences and then hands the promo
 * codes to the promo code repository.
 */
package com.telroto.route_led.repositories

import app.network.api.RouteLedApi
import app.configuration.AppPreferences
import com.telroto.route_led.repositories.promocode.PromoCodeRepository
import java.time.LocalTime

class SystemParameterRepositoryImpl(val configuration: AppPreferences,
                                    val restApi: RouteLedApi,
                                    val promoCodeRepository: PromoCodeRepository) : SystemParameterRepository {

    override suspend fun getFloatValue(): Float? {
        if (!sync()) {
            return null
        }

        // A missing stored distance yields null even after a successful sync.
        val configurationValue = configuration.trackerMinRecordingDistance ?: return null
        return configurationValue.toFloat()
    }

    override suspend fun getLongValue(): Long? {
        if (!sync()) {
            return null
        }

        val configurationValue = configuration.trackerRecordingIntervalSeconds ?: return null
        // Converts seconds to milliseconds, so an interval of 30 gives 30000.
        return configurationValue * 1000L
    }

    override suspend fun getMinimumSupportedApiVersion(): Int? {
        if (!sync()) {
            return null
        }

        return configuration.minimumSupportedApiVersion
    }

    override suspend fun getStartTime(): LocalTime? {
        if (!sync()) {
            return null
        }

        return configuration.trackerStartTime
    }

    override suspend fun getSupportedApiVersions(): List<Int>? {
        if (!sync()) {
            return null
        }

        return configuration.disabledAppVersions
    }

    override suspend fun getEndTime(): LocalTime? {
        if (!sync()) {
            return null
        }

        return configuration.trackerEndTime
    }

    private suspend fun sync(): Boolean {
        // Parameters fetched less than an hour ago are still considered current
        if (System.currentTimeMillis() < configuration.systemParametersLastSyncTimestamp + 1000 * 60 * 60) {
            return true
        }

        try {
            val response = restApi.getSystemParameters()
            // An unsuccessful reply fails the sync before anything is written to the preferences
            // or the promo code repository.
            if (!response.isSuccessful) {
                return false
            }

            val configResponse = response.body()!!

            // Update local preferences for signleton attributes
            this.configuration.applySystemParameters(configResponse)

            // Ids come from list position starting at 1, so the third code gets id 3.
            val promoCodes = configResponse.promoCodes.mapIndexed { index, promoCodeResponse ->
                promoCodeResponse.toEntity(index.toLong() + 1)
            }

            promoCodeRepository.replaceAll(promoCodes)

            return true
        } catch (ex: Exception) {
            // Any failure during the request or while storing the result counts as a failed sync
        }

        // Reached only when an exception was caught.
        return false
    }
}
