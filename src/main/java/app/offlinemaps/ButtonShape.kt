package app.offlinemaps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import app.shape.fromDp
import app.ui.RLDimen

/**
 * The offline-map buttons' shape: a full-width, button-high box with rounded corners in [color]. Its minimum size
 * passes to the content, so a clickable content fills the whole button.
 */
@Composable
fun ButtonShape(color: Color, content: @Composable BoxScope.() -> Unit) = Box(
    modifier = Modifier
        .fillMaxWidth()
        .height(RLDimen.buttonHeight)
        .clip(fromDp(RLDimen.buttonCornerRadius))
        .background(color),
    contentAlignment = Alignment.Center,
    propagateMinConstraints = true,
    content = content,
)

/** The trailing action of an offline-map button (delete, cancel): an icon button calling [onClick]. */
@Composable
fun TrailingIconButton(onClick: () -> Unit, icon: @Composable () -> Unit) =
    IconButton(onClick = onClick, content = icon)
