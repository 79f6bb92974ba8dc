/*
 * Builds the navigation directions used from the menu screen. A holder class that cannot be
 * instantiated exposes factory functions in its companion object. Most of them return an
 * ActionOnlyNavDirections for one fixed action id. One returns a data class that also carries a
 * ContactUsFragmentType. That class packs the value into a Bundle under the key "fragmentType"
 * each time its arguments are read.
 */
package com.telroto.route_led.ui.fragments.menu

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.telroto.route_led.R
import com.telroto.route_led.ui.fragments.contact_us.ContactUsFragmentType
import java.io.Serializable

/**
 * The private constructor blocks instances, so callers reach the directions only through the
 * companion functions.
 */
class MenuFragmentDirections private constructor() {
    data class ActionMenuFragmentToContactUsFragment(
        val fragmentType: ContactUsFragmentType = ContactUsFragmentType.STANDARD
    ) : NavDirections {
        override val actionId: Int = R.id.action_menuFragment_to_contactUsFragment

        /**
         * The compiler cannot prove these casts. They run only after the isAssignableFrom check on
         * the same branch has confirmed the type.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read. If ContactUsFragmentType is neither
                // Parcelable nor Serializable, the Bundle stays empty and no "fragmentType" entry
                // is sent.
                val result = Bundle()
                // Parcelable is tested first, so a type implementing both interfaces is stored
                // with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(ContactUsFragmentType::class.java)) {
                    result.putParcelable("fragmentType", this.fragmentType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ContactUsFragmentType::class.java)) {
                    result.putSerializable("fragmentType", this.fragmentType as Serializable)
                }
                return result
            }
    }

    companion object {
        /**
         * ActionOnlyNavDirections carries only the action id, with an empty arguments Bundle.
         */
        fun actionToScreen2131296323(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_screen_2131296323)

        fun actionToScreen2131296324(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_screen_2131296324)

        /**
         * The default of STANDARD matches the data class default, so calling with no argument and
         * constructing directly produce equal objects.
         */
        fun actionMenuFragmentToContactUsFragment(
            fragmentType: ContactUsFragmentType = ContactUsFragmentType.STANDARD
        ): NavDirections = ActionMenuFragmentToContactUsFragment(fragmentType)

        fun actionToScreen2131296326(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_screen_2131296326)

        fun actionToScreen2131296327(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_screen_2131296327)

        fun actionToScreen2131296328(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_screen_2131296328)

        fun actionToScreen2131296329(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_screen_2131296329)

        fun actionToScreen2131296330(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_screen_2131296330)

        fun actionToScreen2131296331(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_screen_2131296331)

        fun actionToScreen2131296332(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_screen_2131296332)

        fun actionToScreen2131296333(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_screen_2131296333)
    }
}
