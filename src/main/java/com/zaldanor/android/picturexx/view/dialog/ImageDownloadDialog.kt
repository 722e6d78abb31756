/*
 * Shows a bottom dialog with a single download action that logs a click event, calls the caller's
 * done callback and then closes itself.
 */
package com.zaldanor.android.picturexx.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.base.dialog.BaseBottomDialog

class ImageDownloadDialog(val done: () -> Unit) : BaseBottomDialog() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_image_download, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback runs before dismiss, while the dialog is still attached. There is no cancel
        // button here, so closing any other way never calls done.
        view.findViewById<View>(R.id.download_view)!!.setSingleClickListener {
            logEvent("dietaryguidelines_imagedownload_click")
            done()
            dismiss()
        }

    }
}
