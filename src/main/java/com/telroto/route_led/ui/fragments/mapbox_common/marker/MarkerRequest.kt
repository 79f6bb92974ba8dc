/*
 * Pairs a map point with the marker type drawn there.
 */
package com.telroto.route_led.ui.fragments.mapbox_common.marker

import com.mapbox.geojson.Point

class MarkerRequest(val point: Point, val type: MarkerType)
