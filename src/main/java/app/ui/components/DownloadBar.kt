/*
 * Draws a thin progress bar: a rounded white track spans the available width, and an inner box
 * filled from a colour resource covers the fraction of it given by width. For example, the preview
 * passes 0.75f, which fills three quarters of the track.
 */
package app.ui.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.RLColor

@Composable
fun DownloadBar(width: Float) {
    Box(
        modifier = Modifier
            .height(5.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(90.dp))
            .background(RLColor.white())
            .animateContentSize()
    ) {
        // fillMaxWidth takes width as a fraction of the track, so values from 0 to 1 are
        // meaningful. The outer clip also rounds the ends of this fill.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(width)
                .background(colorResource(2131035031))
        )
    }
}

@Preview
@Composable
fun PreviewDownloadBar() {
    DownloadBar(0.75f)
}
