/*
 * Maps the two distance-unit choices to Mapbox's UnitType and to lowercase unit names. Each when
 * has no else branch, so a new DistanceUnits value will not compile until both mappings handle it.
 */
package app.billing

import com.telroto.route_led.model.DistanceUnits
import com.mapbox.navigation.base.formatter.UnitType

fun DistanceUnits.toUnitType(): UnitType {
    return when (this) {
        DistanceUnits.MILES -> UnitType.IMPERIAL
        DistanceUnits.KM    -> UnitType.METRIC
    }
}

fun DistanceUnits.toApiName(): String {
    return when (this) {
        DistanceUnits.MILES -> "imperial"
        DistanceUnits.KM    -> "metric"
    }
}
