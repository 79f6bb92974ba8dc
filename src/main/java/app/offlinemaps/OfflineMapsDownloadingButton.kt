package app.offlinemaps

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.RLDimen
import app.ui.RLText
import app.ui.components.DownloadBar
import com.telroto.route_led.ui.composable.composable.common.RLTextType

/**
 * A button representing offline maps that are being downloaded.
 *
 * This button shows a title and a progress bar, and shows a trailing close button.
 *
 * @param progress The download progress shown in the progress bar.
 * @param onCancelClick The lambda to be invoked when the cancel button is clicked.
 */
@Composable
fun OfflineMapsDownloadingButton(
    progress: Float,
    onCancelClick: () -> Unit,
) = LeadingAndTrailingButton(
    { Icon(Icons.Default.Refresh, contentDescription = null) },
    main = {
        Column {
            // Bottom padding keeps the title apart from the progress bar below it.
            RLText(
                text = stringResource(2131951743),
                textType = RLTextType.LISTVIEW_TILE_TITLE_STYLE,
                modifier = Modifier.padding(bottom = RLDimen.smallPadding),
            )
            // Progress is passed to the bar unchanged; the preview uses 0.75f.
            DownloadBar(width = progress)
        }
    },
    trailing = {
        TrailingIconButton(onCancelClick) {
            // A null description leaves the close icon unlabelled for accessibility services.
            Icon(Icons.Default.Close, contentDescription = null)
        }
    },
)

/**
 * This sample state has the bar three quarters full, and cancel does nothing.
 */
@Preview
@Composable
fun OfflineMapsManagerPreview() = OfflineMapsDownloadingButton(
    progress = 0.75f,
    onCancelClick = { /* Do nothing */ },
)
