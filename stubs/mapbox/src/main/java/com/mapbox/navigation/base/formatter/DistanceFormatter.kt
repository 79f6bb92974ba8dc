// Stand-in for the Mapbox Navigation SDK's DistanceFormatter and DistanceFormatterOptions (the SDK is not served
// here).
package com.mapbox.navigation.base.formatter

import android.content.Context
import android.text.SpannableString

interface DistanceFormatter {
    fun formatDistance(distance: Double): SpannableString
}

class DistanceFormatterOptions private constructor(val unitType: UnitType) {
    class Builder(context: Context) {
        private var unitType = UnitType.METRIC
        fun unitType(unitType: UnitType): Builder = apply { this.unitType = unitType }
        fun build(): DistanceFormatterOptions = DistanceFormatterOptions(unitType)
    }
}
