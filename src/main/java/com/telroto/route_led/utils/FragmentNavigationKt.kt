package com.telroto.route_led.utils

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/**
 * This file provides navigation utility functions for navigating between fragments using Jetpack Navigation.
 */

private const val TAG = "SafeFragmentNavigation"

/**
 * findNavController throws if this fragment is not inside a navigation host.
 */
fun Fragment.navigate(navDirections: NavDirections) = findNavController().navigate(navDirections)

fun Fragment.navigateUp() {
    // The Boolean result, which is false when nothing could be popped, is ignored.
    findNavController().navigateUp()
}
