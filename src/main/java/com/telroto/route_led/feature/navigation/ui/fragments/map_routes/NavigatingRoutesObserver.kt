/*
 * Applies a routes update to the map. An empty list clears the drawn route line and the viewport's
 * route data. Otherwise the routes, with their alternative metadata, go to the route line API, and
 * the result is drawn on the map style. Both branches then re-evaluate the viewport datasource so
 * the camera reflects the change.
 */
package com.telroto.route_led.feature.navigation.ui.fragments.map_routes

import com.mapbox.navigation.core.directions.session.RoutesUpdatedResult
import com.mapbox.navigation.ui.maps.route.line.MapboxRouteLineApiExtensions.setNavigationRoutes

internal suspend fun MapRoutesFragment.applyRouteUpdate(
    it: RoutesUpdatedResult
) {
    if (it.navigationRoutes.isEmpty()) {
        routeLineApi
            .clearRouteLine { last ->
                routeLineView.renderClearRouteLineValue(
                    fetchBindingView.mapView.mapboxMap.style!!,
                    last
                )
            }

        viewPortDatasource.clearRouteData()
        viewPortDatasource.evaluate()
    } else {
        // The list is non-empty in this branch, so routes.first() below always has a primary route
        // to give.
        val routes = it.navigationRoutes

        routeLineApi.setNavigationRoutes(
            routes,
            fetchMapboxNavigation.getAlternativeMetadataFor(
                routes
            )
        ).apply {
            this@applyRouteUpdate
                .routeLineView.renderRouteDrawData(
                fetchBindingView.mapView.mapboxMap.style!!,
                this@apply
            )

            /**
             * update the camera position to account for the new route
             */
            viewPortDatasource.onRouteChanged(
                routes.first()
            )

            viewPortDatasource.evaluate()
        }
    }
}
