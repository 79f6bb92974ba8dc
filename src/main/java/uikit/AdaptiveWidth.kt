package uikit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

/**
 * The width of the [index]th of [total] stacked plan buttons: each one a little wider than the one
 * above, the last one the full width.
 */
fun applyAdaptiveWidth(modifier: Modifier, index: Int, total: Int): Modifier =
    modifier.fillMaxWidth(if (total <= 1) 1f else 0.8f + 0.2f * index / (total - 1))
