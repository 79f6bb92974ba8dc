/*
 * Wraps each subscription info section's render call in a stored composable lambda, so callers can
 * pass sections as values wherever a @Composable () -> Unit slot is expected.
 */
package com.telroto.route_led.ui.fragments.subscription_info

import androidx.compose.runtime.Composable

object SubscriptionInfoComposables {

    /**
     * Each lambda calls render only when invoked during composition, not when this object is
     * initialised.
     */
    val placeholderContent: @Composable () -> Unit = @Composable {
        PlaceholderComposable.render()
    }


    val supportLinkContent: @Composable () -> Unit = @Composable {
        SupportLinkComposable.render()
    }


    val infoTextContent: @Composable () -> Unit = @Composable {
        InfoTextComposable.render()
    }


    val videoLinkContent: @Composable () -> Unit = @Composable {
        VideoLinkComposable.render()
    }


    val noticeTextContent: @Composable () -> Unit = @Composable {
        NoticeTextComposable.render()
    }
}
