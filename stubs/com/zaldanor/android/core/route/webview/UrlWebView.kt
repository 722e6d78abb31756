// Replaces the maker's web view route URLs (com.zaldanor.android.core.route.webview), missing from the first commit.
package com.zaldanor.android.core.route.webview

object UrlWebView {
    const val MODULE = "core/webview/router"
    const val URL_OPEN_WEB_VIEW = "$MODULE/open_web_view"
}
