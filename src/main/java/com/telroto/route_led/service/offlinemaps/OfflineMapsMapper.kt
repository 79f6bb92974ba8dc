/*
 * Converts Mapbox tile region state and errors into the app's offline map and error types. A
 * region is reported as downloading or downloaded, and its size is given in megabytes.
 */
package com.telroto.route_led.service.offlinemaps

import com.telroto.route_led.utils.extensions.bytesToKilobytes
import com.telroto.route_led.utils.extensions.kilobytesToMegabytes
import com.telroto.route_led.utils.extensions.interpolate
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionError
import com.mapbox.common.TileRegionErrorType
import offline.OfflineError
import offline.OfflineMap

/**
 * Size comes from completedResourceSize, converted bytes to kilobytes to megabytes. The region
 * counts as Downloading only while completed resources trail required ones, so zero of zero is
 * already Downloaded.
 */
fun TileRegion.toOfflineMap(): OfflineMap = this.completedResourceSize
    .toDouble()
    .let(::bytesToKilobytes)
    .let(::kilobytesToMegabytes)
    .let { downloadedSize ->
        if (this.completedResourceCount < this.requiredResourceCount) {
            this.completedResourceCount.interpolate(this.requiredResourceCount)
                .let { progress -> OfflineMap.Downloading(this.id, progress, downloadedSize) }
        } else {
            OfflineMap.Downloaded(this.id, downloadedSize)
        }
    }

/**
 * Each listed error type maps to the OfflineError case of the same meaning.
 */
fun TileRegionError.toOfflineError(): OfflineError = when (type) {
    TileRegionErrorType.CANCELED -> OfflineError.Canceled
    TileRegionErrorType.DOES_NOT_EXIST -> OfflineError.DoesNotExist
    TileRegionErrorType.TILESET_DESCRIPTOR -> OfflineError.TilesetDescriptor
    TileRegionErrorType.DISK_FULL -> OfflineError.DiskFull
    TileRegionErrorType.OTHER -> OfflineError.Other
    TileRegionErrorType.TILE_COUNT_EXCEEDED -> OfflineError.TileCountExceeded
}
