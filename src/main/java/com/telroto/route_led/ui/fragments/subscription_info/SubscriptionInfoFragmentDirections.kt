/*
 * Builds the navigation action from the subscription info screen to the contact-us screen,
 * carrying a ContactUsFragmentType argument. The companion factory creates
 * ActionToContactUsFragment. Its actionId names the nav graph action, and its arguments getter
 * packs the type into a fresh Bundle under the key fragmentType.
 */
package com.telroto.route_led.ui.fragments.subscription_info

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.telroto.route_led.R
import com.telroto.route_led.ui.fragments.contact_us.ContactUsFragmentType
import java.io.Serializable

class SubscriptionInfoFragmentDirections {

    data class ActionToContactUsFragment(
        val fragmentType: ContactUsFragmentType = ContactUsFragmentType.STANDARD
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_SubscriptionInfoFragment_to_ContactUsFragment

        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                // Picks putParcelable or putSerializable by which interface ContactUsFragmentType
                // implements; if it implements neither, the returned Bundle stays empty.
                if (Parcelable::class.java.isAssignableFrom(ContactUsFragmentType::class.java)) {
                    result.putParcelable("fragmentType", this.fragmentType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ContactUsFragmentType::class.java)) {
                    result.putSerializable("fragmentType", this.fragmentType as Serializable)
                }

                return result
            }

        override fun toString(): String {
            return "ActionSubscriptionInfoFragmentToContactUsFragment(fragmentType=" + fragmentType + ")"
        }

        override fun hashCode(): Int {
            return fragmentType.hashCode()
        }

        /**
         * Equality, like hashCode, depends only on fragmentType, so two actions with the same type
         * compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else {
                if (other is ActionToContactUsFragment) {
                    if (this.fragmentType == other.fragmentType) {
                        return true
                    }
                }

                return false
            }
        }
    }

    companion object {

        /**
         * Uses STANDARD when the caller passes no type.
         */
        fun actionToContactUsFragment(fragmentType: ContactUsFragmentType = ContactUsFragmentType.STANDARD): NavDirections {
            return ActionToContactUsFragment(fragmentType)
        }
    }
}
