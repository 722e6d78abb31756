/*
 * Copies the confirmation field's text into the fragment's view model after each edit.
 */
package com.zaldanor.android.picturexx.settings.fragment.account

import android.text.Editable
import android.text.TextWatcher
import com.zaldanor.android.picturexx.settings.databinding.LayoutConfirmPasswordBinding

class ConfirmPasswordTextWatcher(private val fragment: ResetPasswordFragment, private val binding: LayoutConfirmPasswordBinding) : TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        /**
         * Reads the text from the binding rather than from the passed Editable; the two callbacks
         * before this one do nothing.
         */
        override fun afterTextChanged(s: Editable?) {
            fragment.vm.passwordConfirm.value = binding.etConfirm.text.toString()
        }
}
