// Replaces com.zaldanor.widget.GlProgressDialog of the maker's view library, absent from the first commit.
package com.zaldanor.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar

/** A borderless dialog with a spinning progress indicator over a dimmed screen. */
class GlProgressDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val frame = FrameLayout(context)
        frame.addView(
            ProgressBar(context),
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        setContentView(frame)
    }

    companion object {
        /** Creates and shows the dialog; cancelable lets back and outside taps close it. */
        @JvmStatic
        fun show(context: Context, cancelable: Boolean): GlProgressDialog {
            val dialog = GlProgressDialog(context)
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)
            dialog.show()
            return dialog
        }
    }
}
