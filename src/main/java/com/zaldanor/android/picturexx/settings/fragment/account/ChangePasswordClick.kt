/*
 * Validates the new password and its confirmation when the submit view is clicked, showing at most
 * one field error per click. Once both pass, it stores the password and starts the reset request
 * with the email and code held in the fragment's view model.
 */
package com.zaldanor.android.picturexx.settings.fragment.account

import android.view.View
import com.zaldanor.android.picturexx.settings.R
import com.zaldanor.android.picturexx.settings.databinding.LayoutConfirmPasswordBinding
import com.zaldanor.utils.app.ResUtils

internal class  ChangePasswordClick (private val fragment: ResetPasswordFragment, private val binding: LayoutConfirmPasswordBinding) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.logEvent("forgot_password_change_change_password")
        val password = binding.etPassword.text.toString()
        val confirmPassword = binding.etConfirm.text.toString()

        // The branches are checked top to bottom. An empty password gets the empty message rather
        // than the length one, and a mismatch is reported only for a password that passed both
        // earlier checks.
        when {
            password.isEmpty() -> {
                binding.textInputResetPassword.error = ResUtils.getString(R.string.text_empty_password_content)
            }
            password.length < 6 -> {
                binding.textInputResetPassword.error = ResUtils.getString(R.string.text_invalid_password_content)
            }
            password != confirmPassword -> {
                binding.textInputPasswordConfirm.error = ResUtils.getString(R.string.text_different_password_content)
            }
            else -> {
                val model = fragment.accountViewModel
                model.setPassword(password)
                fragment.vm.password.value = password

                fragment.vm.resetUserPassWord(fragment.vm.email.value?:"", fragment.vm.verifyCode.value?:"", fragment.vm.password.value?:"")
                fragment.showProgress()
            }
        }
    }
}
