// Replaces com.zaldanor.widget.alert.GlAlert of the maker's view library, absent from the first commit.
package com.zaldanor.widget.alert

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Alert dialogs built like AlertDialog, with listeners that receive the alert itself. */
object GlAlert {

    enum class DialogStyle {
        /** The platform's (AppCompat) alert dialog look. */
        SYSTEM
    }

    class Builder @JvmOverloads constructor(
        private val context: Context,
        private val style: DialogStyle = DialogStyle.SYSTEM
    ) {
        private var message: CharSequence? = null
        private var cancelable = true
        private var positiveText: CharSequence? = null
        private var positiveListener: GlAlertOnClickListener? = null
        private var negativeText: CharSequence? = null
        private var negativeListener: GlAlertOnClickListener? = null

        fun setMessage(message: CharSequence?): Builder = apply { this.message = message }

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        fun setPositiveButton(text: CharSequence, listener: GlAlertOnClickListener?): Builder = apply {
            positiveText = text
            positiveListener = listener
        }

        fun setNegativeButton(text: CharSequence, listener: GlAlertOnClickListener?): Builder = apply {
            negativeText = text
            negativeListener = listener
        }

        fun create(): AlertDialog {
            val builder = AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
            positiveText?.let { text ->
                builder.setPositiveButton(text) { dialog, _ -> positiveListener?.onClick(dialog as AlertDialog) }
            }
            negativeText?.let { text ->
                builder.setNegativeButton(text) { dialog, _ -> negativeListener?.onClick(dialog as AlertDialog) }
            }
            return builder.create()
        }

        fun show(): AlertDialog = create().also { it.show() }
    }
}
