/*
 * Builds the account requests (email login, sign-up, verification codes, password reset and VIP
 * card lookup) and sends each through appServer.sendMessageBlocking, returning the resulting
 * Resource. Login and sign-up build the same message type and differ only in the LoginAction they
 * pass. Both first copy deviceDetailInfo from AppViewModel onto the device info they send. The
 * verify-code request also carries the app language from the same AppViewModel.
 */
package com.zaldanor.android.picturexx.repository

import com.zaldanor.base.repository.BaseRepository
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginAction
import com.zaldanor.component.generatedAPI.kotlinAPI.user.CheckVerifyCodeMessage
import com.zaldanor.component.generatedAPI.kotlinAPI.user.GetVerifyCodeMessage
import com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginInfo
import com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginOrCreateMessage
import com.zaldanor.component.generatedAPI.kotlinAPI.user.ResetPasswordAndLoginMessage
import com.zaldanor.component.generatedAPI.kotlinAPI.vip.GetVipCardMessage
import com.zaldanor.network.model.Resource

object LoginRepository : BaseRepository() {
    //Todo：错误处理
    fun loginWithEmailMethod(loginInfo: LoginInfo): Resource<LoginOrCreateMessage> {
        // apply sets deviceDetailInfo on the object returned by AppViewModel.instance.deviceInfo
        // and yields that same object, so the detail info travels inside deviceInfo rather than as
        // a separate message field.
        val deviceInfo = AppViewModel.instance.deviceInfo.apply {
            deviceDetailInfo = AppViewModel.instance.deviceDetailInfo
        }
        // ONLY_LOGIN is the only thing that separates this from signUpWithEmailMethod, which
        // builds the same message with CREATE_THEN_LOGIN.
        val message = LoginOrCreateMessage(loginInfo, deviceInfo, LoginAction.ONLY_LOGIN)
        return appServer.sendMessageBlocking(message)
    }

    fun getVerifyCodeMethod(email: String): Resource<GetVerifyCodeMessage> {
        // The language code is read at call time, so each request uses whatever AppViewModel holds
        // at that moment.
        val languageCode = AppViewModel.instance.languageCode
        val message = GetVerifyCodeMessage(email, languageCode)
        return appServer.sendMessageBlocking(message)
    }

    fun checkVerifyCodeMethod(email: String, verifyCode: String): Resource<CheckVerifyCodeMessage> {
        val message = CheckVerifyCodeMessage(email, verifyCode)
        return appServer.sendMessageBlocking(message)
    }

    fun resetUserPasswordMethod(email: String, verifyCode: String, password: String): Resource<ResetPasswordAndLoginMessage> {
        // Device info is passed as AppViewModel returns it; the deviceDetailInfo step that the
        // login and sign-up paths perform is not done here.
        val message = ResetPasswordAndLoginMessage(email, verifyCode, password, AppViewModel.instance.deviceInfo)
        return appServer.sendMessageBlocking(message)
    }


    fun getVipCard(): Resource<GetVipCardMessage> {
        // Built with no arguments, so nothing from the caller or AppViewModel goes into this
        // request.
        val message = GetVipCardMessage()
        return appServer.sendMessageBlocking(message)
    }
    fun signUpWithEmailMethod(loginInfo: LoginInfo): Resource<LoginOrCreateMessage> {
        val deviceInfo = AppViewModel.instance.deviceInfo.apply {
            deviceDetailInfo = AppViewModel.instance.deviceDetailInfo
        }
        val message = LoginOrCreateMessage(loginInfo, deviceInfo, LoginAction.CREATE_THEN_LOGIN)
        return appServer.sendMessageBlocking(message)
    }
}
