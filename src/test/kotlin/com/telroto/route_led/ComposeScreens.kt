package com.telroto.route_led

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.robolectric.Shadows.shadowOf

// Reading and tapping the app's Compose screens without the Compose test library (not served here):
// RLText draws through a TextView, material Text only into the semantics tree.

/**
 * Reports an exception no code catches instead of ending the test JVM, as StartApp does: once an activity runs,
 * Firebase Sessions looks for its service messenger, which Robolectric does not have.
 */
fun reportUncaughtExceptions() = Thread.setDefaultUncaughtExceptionHandler { thread, error ->
    println("uncaught in thread ${thread.name}: $error")
}

/** Lets the main looper and the app's background work (sync, billing answers) run for about [rounds] tenths of a second. */
fun settle(rounds: Int = 20) = repeat(rounds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    Thread.sleep(20)
}

fun View.allViews(): Sequence<View> = sequence {
    yield(this@allViews)
    if (this@allViews is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).allViews())
}

/** The texts of the TextViews under this view. */
fun View.shownTexts(): List<String> = allViews().filterIsInstance<TextView>().map { it.text.toString() }.toList()

fun View.semanticsNodes(): List<SemanticsNode> =
    allViews().filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }.toList()

/** The texts Compose draws under this view (material Text, not TextViews). */
fun View.composeTexts(): List<AnnotatedString> = semanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }

/** Where the node is laid out in the window, also when it is scrolled out of sight (boundsInWindow is clipped). */
private fun SemanticsNode.bounds() = Rect(positionInWindow, Size(size.width.toFloat(), size.height.toFloat()))

/** Taps the Compose clickable under the TextView or Compose text showing [text], as a finger on it would. */
fun View.tapCompose(text: String) {
    val textView = allViews().filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }
    val point = if (textView != null) {
        val at = IntArray(2).also { textView.getLocationInWindow(it) }
        Offset(at[0] + textView.width / 2f, at[1] + textView.height / 2f)
    } else {
        val node = semanticsNodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        assertNotNull("no text '$text' on the screen", node)
        node!!.bounds().center
    }
    val target = semanticsNodes()
        .filter { SemanticsActions.OnClick in it.config && it.bounds().contains(point) }
        .minByOrNull { it.bounds().width * it.bounds().height }
    assertNotNull("nothing to tap at '$text'", target)
    target!!.config[SemanticsActions.OnClick].action!!.invoke()
}
