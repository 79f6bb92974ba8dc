// Stand-in for Mapbox Common's TileRegionErrorType (not served here).
package com.mapbox.common;

public enum TileRegionErrorType {
    CANCELED,
    DOES_NOT_EXIST,
    TILESET_DESCRIPTOR,
    DISK_FULL,
    OTHER,
    TILE_COUNT_EXCEEDED
}
