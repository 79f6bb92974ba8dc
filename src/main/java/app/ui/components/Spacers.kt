/*
 * Wraps Spacer in named fixed sizes: every public gap goes through the private Gap, and divider
 * draws a padded line in the divider colour.
 */
package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.RLColor

/** Fixed gaps between composables, in the sizes of [Spacing]; square, so they work in rows and columns alike. */
object Spacers {
    /**
     * Modifier.size sets width and height alike, so a 4 dp gap placed in a Row also makes that row
     * at least 4 dp tall.
     */
    @Composable
    private fun Gap(size: Dp) = Spacer(Modifier.size(size))

    @Composable fun Tiny() = Gap(2.dp)
    @Composable fun ExtraSmall() = Gap(4.dp)
    @Composable fun Small() = Gap(Spacing.smallSpacing)
    @Composable fun Medium() = Gap(Spacing.mediumSpacing)
    @Composable fun Large() = Gap(Spacing.largeSpacing)
    @Composable fun ExtraLarge() = Gap(Spacing.xLargeSpacing)
    /**
     * Vertical, verticalSpacer and spacer give the same standard-size gap.
     */
    @Composable fun Vertical() = Gap(Spacing.standardSpacing)
    @Composable fun verticalSpacer() = Gap(Spacing.standardSpacing)
    @Composable fun spacer() = Gap(Spacing.standardSpacing)
    @Composable fun spacerAfter() = Gap(Spacing.xLargeSpacing)

    @Composable
    fun divider() = Divider(Modifier.padding(vertical = Spacing.mediumSpacing), color = RLColor.dividerColor())
}
