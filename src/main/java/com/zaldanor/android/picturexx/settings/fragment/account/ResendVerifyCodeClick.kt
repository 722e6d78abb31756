/*
 * Handles the resend click: it logs the event, asks the view model for a fresh code, then shows
 * the progress indicator.
 */
package com.zaldanor.android.picturexx.settings.fragment.account

import android.view.View

internal class  ResendVerifyCodeClick(private val fragment: ResetPasswordFragment) : (View) -> Unit{
    override fun invoke(it: View) {
        fragment.logEvent("forgot_password_verify_resend")
        // requests a new verification code
        fragment.vm.getVerifyCode()
        fragment.showProgress()
    }
}
