package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.telroto.route_led.R
import web.PageClient

/**
 * A screen built on a view binding made by [inflate]; [loadUrl] opens a page in the layout's web
 * view (id webView), whose links stay in it; a progress bar (id progressBar) shows until it has loaded.
 */
abstract class BaseFragment<B : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
) : Fragment() {
    private var _binding: B? = null
    val binding: B
        get() = checkNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun loadUrl(url: String) {
        val webView = binding.root.findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        val progressBar = binding.root.findViewById<View>(R.id.progressBar)
        webView.webViewClient = PageClient().apply { onPageLoaded = { progressBar?.visibility = View.GONE } }
        webView.loadUrl(url)
    }
}
