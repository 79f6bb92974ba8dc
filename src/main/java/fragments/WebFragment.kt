/*
 * Hosts a WebView wired to the given page client. The binding exists only between onCreateView and
 * onDestroyView, and loadUrl fails its check outside that window.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.WebViewBinding
import web.PageClient

/**
 * A screen showing one web page (layout web_view): the progress bar runs until [pageClient]
 * reports the page loaded.
 */
open class WebFragment(private val pageClient: PageClient) : Fragment() {
    private var binding: WebViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WebViewBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = checkNotNull(binding)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = pageClient
        // Reads this.binding when the page finishes, so a load ending after the view is gone hides
        // nothing.
        pageClient.onPageLoaded = { this.binding?.progressBar?.visibility = View.GONE }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unhooks the callback so the client, kept by the fragment across view rebuilds, holds no
        // reference to a destroyed view.
        pageClient.onPageLoaded = null
        binding = null
    }

    fun loadUrl(url: String) {
        checkNotNull(binding).webView.loadUrl(url)
    }
}
