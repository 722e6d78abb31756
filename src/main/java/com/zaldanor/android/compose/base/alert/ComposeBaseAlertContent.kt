/*
 * Holds the themed body of an alert dialog and reads the dialog from a shared reference only when
 * the body composes, so the dialog can be assigned after this holder is built.
 */
package com.zaldanor.android.compose.base.alert

import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import com.zaldanor.android.compose.GlComposeConfig
import kotlin.jvm.internal.Ref

internal class ComposeBaseAlertContent(
    private val dialog: Ref.ObjectRef<AlertDialog>,
    private val composeBaseAlert: ComposeBaseAlert
) {

    // Themed dialog body, drawn only once the dialog has been created
    val content: @Composable () -> Unit = {
        val alertDialog = dialog.element
        if (alertDialog != null) {
            // Draws nothing until the reference holds a dialog.
            GlComposeConfig.ComposeTheme {
                ComposeBaseAlertDialogContent(composeBaseAlert, alertDialog)
            }
        }
    }
}
