/*
 * Turns two callbacks into a Consumer of Mapbox Expected results: errors go to onError and values
 * to onValue.
 */
package com.telroto.route_led.ui.fragments.mapbox_common

import com.mapbox.bindgen.Expected
import androidx.core.util.Consumer

internal class ExpectedConsumer<E, T>(
  private val onError: (E) -> Unit,
  private val onValue: (T) -> Unit,
) : Consumer<Expected<E, T>> {
  override fun accept(value: Expected<E, T>) {
    value.fold(onError, onValue)
  }
}
