package com.telroto.route_led

import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode

// RLText draws through a TextView inside Compose, so its text is in the view tree, not in the semantics tree.

/** The texts of the TextViews on screen, RLTexts included, also those scrolled out of sight; top window first. */
fun shownTexts(): List<String> = windowRootViews().reversed().flatMap(Screen::texts)

/** Where the node is laid out in the window, also when it is scrolled out of sight (boundsInWindow is clipped). */
private fun SemanticsNode.bounds() = Rect(positionInWindow, Size(size.width.toFloat(), size.height.toFloat()))

/** Taps the Compose clickable (a button, a clickable text) under the TextView showing [text], as a finger on it would. */
fun tapText(text: String) {
    val view = windowRootViews().flatMap { it.shownViews().filterIsInstance<TextView>().toList() }.lastOrNull { it.text.toString() == text }
        ?: throw AssertionError("No text '$text' on screen; shown: ${shownTexts()}")
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val point = Offset(at[0] + view.width / 2f, at[1] + view.height / 2f)
    val target = composeNodes().filter { SemanticsActions.OnClick in it.config && it.bounds().contains(point) }
        .minByOrNull { it.bounds().width * it.bounds().height }
        ?: throw AssertionError("Nothing to tap under '$text'")
    target.config[SemanticsActions.OnClick].action!!.invoke()
}
