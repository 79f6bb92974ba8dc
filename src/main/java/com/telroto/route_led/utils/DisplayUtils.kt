/*
 * Companion-object helpers that show 3000 ms snackbars on a view and convert dates to and from "dd
 * MMMM yy" text.
 */
package com.telroto.route_led.utils

import android.view.View
import com.google.android.material.snackbar.Snackbar
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DisplayUtils {
    companion object DisplayUtilsCompanion {
        /**
         * Make a snackbar to present the given text
         */
        fun makeSnackbar(view: View?, text: CharSequence): Snackbar {
            if (view != null) {
                Snackbar.make(view, text, 3000).let {
                    if (it != null) {
                        return it
                    }
                }
            }
            // Reached only when the view is null; showMessage avoids this by checking the view
            // first.
            throw Exception("Null view")
        }

        /** Shows [text] in a snackbar on [view]; without a view there is nowhere to show it. */
        fun showMessage(view: View?, text: CharSequence) {
            if (view != null) makeSnackbar(view, text).show()
        }

        private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMMM yy")

        /**
         * Blank input gives null; other text must match the pattern, e.g. "05 March 24" parses to
         * 5 March 2024, while text that does not match throws.
         */
        fun parseDate(displayValue: String): LocalDate? {
            return if (displayValue.isBlank()) null else LocalDate.from(
                dateFormatter.parse(
                    displayValue
                )
            )
        }

        /**
         * Null gives an empty string, which parseDate turns back into null.
         */
        fun formatDate(date: LocalDate?): String {
            return date?.format(dateFormatter) ?: ""
        }
    }
}
