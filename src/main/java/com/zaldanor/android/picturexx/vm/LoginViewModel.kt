/*
 * Holds Compose state for email login, verification code and password reset, and turns each form
 * action into a repository call on the IO dispatcher, handing the call's exception, or its message
 * with the data, back to the UI. A login runs the request first, then handleLoginResponse in
 * sequence. On success it pushes user, token and login info to the shared AppViewModel on the main
 * thread, then loads VIP info and the user profile one after another. For a user with no profile,
 * it fetches external survey data instead.
 */
package com.zaldanor.android.picturexx.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.repository.LoginRepository
import com.zaldanor.android.picturexx.util.ExternalSurveyParser
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginType
import com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginInfo
import com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginOrCreateMessage
import com.zaldanor.network.exception.NetworkException
import com.zaldanor.network.model.Resource
import com.zaldanor.network.model.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class LoginViewModel : BaseViewModel() {

    var email by mutableStateOf("")
    var password by mutableStateOf("")
    var passwordConfirm by mutableStateOf("")
    var verifyCode by mutableStateOf("")
    var isVerifyCodeWrong by mutableStateOf(false)

    suspend fun login(): NetworkException? {
        val info = LoginInfo().apply {
            loginType = LoginType.EMAIL
            // Email is lowercased with the default locale and trimmed, and the same normalization
            // is repeated in every method here that sends the email, so all requests use one key.
            loginKey = email.lowercase(Locale.getDefault()).trim()
            loginPassword = password
        }
        val resource = withContext(Dispatchers.IO) {
            LoginRepository.loginWithEmailMethod(info)
        }
        // The exception is taken before handling and returned unchanged, whether or not
        // handleLoginResponse updates any state.
        val e = resource.exception
        withContext(Dispatchers.IO) {
            handleLoginResponse(resource,info)
        }
        return e
    }

    private suspend fun handleLoginResponse(
        response: Resource<LoginOrCreateMessage>,
        loginInfo: LoginInfo
    ) {
        // Missing data or a non-success status both return early, so a failed login leaves the
        // shared app state untouched.
        val loginOrCreateMessage = response.data ?: return
        if (response.status != Status.SUCCESS) {
            return
        }
        val user = loginOrCreateMessage.user
        val token = loginOrCreateMessage.accessToken
        val userAdditionalData = loginOrCreateMessage.userAdditionalData
        // Only the AppViewModel updates switch to Dispatchers.Main, while the network calls before
        // and after them stay on the caller's IO context.
        withContext(Dispatchers.Main) {
            AppViewModel.instance.updateUserAndToken(user,token,userAdditionalData)
            AppViewModel.instance.updateLoginInfo(loginInfo)
        }
        //请求vip信息
        val userVipInfoResource = LoginRepository.getVipCard()
        // A failed VIP request is skipped without stopping the profile request that follows.
        if (userVipInfoResource.status == Status.SUCCESS) {
            withContext(Dispatchers.Main) {
                AppViewModel.instance.updateUserVipInfo(userVipInfoResource.data?.vipInfo)
            }
        }
        val userProfileResource = UserProfileManager.getUserProfileBlocking()
        if (userProfileResource.status == Status.SUCCESS) {
            //判断是否是新用户
            if (userProfileResource.data?.userProfile == null) {
                //若是，请求是否有外链登记数据
                val externalProfileResource = UserProfileManager.getGetH5ResultBlocking()
                if (externalProfileResource.status == Status.SUCCESS) {
                    //若有，设置外链登记数据
                    UserProfileManager.externalUserProfile = ExternalSurveyParser.jsonToUserProfile(externalProfileResource.data?.resultData)
                }
            } else { //若是老用户，则不请求外链登记数据
                // This branch is reached only when the profile is non-null, so the non-null
                // assertion holds for the value checked above.
                UserProfileManager.userProfile = userProfileResource.data?.userProfile!!
            }
        }
    }

    //请求验证码
    suspend fun requestVerifyCode() = withContext(Dispatchers.IO) {
        // The result is just the call's exception, where null means the request reported none.
        LoginRepository.getVerifyCodeMethod(email.lowercase(Locale.getDefault()).trim()).exception
    }
    //验证输入的验证码
    suspend fun checkVerifyCode(): NetworkException? = withContext(Dispatchers.IO) {
        LoginRepository.checkVerifyCodeMethod(
            email.lowercase(Locale.getDefault()).trim(),
            verifyCode.trim()
        ).exception
    }

    suspend fun resetPassword() = withContext(Dispatchers.IO) {
        val resource = LoginRepository.resetUserPasswordMethod(
            email.lowercase(Locale.getDefault()).trim(),
            verifyCode.trim(),
            password
        )
        // Returns a pair of the exception message, null when there is no exception, and the
        // response data.
        resource.exception?.message to resource.data
    }

}
