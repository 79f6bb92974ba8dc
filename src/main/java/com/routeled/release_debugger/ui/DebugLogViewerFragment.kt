/*
 * Shows the release debugger's log viewer by returning a ComposeView as the fragment's view, with
 * the viewer set as its content when the view is created.
 */
package com.routeled.release_debugger.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.telroto.route_led.release_debugger.src.main.java.com.routeled.release_debugger.ui.DebugLogViewer

/** The nav graph's hidden "secret" destination: hosts the release debugger's [DebugLogViewer]. */
class DebugLogViewerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent { DebugLogViewer() }
        }
}
