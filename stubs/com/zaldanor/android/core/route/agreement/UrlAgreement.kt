// Replaces the maker's agreement route URLs (com.zaldanor.android.core.route.agreement.UrlAgreement), missing from the first commit.
package com.zaldanor.android.core.route.agreement

object UrlAgreement {
    const val MODULE = "core/agreement/router"
    const val URL_GET_LOCAL_AGREEMENT_VERSION = "$MODULE/get_local_agreement_version"
    const val URL_GET_CONFIG = "$MODULE/get_config"
    const val URL_OPEN_PRIVACY_POLICY_PAGE = "$MODULE/open_privacy_policy_page"
    const val URL_OPEN_TERMS_OF_USE_PAGE = "$MODULE/open_terms_of_use_page"
    const val URL_NEED_UPDATE_AGREEMENT = "$MODULE/need_update_agreement"
}
