/*
 * Alert button listener that only dismisses the clicked dialog, with no further action.
 */
package com.zaldanor.android.picturexx.view.home

import androidx.appcompat.app.AlertDialog
import com.zaldanor.widget.alert.GlAlertOnClickListener

class MejorHomeFragmentDismissListener : GlAlertOnClickListener {
    override fun onClick(glAlert: AlertDialog) {
        glAlert.dismiss()
    }
}
