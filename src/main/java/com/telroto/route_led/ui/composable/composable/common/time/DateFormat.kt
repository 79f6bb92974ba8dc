package com.telroto.route_led.ui.composable.composable.common.time

/** Date patterns the screens show. */
enum class DateFormat(val pattern: String) {
    MONTH_AND_YEAR("MMMM yyyy"),
}
