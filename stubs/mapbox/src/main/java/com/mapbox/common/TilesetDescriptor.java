// Stand-in for Mapbox Common's TilesetDescriptor (not served here): the style and zoom range a tile region covers,
// made by the stand-in OfflineManager.createTilesetDescriptor.
package com.mapbox.common;

public final class TilesetDescriptor {
    final String styleURI;
    final int minZoom;
    final int maxZoom;

    public TilesetDescriptor(String styleURI, int minZoom, int maxZoom) {
        this.styleURI = styleURI;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }
}
