/*
 * Packages a navigation request from the routes screen to the map routes screen: the companion
 * factory builds a private NavDirections value whose Bundle carries the test centre id and a route
 * id.
 */
package com.telroto.route_led.ui.fragments.routes

import android.os.Bundle
import androidx.navigation.NavDirections
import com.telroto.route_led.R

class RoutesFragmentDirections private constructor() {
  private data class ActionRoutesFragmentToMapRoutesFragment(
    public val testCentreId: Int,
    public val testRouteId: Int = -1
  ) : NavDirections {
    public override val actionId: Int = R.id.actionRoutesFragmentToMapRoutesFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("test_centre_id", this.testCentreId)
        // When no route id is given, the Bundle holds -1 under this key.
        result.putInt("test_route_id", this.testRouteId)
        return result
      }
  }

  public companion object {
    public fun actionRoutesFragmentToMapRoutesFragment(testCentreId: Int, testRouteId: Int = -1):
        NavDirections = ActionRoutesFragmentToMapRoutesFragment(testCentreId, testRouteId)
  }
}
