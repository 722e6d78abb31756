/*
 * Opens MultiImageSelector for the given activity inside the callback passed to
 * PermissionUtils.checkPermission, setting camera, count and listener first; a null activity does
 * nothing.
 */
package com.zaldanor.imagepicker

import android.net.Uri

import com.zaldanor.android.ui.base.RuntimePermissionActivity
import com.zaldanor.utils.permission.PermissionUtils

object ImagePicker {

    fun pickPhoto(
        activity: RuntimePermissionActivity?,
        showCamera: Boolean,
        maxNum: Int,
        selectedUri: ArrayList<Uri>?,
        listener: MultiImageSelector.SelectorListener?)
    {
        activity?.let {
            PermissionUtils.checkPermission(
                it,
                65281
            ) {
                val selector = MultiImageSelector.create()
                    .showCamera(showCamera)
                    .count(maxNum)
                    .listener(listener)
                // A maxNum of exactly one picks single mode; otherwise multi mode is used and
                // selectedUri is passed to origin.
                if (maxNum == 1) {
                    selector.single()
                } else {
                    selector.multi()
                        .origin(selectedUri)
                }
                selector.start(it, 0)
            }
        }

    }

}
