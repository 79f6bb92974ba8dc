// Stand-in for Mapbox Common's TileRegion (not served here): a tile region record of the stand-in TileStore.
package com.mapbox.common;

/**
 * Unlike Mapbox's TileRegion, which also reports an expiry date, this stub holds only an id,
 * resource counts and a size.
 */
public final class TileRegion {
    private final String id;
    private final long requiredResourceCount;
    private final long completedResourceCount;
    private final long completedResourceSize;

    public TileRegion(String id, long requiredResourceCount, long completedResourceCount, long completedResourceSize) {
        this.id = id;
        this.requiredResourceCount = requiredResourceCount;
        this.completedResourceCount = completedResourceCount;
        this.completedResourceSize = completedResourceSize;
    }

    public String getId() {
        return id;
    }

    public long getRequiredResourceCount() {
        return requiredResourceCount;
    }

    public long getCompletedResourceCount() {
        return completedResourceCount;
    }

    public long getCompletedResourceSize() {
        return completedResourceSize;
    }
}
