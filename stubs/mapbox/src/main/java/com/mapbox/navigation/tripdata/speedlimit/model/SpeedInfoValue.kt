// Stand-in for the Mapbox Navigation SDK's SpeedInfoValue (the SDK is not served here).
package com.mapbox.navigation.tripdata.speedlimit.model

import com.mapbox.navigation.base.formatter.UnitType

class SpeedInfoValue(
    val postedSpeed: Int?,
    val currentSpeed: Int,
    val postedSpeedUnit: UnitType,
    val speedSignConvention: SpeedLimitSign?,
)

enum class SpeedLimitSign { MUTCD, VIENNA }
