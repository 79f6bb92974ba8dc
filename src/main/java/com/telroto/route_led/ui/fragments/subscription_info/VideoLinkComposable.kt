/*
 * Renders the info screen HTML with its embedded video URL swapped for LiveFlavour.videoUrl.
 */
package com.telroto.route_led.ui.fragments.subscription_info

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telroto.route_led.R
import com.telroto.route_led.utils.LiveFlavour
import app.ui.components.HtmlText

object VideoLinkComposable {

    @Composable
    fun render() {
        val infoVideoText = stringResource(id = R.string.info_screen_html).trimIndent()
        // The match is exact and literal, so any change to the URL in the resource leaves it
        // unreplaced.
        val infoWithLiveUrl =
            infoVideoText.replace("https://www.youtube.com/watch?v=-CdDhTZt0kc", LiveFlavour.videoUrl)
        HtmlText(htmlText = infoWithLiveUrl)
    }
}
