// Stand-in for Mapbox Maps' StylePack (not served here): a style pack record of the stand-in OfflineManager.
package com.mapbox.maps;

public final class StylePack {
    private final String styleURI;
    private final GlyphsRasterizationMode glyphsRasterizationMode;

    public StylePack(String styleURI, GlyphsRasterizationMode glyphsRasterizationMode) {
        this.styleURI = styleURI;
        this.glyphsRasterizationMode = glyphsRasterizationMode;
    }

    public String getStyleURI() {
        return styleURI;
    }
}
