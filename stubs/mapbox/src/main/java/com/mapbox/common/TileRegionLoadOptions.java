// Stand-in for Mapbox Common's TileRegionLoadOptions (not served here): the geometry and tilesets of a tile region load.
package com.mapbox.common;

import com.mapbox.geojson.Geometry;
import java.util.List;

public final class TileRegionLoadOptions {
    final Geometry geometry;
    final List<TilesetDescriptor> descriptors;
    final boolean acceptExpired;
    final NetworkRestriction networkRestriction;

    TileRegionLoadOptions(Builder builder) {
        this.geometry = builder.geometry;
        this.descriptors = builder.descriptors;
        this.acceptExpired = builder.acceptExpired;
        this.networkRestriction = builder.networkRestriction;
    }

    public static final class Builder {
        private Geometry geometry;
        private List<TilesetDescriptor> descriptors;
        private boolean acceptExpired;
        private NetworkRestriction networkRestriction = NetworkRestriction.NONE;

        public Builder geometry(Geometry geometry) {
            this.geometry = geometry;
            return this;
        }

        public Builder descriptors(List<TilesetDescriptor> descriptors) {
            this.descriptors = descriptors;
            return this;
        }

        public Builder acceptExpired(boolean acceptExpired) {
            this.acceptExpired = acceptExpired;
            return this;
        }

        public Builder networkRestriction(NetworkRestriction networkRestriction) {
            this.networkRestriction = networkRestriction;
            return this;
        }

        public TileRegionLoadOptions build() {
            return new TileRegionLoadOptions(this);
        }
    }
}
