/*
 * Holds prebuilt composable lambdas that draw the fixed titles, texts and images of a
 * plan-settings screen and its alert and done dialogs. Each lambda reads one string resource and
 * styles it, and the two content lambdas stack that text above a drawable in a Column. None of
 * them takes parameters or keeps state, so they can be handed to other composables as ready-made
 * slot content. The button lambda needs a RowScope receiver, so it can only run where a Row scope
 * is supplied.
 */
package com.zaldanor.android.picturexx.view.compose.home.plansetting

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsFontFamily
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

/**
 * As vals of an object, each lambda is built once, so every caller and every recomposition gets
 * the same instance.
 */
object ComposableSingletons {

    /**
     * Unlike the other entries, this uses ResizableText, reads its string through rs rather than
     * sr, and passes PoppinsFontFamily explicitly. maxLines = 1 with softWrap = false keeps it on
     * one line, and any overflow is cut off by Clip rather than shown with an ellipsis.
     */
    internal val planSettingTitle: @Composable () -> Unit = {
        val text = R.string.lft_plan_setting.rs

        val modifier = Modifier.fillMaxWidth()

        val color = Color.CFF201A1A
        val fontSize = 22.fs

        val fontWeight = FontWeight.W500
        ResizableText(
            text = text,
            modifier = modifier,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = PoppinsFontFamily,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1
        )
    }

    /**
     * Matches doneTitle in every style value (24, W600, line height 32) and differs only in the
     * string, so keep the two in step when restyling the dialog titles.
     */
    internal val alertTitle: @Composable () -> Unit = {
        val text = R.string.lft_plansettings_alert_title.sr

        val modifier = Modifier.fillMaxWidth()

        val color = Color.CFF201A1A
        val fontSize = 24.fs

        val fontWeight = FontWeight.W600
        val lineHeight = 32.fs
        PoppinsText(
            text = text,
            modifier = modifier,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            lineHeight = lineHeight
        )
    }

    /**
     * The Column arguments are positional, so they must stay in the order modifier, vertical
     * arrangement, horizontal alignment. The description is placed first and the confirm image
     * below it, and this layout mirrors doneContent apart from the string and drawable.
     */
    internal val alertContent: @Composable () -> Unit = {
        val modifier = Modifier
        val verticalArrangement = Arrangement.Top
        val horizontalAlignment = Alignment.Start
        Column(modifier, verticalArrangement, horizontalAlignment, content = {
            val text = R.string.lft_plansettings_alert_desc.sr

            val textModifier = Modifier.fillMaxWidth()

            val color = Color.CFF524344
            val fontSize = 14.fs
            val letterSpacing = 0.25.fs
            val lineHeight = 20.fs
            PoppinsText(
                text = text,
                modifier = textModifier,
                color = color,
                fontSize = fontSize,
                letterSpacing = letterSpacing,
                lineHeight = lineHeight
            )
            Image(painter = R.drawable.icon_change_plan_confirm_bg.pr, contentDescription = "")
        })
    }

    /**
     * The size is given as 20.sp directly, while the other entries use fs. With maxLines = 1 and
     * Ellipsis, a long translation is shortened on one line instead of wrapping, and the bare
     * Modifier lets the enclosing row decide the width.
     */
    internal val saveSettingsButtonContent: @Composable RowScope.() -> Unit = {
        val text = R.string.lft_save_settings.sr

        val modifier = Modifier

        val color = Color.White
        val fontSize = 20.sp
        val fontWeight = FontWeight.W600
        val textAlign = TextAlign.Center
        PoppinsText(
            text = text,
            modifier = modifier,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            textAlign = textAlign,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    /**
     * Mirrors alertTitle and differs only in the string resource.
     */
    internal val doneTitle: @Composable () -> Unit = {
        val text = R.string.lft_plansettings_done_title.sr

        val modifier = Modifier.fillMaxWidth()

        val color = Color.CFF201A1A
        val fontSize = 24.fs

        val fontWeight = FontWeight.W600
        val lineHeight = 32.fs
        PoppinsText(
            text = text,
            modifier = modifier,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            lineHeight = lineHeight
        )
    }

    /**
     * Same structure as alertContent, with the done description text above the success image.
     */
    internal val doneContent: @Composable () -> Unit = {
        val modifier = Modifier
        val verticalArrangement = Arrangement.Top
        val horizontalAlignment = Alignment.Start
        Column(modifier, verticalArrangement, horizontalAlignment, content = {
            val text = R.string.lft_plansettings_done_desc.sr

            val textModifier = Modifier.fillMaxWidth()

            val color = Color.CFF524344
            val fontSize = 14.fs
            val letterSpacing = 0.25.fs
            val lineHeight = 20.fs
            PoppinsText(
                text = text,
                modifier = textModifier,
                color = color,
                fontSize = fontSize,
                letterSpacing = letterSpacing,
                lineHeight = lineHeight
            )
            Image(painter = R.drawable.icon_change_plan_success_bg.pr, contentDescription = "")
        })
    }
}
