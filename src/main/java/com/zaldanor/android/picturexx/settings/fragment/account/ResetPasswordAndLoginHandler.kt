/*
 * Receives the result of the combined reset-and-login request. On success it stores the returned
 * user, token and extra data in the app-wide view model and asks the account view model for the
 * VIP card. On failure it hides the progress indicator. Both outcomes log an analytics event.
 */
package com.zaldanor.android.picturexx.settings.fragment.account

import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.user.ResetPasswordAndLoginMessage
import com.zaldanor.component.generatedAPI.kotlinAPI.user.User
import com.zaldanor.component.generatedAPI.kotlinAPI.user.UserAdditionalData
import com.zaldanor.utils.stability.LogUtils

class ResetPasswordAndLoginHandler (private val fragment: ResetPasswordFragment) : DefaultResponseHandler<ResetPasswordAndLoginMessage>() {
    override fun success(data: ResetPasswordAndLoginMessage?) {
        super.success(data)
        // A null body ends the handler early, so nothing is stored, no card request is made and no
        // success event is logged.
        if (data == null) return

        LogUtils.d(ResetPasswordAndLoginMessage::class.java.simpleName + " Requested Successfully!")

        val user: User? = data.user
        val accessToken: String? = data.accessToken
        val userAdditionalData: UserAdditionalData? = data.userAdditionalData

        AppViewModel.getInstance().updateUserAndToken(user, accessToken, userAdditionalData)

        val model = fragment.accountViewModel
        model.getVipCard()

        fragment.logEvent("forgot_password_change_success")
    }

    override fun error(e: Throwable?) {
        super.error(e)
        LogUtils.e(ResetPasswordAndLoginMessage::class.java.simpleName + " Requested Failure!")
        fragment.hideProgress()
        fragment.logEvent("forgot_password_change_failure")
    }
}
