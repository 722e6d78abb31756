package com.zaldanor.android.picturexx.util

import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.repository.LoginRepository
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginType
import com.zaldanor.network.model.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Silent login at start: logs in again with the email and password that the last login stored
 * (AppViewModel.loginInfo), the way the login screen does, then tells whether the account has a profile
 * on the server.
 */
object AutoLoginHelper {

    /**
     * block(isLogin, hasProfile): isLogin is true when the stored credentials logged in, or when no
     * credentials are stored but the current user already has an email account; hasProfile is true when
     * the server holds a profile for that user (then it becomes UserProfileManager.userProfile).
     */
    suspend fun checkAndLogin(block: suspend (isLogin: Boolean, hasProfile: Boolean) -> Unit) {
        val isLogin = withContext(Dispatchers.IO) { login() }
        if (!isLogin) {
            block(false, false)
            return
        }
        val hasProfile = withContext(Dispatchers.IO) { fetchProfile() }
        block(true, hasProfile)
    }

    private suspend fun login(): Boolean {
        val info = AppViewModel.instance.loginInfo
        val isEmailLogin = runCatching { info.loginType == LoginType.EMAIL }.getOrDefault(false)
        if (!isEmailLogin || info.loginKey.isNullOrEmpty() || info.loginPassword.isNullOrEmpty()) {
            return !AppViewModel.instance.user.value?.email.isNullOrEmpty()
        }
        val response = LoginRepository.loginWithEmailMethod(info)
        val message = response.data
        if (response.status != Status.SUCCESS || message == null) {
            return false
        }
        withContext(Dispatchers.Main) {
            AppViewModel.instance.updateUserAndToken(message.user, message.accessToken, message.userAdditionalData)
            AppViewModel.instance.updateLoginInfo(info)
        }
        val vipCard = LoginRepository.getVipCard()
        if (vipCard.status == Status.SUCCESS) {
            withContext(Dispatchers.Main) {
                AppViewModel.instance.updateUserVipInfo(vipCard.data?.vipInfo)
            }
        }
        return true
    }

    /** A new user's web survey result, if any, becomes UserProfileManager.externalUserProfile. */
    private fun fetchProfile(): Boolean {
        val profileResponse = UserProfileManager.getUserProfileBlocking()
        if (profileResponse.status != Status.SUCCESS) {
            return UserProfileManager.userProfile.profilesId > 0
        }
        val profile = profileResponse.data?.userProfile
        if (profile != null) {
            UserProfileManager.userProfile = profile
            return true
        }
        val h5Result = UserProfileManager.getGetH5ResultBlocking()
        if (h5Result.status == Status.SUCCESS) {
            UserProfileManager.externalUserProfile = ExternalSurveyParser.jsonToUserProfile(h5Result.data?.resultData)
        }
        return false
    }
}
