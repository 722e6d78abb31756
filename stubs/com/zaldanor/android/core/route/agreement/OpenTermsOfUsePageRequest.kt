// Replaces the maker's terms of use page request (com.zaldanor.android.core.route.agreement.OpenTermsOfUsePageRequest), missing from the first commit.
package com.zaldanor.android.core.route.agreement

import com.zaldanor.android.core.route.RouteRequest

/**
 * Opens the terms of use page. The settings entry for updated terms passes true.
 */
class OpenTermsOfUsePageRequest(val flag: Boolean = false) :
    RouteRequest<Any>(UrlAgreement.URL_OPEN_TERMS_OF_USE_PAGE)
