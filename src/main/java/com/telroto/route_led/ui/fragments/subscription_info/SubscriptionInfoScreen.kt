/*
 * Renders a stateless accordion of subscription help sections. The caller holds the open section
 * as type, and taps only report the wanted section through the callback. Each Section compares its
 * own value with type to decide whether to draw its content or the placeholder.
 */
package com.telroto.route_led.ui.fragments.subscription_info

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.RLDimen
import app.ui.ThemeColors
import app.ui.components.Spacers
import com.telroto.route_led.R
import com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLCardTextStyle

/**
 * The "Your subscription" screen: one heading per help section, and the section [type] names open
 * under its heading. Tapping a closed heading opens it, tapping the open one closes it; the live
 * chat line chooses LIVE_CHAT_SUPPORT.
 */
@Composable
fun showSubscriptionScreen(
    type: SubscriptionInfoType,
    onSelectSubscriptionInfoType: (SubscriptionInfoType) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(RLDimen.defaultPadding)
    ) {
        Text(stringResource(R.string.your_subscription_title), style = RLCardTextStyle(ThemeColors.Light).pageHeading())
        Spacers.spacer()
        Section(R.string.subscription_section_info, SubscriptionInfoType.INFO, type, onSelectSubscriptionInfoType,
            SubscriptionInfoComposables.infoTextContent)
        Section(R.string.subscription_section_video, SubscriptionInfoType.TUTORIAL_VIDEO, type, onSelectSubscriptionInfoType,
            SubscriptionInfoComposables.videoLinkContent)
        Section(R.string.subscription_section_support, SubscriptionInfoType.SUPPORT, type, onSelectSubscriptionInfoType,
            SubscriptionInfoComposables.supportLinkContent)
        Section(R.string.subscription_section_notice, SubscriptionInfoType.NOTICE, type, onSelectSubscriptionInfoType,
            SubscriptionInfoComposables.noticeTextContent)
        // This section's content is the placeholder whether open or closed, so tapping it only
        // reports LIVE_CHAT_SUPPORT to the caller.
        Section(R.string.subscription_live_chat, SubscriptionInfoType.LIVE_CHAT_SUPPORT, type, onSelectSubscriptionInfoType,
            SubscriptionInfoComposables.placeholderContent)
    }
}

@Composable
private fun Section(
    @StringRes title: Int,
    section: SubscriptionInfoType,
    type: SubscriptionInfoType,
    onSelectSubscriptionInfoType: (SubscriptionInfoType) -> Unit,
    content: @Composable () -> Unit,
) {
    // With type SUPPORT, only the SUPPORT heading is open. Tapping it reports NONE, tapping INFO
    // reports INFO, and nothing changes until the caller recomposes with the new type.
    val open = type == section
    Text(
        stringResource(title),
        style = RLCardTextStyle(ThemeColors.Light).sectionHeading(),
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSelectSubscriptionInfoType(if (open) SubscriptionInfoType.NONE else section) },
    )
    Spacers.spacer()
    if (open) {
        content()
        Spacers.spacer()
    } else {
        // Closed sections still draw the placeholder, so each heading keeps a body slot under it.
        SubscriptionInfoComposables.placeholderContent()
    }
    Spacers.divider()
}
