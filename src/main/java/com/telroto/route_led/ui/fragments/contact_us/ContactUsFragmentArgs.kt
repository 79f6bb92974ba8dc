/*
 * Carries the contact screen's single navigation argument, the fragment type, and converts it to
 * and from a Bundle or SavedStateHandle under the key "fragmentType". Writing stores the value as
 * Parcelable if its type implements that, and otherwise as Serializable. Reading applies the same
 * checks and falls back to STANDARD when the key is absent, so a round trip through either
 * container returns equal args.
 */
package com.telroto.route_led.ui.fragments.contact_us

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class ContactUsFragmentArgs @JvmOverloads constructor(
  val fragmentType: ContactUsFragmentType = ContactUsFragmentType.STANDARD,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked before Serializable; if the type implements neither, the returned
    // Bundle has no entry and reading it back yields STANDARD.
    if (Parcelable::class.java.isAssignableFrom(ContactUsFragmentType::class.java)) {
      result.putParcelable("fragmentType", this.fragmentType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ContactUsFragmentType::class.java)) {
      result.putSerializable("fragmentType", this.fragmentType as Serializable)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ContactUsFragmentType::class.java)) {
      result.set("fragmentType", this.fragmentType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ContactUsFragmentType::class.java)) {
      result.set("fragmentType", this.fragmentType as Serializable)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ContactUsFragmentArgs {
      // Setting the class loader lets the bundle unmarshal the argument's class when it was
      // written as Parcelable or Serializable.
      bundle.classLoader = ContactUsFragmentArgs::class.java.classLoader
      val __fragmentType : ContactUsFragmentType?
      if (bundle.containsKey("fragmentType")) {
        if (Parcelable::class.java.isAssignableFrom(ContactUsFragmentType::class.java) ||
            Serializable::class.java.isAssignableFrom(ContactUsFragmentType::class.java)) {
          // A key that is present but holds null is rejected, unlike a missing key, which takes
          // the default.
          __fragmentType = bundle.get("fragmentType") as ContactUsFragmentType?
          if (__fragmentType == null) {
            throw IllegalArgumentException("Argument \"fragmentType\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(ContactUsFragmentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // This default matches the constructor's default, so an empty Bundle gives the same args
        // as ContactUsFragmentArgs().
        __fragmentType = ContactUsFragmentType.STANDARD
      }
      return ContactUsFragmentArgs(__fragmentType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContactUsFragmentArgs {
      val __fragmentType : ContactUsFragmentType?
      if (savedStateHandle.contains("fragmentType")) {
        if (Parcelable::class.java.isAssignableFrom(ContactUsFragmentType::class.java) ||
            Serializable::class.java.isAssignableFrom(ContactUsFragmentType::class.java)) {
          __fragmentType = savedStateHandle.get<ContactUsFragmentType?>("fragmentType")
          if (__fragmentType == null) {
            throw IllegalArgumentException("Argument \"fragmentType\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(ContactUsFragmentType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __fragmentType = ContactUsFragmentType.STANDARD
      }
      return ContactUsFragmentArgs(__fragmentType)
    }
  }
}
