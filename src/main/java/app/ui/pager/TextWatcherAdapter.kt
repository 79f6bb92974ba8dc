package app.ui.pager

import android.text.TextWatcher

/**
 * Gives TextWatcher's before and on callbacks empty bodies, so subclasses need only implement
 * afterTextChanged.
 */
abstract class TextWatcherAdapter : TextWatcher {
	override fun beforeTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
	override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
}
