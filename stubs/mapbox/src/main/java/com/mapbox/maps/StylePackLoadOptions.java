// Stand-in for Mapbox Maps' StylePackLoadOptions (not served here).
package com.mapbox.maps;

/**
 * Builds options carrying only the glyph rasterization mode, unlike the SDK's, which also takes
 * metadata and acceptExpired.
 */
public final class StylePackLoadOptions {
    final GlyphsRasterizationMode glyphsRasterizationMode;

    StylePackLoadOptions(GlyphsRasterizationMode glyphsRasterizationMode) {
        this.glyphsRasterizationMode = glyphsRasterizationMode;
    }

    public static final class Builder {
        private GlyphsRasterizationMode glyphsRasterizationMode = GlyphsRasterizationMode.IDEOGRAPHS_RASTERIZED_LOCALLY;

        public Builder glyphsRasterizationMode(GlyphsRasterizationMode glyphsRasterizationMode) {
            this.glyphsRasterizationMode = glyphsRasterizationMode;
            return this;
        }

        public StylePackLoadOptions build() {
            return new StylePackLoadOptions(glyphsRasterizationMode);
        }
    }
}
