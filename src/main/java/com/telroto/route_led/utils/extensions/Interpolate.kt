package com.telroto.route_led.utils.extensions

/** Where this value lies between 0 and [end], as a fraction (0 to 1); 1 when [end] is 0. */
fun Long.interpolate(end: Long): Double = if (end == 0L) 1.0 else this.toDouble() / end
