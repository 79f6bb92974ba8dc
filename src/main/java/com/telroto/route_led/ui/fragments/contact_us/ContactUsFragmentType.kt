package com.telroto.route_led.ui.fragments.contact_us

/** Which page Contact us shows: the support site, or the chat for changing a test centre. */
enum class ContactUsFragmentType { STANDARD, CHANGE_TEST_CENTRE }
