package com.telroto.route_led.ui.fragments.mapbox_common.marker

import androidx.annotation.DrawableRes
import com.telroto.route_led.R

/**
 * The pins updateMarkers can draw: imageName is the style image key (and the features' "type"
 * property), drawableRes the pin image registered under it.
 */
enum class MarkerType(val imageName: String, @DrawableRes val drawableRes: Int) {
    START_MARKER("route_start_marker", R.drawable.route_start_marker),
    END_MARKER("route_end_marker", R.drawable.route_end_marker),
    RESUME_MARKER("route_resume_marker", R.drawable.route_resume_marker),
}
