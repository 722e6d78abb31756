// Replaces the maker's privacy policy page request (com.zaldanor.android.core.route.agreement.OpenPrivacyPolicyPageRequest), missing from the first commit.
package com.zaldanor.android.core.route.agreement

import com.zaldanor.android.core.route.RouteRequest

/**
 * Opens the privacy policy page. The settings entry passes true.
 */
class OpenPrivacyPolicyPageRequest(val flag: Boolean = false) :
    RouteRequest<Any>(UrlAgreement.URL_OPEN_PRIVACY_POLICY_PAGE)
