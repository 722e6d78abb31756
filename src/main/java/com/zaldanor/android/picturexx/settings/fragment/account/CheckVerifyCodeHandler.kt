/*
 * Receives the result of the verification-code check. Both outcomes hide the progress indicator
 * and log an analytics event; success moves the pager forward and failure marks the code field.
 */
package com.zaldanor.android.picturexx.settings.fragment.account

import com.zaldanor.android.picturexx.settings.R
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.component.generatedAPI.kotlinAPI.user.CheckVerifyCodeMessage
import com.zaldanor.utils.app.ResUtils
import com.zaldanor.utils.stability.LogUtils

class CheckVerifyCodeHandler(private val fragment: ResetPasswordFragment) : DefaultResponseHandler<CheckVerifyCodeMessage>() {
    override fun success(data: CheckVerifyCodeMessage?) {
        super.success(data)
        LogUtils.d(CheckVerifyCodeMessage::class.java.simpleName + " Requested Successfully!")
        fragment.hideProgress()
        // code accepted: go on to the new password page
        fragment.binding.vp.currentItem = 2
        fragment.logEvent("forgot_password_verify_success")
    }

    override fun error(e: Throwable?) {
        super.error(e)
        // The throwable may be null, so only its message, if any, is passed to the log.
        LogUtils.e(CheckVerifyCodeMessage::class.java.simpleName + " Requested Failed!", e?.message)
        fragment.hideProgress()
        val binding = fragment.layoutCheckEmailBinding
        // The same message is shown for every failure, whatever the throwable holds.
        binding.textInputResetPwdVerifyCode.error = ResUtils.getString(R.string.text_empty_verify_code_content)
        fragment.logEvent("forgot_password_verify_failure")
    }

}
