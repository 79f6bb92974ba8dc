package app.offlinemaps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.icons.offlineMapIcon
import app.shape.fromDp
import app.ui.RLColor
import app.ui.RLDimen
import app.ui.RLText
import com.telroto.route_led.ui.composable.composable.common.RLTextType

/**
 * A button representing downloaded offline maps.
 *
 * This button shows a leading icon, a title and the downloaded size,
 * and shows a trailing delete button.
 *
 * @param sizeMb The downloaded size, formatted into the subtitle.
 * @param onDeleteClick The lambda to be invoked when the delete button is clicked.
 */
@Composable
fun OfflineMapsDownloadedButton(
    sizeMb: Double,
    onDeleteClick: () -> Unit,
) = LeadingAndTrailingButton(
    { LeadingIcon() },
    main = {
        Column {
            RLText(
                text = stringResource(2131952095),
                textType = RLTextType.LISTVIEW_TILE_TITLE_STYLE,
            )
            // The string's placeholder must accept a floating-point value because sizeMb is passed
            // as a Double. An integer conversion such as %d would throw when the string is
            // formatted.
            RLText(
                text = stringResource(2131952167, sizeMb),
                textType = RLTextType.LISTVIEW_TILE_SUBTITLE_STYLE,
            )
        }
    },
    trailing = {
        TrailingIconButton(onDeleteClick) {
            // A null description leaves this icon unlabelled for accessibility services.
            Icon(Icons.Default.Delete, contentDescription = null)
        }
    },
)

/**
 * aspectRatio(1f) keeps the tile square, sized from the caller's constraints. Clipping comes
 * before the background so the fill takes the rounded corners. The caller's modifier is applied
 * before both.
 */
@Composable
fun LeadingIcon(
    modifier: Modifier = Modifier,
) = Box(
    contentAlignment = Alignment.Center,
    modifier = modifier.then(
        Modifier
            .aspectRatio(1f)
            .clip(fromDp(RLDimen.smallButtonCornerRadius))
            .background(RLColor.primaryLight()),
    ),
    content = {
        Icon(
            Icons.Default.offlineMapIcon,
            contentDescription = stringResource(2131951741),
            tint = RLColor.white(),
        )
    },
)

/**
 * The sample size 83.83 shows how a fractional value appears in the subtitle.
 */
@Preview
@Composable
fun OfflineMapsDownloadedButtonPreview() = OfflineMapsDownloadedButton(
    sizeMb = 83.83,
    onDeleteClick = { /* Do nothing */ },
)
