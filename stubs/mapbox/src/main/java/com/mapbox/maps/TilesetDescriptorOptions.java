// Stand-in for Mapbox Maps' TilesetDescriptorOptions (not served here): the style and zoom range of a tileset.
package com.mapbox.maps;

/**
 * Keeps only the style URI and zoom range, unlike the SDK's options, which also take pixel ratio,
 * tilesets and style pack options.
 */
public final class TilesetDescriptorOptions {
    final String styleURI;
    final byte minZoom;
    final byte maxZoom;

    TilesetDescriptorOptions(Builder builder) {
        this.styleURI = builder.styleURI;
        this.minZoom = builder.minZoom;
        this.maxZoom = builder.maxZoom;
    }

    public static final class Builder {
        private String styleURI;
        private byte minZoom;
        private byte maxZoom;

        public Builder styleURI(String styleURI) {
            this.styleURI = styleURI;
            return this;
        }

        public Builder minZoom(byte minZoom) {
            this.minZoom = minZoom;
            return this;
        }

        public Builder maxZoom(byte maxZoom) {
            this.maxZoom = maxZoom;
            return this;
        }

        public TilesetDescriptorOptions build() {
            return new TilesetDescriptorOptions(this);
        }
    }
}
