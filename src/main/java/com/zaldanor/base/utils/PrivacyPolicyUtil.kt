package com.zaldanor.base.utils

import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.base.storage.PersistKey
import com.zaldanor.base.viewmodel.AppViewModel

/** The user's agreement to the privacy policy and terms, kept in PersistData. */
object PrivacyPolicyUtil {

    /** Null until the user has answered the agreement. */
    var hasAgreed: Boolean?
        get() = PersistData.getCompat<Boolean>(PersistKey.KEY_HAS_AGREED_PRIVACY_POLICY)
        set(value) {
            if (value == null) PersistData.remove(PersistKey.KEY_HAS_AGREED_PRIVACY_POLICY)
            else PersistData.set(PersistKey.KEY_HAS_AGREED_PRIVACY_POLICY, value)
        }

    /** The user agreed: remembers it with the policy version of the client config, when one is loaded. */
    fun agree() {
        hasAgreed = true
        AppViewModel.getInstance().clientConfig?.legalConfig?.privacyPolicyVersion?.let {
            PersistData.set(PersistKey.KEY_PRIVACY_POLICY_VERSION, it)
        }
    }
}
