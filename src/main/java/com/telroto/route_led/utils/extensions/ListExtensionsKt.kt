/*
 * Pairs each element with transform(index, element); a repeated element keeps its last value.
 */
package com.telroto.route_led.utils.extensions

fun <T, K> List<T>.associateWithIndex(transform: (Int, T) -> K): Map<T, K> =
    this.mapIndexed { index, key -> key to transform(index, key) }.toMap()
