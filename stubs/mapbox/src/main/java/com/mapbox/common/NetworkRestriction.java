// Stand-in for Mapbox Common's NetworkRestriction (not served here); the stand-in TileStore reaches no network.
package com.mapbox.common;

public enum NetworkRestriction {
    NONE,
    DISALLOW_EXPENSIVE,
    DISALLOW_ALL
}
