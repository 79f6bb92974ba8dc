/*
 * Renders one notification as a card: a timestamp row aligned to the trailing edge sits above a
 * bordered box that holds the title, a divider and the body, with an icon for the notification
 * type to their right. The timestamp is formatted with a date pattern chosen for the current
 * locale and shown in the device's default time zone. NotificationTypeIcon picks the icon, and the
 * private preview renders a sample card.
 */
package com.telroto.route_led.ui.fragments.notification_centre

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.res.painterResource
import com.telroto.route_led.R
import app.ui.RLText
import app.ui.ThemeColors
import app.ui.components.BorderBox
import app.ui.components.Divider
import app.ui.components.Spacing
import preview.PreviewComposeConfig
import localization.currentLocale
import com.telroto.route_led.model.notification.NotificationType
import com.telroto.route_led.ui.composable.composable.common.RLTextType
import com.telroto.route_led.ui.composable.composable.common.time.DateFormat
import com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLCardTextStyle
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

@Composable
@PreviewComposeConfig
private fun Preview() {
    // The sample timestamp is three days after the epoch in milliseconds: 3 × 24 × 60 × 60 × 1000
    // = 259,200,000.
    NotificationBubble(
        modifier = Modifier,
        timestamp = 3L * 24 * 60 * 60 * 1000,
        type = NotificationType.NEW_ROUTES,
        title = "Test",
        body = "Test notification"
    )
}

@Composable
@UiComposable
fun NotificationBubble(
    modifier: Modifier = Modifier,
    timestamp: Long,
    type: NotificationType,
    title: String,
    body: String
) {
    val textStyle = RLCardTextStyle(ThemeColors.Light)
    // When currentLocale returns null, the UK locale is used.
    val locale = currentLocale() ?: Locale.UK
    val dateFormat =
        DateFormat.forLocale(locale).pattern
    // The formatter is rebuilt on every recomposition. ofPattern throws IllegalArgumentException
    // if the locale's pattern is invalid.
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(
        dateFormat, locale
    )
    // The epoch milliseconds are converted in the device's default zone, so the same timestamp can
    // show a different date or time on devices set to different zones.
    val time = Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault()).toLocalDateTime()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(Spacing.smallSpacing),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This empty weighted box takes up all spare width, which pushes the timestamp to the
            // end of the row.
            Box(Modifier.weight(1f))
            RLText(
                text = formatter.format(time),
                textType = RLTextType.SUBTITLE,
            )
        }

        BorderBox {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a weight of 1, the text column fills whatever width the icon leaves, so the
                // icon stays at the trailing edge.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        style = textStyle.sectionHeading()
                    )
                    Divider()
                    Text(
                        text = body,
                        style = textStyle.body()
                    )
                }

                NotificationTypeIcon(type = type)
            }
        }
    }
}


@Composable
@UiComposable
fun NotificationTypeIcon(
    modifier: Modifier = Modifier,
    type: NotificationType
) {

    // A when used as an expression must cover every type, so adding a NotificationType constant
    // will not compile until it is mapped here. NEW_ROUTES and DEFAULT share one icon.
    val icon = when (type) {
        NotificationType.NEW_ROUTES,
        NotificationType.DEFAULT -> painterResource(R.drawable.new_routes)

        NotificationType.TEST_CENTRE_CHANGE -> painterResource(R.drawable.test_centre_changed)
        NotificationType.UPCOMING_TEST -> painterResource(R.drawable.outline_directions_car_24)
    }

    // The type's toString text serves as the accessibility description.
    Image(
        painter = icon,
        contentDescription = type.toString(),
    )
}
