package com.telroto.route_led

import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Shadows.shadowOf

/** What a screen (a view tree with its Compose parts) shows, and taps on it, for tests that go through the app's own screens. */
object Screen {
    /**
     * Compose's main-thread dispatcher (AndroidUiDispatcher.Main) is one per JVM: it keeps the Choreographer of the
     * test that first used it, and a callback of its that Robolectric dropped at an earlier test's end leaves it
     * waiting for good (robolectric/robolectric#9043). A test that drives a composition gives it this test's
     * Choreographer and clears what it waits for, first.
     */
    fun resetComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val choreographer = Choreographer.getInstance()
        fun set(target: Any, name: String, value: Any) =
            target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
        set(dispatcher, "choreographer", choreographer)
        set(dispatcher.frameClock, "choreographer", choreographer)
        set(dispatcher, "scheduledTrampolineDispatch", false)
        set(dispatcher, "scheduledFrameDispatch", false)
    }

    /** Lets the main looper run for [millis] (frames, posted work, flows collected on it). */
    fun idle(millis: Long = 300) {
        val step = minOf(millis, 50)
        repeat((millis / step).toInt()) {
            // As Compose's own test harness does: state written outside a composition reaches it now, whether or not
            // Compose's process-wide snapshot manager still runs on this test's main looper.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(5)
        }
    }

    /**
     * Idles [stepMillis] at a time (once at least) until [done] holds, [timeoutMillis] at most, and returns whether
     * it does.
     */
    fun idleUntil(timeoutMillis: Long = 20_000, stepMillis: Long = 100, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMillis
        var holds: Boolean
        do {
            idle(stepMillis)
            holds = done()
        } while (!holds && System.currentTimeMillis() < deadline)
        return holds
    }

    /** The texts of the visible text views under [root]. */
    fun texts(root: View): List<String> =
        root.shownViews().mapNotNull { (it as? TextView)?.text?.toString()?.takeIf(String::isNotBlank) }.toList()

    /** Taps the visible view under [root] showing [text] (or the clickable view holding it). */
    fun tap(root: View, text: String) = tap(root.shownViews(), text)

    /**
     * Taps the first of [views] showing [text] (or only holding it in its text, when [partly]), or the nearest
     * clickable view holding it.
     */
    fun tap(views: Sequence<View>, text: String, partly: Boolean = false) {
        val view = views.firstOrNull { (it as? TextView)?.text?.toString()?.let { t -> if (partly) text in t else t == text } == true }
            ?: throw AssertionError("nothing shows '$text' on ${views.mapNotNull { (it as? TextView)?.text?.toString()?.takeIf(String::isNotBlank) }.toList()}")
        var clickable: View? = view
        while (clickable != null && !clickable.isClickable) clickable = clickable.parent as? View
        (clickable ?: throw AssertionError("'$text' is not clickable")).performClick()
    }

    /** [node] and the nodes under it, parents first. */
    fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequence {
        yield(node)
        node.children.forEach { yieldAll(nodes(it)) }
    }

    /** The root of [view]'s unmerged semantics tree. */
    fun rootNode(view: ComposeView): SemanticsNode =
        ((view.getChildAt(0) as ViewRootForTest).semanticsOwner).unmergedRootSemanticsNode

    /** Taps the only clickable element of a composition (its texts are text views: Screen.texts reads them). */
    fun composeTap(view: ComposeView) {
        val target = nodes(rootNode(view)).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.single()
        target.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
