package com.telroto.route_led.ui.fragments.mapbox_common.voice_handler

/** Guidance volume: the sound button toggles between the two. */
enum class Volume {
    MUTE,
    FULL,
}
