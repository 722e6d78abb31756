package com.zaldanor.base.widget.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zaldanor.android.ui.base.FixedWebView
import com.zaldanor.utils.stability.LogUtils

/**
 * Web view for pages that talk to the app through a JavaScript bridge (addJavascriptInterface):
 * JavaScript and DOM storage are on, and links of the page's own origin open inside the view; any
 * other link opens in the browser, so outside pages never reach the bridge.
 */
@SuppressLint("SetJavaScriptEnabled")
class JsbWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : FixedWebView(context, attrs, defStyleAttr) {

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val page = Uri.parse(view.url ?: return false)
                if (request.url.scheme == page.scheme && request.url.authority == page.authority) {
                    return false
                }
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                } catch (e: ActivityNotFoundException) {
                    LogUtils.e("JsbWebView", "no activity for ${request.url}")
                }
                return true
            }
        }
    }
}
