package app.billing

import com.telroto.route_led.model.DistanceUnits
import com.telroto.route_led.model.MapType

/**
 * Represents the user's navigation preferences for the application.
 *
 * This data class encapsulates the settings related to how maps are displayed,
 * units of measurement, and route calculation preferences.
 *
 * @property mapType The type of map to display.
 * @property avoidTraffic If true, the route should not contain any heavy traffic.
 * @property avoidMotorways If true, the route should not contain any motorways.
 * @property avoidTolls If true, the route should not contain any toll roads.
 * @property avoidFerries If true, the route should not contain any Ferries.
 * @property distanceUnits The preferred units of measurement for distance (e.g., MILES or KM).
 * @property alwaysDarkMode If true then Dark Mode is always enabled - even during the day.
 */
data class NavigationSettings(
    val mapType: MapType,
    val avoidTraffic: Boolean,
    val avoidMotorways: Boolean,
    val avoidTolls: Boolean,
    val avoidFerries: Boolean,
    val distanceUnits: DistanceUnits,
    val alwaysDarkMode: Boolean,
) {
    /** The names the route requests and map screens read the settings under. */
    val distanceUnitsSetting: DistanceUnits get() = distanceUnits
    val hasAvoidTraffic: Boolean get() = avoidTraffic
    val hasAvoidMotorways: Boolean get() = avoidMotorways
    val hasAvoidTolls: Boolean get() = avoidTolls
    val hasAvoidFerries: Boolean get() = avoidFerries

    /**
     * In DEFAULT, avoidTraffic is the only avoidance flag set to true. A fresh user therefore
     * already gets routes that avoid heavy traffic.
     */
    companion object {

        /**
         * The default navigation settings to be applied when no user preferences are set.
         *
         * By default, the map type is set to [MapType.STANDARD].
         */
        val DEFAULT = NavigationSettings(
            mapType = MapType.STANDARD,
            avoidTraffic = true,
            avoidMotorways = false,
            avoidTolls = false,
            avoidFerries = false,
            distanceUnits = DistanceUnits.MILES,
            alwaysDarkMode = false,
        )

        /**
         * Determines if a route recalculation is required based on changes to avoidance settings.
         *
         * This function compares the traffic, motorway, toll and ferry avoidance settings
         * between an old and a new set of navigation preferences. If any of these settings
         * have changed, it indicates that the current route is no longer optimal and a
         * recalculation should be initiated.
         *
         * @param oldNavigationSettings The previous navigation preferences.
         * @param newNavigationSettings The current, updated navigation preferences.
         * @return `true` if route recalculation is required, `false` otherwise.
         */
        fun requiresRecalculation(
            oldNavigationSettings: NavigationSettings,
            newNavigationSettings: NavigationSettings
        ): Boolean {
            // Only the four avoid flags are compared. Changing mapType, distanceUnits or
            // alwaysDarkMode alone returns false. For example, switching MILES to KM with
            // identical avoid flags keeps the current route. Any new route-affecting flag must be
            // added here, or changing it will not trigger recalculation.
            return oldNavigationSettings.avoidTraffic != newNavigationSettings.avoidTraffic ||
                    oldNavigationSettings.avoidMotorways != newNavigationSettings.avoidMotorways ||
                    oldNavigationSettings.avoidTolls != newNavigationSettings.avoidTolls ||
                    oldNavigationSettings.avoidFerries != newNavigationSettings.avoidFerries
        }

        /**
         * Retrieves the default [NavigationSettings] instance.
         *
         * @return The default [NavigationSettings].
         */
        fun getDefault(): NavigationSettings {
            // Each call returns the same DEFAULT instance. All of its properties are val, so
            // callers derive variants with copy() rather than changing it.
            return DEFAULT
        }

    }

}
