package com.telroto.route_led.ui.fragments.subscription_info

/**
 * Which section of the "Your subscription" screen is open. NONE shows every section closed;
 * LIVE_CHAT_SUPPORT is not a section: the fragment leaves for Contact us when it is chosen.
 */
enum class SubscriptionInfoType {
    NONE,
    INFO,
    TUTORIAL_VIDEO,
    SUPPORT,
    NOTICE,
    LIVE_CHAT_SUPPORT,
}
