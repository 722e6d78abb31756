/*
 * Signs up with the view model's email and password, then on the main thread closes the progress
 * dialog and reports success or shows errors.
 */
package com.zaldanor.android.picturexx.view.compose.login

import android.app.Dialog
import android.content.Context
import androidx.compose.runtime.MutableState
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.vm.LoginViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.ErrorCodes
import com.zaldanor.widget.GlToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun signUpAttempt(
    vm: LoginViewModel,
    progress: Dialog,
    onLoginResult: (result: Boolean) -> Unit,
    context: Context,
    emailError: MutableState<String>,
    passwordError: MutableState<String>
) {
    val error = com.zaldanor.android.picturexx.view.compose.login.signUp(
        vm.email,
        vm.password
    )
    withContext(Dispatchers.Main) {
        // Dismissed before branching, so no outcome leaves the dialog open.
        progress.dismiss()
        if (error == null) {
            // False marks a finished sign-up; the login flow reports true.
            onLoginResult(false)
        } else {
            if (error.code == ErrorCodes.USER_ALREADY_EXIST.value) {
                emailError.value = context.getString(R.string.lft_profile_email_registered_2)
                // Clearing the password error leaves only the email field flagged for an existing
                // account.
                passwordError.value = ""
                GlToast.makeError(context, R.string.lft_profile_email_registered_2).show()
            } else {
                GlToast.makeError(context, R.string.lft_wrong_password_title).show()
            }
        }
    }
}
