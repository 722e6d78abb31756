// Replaces the maker's agreement update check (com.zaldanor.android.core.route.agreement.NeedUpdateAgreementRequest), missing from the first commit.
package com.zaldanor.android.core.route.agreement

import com.zaldanor.android.core.route.RouteRequest

/**
 * Whether the legal documents changed since the user agreed to them.
 */
class NeedUpdateAgreementRequest :
    RouteRequest<Boolean>(UrlAgreement.URL_NEED_UPDATE_AGREEMENT)
