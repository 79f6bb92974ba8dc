/*
 * Builds the navigation action from the notification centre to the contact-us screen. The
 * companion factory returns a NavDirections whose action id and argument Bundle are handed to the
 * navigation controller. The contact-us type defaults to STANDARD.
 */
package com.telroto.route_led.ui.fragments.notification_centre

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.telroto.route_led.R
import com.telroto.route_led.ui.fragments.contact_us.ContactUsFragmentType
import java.io.Serializable

class NotificationCentreFragmentDirections {
  private data class ActionNotificationCentreFragmentToContactUsFragment(
    public val fragmentType: ContactUsFragmentType = ContactUsFragmentType.STANDARD,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_notificationCentreFragment_to_contactUsFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The type is checked at runtime, and the value is stored under "fragmentType" as a
        // Parcelable or else as a Serializable. If the type is neither, the Bundle is returned
        // empty.
        if (Parcelable::class.java.isAssignableFrom(ContactUsFragmentType::class.java)) {
          result.putParcelable("fragmentType", this.fragmentType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ContactUsFragmentType::class.java)) {
          result.putSerializable("fragmentType", this.fragmentType as Serializable)
        }
        return result
      }
  }

  public companion object {
    /**
     * The private data class is only reachable through this factory. Its generated equality makes
     * two directions with the same fragmentType compare equal.
     */
    public fun actionToContactUsFragment(fragmentType: ContactUsFragmentType =
        ContactUsFragmentType.STANDARD): NavDirections =
        ActionNotificationCentreFragmentToContactUsFragment(fragmentType)
  }
}
