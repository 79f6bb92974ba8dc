/*
 * Navigation calls that never throw. A null view, or any exception raised while finding the
 * NavController or navigating, is logged at info level under the "SafeFragmentNavigation" tag, and
 * the call returns without moving.
 */
package com.telroto.route_led.utils

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.navigation.Navigation
import geo.AppLogger

object SafeNavigator {

    @Deprecated(message = "use Fragment.navigateTo")
    fun navigateTo(view: View?, @IdRes resourceId: Int, bundle: Bundle? = null) {
        if (view == null) {
            AppLogger.logInfo("Navigation Error: view is null", "SafeFragmentNavigation")
            return
        }
        // findNavController throws when the view has no NavController, and navigate throws for an
        // id the graph cannot reach; both end here.
        try {
            Navigation.findNavController(view).navigate(resourceId, bundle)
        } catch (error: Exception) {
            AppLogger.logInfo("Navigation Error: " + error.message, "SafeFragmentNavigation")
        }
    }

    @Deprecated(message = "use Fragment.navigateUp")
    fun navigateUp(view: View?) {
        if (view == null) {
            AppLogger.logInfo("Navigation Error: view is null", "SafeFragmentNavigation")
            return
        }
        try {
            Navigation.findNavController(view).navigateUp()
        } catch (error: Exception) {
            AppLogger.logInfo("Navigation Error: " + error.message, "SafeFragmentNavigation")
        }
    }
}
