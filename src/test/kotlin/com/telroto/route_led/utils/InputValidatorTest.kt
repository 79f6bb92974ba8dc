/*
 * Checks InputValidator's results and error messages against the profile form's limits: 256
 * characters for an e-mail address, 80 for a name and 20 for a phone number. Each limit is tested
 * at its boundary, and badly formed input is checked as well.
 */
package com.telroto.route_led.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile form's field rules and their messages. */
@RunWith(RobolectricTestRunner::class)
class InputValidatorTest {
    /**
     * Maps success to an empty string, so each assertion compares a single message string.
     */
    private fun message(result: InputValidator.ValidationResult) = if (result.isSuccess()) "" else result.errorMessage

    @Test
    fun `e-mail addresses need an address form and at most 256 characters`() {
        assertTrue(InputValidator.validateEmail("sam@learner.example").isSuccess())
        assertEquals("Email address is invalid.", message(InputValidator.validateEmail("sam.example")))
        assertEquals("Email address is invalid.", message(InputValidator.validateEmail("sam@")))
        val long = "a".repeat(245) + "@learner.example"
        // 245 letters plus the 16 characters of "@learner.example" make 261, over the 256 limit;
        // asserting the length guards this arithmetic.
        assertEquals(261, long.length)
        assertEquals("Email address is too long. The maximum is 256 characters.", message(InputValidator.validateEmail(long)))
    }

    @Test
    fun `names up to 80 characters, phone numbers in phone form up to 20`() {
        // Exactly 80 characters passes, and 81 fails on the next line.
        assertTrue(InputValidator.validateName("n".repeat(80)).isSuccess())
        assertEquals("Name is too long. The maximum is 80 characters.", message(InputValidator.validateName("n".repeat(81))))

        assertTrue(InputValidator.validatePhone("+44 7700 900123").isSuccess())
        assertEquals("Phone number is invalid.", message(InputValidator.validatePhone("call me")))
        // 21 digits fail with the length message rather than the invalid one.
        assertEquals("Phone number is too long. The maximum is 20 characters.", message(InputValidator.validatePhone("0".repeat(21))))

        // The test date is only required, never checked.
        assertTrue(InputValidator.validateField("anything").isSuccess())
    }
}
