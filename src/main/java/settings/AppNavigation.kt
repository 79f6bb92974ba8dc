package settings

import app.billing.toApiName
import com.telroto.route_led.model.DistanceUnits

/** Navigation request values from the app's settings. */
object AppNavigation {
    /** The directions API's voice_units value for [units]: "imperial" or "metric". */
    fun voiceUnitsToString(units: DistanceUnits): String = units.toApiName()
}
