/*
 * Holds ready-made button contents as composable lambdas with a RowScope receiver, so each fits
 * any Row-scoped content slot. Every label draws one PoppinsText with centered text and 0.2 letter
 * spacing, and the labels differ only in string, color, size and weight.
 */
package com.zaldanor.android.picturexx.view.compose.survey.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF6B5A5C
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

/**
 * The lambdas are built once with the object, but their bodies run at composition, so strings and
 * sizes are read each time they are drawn.
 */
object SurveyContinueButtonLabels {

    /**
     * Only this label uses size 20 and bold; the yes/no labels use 22 and W500.
     */
    val lftContinueLabel: @Composable RowScope.() -> Unit = {
        PoppinsText(
            text = getSr(R.string.lft_continue),
            color = Color.White,
            fontSize = getFs(20),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            letterSpacing = getFs(0.2)
        )
    }

    val fitsYesLabel: @Composable RowScope.() -> Unit = {
        PoppinsText(
            text = getSr(R.string.fits_h5_yes_or_no_option_yes),
            color = Color.CFFF91D5F,
            fontSize = getFs(22),
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
            letterSpacing = getFs(0.2)
        )
    }

    /**
     * In the light pair, no is white and yes uses CFFF91D5F.
     */
    val fitsNoLabel: @Composable RowScope.() -> Unit = {
        PoppinsText(
            text = getSr(R.string.fits_h5_yes_or_no_option_no),
            color = Color.White,
            fontSize = getFs(22),
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
            letterSpacing = getFs(0.2)
        )
    }

    /**
     * This matches fitsYesLabel exactly; of the dark pair only the no label changes color.
     */
    val fitsYesLabelDark: @Composable RowScope.() -> Unit = {
        PoppinsText(
            text = getSr(R.string.fits_h5_yes_or_no_option_yes),
            color = Color.CFFF91D5F,
            fontSize = getFs(22),
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
            letterSpacing = getFs(0.2)
        )
    }

    /**
     * The no label switches from white to CFF6B5A5C here.
     */
    val fitsNoLabelDark: @Composable RowScope.() -> Unit = {
        PoppinsText(
            text = getSr(R.string.fits_h5_yes_or_no_option_no),
            color = Color.CFF6B5A5C,
            fontSize = getFs(22),
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
            letterSpacing = getFs(0.2)
        )
    }
}
