/*
 * Kotlin shortcuts for fetching spans by reified type, defaulting to the whole text, and wrapping
 * text as Spanned.
 */
package app.text2

import android.text.Spanned
import android.text.SpannedString

inline fun <reified T : Any> Spanned.getSpans(
	start: Int = 0,
	end: Int = length
): Array<T> {
	return getSpans(start, end, T::class.java)
}

fun CharSequence.toSpanned(): Spanned {
	return SpannedString.valueOf(this)
}
