// Replaces the maker's agreement module page opener (legal pages of com.zaldanor.android.core.route.agreement), missing from the first commit.
package com.zaldanor.base.routers.agreement

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.webview.WebViewOpenRequest

/**
 * The legal pages live on the app's server: {HOST}/legal/privacy.html and {HOST}/legal/terms.html.
 */
internal object LegalPages {
    const val PRIVACY_POLICY = "privacy.html"
    const val TERMS_OF_USE = "terms.html"

    fun url(page: String): String = AppContext.getConfig("HOST").trimEnd('/') + "/legal/" + page

    /** Opens page in the app's web view, titled title. */
    fun open(page: String, title: String) {
        WebViewOpenRequest(url(page), title).post()
    }
}
