package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import app.ui.RLColor

/** The purchase screen's background: white at the top fading to the light centre colour. */
@Composable
fun backgroundBrush(): Brush = Brush.verticalGradient(listOf(RLColor.white(), RLColor.centersItemBg()))
