/*
 * Holds one TileStore, created on first access and shared by all region calls.
 */
package com.telroto.route_led.service.offlinemaps

import com.mapbox.common.TileStore

object TileStoreHolder {
    val tileStore: TileStore = TileStore.create()
}
