// Stand-in for the Mapbox Navigation SDK's RouteOptions extensions (the SDK is not served here). RouteOptions here
// is mapbox-sdk-directions-models 5.8.0's, which has no defaults for the service, user, token and request id that
// newer RouteOptions default; these extensions fill them in too (no Mapbox access token is kept in the sources).
package com.mapbox.navigation.base.extensions

import android.content.Context
import com.mapbox.api.directions.v5.DirectionsCriteria
import com.mapbox.api.directions.v5.models.RouteOptions
import java.util.Locale
import java.util.UUID

private fun RouteOptions.Builder.applyRequestDefaults(): RouteOptions.Builder =
    baseUrl("https://api.mapbox.com")
        .user(DirectionsCriteria.PROFILE_DEFAULT_USER)
        .accessToken("")
        .requestUuid(UUID.randomUUID().toString())

/** Driving with traffic, full overview, steps, voice and banner instructions (the SDK's navigation defaults). */
fun RouteOptions.Builder.applyDefaultNavigationOptions(): RouteOptions.Builder =
    applyRequestDefaults()
        .profile(DirectionsCriteria.PROFILE_DRIVING_TRAFFIC)
        .overview(DirectionsCriteria.OVERVIEW_FULL)
        .steps(true)
        .continueStraight(true)
        .roundaboutExits(true)
        .voiceInstructions(true)
        .bannerInstructions(true)

/** The language of the context's locale, and imperial voice units where that locale measures in miles. */
fun RouteOptions.Builder.applyLanguageAndVoiceUnitOptions(context: Context): RouteOptions.Builder {
    val locales = context.resources.configuration.locales
    val locale = if (locales.isEmpty) Locale.getDefault() else locales[0]
    return applyRequestDefaults()
        .language(locale.language)
        .voiceUnits(if (locale.country in setOf("US", "GB", "LR", "MM")) DirectionsCriteria.IMPERIAL else DirectionsCriteria.METRIC)
}
