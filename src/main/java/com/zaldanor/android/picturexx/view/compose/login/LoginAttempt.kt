/*
 * Logs in with the view model's email and password, then on the main thread dismisses the progress
 * dialog and routes the result to a callback, the inline password error, the not-registered alert
 * or a toast.
 */
package com.zaldanor.android.picturexx.view.compose.login

import android.app.Dialog
import android.content.Context
import androidx.compose.runtime.MutableState
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.vm.LoginViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.ErrorCodes
import com.zaldanor.widget.GlToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun loginAttempt(
    vm: LoginViewModel,
    progress: Dialog,
    onLoginResult: (result: Boolean) -> Unit,
    context: Context,
    passwordError: MutableState<String>,
    showNotRegisteredAlert: MutableState<Boolean>
) {
    // Runs on the caller's dispatcher; null means success, otherwise the error carries a code and
    // a message.
    val error = com.zaldanor.android.picturexx.view.compose.login.login(
        vm.email,
        vm.password
    )
    withContext(Dispatchers.Main) {
        if (error != null) {
            progress.dismiss()
            if (error.code == ErrorCodes.USER_PASSWORD_ERROR.value) {
                // For the password-error code, a message containing "userId:" shows the
                // wrong-password text; any other message raises the not-registered alert.
                if (error.message?.contains("userId:") == true) {
                    passwordError.value = AppContext.getString(R.string.lft_login_wrong_password)
                } else {
                    // show user not register
                    showNotRegisteredAlert.value = true
                }
            } else {
                GlToast.makeError(context, R.string.lft_wrong_password_title).show()
            }
        } else {
            // On success the dialog stays up one more second, then true is reported.
            delay(1000)
            progress.dismiss()
            onLoginResult(true)
        }
    }
}
