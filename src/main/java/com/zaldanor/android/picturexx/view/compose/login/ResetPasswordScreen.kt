/*
 * Shows the email step of password reset, writing typed text into the shared LoginViewModel's
 * email and asking it for a verification code when Continue is tapped. The button is dimmed to
 * half opacity and ignores taps while the email is empty. A tap shows a progress dialog, then runs
 * requestVerifyCode in a coroutine tied to this composition, dismisses the dialog and either moves
 * on through toVerifyCode or shows an error. A local flag marks the field as an error only for the
 * email-not-found reply, and the next edit clears it. The back gesture and the close icon in
 * LoginTopAppBar both call onCloseClick.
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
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
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.LoginTextField
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily
import com.zaldanor.android.picturexx.vm.LoginViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.ErrorCodes
import com.zaldanor.widget.GlProgressDialog
import com.zaldanor.widget.GlToast
import kotlinx.coroutines.launch

/**
 * Renders the screen with no-op callbacks and the default view model.
 */
@Composable
private fun ResetPasswordScreenPreview() {
    ResetPasswordScreen(onCloseClick = { }, toVerifyCode = {})
}

/**
 * viewModel() returns the same LoginViewModel for the same owner, so an email entered here stays
 * on that model for whatever screen toVerifyCode leads to.
 */
@Composable
fun ResetPasswordScreen(
    model: LoginViewModel = viewModel(),
    onCloseClick: () -> Unit,
    toVerifyCode: () -> Unit
) {
    // Follows model.email, so it reads false while the field holds an empty string; both the
    // button's alpha and its click guard read this value.
    val hasEmail = remember { derivedStateOf { model.email.isNotEmpty() } }
    // Set only by the email-not-found reply, so other failures never colour the field as an error.
    val isEmailNotExisted = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Routes the system back action to the same callback as the close icon.
    BackHandler { onCloseClick() }
    Column(
        modifier = Modifier
            .background(Color.CFFFFF8F7)
            .fillMaxHeight()
            .adjustableFillMaxWidth()
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LoginTopAppBar(onCloseClick)
        Column(
            modifier = Modifier.padding(20.w), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            ResizableText(
                text = "Email",
                color = Color.CFF524344,
                fontSize = 14.fs,
                fontFamily = poppinsFontFamily,
                fontWeight = FontWeight(500)
            )
            LoginTextField(
                modifier = Modifier.padding(top = 4.w).fillMaxWidth(),
                text = model.email,
                hint = R.string.text_reset_password_hint.sr,
                isError = isEmailNotExisted.value,
                onTextChange = {
                    isEmailNotExisted.value = false
                    model.email = it
                }
            )
            // Takes the height left in the column, which pushes the Continue button to the bottom
            // of the screen.
            Spacer(Modifier.weight(1f))
            Row(
                modifier = Modifier
                    .navigationBarsPadding()
                    .clip(RoundedCornerShape(20.w))
                    .alpha(if (hasEmail.value) 1f else 0.5f)
                    .clickable {
                        // Ignore clicks until an email has been entered
                        if (hasEmail.value) {
                            // Shown before the coroutine starts and dismissed right after the
                            // request returns, before the result is checked, so each of the three
                            // branches below runs with the dialog already closed.
                            val dialog = GlProgressDialog.show(context, false)
                            coroutineScope.launch {
                                val error = model.requestVerifyCode()
                                dialog.dismiss()
                                // A null result means the code was sent, so the flow moves on to
                                // the verification step.
                                if (error == null) {
                                    toVerifyCode()
                                } else if (error.code == ErrorCodes.USER_RESET_PASSWORD_EMAIL_NOT_EXIST.value) {
                                    isEmailNotExisted.value = true
                                    GlToast.makeError(context, R.string.lf_login_email_user_not_exist).show()
                                } else {
                                    GlToast.makeError(context, R.string.text_failed).show()
                                }
                            }
                        }
                    }
                    .background(Color.CFF201A1A)
                    .padding(horizontal = 20.w, vertical = 12.w),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                ResizableText(
                    modifier = Modifier.weight(1f),
                    text = R.string.text_continue.sr,
                    color = Color.White,
                    fontSize = 20.fs,
                    fontFamily = poppinsFontFamily,
                    fontWeight = FontWeight.W600,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * A fixed 64-unit-high bar with a 48 by 48 close icon on the left and the title taking the rest of
 * the width.
 */
@Composable
fun LoginTopAppBar(onCloseClick: () -> Unit) {
    Row(
        modifier = Modifier
            .statusBarsPadding()
            .height(64.w)
            .padding(horizontal = 4.w, vertical = 8.w)
            .padding(end = 20.w),
        horizontalArrangement = Arrangement.spacedBy(4.w, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        GlImage(
            resId = R.drawable.icon_toolbar_close,
            modifier = Modifier
                .clickable(onClick = onCloseClick)
                .width(48.w)
                .height(48.w)
        )
        // weight(1f) gives the title whatever width is left after the icon and the 4-unit gap, and
        // Clip cuts a long title at the edge with no ellipsis.
        ResizableText(
            text = R.string.text_reset_your_password.sr,
            color = Color.CFF201A1A,
            fontSize = 22.fs,
            fontFamily = poppinsFontFamily,
            maxLines = 1,
            overflow = TextOverflow.Clip,
            modifier = Modifier.weight(1f)
        )
    }
}
