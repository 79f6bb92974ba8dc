/*
 * Callback that asks the fragment to refresh its route when invoked.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

private class MapRoutesFragmentOnViewCreated4(
    private val receiver: MapRoutesFragment
) : () -> Unit {

    override fun invoke() {
        receiver.onRouteRequiresRefresh()
    }
}
