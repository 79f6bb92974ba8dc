/*
 * Checks user-entered email, name and phone text against length limits and platform patterns, and
 * returns a ValidationResult. Each error subclass builds its localized message at construction
 * from string resources through the application context. Each validator tests length first, so an
 * over-long value reports a LengthError even if it would also fail the pattern.
 */
package com.telroto.route_led.utils

import android.util.Patterns
import androidx.annotation.StringRes
import com.telroto.route_led.R
import com.telroto.route_led.RouteLedApplication

object InputValidator {

    fun validateEmail(email: String): ValidationResult {
        return when {
            // Length counts UTF-16 chars, so 257 or more gives a message that joins the label, the
            // too-long text, 256 and the characters text with spaces.
            email.length > 256 ->
                LengthError(R.string.email_address_title,
                    256)
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() ->
                ResourceError(R.string.email_address_title)
            else -> Valid()
        }
    }

    fun validateName(name: String): ValidationResult {
        return when {
            // The first-name label is used for any name passed here.
            name.length > 80 ->
                LengthError(R.string.first_name, 80)
            else -> Valid()
        }
    }

    fun validatePhone(phoneNumber: String): ValidationResult {
        return when {
            phoneNumber.length > 20 ->
                LengthError(R.string.phone, 20)
            // Reached only for values of 20 chars or fewer, which must still match the platform
            // phone pattern.
            !Patterns.PHONE.matcher(phoneNumber).matches() ->
                ResourceError(R.string.phone)
            else -> Valid()
        }
    }

    fun validateField(fieldText: String): ValidationResult {
        return Valid()
    }

    class ResourceError(@StringRes stringRes: Int) : ValidationResult(
        false,
        (RouteLedApplication.context.getString(stringRes) + " " +
                RouteLedApplication.context.getString(R.string.invalid))
    )

    class LengthError(@StringRes stringRes: Int, maxLength: Int) : ValidationResult(
        false,
        (RouteLedApplication.context.getString(stringRes) + " " +
                RouteLedApplication.context.getString(R.string.too_long) +
                " " + maxLength + " " +
                RouteLedApplication.context.getString(R.string.characters))
    )

    open class ValidationResult(
        val valid: Boolean,
        val errorMessage: String
    ) {
        fun isSuccess(): Boolean = valid
        fun isInvalid(): Boolean = !valid
    }

    /**
     * Valid has an empty errorMessage; only the error subclasses carry text.
     */
    class Valid : ValidationResult(true, "")
}
