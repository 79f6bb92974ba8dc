// Stand-in for the Mapbox Navigation SDK's MapboxSpeedInfoApi (the SDK is not served here). There is no road data,
// so no speed limit is posted: the value carries the fix's speed (m/s as mph or km/h) and no limit.
package com.mapbox.navigation.tripdata.speedlimit.api

import com.mapbox.navigation.base.formatter.DistanceFormatterOptions
import com.mapbox.navigation.base.formatter.UnitType
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.tripdata.speedlimit.model.SpeedInfoValue
import com.mapbox.navigation.tripdata.speedlimit.model.SpeedLimitSign

class MapboxSpeedInfoApi {
    fun updatePostedAndCurrentSpeed(
        locationMatcherResult: LocationMatcherResult,
        distanceFormatterOptions: DistanceFormatterOptions,
    ): SpeedInfoValue? {
        val metresPerSecond = locationMatcherResult.enhancedLocation.speed ?: return null
        val speed = if (distanceFormatterOptions.unitType == UnitType.IMPERIAL) metresPerSecond * 2.23694 else metresPerSecond * 3.6
        return SpeedInfoValue(null, Math.round(speed).toInt(), distanceFormatterOptions.unitType, SpeedLimitSign.VIENNA)
    }
}
