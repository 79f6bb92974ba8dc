package com.telroto.route_led.utils

/**
 * The flavour this build runs as.
 */
object Flavours {
    val current: BaseFlavour = LiveFlavour.INSTANCE
}

typealias AppFlavour = Flavours

val currentFlavour: BaseFlavour
    get() = Flavours.current
