/*
 * Handles the verify click by storing the entered code in the fragment's view model and starting
 * the check.
 */
package com.zaldanor.android.picturexx.settings.fragment.account

import android.view.View
import com.zaldanor.android.picturexx.settings.databinding.LayoutCheckEmailBinding

internal class  VerifyCodeClick (private val fragment: ResetPasswordFragment, private val binding: LayoutCheckEmailBinding) : (View) -> Unit{
    override fun invoke(it: View) {
        fragment.logEvent("forgot_password_verify_verify")
        val verifyCode = binding.etCode.text.toString()
        fragment.vm.verifyCode.value = verifyCode

        // Empty input is still stored, but it sends no request and shows no progress.
        if(verifyCode.isNotEmpty()) {
            fragment.showProgress()
            fragment.vm.checkVerifyCode(verifyCode)
        }
    }
}
