/*
 * Loads the subscription info string resource, strips its common leading indentation with
 * trimIndent, and passes the result to HtmlText so the markup is rendered.
 */
package com.telroto.route_led.ui.fragments.subscription_info

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telroto.route_led.R
import app.ui.components.HtmlText

object NoticeTextComposable {

    @Composable
    fun render() {
        val noticeText = stringResource(id = R.string.subscription_info_text).trimIndent()

        HtmlText(htmlText = noticeText)
    }
}
