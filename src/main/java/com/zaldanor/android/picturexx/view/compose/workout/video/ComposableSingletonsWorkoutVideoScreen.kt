/*
 * Holds three composable lambdas as top-level values, so each is built once and can be handed to
 * any slot that takes composable content. Two are plain text blocks, a body description and a
 * tappable OK label, and the third is a RowScope label for a retry button. None keeps state. Only
 * the OK label acts: it calls LazyFitUtil.restartApp with the context returned by
 * AppContext.peekContext().
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

// Confirm button of the video error dialog: restarts the app
internal val restartOkButtonContent: @Composable () -> Unit = @Composable {
    PoppinsText(
        R.string.lft_ok.sr, modifier = Modifier.padding(12.w, 10.w).rippleClickable {
        // The context is looked up when the label is tapped, not when it is composed, so the call
        // uses whatever context AppContext holds at tap time.
        LazyFitUtil.restartApp(AppContext.peekContext())
    }, color = Color.CFFF91D5F, fontSize = 18.fs, fontWeight = FontWeight.W500,
        letterSpacing = 0.1.fs, textAlign = TextAlign.Center, lineHeight = 20.fs
)
}

internal val videoErrorDialogContent: @Composable () -> Unit = @Composable {
    // The Column wraps one text; fillMaxWidth lets that text take the full width it is given, so
    // long descriptions wrap at the container edge rather than at their own measured width.
    Column {
        PoppinsText(
            R.string.lft_video_error_dialog_desc.sr, modifier = Modifier.fillMaxWidth(), color = Color.CFF524344, fontSize = 16.fs,
            letterSpacing = 0.25.fs, lineHeight = 20.fs
        )
    }
}

/**
 * The RowScope receiver lets this lambda be passed straight into a Row-based content slot such as
 * a Material Button's content parameter; it sets no modifier, so size and click handling come from
 * that caller.
 */
internal val retryButtonContent: @Composable RowScope.() -> Unit = @Composable {
    PoppinsText(
        R.string.lft_retry.sr, color = Color.CFF201A1A, fontSize = 16.fs, fontWeight = FontWeight.W500,
        textAlign = TextAlign.Center
    )
}
