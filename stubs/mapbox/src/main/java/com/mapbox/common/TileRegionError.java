// Stand-in for Mapbox Common's TileRegionError (not served here): the error type and its message.
package com.mapbox.common;

public final class TileRegionError {
    private final TileRegionErrorType type;
    private final String message;

    public TileRegionError(TileRegionErrorType type, String message) {
        this.type = type;
        this.message = message;
    }

    public TileRegionErrorType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
