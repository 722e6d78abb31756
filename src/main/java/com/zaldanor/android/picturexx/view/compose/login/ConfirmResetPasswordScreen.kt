/*
 * Shows the screen where the user types a new password twice and submits it. Both text fields
 * write straight into the LoginViewModel's password and passwordConfirm. A derived flag dims the
 * submit button until both values are long enough. Tapping the button checks that the two match,
 * shows a blocking progress dialog and runs resetPassword in a coroutine. On success it stores any
 * returned user and token in AppViewModel and calls onDone; both the system back press and the top
 * bar close call onCloseClick.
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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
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
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.LoginTextField
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily
import com.zaldanor.android.picturexx.vm.LoginViewModel
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.widget.GlProgressDialog
import com.zaldanor.widget.GlToast
import kotlinx.coroutines.launch

/**
 * Passes no-op callbacks and lets the model come from the default viewModel() lookup.
 */
@Preview
@Composable
private fun ConfirmResetPasswordScreenPreview() {
    ConfirmResetPasswordScreen(
        onCloseClick = {},
        onDone = {},
    )
}

/**
 * The default viewModel() returns the LoginViewModel held by the nearest ViewModelStoreOwner, so
 * the typed passwords live in that instance rather than in this composable.
 */
@Composable
fun ConfirmResetPasswordScreen(
    model: LoginViewModel = viewModel(),
    onCloseClick: () -> Unit,
    onDone: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // True only when both entries have six or more characters. For example, "abcdef" and "abc12"
    // give false because the second has five. Wrapped in remember so the derived state object is
    // created once and kept across recompositions.
    val state by remember { derivedStateOf { model.password.length >= 6 && model.passwordConfirm.length >= 6 } }

    // Routes the system back gesture to the same callback as the top bar close action.
    BackHandler {
        onCloseClick()
    }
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
            modifier = Modifier.padding(20.w)
        ) {
            ResizableText(
                text = R.string.text_password.sr,
                modifier = Modifier,
                color = Color.CFF524344,
                fontSize = 14.fs,
                fontWeight = FontWeight(500),
                fontFamily = poppinsFontFamily,
            )
            // The field reports edits only through onTextChange, which copies each new value into
            // the model that the derived flag above reads.
            LoginTextField(
                modifier = Modifier
                    .padding(top = 4.w)
                    .fillMaxWidth(),
                hint = R.string.lft_login_enter_your_password.sr,
                visualTransformation = PasswordVisualTransformation(),
                onTextChange = {
                    model.password = it
                }
            )

            LoginTextField(
                modifier = Modifier
                    .padding(top = 4.w)
                    .fillMaxWidth(),
                hint = R.string.text_confirm_password.sr,
                visualTransformation = PasswordVisualTransformation(),
                onTextChange = {
                    model.passwordConfirm = it
                }
            )

            // Takes up all free height so the submit row sits at the bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier
                    .navigationBarsPadding()
                    .clip(RoundedCornerShape(20.w))
                    .alpha(if (state) 1f else 0.5f)
                    .clickable {
                        if (!state) return@clickable
                        // The match check runs only on tap, so two different six-character
                        // passwords still show the button as enabled.
                        if (model.password != model.passwordConfirm) {
                            GlToast.makeError(
                                context,
                                AppContext.getString(R.string.lft_different_password_content)
                            ).show()
                            return@clickable
                        }

                        // Shown before the coroutine starts so the dialog covers the whole call;
                        // it is dismissed on both outcomes right after resetPassword returns.
                        val progress = GlProgressDialog.show(context, false)
                        scope.launch {
                            // resetPassword yields a pair where a null error message means
                            // success; the second value may still be null.
                            val (errMsg, result) = model.resetPassword()
                            progress.dismiss()
                            if (errMsg == null) {
                                // A success with no result skips the user and token update but
                                // still calls onDone.
                                if (result != null) {
                                    AppViewModel.getInstance().updateUserAndToken(
                                        result.user,
                                        result.accessToken,
                                        result.userAdditionalData
                                    )
                                }
                                onDone()
                            } else {
                                // Shows a generic failure toast; the returned error message itself
                                // is not displayed.
                                GlToast.makeError(context, R.string.text_failed).show()
                            }
                        }

                    }
                    .background(Color.CFF201A1A)
                    .padding(horizontal = 20.w, vertical = 12.w),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) lets the label fill the row so that centring and single-line ellipsis
                // apply across the full button width.
                ResizableText(
                    text = R.string.text_change_password.sr,
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 20.fs,
                    fontWeight = FontWeight(600),
                    fontFamily = poppinsFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
            }
        }
    }
}
