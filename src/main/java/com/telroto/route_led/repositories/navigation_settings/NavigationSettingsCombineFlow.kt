/*
 * Combines the settings flows into one NavigationSettings stream and rebuilds it each time any
 * source emits.
 */
package com.telroto.route_led.repositories.navigation_settings

import app.billing.NavigationSettings
import com.telroto.route_led.model.DistanceUnits
import com.telroto.route_led.model.MapType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class NavigationSettingsCombineFlow(private val flows: Array<Flow<*>>) :
    Flow<NavigationSettings> {
    suspend override fun collect(collector: FlowCollector<NavigationSettings>) {
        // Values are cast by array position, so the flows must follow the constructor's argument
        // order. A mismatched type throws ClassCastException, and nothing is emitted until every
        // flow has emitted once.
        return combine(*flows) { values ->
            NavigationSettings(
                values[0] as MapType,
                values[1] as Boolean,
                values[2] as Boolean,
                values[3] as Boolean,
                values[4] as Boolean,
                values[5] as DistanceUnits,
                values[6] as Boolean
            )
        }.collect(collector)
    }
}
