// Replaces the maker's agreement module handler for UrlAgreement.URL_NEED_UPDATE_AGREEMENT, missing from the first commit.
package com.zaldanor.base.routers.agreement

import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.agreement.UrlAgreement
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.base.storage.PersistKey
import com.zaldanor.base.viewmodel.AppViewModel

/**
 * True when the remote config's privacy policy version is newer than the version the user agreed to (kept in
 * PersistData, as GetLocalAgreementVersionHandler reads it). False while either is unknown.
 */
class NeedUpdateAgreementHandler : RouteHandler<Boolean> {
    override fun getUrl(): String = UrlAgreement.URL_NEED_UPDATE_AGREEMENT

    override fun execute(request: RouteRequest<Boolean>): Boolean {
        val remoteVersion = AppViewModel.getInstance().clientConfig?.legalConfig?.privacyPolicyVersion ?: return false
        val agreedVersion = PersistData.getCompat<Int>(PersistKey.KEY_PRIVACY_POLICY_VERSION) ?: return false
        return remoteVersion > agreedVersion
    }
}
