/*
 * Copies the code field's text into the fragment's view model after each edit. The password change
 * later sends that stored code, or an empty string if it is null.
 */
package com.zaldanor.android.picturexx.settings.fragment.account

import android.text.Editable
import android.text.TextWatcher
import com.zaldanor.android.picturexx.settings.databinding.LayoutCheckEmailBinding

class VerifyCodeTextWatcher (private val fragment: ResetPasswordFragment, private val binding: LayoutCheckEmailBinding) : TextWatcher{
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.vm.verifyCode.value = binding.etCode.text.toString()
    }
}
