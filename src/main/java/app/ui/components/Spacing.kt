/*
 * Shared dp spacing constants, and BorderBox uses largeSpacing as its inner padding.
 */
package app.ui.components

import androidx.compose.ui.unit.dp

object Spacing{

    val smallSpacing = 6.dp
    val mediumSpacing = 10.dp
    val largeSpacing = 15.dp
    val xLargeSpacing = 24.dp
    val standardSpacing = 16.dp

}
