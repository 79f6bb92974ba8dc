// Stand-in for Mapbox Maps' GlyphsRasterizationMode (not served here).
package com.mapbox.maps;

public enum GlyphsRasterizationMode {
    NO_GLYPHS_RASTERIZED_LOCALLY,
    IDEOGRAPHS_RASTERIZED_LOCALLY,
    ALL_GLYPHS_RASTERIZED_LOCALLY
}
