/*
 * Caps the text of an EditText at maxLen characters, cutting longer input after each change and
 * showing a toast. The watcher reads and rewrites the EditText it was given rather than the
 * Editable passed to afterTextChanged.
 */
package com.zaldanor.base.utils

import android.app.Activity
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.widget.EditText
import com.zaldanor.base.R
import com.zaldanor.utils.app.ResUtils
import com.zaldanor.utils.ui.ToastUtils

open class MaxLengthWatcher : TextWatcher {

    private var maxLen = 0
    private var editText: EditText? = null
    private var toastMessage: String? = null

    constructor(maxLen: Int, editText: EditText?, activity: Activity?) {
        this.maxLen = maxLen
        this.editText = editText
    }

    constructor(maxLen: Int, editText: EditText?, activity: Activity, toastMessage: String?) {
        this.maxLen = maxLen
        this.editText = editText
        this.toastMessage = toastMessage
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable) {
        editText?.let { editText ->
            editText.text?.let { e ->
                if (e.length > maxLen) {
                    val selectionEnd = Selection.getSelectionEnd(e)
                    val newS = e.toString().substring(0, maxLen)
                    // setText triggers afterTextChanged again, but the text then has exactly
                    // maxLen characters, so no second cut happens. For example, with maxLen 10,
                    // pasting up to 14 characters with the cursor at 14 leaves the cursor at 10,
                    // while a cursor at 3 stays at 3.
                    editText.setText(newS)
                    val newE: Editable = editText.text
                    val newLen = newE.length
                    if (selectionEnd > newLen) {
                        Selection.setSelection(newE, newLen)
                    } else {
                        Selection.setSelection(newE, selectionEnd)
                    }
                    val message = toastMessage ?: ResUtils.getString(R.string.text_content_max_length, maxLen)
                    ToastUtils.showShort(message ?: "")
                }
            }
        }
    }
}
