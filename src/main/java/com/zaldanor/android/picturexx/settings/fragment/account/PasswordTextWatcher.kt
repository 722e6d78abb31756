/*
 * Copies the new password field's text into the fragment's view model after each edit. The submit
 * click also writes this value, storing the password once it has passed validation.
 */
package com.zaldanor.android.picturexx.settings.fragment.account

import android.text.Editable
import android.text.TextWatcher
import com.zaldanor.android.picturexx.settings.databinding.LayoutConfirmPasswordBinding

class PasswordTextWatcher(private val fragment: ResetPasswordFragment, private val binding: LayoutConfirmPasswordBinding) : TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            fragment.vm.password.value = binding.etPassword.text.toString()
        }
}
