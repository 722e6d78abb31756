// Replaces com.zaldanor.widget.alert.GlAlertOnClickListener of the maker's view library, absent from the first commit.
package com.zaldanor.widget.alert

import androidx.appcompat.app.AlertDialog

/** Click on a GlAlert button; it receives the alert, which the listener dismisses when it is done. */
fun interface GlAlertOnClickListener {
    fun onClick(glAlert: AlertDialog)
}
