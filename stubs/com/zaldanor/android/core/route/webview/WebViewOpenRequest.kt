// Replaces the maker's web page request (com.zaldanor.android.core.route.webview.WebViewOpenRequest), missing from the first commit.
package com.zaldanor.android.core.route.webview

import com.zaldanor.android.core.route.RouteRequest

/**
 * Opens the page at url in the app's web view, titled title.
 */
class WebViewOpenRequest(val url: String, val title: String) :
    RouteRequest<Any>(UrlWebView.URL_OPEN_WEB_VIEW)
