package app.compose

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

/** The fragment's view as a [ComposeView] showing [content]. */
fun Fragment.createComposeView(content: @Composable () -> Unit): View =
    ComposeView(requireContext()).apply { setContent(content) }
