package com.zaldanor.android.compose.base.alert

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import kotlin.jvm.internal.Ref
import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog

/**
 * Alert dialog drawn with Compose in the framework theme: a title, a message and up to two buttons.
 * A button dismisses the dialog, then runs its action.
 */
open class ComposeBaseAlert(
    val title: String? = null,
    val message: String? = null,
    val positiveText: String? = null,
    val negativeText: String? = null,
    val positiveAction: (() -> Unit)? = null,
    val negativeAction: (() -> Unit)? = null,
) {

    fun show(context: Context): AppCompatAlertDialog {
        // The content reads the dialog when it first composes, which is when the dialog shows,
        // after the dialog has been set here.
        val dialog = Ref.ObjectRef<AppCompatAlertDialog>()
        val composeView = ComposeView(context)
        composeView.setContent(ComposeBaseAlertContent(dialog, this).content)
        dialog.element = AppCompatAlertDialog.Builder(context)
            .setView(composeView)
            .create()
        // The Compose body draws its own rounded background.
        dialog.element.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.element.show()
        return dialog.element
    }
}

// Body of a ComposeBaseAlert shown in dialog, centred in the dialog's width
@Composable
internal fun ComposeBaseAlertDialogContent(alert: ComposeBaseAlert, dialog: AppCompatAlertDialog) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        AlertDialog(
            title = alert.title,
            message = alert.message,
            positiveText = alert.positiveText,
            negativeText = alert.negativeText,
            positiveAction = alert.positiveAction?.let { action ->
                {
                    dialog.dismiss()
                    action()
                }
            },
            negativeAction = alert.negativeAction?.let { action ->
                {
                    dialog.dismiss()
                    action()
                }
            },
        )
    }
}
