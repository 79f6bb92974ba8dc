package com.telroto.route_led.ui.views

/**
 * The drags a swipe pager lets through: every one, none, or only toward one side.
 */
enum class SwipeDirection {
    all, none, left, right
}
