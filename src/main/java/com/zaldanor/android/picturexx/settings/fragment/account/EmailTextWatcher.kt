/*
 * Copies the email field's text into the fragment's view model after each edit. The password
 * change later reads that value back as the email, using an empty string if it is null.
 */
package com.zaldanor.android.picturexx.settings.fragment.account

import android.text.Editable
import android.text.TextWatcher
import com.zaldanor.android.picturexx.settings.databinding.LayoutResetPasswordBinding

class EmailTextWatcher (private val fragment: ResetPasswordFragment, private val binding: LayoutResetPasswordBinding) : TextWatcher{

    /**
     * The text comes from the binding, not from the passed Editable.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.vm.email.value = binding.etEmail.text.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
