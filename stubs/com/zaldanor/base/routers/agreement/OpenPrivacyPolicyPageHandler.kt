// Replaces the maker's agreement module handler for UrlAgreement.URL_OPEN_PRIVACY_POLICY_PAGE, missing from the first commit.
package com.zaldanor.base.routers.agreement

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.agreement.OpenPrivacyPolicyPageRequest
import com.zaldanor.android.core.route.agreement.UrlAgreement
import com.zaldanor.android.fwk.languages.R

/**
 * Opens the privacy policy in the app's web view. The settings entries pass flag true; the page is the same.
 */
class OpenPrivacyPolicyPageHandler : RouteHandler<Any> {
    override fun getUrl(): String = UrlAgreement.URL_OPEN_PRIVACY_POLICY_PAGE

    override fun post(request: RouteRequest<Any>) {
        if (request is OpenPrivacyPolicyPageRequest) {
            LegalPages.open(LegalPages.PRIVACY_POLICY, AppContext.peekContext().getString(R.string.lft_settings_legal_privacypolicy))
        }
    }
}
