/*
 * Shows the contact-support section as a column holding an HTML intro, a bold heading and an HTML
 * support paragraph, with spacers between them. Before the support paragraph is rendered, a fixed
 * URL in its string resource is replaced with LiveFlavour.chatUrl.
 */
package com.telroto.route_led.ui.fragments.subscription_info

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telroto.route_led.R
import com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.RLCardTextStyle
import com.telroto.route_led.utils.LiveFlavour
import app.ui.components.HtmlText
import app.ui.components.Spacers as SpacerComponents
import app.ui.ThemeColors

object SupportLinkComposable {

    @Composable
    fun render() {
        val contactSupportText = stringResource(id = R.string.subscription_help_text_6).trimIndent()
        // replace swaps every literal occurrence of the URL; if the resource lacks that exact URL,
        // the text is shown unchanged.
        val supportWithLiveUrl = contactSupportText.replace(
            "https://www.vendor.example/android-app-support",
            LiveFlavour.chatUrl
        )

        Column {
            HtmlText(htmlText = stringResource(id = R.string.subscription_help_text_4))

            SpacerComponents.spacer()

            Text(
                stringResource(id = R.string.subscription_help_text_5),
                style = RLCardTextStyle(ThemeColors.Light).bodyBold()
            )

            SpacerComponents.spacer()

            HtmlText(htmlText = supportWithLiveUrl)
        }
    }
}
