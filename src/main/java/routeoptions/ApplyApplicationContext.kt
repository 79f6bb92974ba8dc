package routeoptions

import com.google.maps.GeoApiContext
import com.mapbox.api.directions.v5.DirectionsCriteria
import com.mapbox.core.constants.Constants
import com.mapbox.api.directions.v5.models.RouteOptions
import java.util.Locale
import java.util.UUID

/**
 * Fills in what a route request carries besides its route: the directions service and user, the request's id,
 * and the language and voice units of the device's locale (imperial in the US, the UK and Liberia). The app keeps
 * no Mapbox access token in its sources, so the token is left empty. [context] is the app's geo API context, the
 * sign that the application is up; nothing is read from it.
 */
fun RouteOptions.Builder.applyApplicationContext(context: GeoApiContext): RouteOptions.Builder {
    val locale = Locale.getDefault()
    return baseUrl(Constants.BASE_API_URL)
        .user(DirectionsCriteria.PROFILE_DEFAULT_USER)
        .accessToken("")
        .requestUuid(UUID.randomUUID().toString())
        .language(locale.language)
        .voiceUnits(if (locale.country in setOf("US", "GB", "LR")) DirectionsCriteria.IMPERIAL else DirectionsCriteria.METRIC)
}
