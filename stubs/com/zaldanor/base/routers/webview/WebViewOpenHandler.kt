// Replaces the maker's web view module handler for UrlWebView.URL_OPEN_WEB_VIEW, missing from the first commit.
package com.zaldanor.base.routers.webview

import android.app.Activity
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.webview.UrlWebView
import com.zaldanor.android.core.route.webview.WebViewOpenRequest
import com.zaldanor.android.ui.base.FragmentHelper
import com.zaldanor.base.fragment.WebViewFragment

/**
 * Opens the url in WebViewFragment on a page of its own, over the current activity.
 */
class WebViewOpenHandler : RouteHandler<Any> {
    override fun getUrl(): String = UrlWebView.URL_OPEN_WEB_VIEW

    override fun post(request: RouteRequest<Any>) {
        if (request is WebViewOpenRequest) {
            val context = AppContext.peekContext()
            if (context is Activity) {
                WebViewFragment.open(context, request.url, request.title, FROM)
            } else {
                FragmentHelper.open(WebViewFragment::class.java)
                    .put(WebViewFragment.EXTRA_URL, request.url)
                    .put(WebViewFragment.EXTRA_TITLE, request.title)
                    .put(WebViewFragment.EXTRA_FROM, FROM)
                    .launch(context)
            }
        }
    }

    companion object {
        private const val FROM = "router"
    }
}
