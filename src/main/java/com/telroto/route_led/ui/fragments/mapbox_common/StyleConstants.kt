/*
 * Keys and day/night values for the basemap style import configuration set by the settings
 * handler.
 */
package com.telroto.route_led.ui.fragments.mapbox_common

import com.mapbox.bindgen.Value

const val BASEMAP_KEY = "basemap"
const val SHOW_3D_OBJECTS_KEY = "show3dObjects"
const val LIGHT_PRESET_KEY = "lightPreset"

val nightPreset: Value = Value.valueOf("night")
val dayPreset: Value   = Value.valueOf("day")
