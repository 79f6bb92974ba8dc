// Stand-in for Mapbox Maps' StylePackError (not served here).
package com.mapbox.maps;

public final class StylePackError {
    private final String message;

    public StylePackError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
