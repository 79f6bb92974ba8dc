// Stand-in for Mapbox Common's TileRegionLoadProgressCallback (not served here).
package com.mapbox.common;

public interface TileRegionLoadProgressCallback {
    void run(TileRegionLoadProgress progress);
}
