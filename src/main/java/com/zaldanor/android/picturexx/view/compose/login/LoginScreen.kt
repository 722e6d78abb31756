/*
 * Builds a login screen in Compose whose email and password fields write straight into a
 * LoginViewModel, with a sign-in button that checks input locally before calling the model's
 * suspending login. Per-field error state lives in remembered strings, where a non-empty value
 * turns the field red and typing in that field clears it. Checks run in a fixed order (password
 * length, then email format), and only when both pass is a progress dialog shown and login
 * launched. The result either triggers loginSuccess or is mapped to one of three error toasts.
 * System back and the close icon both end at onCloseClick.
 */
package com.zaldanor.android.picturexx.view.compose.login

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.ui.GlImage
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFF8EBEB
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.LoginTextField
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily
import com.zaldanor.android.picturexx.vm.LoginViewModel
import com.zaldanor.widget.GlProgressDialog
import com.zaldanor.widget.GlToast
import com.zaldanor.component.generatedAPI.kotlinAPI.ErrorCodes
import kotlinx.coroutines.launch

/**
 * Previews the screen with no-op callbacks, so the model comes from the default viewModel()
 * argument.
 */
@Preview(showBackground = true)
@Composable
private fun LoginScreenPreview() {
    LoginScreen(
        onCloseClick = {},
        onStartAsNewClick = {},
        loginSuccess = {},
        onForgetPasswordClick = {}
    )
}

/**
 * The model defaults to the ViewModel scoped to the current owner, so it outlives recomposition.
 * Each callback is invoked directly from a click, back press or successful login, and this
 * function does no navigation itself.
 */
@Composable
fun LoginScreen(
    model: LoginViewModel = viewModel(),
    onCloseClick: () -> Unit,
    onStartAsNewClick: () -> Unit,
    loginSuccess: () -> Unit,
    onForgetPasswordClick: () -> Unit,
) {
    // Only the emptiness of these strings is read in this file, to set isError. The message text
    // itself is not rendered here.
    var emailError by remember { mutableStateOf("") }
    var passwordError by remember { mutableStateOf("") }
    // Intercepts system back while this screen is composed, so back behaves like the close icon
    // instead of the default pop.
    BackHandler {
        onCloseClick()
    }
    // Insets padding keeps content clear of the status and navigation bars on top of the
    // full-height background.
    Column(
        modifier = Modifier
            .background(Color.CFFFFF8F7)
            .fillMaxHeight()
            .adjustableFillMaxWidth()
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        TopAppBar(onCloseClick)
        Column(modifier = Modifier.padding(20.w)) {
            // weight(1f) gives the scrolling form all the height left after the two buttons, so
            // the buttons stay pinned at the bottom and only the fields scroll on short screens.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                ResizableText(
                    text = R.string.lft_login_welcome_back.sr,
                    modifier = Modifier,
                    color = Color.CFF201A1A,
                    fontSize = 22.fs,
                    fontWeight = FontWeight(500),
                    fontFamily = poppinsFontFamily,
                )
                ResizableText(
                    text = "Email",
                    modifier = Modifier.padding(top = 48.w),
                    color = Color.CFF524344,
                    fontSize = 14.fs,
                    fontWeight = FontWeight(500),
                    fontFamily = poppinsFontFamily,
                )
                // The field reads model.email as its text, and each edit clears the email error
                // before storing the new value, so the red state disappears on the first
                // keystroke.
                LoginTextField(
                    modifier = Modifier
                        .padding(top = 4.w)
                        .fillMaxWidth(),
                    text = model.email,
                    hint = R.string.lft_login_enter_your_email.sr,
                    isError = emailError.isNotEmpty(),
                    onTextChange = {
                        emailError = ""
                        model.email = it
                    }
                )
                ResizableText(
                    text = R.string.text_password.sr,
                    modifier = Modifier.padding(top = 20.w),
                    color = Color.CFF524344,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W500,
                    fontFamily = poppinsFontFamily,
                )
                // PasswordVisualTransformation only masks what is drawn; model.password still
                // receives the plain characters typed.
                LoginTextField(
                    modifier = Modifier
                        .padding(top = 4.w)
                        .fillMaxWidth(),
                    hint = R.string.lft_login_enter_your_password.sr,
                    isError = passwordError.isNotEmpty(),
                    visualTransformation = PasswordVisualTransformation(),
                    onTextChange = {
                        passwordError = ""
                        model.password = it
                    }
                )
                // The forgot-password link sits at the end edge of the form and only forwards the
                // tap to the caller.
                ResizableText(
                    text = R.string.lft_login_forgot_password.sr,
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = 32.dp)
                        .clickable {
                            onForgetPasswordClick()
                        },
                    color = Color.CFF524344,
                    fontSize = 12.fs,
                    fontWeight = FontWeight(500),
                    fontFamily = poppinsFontFamily,
                    style = TextStyle(textDecoration = TextDecoration.Underline),
                )
            }
            // The scope is bound to this composition, and the context is captured for string
            // lookups, the dialog and toasts inside the click handler.
            val scope = rememberCoroutineScope()
            val context = LocalContext.current
            // Clip comes before background and clickable, so both the fill and the ripple follow
            // the rounded shape. The trailing padding lies inside the clickable area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.w))
                    .background(Color.CFF201A1A)
                    .clickable {
                        // Password is checked first. For example, a 5-character password with a
                        // bad email flags only the password field and returns, while 6 characters
                        // passes this check.
                        if (model.password.length < 6) {
                            passwordError =
                                context.getString(R.string.lft_login_8_character)
                            return@clickable
                        }
                        // Reached only after the password passes; an email failing the pattern
                        // sets the email error and stops before any network call.
                        if (!validateEmail(model.email)) {
                            emailError =
                                context.getString(R.string.lft_login_wrong_email)
                            return@clickable
                        }
                        // The dialog is shown before launching, and it is dismissed as soon as
                        // login returns, before the result is inspected.
                        val progressDialog = GlProgressDialog.show(context,false)
                        scope.launch {
                            // A null result means success; otherwise the error's code and message
                            // choose which toast to show.
                            val error = model.login()
                            progressDialog.dismiss()
                            if (error == null) {
                                loginSuccess()
                            } else {
                                // This code covers both a wrong password and an unknown account,
                                // so the message text is used to tell them apart.
                                if (error.code == ErrorCodes.USER_PASSWORD_ERROR.value) {
                                    // A message that names a user id means the account exists, so the password is wrong
                                    if (error.message?.contains("userId:") == true) {
                                        GlToast.makeError(
                                            context,
                                            R.string.lft_login_wrong_password
                                        ).show()
                                    } else {
                                        // Reached when the message lacks "userId:" or is null,
                                        // since the safe call then yields null, which is not true.
                                        GlToast.makeError(
                                            context,
                                            R.string.lf_login_email_user_not_exist
                                        )
                                            .show()
                                    }
                                } else {
                                    // Any other error code gets this single generic toast.
                                    GlToast.makeError(
                                        context,
                                        R.string.lft_wrong_password_title
                                    ).show()
                                }
                            }
                        }
                    }
                    .padding(horizontal = 20.w, vertical = 12.w),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) with centered alignment keeps the label centered across the whole
                // button, and a single clipped line stops long translations from growing its
                // height.
                ResizableText(
                    text = R.string.agreement_login.sr,
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 20.fs,
                    fontWeight = FontWeight(600),
                    fontFamily = poppinsFontFamily,
                    overflow = TextOverflow.Clip,
                    maxLines = 1,
                    textAlign = TextAlign.Center
                )
            }
            // Unlike the sign-in button, clickable comes before background here. The ripple is
            // still clipped to the rounded shape because clip is applied first.
            Row(
                modifier = Modifier
                    .padding(top = 8.w)
                    .clip(RoundedCornerShape(20.w))
                    .clickable { onStartAsNewClick() }
                    .background(Color.CFFF8EBEB)
                    .padding(horizontal = 20.w, vertical = 12.w),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                ResizableText(
                    text = R.string.lft_login_start_as_new.sr,
                    modifier = Modifier.weight(1f),
                    color = Color.CFF524344,
                    fontSize = 20.fs,
                    fontWeight = FontWeight.W600,
                    fontFamily = poppinsFontFamily,
                    letterSpacing = 0.3.fs,
                    overflow = TextOverflow.Clip,
                    maxLines = 1,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

private fun validateEmail(email: String): Boolean {
    if (email.isEmpty()) {
        return false
    }
    return emailPattern.matches(email)
}

/**
 * Compiled once on first use and shared by every call.
 */
private val emailPattern by lazy {
    Regex("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}")
}

/**
 * A fixed 64-high bar with 8 of vertical padding leaves 48 for the 24-high images, and
 * SpaceBetween pushes the logo to the start and the close icon to the end.
 */
@Composable
private fun TopAppBar(onCloseClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.w)
            .padding(start = 20.w, top = 8.w, end = 20.w, bottom = 8.w),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        GlImage(
            modifier = Modifier
                .width(72.w)
                .height(24.w),
            resId = R.drawable.icon_share_logo
        )
        // Tapping the close icon has the same effect as the back press handled above.
        GlImage(
            resId = R.drawable.ic_close_black,
            modifier = Modifier
                .clickable { onCloseClick() }
                .height(24.w)
        )
    }
}
