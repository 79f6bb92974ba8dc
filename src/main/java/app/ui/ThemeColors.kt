/*
 * Holds one theme's eight colours as plain values, with two fixed instances in the companion;
 * screens pick Light or Dark and read the roles they need.
 */
package app.ui

import androidx.compose.ui.graphics.Color

/**
 * The colours of one theme of the map screens' cards and menus: Light on white cards, Dark on the
 * dark map style.
 */
class ThemeColors(
    val primaryColor: Color,
    val secondaryColor: Color,
    val tertiaryColor: Color,
    val accentColor: Color,
    val surfaceColor: Color,
    val onSurfaceColor: Color,
    val textColor: Color,
    val errorColor: Color,
) {
    companion object {
        /**
         * Every value starts with alpha 0xFF, so all are opaque; primary, on-surface and text
         * share one grey and tertiary and accent share one blue, but each role is its own field.
         */
        val Light = ThemeColors(
            primaryColor = Color(0xFF212121),
            secondaryColor = Color(0xFF616161),
            tertiaryColor = Color(0xFF1565C0),
            accentColor = Color(0xFF1565C0),
            surfaceColor = Color(0xFFFFFFFF),
            onSurfaceColor = Color(0xFF212121),
            textColor = Color(0xFF212121),
            errorColor = Color(0xFFD32F2F),
        )
        /**
         * White takes the primary, on-surface and text roles on the dark surface; unlike Light,
         * tertiary and accent differ here.
         */
        val Dark = ThemeColors(
            primaryColor = Color(0xFFFFFFFF),
            secondaryColor = Color(0xFFBDBDBD),
            tertiaryColor = Color(0xFF90CAF9),
            accentColor = Color(0xFF64B5F6),
            surfaceColor = Color(0xFF263238),
            onSurfaceColor = Color(0xFFFFFFFF),
            textColor = Color(0xFFFFFFFF),
            errorColor = Color(0xFFEF9A9A),
        )
    }
}
