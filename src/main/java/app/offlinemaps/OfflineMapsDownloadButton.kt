/*
 * Shows a full-width button in the secondary dark colour whose centred label is the offline-map
 * button title string. Tapping it calls the supplied onClick, and a preview renders it with an
 * empty handler.
 */
package app.offlinemaps

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.RLColor
import app.ui.RLText
import com.telroto.route_led.R
import com.telroto.route_led.ui.composable.composable.common.RLTextType

@Composable
fun OfflineMapDownloadButton(onClick: () -> Unit) {
    ButtonShape(RLColor.secondaryDarkColor()) {
        Box(
            modifier =
            Modifier
                .fillMaxWidth()
                .clickable { onClick() },
            contentAlignment = Alignment.Center,
        ) {
            RLText(
                text = stringResource(R.string.offline_map_button_title),
                textType = RLTextType.LISTVIEW_TILE_TITLE_STYLE,
            )
        }
    }
}

@Preview
@Composable
fun Preview() {
    OfflineMapDownloadButton(onClick = {})
}
