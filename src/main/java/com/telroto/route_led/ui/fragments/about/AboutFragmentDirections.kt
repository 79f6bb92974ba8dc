/*
 * Builds the navigation action from the about screen to the secret destination. The private
 * constructor leaves the companion factory as the only entry point.
 */
package com.telroto.route_led.ui.fragments.about

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.telroto.route_led.R

class AboutFragmentDirections private constructor() {
    companion object {
        fun toAboutDirections(): NavDirections = ActionOnlyNavDirections(R.id.action_about_to_secret)
    }
}
