/*
 * Answers the local agreement version route with the privacy policy version that applies to the
 * user, or null when no agreement is recorded.
 */
package com.zaldanor.android.picturexx.splash.handler

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.agreement.UrlAgreement
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.base.utils.PrivacyPolicyUtil
import com.zaldanor.base.viewmodel.AppViewModel

class GetLocalAgreementVersionHandler : RouteHandler<Int?> {

    override fun getUrl() = UrlAgreement.URL_GET_LOCAL_AGREEMENT_VERSION

    override fun execute(request: RouteRequest<Int?>): Int? {
        // Only an explicit true counts; a false or null hasAgreed yields null.
        return if (PrivacyPolicyUtil.hasAgreed == true) {
            // The persisted version is used only when no client config is loaded. Otherwise the
            // config's version is returned, which may itself be null.
            if (AppViewModel.getInstance().clientConfig == null && PersistData.getCompat<Int>(
                    "key_privacy_policy_version"
                ) != null
            ) PersistData.getCompat<Int>(
                "key_privacy_policy_version"
            ) else AppViewModel.getInstance().clientConfig?.legalConfig?.privacyPolicyVersion
        } else null

    }
}
