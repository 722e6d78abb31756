/*
 * Renders the verification-code step, in which the user types the code sent to their email, can
 * ask for a new one after a countdown, and then submits it. The code field writes into
 * LoginViewModel.verifyCode, and a derived flag built from that value enables the Verify button.
 * Resend calls requestVerifyCode and restarts the 60-second countdown on success. Verify calls
 * checkVerifyCode and hands control to toResetPassword on success. Both actions treat a null error
 * as success, show a blocking progress dialog while they run, and map one known error code to a
 * specific toast.
 */
package com.zaldanor.android.picturexx.view.compose.login

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CodeVerifyTextField
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily
import com.zaldanor.android.picturexx.vm.LoginViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.ErrorCodes
import com.zaldanor.widget.GlProgressDialog
import com.zaldanor.widget.GlToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Preview(showBackground = true)
@Composable
private fun VerifyCodeScreenPreview() {
    // Registers the preview's context with AppContext before rendering, because EmailInfoContainer
    // formats its hint through AppContext.getString rather than LocalContext.
    AppContext.pushContext(LocalContext.current)
    VerifyCodeScreen(onCloseClick = {}, toResetPassword = { })
}

/**
 * Uses the nearest ViewModelStoreOwner's LoginViewModel by default, so it shares the email and
 * code state with whatever screen set them. The close callback serves both system back and the top
 * bar, and toResetPassword runs only after checkVerifyCode returns null.
 */
@Composable
fun VerifyCodeScreen(loginViewModel: LoginViewModel = viewModel(), onCloseClick: () -> Unit, toResetPassword: () -> Unit) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Button-enabled flag, true once any code text is entered; derivedStateOf lets readers react
    // only when the boolean flips, not on every changed character.
    val state = remember {
        derivedStateOf {
            loginViewModel.verifyCode.isNotEmpty()
        }
    }
    BackHandler { onCloseClick() }
    // Seconds left before resend is allowed; starts at 60 and is set back to 60 after each
    // successful resend.
    val countDown = remember {
        mutableIntStateOf(60)
    }
    // Ticks the resend countdown down once per second until it reaches zero
    LaunchedEffect(key1 = Unit) {
        // The first decrement lands one second after the screen appears. Keyed on Unit, the loop
        // starts once per entry into composition and is cancelled when the screen leaves it.
        delay(1000)
        while (true) {
            // Holds the value at zero instead of going negative. Because the loop never exits,
            // setting it back to 60 makes it count down again without restarting the effect (60
            // reaches 0 after 60 ticks).
            if (countDown.intValue > 0) {
                countDown.intValue -= 1
            }
            delay(1000)
        }
    }
    Column(
        modifier = Modifier
            .background(Color.CFFFFF8F7)
            .fillMaxHeight()
            .adjustableFillMaxWidth()
            .statusBarsPadding(),
        Arrangement.Top,
        Alignment.Start
    ) {
        LoginTopAppBar(onCloseClick)
        Column(
            modifier = Modifier.padding(20.w),
            Arrangement.Top,
            Alignment.Start
        ) {
            ResizableText(
                text = R.string.lf_login_code.sr,
                modifier = Modifier,
                fontSize = 14.fs,
                color = Color.CFF524344,
                fontWeight = FontWeight.W500,
                fontFamily = poppinsFontFamily
            )
            // Typed text goes straight into the view model, which is what state reads, and the
            // field shows the current countdown and the view model's wrong-code flag.
            CodeVerifyTextField(
                modifier = Modifier
                    .padding(top = 4.w)
                    .fillMaxWidth(),
                hint = R.string.text_enter_code_hint.sr,
                countdown = countDown.intValue,
                isError = loginViewModel.isVerifyCodeWrong,
                onTextChange = { loginViewModel.verifyCode = it },
                onResendClicked = {
                    val progressDialog = GlProgressDialog.show(context, false)
                    scope.launch {
                        // Suspends until the request finishes; the dialog is dismissed before the
                        // result is checked, so it closes on both success and error.
                        val errorInfo = loginViewModel.requestVerifyCode()
                        progressDialog.dismiss()
                        if (errorInfo == null) {
                            countDown.intValue = 60
                        } else {
                            // Only the unknown-email code gets its own message; every other error
                            // code shows the generic failure toast.
                            if (errorInfo.code == ErrorCodes.USER_RESET_PASSWORD_EMAIL_NOT_EXIST.value) {
                                GlToast.makeError(context, R.string.lf_login_email_user_not_exist).show()
                            } else {
                                GlToast.makeError(context, R.string.text_failed).show()
                            }
                        }
                    }
                }
            )
            EmailInfoContainer(
                loginViewModel.email
            )
            // Takes all remaining height so the Verify button sits at the bottom of the inner
            // column.
            Spacer(Modifier.weight(1f))
            // This row is the Verify button. Clip comes before clickable so the ripple follows the
            // rounded shape, and padding comes after background so the dark fill covers the padded
            // area. At half alpha it only looks disabled.
            Row(
                modifier = Modifier
                    .navigationBarsPadding()
                    .clip(RoundedCornerShape(20.w))
                    .alpha(if (state.value) 1f else 0.5f)
                    .clickable {
                        // The click handler stays attached even when no code is entered, so this
                        // early return is what actually blocks submission.
                        if (!state.value) {
                            return@clickable
                        }
                        scope.launch {
                            val progressDialog = GlProgressDialog.show(context, false)
                            // A null result means the code was accepted and navigation proceeds;
                            // otherwise the dialog is already gone before the toast appears.
                            val errorInfo = loginViewModel.checkVerifyCode()
                            progressDialog.dismiss()
                            if (errorInfo == null) {
                                toResetPassword()
                            } else {
                                if (errorInfo.code == ErrorCodes.USER_RESET_PASSWORD_VERIFY_CODE_ERROR.value) {
                                    GlToast.makeError(context, R.string.lf_login_verify_code_incorrect).show()
                                } else {
                                    GlToast.makeError(context, R.string.text_failed).show()
                                }
                            }
                        }
                    }
                    .background(Color.CFF201A1A)
                    .padding(
                        vertical = 12.w,
                        horizontal = 20.w
                    ),
                Arrangement.Center,
                Alignment.CenterVertically
            ) {
                // Weight makes the label fill the row so centring works, and a long translation is
                // cut to one ellipsised line.
                ResizableText(
                    modifier = Modifier.weight(1f),
                    text = R.string.text_verify.sr,
                    fontSize = 20.fs,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    fontWeight = FontWeight(600),
                    fontFamily = poppinsFontFamily,
                    color = Color.White
                )
            }
        }
    }
}

/**
 * Shows a heading plus the formatted "code sent" hint, with the email inside that hint drawn
 * darker and bolder.
 */
@Composable
private fun EmailInfoContainer(email: String) {
    Column (
        modifier = Modifier
            .padding(vertical = 12.w),
        verticalArrangement = Arrangement.spacedBy(4.w, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ResizableText(
            modifier = Modifier.fillMaxWidth(),
            text = R.string.text_check_your_email.sr,
            fontSize = 12.fs,
            color = Color.CFF524344,
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight(500)
        )
        val annotatedString = buildAnnotatedString {
            val text = AppContext.getString(R.string.text_send_code_hint, email)
            append(text)
            addStyle(SpanStyle(
                color = Color(0xFF442B07),
                fontWeight = FontWeight(600),
            ),
                start = text.indexOf(email),
                end = text.indexOf(email) + email.length
            )
        }
        // The base colour applies to the whole text, and the span's colour and weight override it
        // only over the email.
        ResizableText(
            modifier = Modifier.fillMaxWidth(),
            text = annotatedString,
            fontSize = 12.fs,
            color = Color.CFF847374,
            fontFamily = poppinsFontFamily,
            fontWeight = FontWeight(500),
            fontStyle = FontStyle.Normal,
        )
    }
}
