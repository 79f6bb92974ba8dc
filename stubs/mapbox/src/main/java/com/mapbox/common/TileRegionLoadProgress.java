// Stand-in for Mapbox Common's TileRegionLoadProgress (not served here): how far a tile region load has got.
package com.mapbox.common;

public final class TileRegionLoadProgress {
    private final long completedResourceCount;
    private final long requiredResourceCount;

    public TileRegionLoadProgress(long completedResourceCount, long requiredResourceCount) {
        this.completedResourceCount = completedResourceCount;
        this.requiredResourceCount = requiredResourceCount;
    }

    public long getCompletedResourceCount() {
        return completedResourceCount;
    }

    public long getRequiredResourceCount() {
        return requiredResourceCount;
    }
}
