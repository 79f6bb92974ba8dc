/*
 * Shows the about screen with HTML-formatted text and forwards taps on the app icon to the view
 * model. When the view model reports the secret as unlocked, the fragment navigates to the secret
 * destination and then resets the flag. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.telroto.route_led.ui.fragments.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.telroto.route_led.R
import com.telroto.route_led.ui.fragments.MainActivityFragment
import com.telroto.route_led.utils.SafeNavigator
import com.telroto.route_led.utils.extensions.observeFlow
import app.ui.binding.AboutBinding
import androidx.core.text.HtmlCompat

class AboutFragment : MainActivityFragment(R.layout.about) {
    private var _binding: AboutBinding? = null
    /**
     * Throws if read outside the view lifecycle, for example after onDestroyView has cleared the
     * backing field.
     */
    private val binding: AboutBinding
        get() = _binding!!
    val viewModel: AboutFragmentViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AboutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep a destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.appIconButton.setOnClickListener { viewModel.registerTap() }
        // A flag of 0 is HtmlCompat's legacy parsing mode.
        binding.htmlContent.text = HtmlCompat.fromHtml(getString(R.string.about_welcome_content), 0)

        observeFlow(viewModel.secretUnlockedState) { isUnlocked ->
            if (!isUnlocked) {
                return@observeFlow
            }

            SafeNavigator.navigateTo(view, R.id.action_about_to_secret)
            // The StateFlow keeps its last value, so leaving it true would navigate again as soon
            // as a new view re-collects it.
            viewModel.resetSecret()
        }

        super.onViewCreated(view, savedInstanceState)
    }
}
