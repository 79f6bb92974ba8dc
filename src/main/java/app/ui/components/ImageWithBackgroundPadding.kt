/*
 * Shows a painter's image inside a box filled with a background colour, centred unless another
 * alignment is given. The caller's modifier sizes the box, so any space beyond the image shows as
 * coloured padding. A private preview renders it at full width and 150 dp high.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.telroto.route_led.R
import androidx.compose.ui.unit.dp
import app.ui.DevicePreview
import app.ui.RLColor

@DevicePreview()
@Composable
private fun Preview() {
    ImageWithBackgroundPadding(
        modifier = Modifier
            .fillMaxWidth()
            .height(150.dp),
        painter = painterResource(R.drawable.chevron_down_icon),
        backgroundColor = RLColor.white(),
        contentDescription = "Test"
    )
}

@Composable
fun ImageWithBackgroundPadding(
    modifier: Modifier = Modifier,
    painter: Painter,
    backgroundColor: androidx.compose.ui.graphics.Color,
    contentDescription: String,
    alignment: Alignment = Alignment.Center
) {
    // The background is chained after the caller's modifier, so any padding the caller sets lies
    // outside the coloured area.
    Box(
        modifier = modifier.background(backgroundColor),
        contentAlignment = alignment
    ) {
        // The image has no modifier and so takes its own size within the box, placed by the box's
        // content alignment.
        Image(
            painter = painter,
            contentDescription = contentDescription
        )
    }
}
