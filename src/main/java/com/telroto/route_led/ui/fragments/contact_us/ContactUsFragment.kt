/*
 * Shows a contact page in the base fragment's web view: the navigation argument picks the URL,
 * standard support or the alternate chat address for changing test centre, and loads it once the
 * view exists.
 */
package com.telroto.route_led.ui.fragments.contact_us

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import app.ui.binding.WebViewBinding as FragmentContactUsBinding
import com.telroto.route_led.utils.LiveFlavour

class ContactUsFragment : BaseFragment<FragmentContactUsBinding>(
    FragmentContactUsBinding::inflate
) {

    val navArgs by navArgs<ContactUsFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val url = when (navArgs.fragmentType) {
            ContactUsFragmentType.STANDARD -> LiveFlavour.supportUrl
            ContactUsFragmentType.CHANGE_TEST_CENTRE -> LiveFlavour.chatUrlAlt
        }

        loadUrl(url)
    }
}
