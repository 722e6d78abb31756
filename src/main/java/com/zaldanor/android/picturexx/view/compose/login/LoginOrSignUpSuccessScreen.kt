/*
 * Shows a full-height success screen after login or sign-up, with a square background image and,
 * layered over it, a centred illustration above a bold headline. A LaunchedEffect waits two
 * seconds and then calls the caller's close callback, so the caller decides what closing means and
 * the screen itself never navigates.
 */
package com.zaldanor.android.picturexx.view.compose.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.view.compose.theme.CFF190E0F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import kotlinx.coroutines.delay

@Composable
fun LoginOrSignUpSuccessScreen(
    onCloseClick: () -> Unit
) {
    // Close the success screen automatically after two seconds
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect starts once when the screen enters composition and is
        // cancelled if the screen leaves first, in which case onCloseClick is never called; delay
        // takes milliseconds, so this is 2000 ms.
        delay(2 * 1000)
        onCloseClick.invoke()
    }

    // A Box draws its children in order, so the background image is painted first and the Column
    // lies on top of it.
    Box(
        modifier = Modifier
            .background(Color.CFFFFF8F7)
            .fillMaxHeight()
            .adjustableFillMaxWidth()
            .statusBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = R.drawable.icon_email_sign_up_success_bg.pr,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = R.drawable.icon_email_sign_up_success.pr,
                contentDescription = null,
                modifier = Modifier
                    .width(375.w)
                    .height(375.w)
            )

            PoppinsText(
                text = R.string.lft_login_create_success.sr,
                color = Color.CFF190E0F,
                fontSize = 26.fs,
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Center,
                lineHeight = 36.fs,
                letterSpacing = 0.22.fs
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun LoginOrSignUpSuccessScreenPreview() {
    // The empty lambda means the two-second close does nothing in the preview.
    LoginOrSignUpSuccessScreen {}
}
