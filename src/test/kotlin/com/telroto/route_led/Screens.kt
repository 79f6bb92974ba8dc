package com.telroto.route_led

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager

/**
 * Lets the main looper (frames, posted work) and the app's background work run until [value] gives a non-null
 * answer; fails naming [what] after 60 s (the machine may be busy).
 */
fun <T : Any> waitFor(what: String, value: () -> T?): T {
    var answer: T? = null
    Screen.idleUntil(timeoutMillis = 60_000, stepMillis = 20) { value().also { answer = it } != null }
    return answer ?: throw AssertionError("Timed out waiting for $what")
}

/** The views of every window on screen (activities, dialogs, snackbars), topmost window last. */
fun windowRootViews(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    val field = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }
    @Suppress("UNCHECKED_CAST")
    return (field.get(global) as List<View>).filter { it.isShown }
}

fun View.shownViews(): Sequence<View> = sequence {
    if (visibility != View.VISIBLE) return@sequence
    yield(this@shownViews)
    if (this@shownViews is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).shownViews())
}

/** The Compose nodes on screen (merged semantics, as a user sees them), in every window. */
fun composeNodes(): List<SemanticsNode> {
    return windowRootViews().flatMap { it.shownViews().filterIsInstance<RootForTest>().toList() }
        .flatMap { Screen.nodes(it.semanticsOwner.rootSemanticsNode).toList() }
}

fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** The texts Compose shows on screen. */
fun composeTexts(): List<String> = composeNodes().flatMap { it.texts() }

/** Taps the Compose element showing [text], as a user's click would (its click action). */
fun composeClick(text: String) {
    val node = composeNodes().firstOrNull { text in it.texts() && it.config.getOrNull(SemanticsActions.OnClick) != null }
        ?: throw AssertionError("Nothing on screen to tap showing '$text'; shown: ${composeTexts()}")
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/**
 * Screens other sessions have not brought into the build yet (their fragment classes are absent): the nav host
 * creates an empty fragment in their place, so a test still sees the destination and arguments the app chose.
 */
fun FragmentManager.standInForAbsentScreens() {
    fragmentFactory = object : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            try {
                super.instantiate(classLoader, className)
            } catch (e: Fragment.InstantiationException) {
                Fragment()
            }
    }
}
