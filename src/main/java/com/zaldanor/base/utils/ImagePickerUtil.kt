/*
 * Opens an image selector from a fragment after a permission check, and passes the chosen image
 * URIs to the caller's listener. If the fragment is null or its activity is not a
 * RuntimePermissionActivity, nothing happens.
 */
package com.zaldanor.base.utils

import android.net.Uri
import com.zaldanor.android.ui.base.RuntimePermissionActivity
import com.zaldanor.base.fragment.BaseFragment
import com.zaldanor.imagepicker.MultiImageSelector
import com.zaldanor.utils.permission.PermissionUtils

object ImagePickerUtil {

    fun selectImage(
        fragment: BaseFragment<*>?,
        showCamera: Boolean,
        imageCount: Int,
        listener: OnImageSelectedListener?
    ) {
        val activity = fragment?.activity
        // In that case no selector opens and the listener is never called.
        if (fragment != null && activity is RuntimePermissionActivity) {
            PermissionUtils.checkPermission(activity, 65281) {
                val selector = MultiImageSelector.create()
                    .showCamera(showCamera)
                    .count(imageCount)
                    .listener(object : MultiImageSelector.SelectorListener {
                        override fun onResult(resultCode: Int, images: ArrayList<Uri>?) {
                            // A null result becomes an empty list, so listeners get a non-null
                            // list.
                            listener?.onImageSelected(images ?: ArrayList())
                        }
                    })
                // For example, 3 gives multi mode, while 1, 0 or a negative count gives single
                // mode.
                if (imageCount > 1) selector.multi() else selector.single()
                selector.start(fragment, 0)
            }
        }
    }

    fun selectSingleImage(
        fragment: BaseFragment<*>?,
        listener: OnImageSelectedListener?,
    ) {
        // Shows the camera and allows one image.
        selectImage(fragment, true, 1, listener)
    }

    interface OnImageSelectedListener {
        fun onImageSelected(uris: List<Uri>)
    }
}
