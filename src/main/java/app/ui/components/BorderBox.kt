/*
 * Wraps caller content in a Box that is clipped to a rounded shape, filled, outlined and inset.
 * The caller's modifier is applied first and the fixed chain after it, so the caller's sizing and
 * placement sit outside the clip, border and padding.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.RLColor
import app.ui.ThemeColors

/**
 * Used as the corner radius in dp, not as padding.
 */
const val defaultPadding = 15
const val borderWidth = 5

/**
 * This Box has a custom border around it for reuse
 *
 */

@Composable
fun BorderBox(modifier: Modifier = Modifier,
              borderColor: Color = ThemeColors.Light.surfaceColor,
              backgroundColor: Color = RLColor.editTextBg(),
              contentAlignment: Alignment = Alignment.TopStart,
              propagateMinConstraints: Boolean = false,
              content: @Composable BoxScope.() -> Unit){

    val shapeModifier = RoundedCornerShape(defaultPadding.dp)

    // Clip comes before background so the fill takes the rounded corners, and padding comes last
    // so the content sits 15dp inside the 5dp border.
    Box(modifier = modifier.then(Modifier
        .clip(shape = shapeModifier)
        .background(backgroundColor).border(borderWidth.dp, borderColor, shape = shapeModifier).padding(
            Spacing.largeSpacing)), contentAlignment = contentAlignment, propagateMinConstraints = propagateMinConstraints)
    {
        content()
    }

}
