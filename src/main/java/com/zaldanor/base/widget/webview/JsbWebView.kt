package com.zaldanor.base.widget.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebViewClient
import com.zaldanor.android.ui.base.FixedWebView

/**
 * Web view for pages that talk to the app through a JavaScript bridge (addJavascriptInterface):
 * JavaScript and DOM storage are on, and links open inside the view.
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
        webViewClient = WebViewClient()
    }
}
