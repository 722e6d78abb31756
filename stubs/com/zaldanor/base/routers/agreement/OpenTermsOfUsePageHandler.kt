// Replaces the maker's agreement module handler for UrlAgreement.URL_OPEN_TERMS_OF_USE_PAGE, missing from the first commit.
package com.zaldanor.base.routers.agreement

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.agreement.OpenTermsOfUsePageRequest
import com.zaldanor.android.core.route.agreement.UrlAgreement
import com.zaldanor.android.fwk.languages.R

/**
 * Opens the terms of use in the app's web view. The settings entries pass flag true; the page is the same.
 */
class OpenTermsOfUsePageHandler : RouteHandler<Any> {
    override fun getUrl(): String = UrlAgreement.URL_OPEN_TERMS_OF_USE_PAGE

    override fun post(request: RouteRequest<Any>) {
        if (request is OpenTermsOfUsePageRequest) {
            LegalPages.open(LegalPages.TERMS_OF_USE, AppContext.peekContext().getString(R.string.lft_settings_legal_termsofuse))
        }
    }
}
