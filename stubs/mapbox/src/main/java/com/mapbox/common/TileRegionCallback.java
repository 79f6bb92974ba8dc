// Stand-in for Mapbox Common's TileRegionCallback (not served here).
package com.mapbox.common;

import com.mapbox.bindgen.Expected;

public interface TileRegionCallback {
    void run(Expected<TileRegionError, TileRegion> region);
}
