/*
 * Loads the subscription help string resource, strips its common leading indentation with
 * trimIndent, and passes the result to HtmlText so the markup is rendered.
 */
package com.telroto.route_led.ui.fragments.subscription_info

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telroto.route_led.R
import app.ui.components.HtmlText

object InfoTextComposable {

    @Composable
    fun render() {
        val infoNoticeText = stringResource(id = R.string.subscription_help_text_1).trimIndent()

        HtmlText(htmlText = infoNoticeText)
    }
}
