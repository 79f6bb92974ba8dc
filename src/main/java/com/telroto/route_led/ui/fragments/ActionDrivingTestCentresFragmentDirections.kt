/*
 * Builds the navigation action from the driving test centres screen to the purchase screen,
 * carrying the chosen test centre id as its only argument.
 */
package com.telroto.route_led.ui.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.telroto.route_led.R

class ActionDrivingTestCentresFragmentDirections private constructor() {
    data class ActionDrivingTestCentresFragmentToPurchaseFragment(val testCentreId: Int) :
        NavDirections {
        override val actionId: Int = R.id.action_drivingTestCentresFragment_to_purchaseFragment

        /**
         * A new Bundle is built on each read, and the receiving screen must read the Int under the
         * same "test_centre_id" key.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("test_centre_id", this.testCentreId)
                return result
            }
    }

    companion object {
        fun actionToPurchaseFragment(testCentreId: Int): NavDirections =
            ActionDrivingTestCentresFragmentToPurchaseFragment(testCentreId)
    }
}
