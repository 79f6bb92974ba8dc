/*
 * Builds a Compose notification centre screen: a scrollable list of notification entries above a
 * support section whose tap runs a callback supplied by the caller. Screen nests a weighted,
 * scrolling column inside a full-size column, so the list scrolls in whatever height the support
 * section leaves free. Each NotificationModel becomes one NotificationBubble in list order. The
 * callback goes unchanged to LiveAppSupportSection, which attaches it to its bordered card.
 */
package com.telroto.route_led.ui.fragments.notification_centre

import android.view.Gravity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.telroto.route_led.R
import com.telroto.route_led.model.notification.NotificationType
import com.telroto.route_led.ui.composable.composable.common.RLTextType
import com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLCardTextStyle
import app.ui.components.BorderBox
import app.ui.components.Spacers
import app.ui.components.Spacing
import com.telroto.route_led.model.notification.NotificationModel
import app.ui.RLDimen
import app.ui.RLText
import app.ui.ThemeColors

/**
 * Shows two identical sample notifications, each stamped five minutes before render time (1000 *
 * 60 * 5 = 300,000 ms), with a no-op callback.
 */
@Preview(showBackground = true)
@Composable
private fun Preview() {
    Screen(
        listOf(
            NotificationModel(
                0,
                System.currentTimeMillis() - (1000 * 60 * 5),
                NotificationType.NEW_ROUTES,
                "Test Notification",
                "This is the body of the notification"
            ),
            NotificationModel(
                0,
                System.currentTimeMillis() - (1000 * 60 * 5),
                NotificationType.NEW_ROUTES,
                "Test Notification",
                "This is the body of the notification"
            )
        ), { }
    )
}

@Composable
internal fun Screen(
    notifications: List<NotificationModel>,
    onSendEmailToAppsButtonPressed: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this column only the height left after the support section below is
        // measured, so the list cannot push that section off screen. Padding comes before
        // verticalScroll, so the horizontal margins stay fixed while the content scrolls.
        Column(
            modifier = Modifier
                .weight(weight = 1f)
                .padding(horizontal = RLDimen.activityHorizontalMargin)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            RLText(
                text = stringResource(id = R.string.notifications_label),
                textType = RLTextType.TITLE_LARGE,
                modifier = Modifier.padding(vertical = Spacing.largeSpacing)
            )

            // spacedBy adds largeSpacing only between children, not before the first or after the
            // last.
            Column(
                verticalArrangement = Arrangement.spacedBy(Spacing.largeSpacing),
            ) {
                // When the list is empty, this Box is the only child. When it is not empty, only
                // the bubbles appear.
                if (notifications.isEmpty()) {
                    Box(content = NotificationCentreSingletons.contentLambda)
                }
                notifications.forEach {
                    // Only timestamp, type, title and body are passed on. The model's first
                    // constructor argument is not used here.
                    NotificationBubble(
                        timestamp = it.timestamp,
                        type = it.type,
                        title = it.title,
                        body = it.body
                    )
                }
            }

            Spacers.spacerAfter()
        }

        // Sits outside the scrolling column, so it stays visible while the list scrolls.
        LiveAppSupportSection(
            modifier = Modifier.fillMaxWidth(),
            onClick = onSendEmailToAppsButtonPressed,
        )
    }
}

/**
 * The caller's modifier applies only to the outer column. The click handler is set on the
 * BorderBox alone, so the heading text above the card does not respond to taps.
 */
@Composable
fun LiveAppSupportSection(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacers.spacer()
        Text(
            text = stringResource(R.string.notification_centre_copy_3),
            style = RLCardTextStyle(ThemeColors.Dark).bodyBold(),
        )
        Spacers.spacer()

        // Because clickable is applied to the card's modifier, the whole bordered area, including
        // its spacers, is the tap target.
        BorderBox(
            modifier = Modifier
                .clickable(onClick = onClick)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacers.spacer()
                Text(
                    text = stringResource(R.string.live_app_support_card_title),
                    style = RLCardTextStyle(ThemeColors.Dark).headingBold(),
                )

                // textAlign takes an Android Gravity constant here rather than a Compose
                // TextAlign. fillMaxWidth gives the text the card's full width to centre within.
                RLText(
                    text = stringResource(id = R.string.live_app_support_card_body),
                    textType = RLTextType.BODY_SMALL_BOLD,
                    textAlign = Gravity.CENTER,
                    modifier = Modifier.fillMaxWidth()
                )

                Spacers.spacer()
            }
        }
        Spacers.spacerAfter()
    }
}
