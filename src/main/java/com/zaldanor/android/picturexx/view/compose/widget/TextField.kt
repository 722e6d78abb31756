/*
 * Compose input widgets for a login flow: a text field with a clear icon, a verification-code
 * field with a resend label, and a preview that renders both. Each widget keeps its own
 * TextFieldValue state, reports every edit to the caller through onTextChange, and draws a rounded
 * white box with 20.w inner padding. When isError is true the box gets a red border, and a red
 * message line is added below it if errorText is not empty. Pressing Done on the keyboard hides
 * the soft keyboard. Because remember has no key, the text parameter is read only on first
 * composition, so later values passed in do not replace what the user has typed.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.ui.GlImage
import com.zaldanor.android.compose.ui.GlTextField
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF362F2F
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374

/**
 * Single-line input with a clear icon; clearing is reported through onTextChange like any typed
 * edit. The error border and message depend on isError, so passing errorText alone shows nothing.
 */
@Composable
fun LoginTextField(
    modifier: Modifier = Modifier,
    text: String = "",
    hint: String,
    isError: Boolean = false,
    errorText: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextChange: (String) -> Unit
) {


    // Holding a TextFieldValue rather than a String keeps the selection and cursor along with the
    // text across recompositions.
    var state by remember {
        mutableStateOf(TextFieldValue(text))
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // Modifier order matters here: clip comes before background so the white fill gets rounded
        // corners, the border is drawn after the fill so it sits on top, and padding comes last so
        // the 20.w inset is inside the border.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(12.w))
                .background(Color(0xFFFFFFFF))
                .then(
                    if (isError) {
                        // Uses the same 12.w corner shape as the clip so the red outline follows
                        // the rounded edge.
                        Modifier.border(
                            1.w,
                            Color(0xFFFF5449),
                            RoundedCornerShape(12.w)
                        )
                    } else {
                        // A bare Modifier leaves the chain unchanged when there is no error.
                        Modifier
                    }
                )
                .padding(20.w),
            horizontalArrangement = Arrangement.spacedBy(12.w),
            verticalAlignment = Alignment.Top
        ) {

            // May be null when no software keyboard controller is available, hence the safe call
            // in onDone.
            val keyboardController = LocalSoftwareKeyboardController.current

            // weight(1f) gives the field all the row width left after the trailing icon and the
            // 12.w spacing.
            GlTextField(
                modifier = Modifier.weight(1f),
                value = state,
                onValueChange = {
                    state = it
                    onTextChange.invoke(state.text)
                },
                hint = hint,
                textStyle = TextStyle(
                    color = Color.CFF362F2F,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W600
                ),
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                }),
                visualTransformation = visualTransformation
            )

            // The icon exists only while there is text. For example, typing "a" makes it appear;
            // tapping it empties the state and reports "", so it is gone on the next composition.
            if (state.text.isNotEmpty()) {
                GlImage(
                    resId = R.drawable.icon_login_textfiled_close,
                    modifier = Modifier
                        .size(16.w)
                        .clickable {
                            // A tap on the icon does not pass through onValueChange, so the local
                            // state is set here and the empty text is reported on the next line.
                            state = state.copy(text = "")
                            onTextChange.invoke("")
                        })
            }

        }
        // isNullOrEmpty also smart-casts errorText to a non-null String inside this block.
        if (isError && !errorText.isNullOrEmpty()) {
            ResizableText(
                text = errorText,
                modifier = Modifier.padding(top = 4.w),
                color = Color(0xFFFF5449),
                fontSize = 12.fs,
                fontWeight = FontWeight(500),
                fontFamily = PoppinsFontFamily
            )
        }
    }
}

/**
 * Same box and error handling as LoginTextField, with a resend label in place of the clear icon.
 * The caller owns countdown and must lower it itself; this composable only reads it.
 */
@Composable
fun CodeVerifyTextField(
    modifier: Modifier = Modifier,
    text: String = "",
    hint: String,
    countdown: Int,
    isError: Boolean = false,
    errorText: String? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onTextChange: (String) -> Unit,
    onResendClicked: () -> Unit
) {


    var state by remember {
        mutableStateOf(TextFieldValue(text))
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(12.w))
                .background(Color.White)
                .then(
                    if (isError) {
                        Modifier.border(
                            1.w,
                            Color(0xFFFF5449),
                            RoundedCornerShape(12.w)
                        )
                    } else {
                        Modifier
                    }
                )
                .padding(20.w),
            horizontalArrangement = Arrangement.spacedBy(12.w),
            verticalAlignment = Alignment.Top
        ) {

            val keyboardController = LocalSoftwareKeyboardController.current

            GlTextField(
                modifier = Modifier.weight(1f),
                value = state,
                onValueChange = {
                    state = it
                    onTextChange.invoke(state.text)
                },
                hint = hint,
                textStyle = TextStyle(
                    color = Color.CFF362F2F,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W600
                ),
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                }),
                visualTransformation = visualTransformation
            )

            // While counting down, the remaining seconds are shown and resending is disabled
            val resendText = if (countdown > 0) {
                // For example, countdown 45 yields the resend string followed by " 45s".
                AppContext.getString(R.string.text_resend) + " ${countdown}s"
            } else {
                // A countdown of zero or less shows the plain resend label with no seconds.
                R.string.text_resend.sr
            }
            // The label is greyed out with CFF847374 while the count is running and turns
            // CFF201A1A once it reaches zero. Its size uses sp, unlike the fs sizes used elsewhere
            // in this file.
            PoppinsText(
                text = resendText,
                modifier = Modifier
                    .clickable(enabled = countdown <= 0) {
                        onResendClicked.invoke()
                    },
                color = if (countdown > 0) Color.CFF847374 else Color.CFF201A1A,
                fontSize = 12.sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
            )


        }
        // Same red message line as in LoginTextField, shown only when isError is true and
        // errorText is not empty.
        if (isError && !errorText.isNullOrEmpty()) {
            ResizableText(
                text = errorText,
                modifier = Modifier.padding(top = 4.w),
                color = Color(0xFFFF5449),
                fontSize = 12.fs,
                fontWeight = FontWeight(500),
                fontFamily = PoppinsFontFamily
            )
        }
    }
}



/**
 * Renders both widgets in their error state, one above the other, so the border and message can be
 * checked in the IDE.
 */
@Composable
@Preview
fun LoginTextFieldPreview() {
    // Registers the preview's Context with AppContext before the children render, since
    // CodeVerifyTextField resolves its resend label through AppContext.
    AppContext.pushContext(LocalContext.current)
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // isError together with errorText shows both the red border and the message; the empty
        // lambda ignores edits.
        LoginTextField(hint = "hint", isError = true, errorText = "Error Text") {

        }
        // The 100.w gap keeps the two error messages visually apart.
        Spacer(modifier = Modifier.height(100.w))
        // A countdown of 60 shows the running, non-clickable resend state with "60s" appended.
        CodeVerifyTextField(hint = "hint", isError = true, errorText = "Error Text", countdown = 60, onTextChange = {

        }, onResendClicked = {

        })
    }
}
