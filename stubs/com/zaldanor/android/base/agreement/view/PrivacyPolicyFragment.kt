// Replaces com.zaldanor.android.base.agreement.view.PrivacyPolicyFragment of the maker's agreement module, absent from the first commit.
package com.zaldanor.android.base.agreement.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.ui.base.FixedWebView

/**
 * The privacy policy, the server's legal page `{HOST}/legal/privacy.html`, in a WebView.
 */
class PrivacyPolicyFragment : Fragment() {

    private var webView: FixedWebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FixedWebView(requireContext()).also {
            it.webViewClient = WebViewClient()
            webView = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            webView?.loadUrl("${AppContext.getConfig("HOST").trimEnd('/')}/legal/privacy.html")
        } else {
            webView?.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView?.saveState(outState)
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
