/*
 * Draws the survey's bottom action buttons as Material3 TextButtons that share one styling: 20.w
 * side padding, 24.w bottom padding, a 56.w tall body, corner radius 20.w and PoppinsText labels
 * at 20.fs, W700. Single-action screens use SurveyContinueButton or SurveyNextButton, where the
 * caller controls `enabled`. Two-choice screens use the yes/no rows, which take two callbacks and
 * have no disabled state. Each composable only forwards clicks to its callbacks and holds no
 * state. The private Preview stacks all variants so they can be compared.
 */
package com.zaldanor.android.picturexx.view.compose.survey.widget

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.theme.CFFD7C1C3
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.theme.CFF190E0F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

/**
 * The caller's modifier starts the chain, so its modifiers wrap the padding. Because padding comes
 * before height, the colored body is 56.w tall inside an 80.w tall footprint (56 + 24). Unlike
 * SurveyNextButton, this adds no navigation-bar inset and no width rule, so its width comes from
 * the caller's modifier or from the label.
 */
@Composable
fun SurveyContinueButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClicked: () -> Unit,
) {
    // When `enabled` is false, the container switches to Color.CFFD7C1C3 and `onClicked` is not
    // called.
    TextButton(
        onClick = onClicked,
        modifier = modifier
            .padding(horizontal = 20.w)
            .padding(bottom = 24.w)
            .height(56.w),
        enabled = enabled,
        shape = RoundedCornerShape(20.w),
        colors = ButtonDefaults.textButtonColors(
            containerColor = Color.CFFF91D5F,
            disabledContainerColor = Color.CFFD7C1C3,
        ),
        content = {
            PoppinsText(
                text = "Continue",
                color = Color.White,
                fontSize = 20.fs,
                fontWeight = FontWeight.W700,
                letterSpacing = 0.2.fs,
                textAlign = TextAlign.Center,
            )
        }
    )
}

/**
 * The default `text` is read from resources through AppContext each time the function is called
 * without `text`. Passing `text` skips that lookup.
 */
@Composable
fun SurveyNextButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: String = AppContext.getString(R.string.fits_h5_continue_btn_next),
    onClicked: () -> Unit,
) {
    // Here navigationBarsPadding sits between the fixed padding and the height, so the system
    // inset adds to the 24.w bottom gap and does not shrink the 56.w body.
    TextButton(
        onClick = onClicked,
        modifier = modifier
            .padding(horizontal = 20.w)
            .padding(bottom = 24.w)
            .navigationBarsPadding()
            .adjustableFillMaxWidth()
            .height(56.w),
        enabled = enabled,
        shape = RoundedCornerShape(20.w),
        colors = ButtonDefaults.textButtonColors(
            containerColor = Color.CFF190E0F,
            disabledContainerColor = Color.CFFD7C1C3,
        ),
        content = {
            PoppinsText(
                text = text,
                color = Color.White,
                fontSize = 20.fs,
                fontWeight = FontWeight.W700,
                letterSpacing = 0.2.fs,
                textAlign = TextAlign.Center,
            )
        },
    )
}

/**
 * Puts two equal buttons in one row, with "No" first and "Yes" second. Both are always enabled.
 */
@Composable
fun SurveyYesOrNoButton(
    modifier: Modifier = Modifier,
    onYesClicked: () -> Unit,
    onNoClicked: () -> Unit,
) {
    // The row takes the same padding and height chain as SurveyNextButton. This lines the pair up
    // with single buttons on other survey screens.
    Row(
        modifier = modifier
            .padding(horizontal = 20.w)
            .padding(bottom = 24.w)
            .navigationBarsPadding()
            .adjustableFillMaxWidth()
            .height(56.w),
        horizontalArrangement = Arrangement.spacedBy(10.w),
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) on both buttons splits the width left after the 10.w gap. For example, a
        // 300-unit inner width gives (300 − 10) / 2 = 145 units for each button.
        TextButton(
            onClick = onNoClicked,
            modifier = Modifier
                .weight(1f)
                .height(56.w),
            shape = RoundedCornerShape(20.w),
            colors = ButtonDefaults.textButtonColors(
                containerColor = Color.White,
            ),
        ) {
            PoppinsText(
                text = "No",
                color = Color.CFF190E0F,
                fontSize = 20.fs,
                fontWeight = FontWeight.W700,
                letterSpacing = 0.2.fs,
                textAlign = TextAlign.Center,
            )
        }

        // Both buttons share a white container and the Color.CFF190E0F label, so only their
        // position and text set them apart.
        TextButton(
            onClick = onYesClicked,
            modifier = Modifier
                .weight(1f)
                .height(56.w),
            shape = RoundedCornerShape(20.w),
            colors = ButtonDefaults.textButtonColors(
                containerColor = Color.White,
            ),
        ) {
            PoppinsText(
                text = "Yes",
                color = Color.CFF190E0F,
                fontSize = 20.fs,
                fontWeight = FontWeight.W700,
                letterSpacing = 0.2.fs,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Same layout and callbacks as SurveyYesOrNoButton, but "Yes" is twice as wide as "No", and "No"
 * is only an outline.
 */
@Composable
fun SurveyUnequalYesOrNoButton(
    modifier: Modifier = Modifier,
    onYesClicked: () -> Unit,
    onNoClicked: () -> Unit,
) {
    // The outer chain matches SurveyYesOrNoButton, so the two variants can replace each other
    // without changing the layout.
    Row(
        modifier = modifier
            .padding(horizontal = 20.w)
            .padding(bottom = 24.w)
            .navigationBarsPadding()
            .adjustableFillMaxWidth()
            .height(56.w),
        horizontalArrangement = Arrangement.spacedBy(10.w),
        verticalAlignment = Alignment.Top,
    ) {
        // The border uses the same RoundedCornerShape(20.w) as the button shape, so the outline
        // follows the corners. The transparent container lets the outline and the Color.CFFFFF8F7
        // label show on whatever lies behind.
        TextButton(
            onClick = onNoClicked,
            modifier = Modifier
                .weight(1f)
                .height(56.w)
                .border(2.w, Color.CFFFFF8F7, RoundedCornerShape(20.w)),
            shape = RoundedCornerShape(20.w),
            colors = ButtonDefaults.textButtonColors(
                containerColor = Color.Transparent,
            ),
        ) {
            PoppinsText(
                text = "No",
                color = Color.CFFFFF8F7,
                fontSize = 20.fs,
                fontWeight = FontWeight.W700,
                letterSpacing = 0.2.fs,
                textAlign = TextAlign.Center,
            )
        }

        // weight(2f) next to the "No" button's weight(1f) splits the width 1:2. For example, 300
        // units minus the 10 gap gives about 96.7 for "No" and 193.3 for "Yes".
        TextButton(
            onClick = onYesClicked,
            modifier = Modifier
                .weight(2f)
                .height(56.w),
            shape = RoundedCornerShape(20.w),
            colors = ButtonDefaults.textButtonColors(
                containerColor = Color.CFFFFF8F7,
            ),
        ) {
            PoppinsText(
                text = "Yes",
                color = Color.CFF190E0F,
                fontSize = 20.fs,
                fontWeight = FontWeight.W700,
                letterSpacing = 0.2.fs,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * The preview passes empty lambdas, so taps do nothing.
 */
@Preview
@Composable
private fun Preview() {
    // Top/Start arrangement stacks the variants in declaration order. SurveyContinueButton, which
    // has no width rule, shows at its natural width here.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SurveyContinueButton(
            onClicked = {},
        )
        // Shown with its default resource text, next to the disabled copy below for contrast.
        SurveyNextButton(
            onClicked = {},
        )
        // Shows the Color.CFFD7C1C3 disabled container.
        SurveyNextButton(
            enabled = false,
            onClicked = {},
        )
        SurveyYesOrNoButton(
            modifier = Modifier,
            onYesClicked = {},
            onNoClicked = {},
        )
        // Placed right after the equal pair so the 1:1 and 1:2 splits can be compared.
        SurveyUnequalYesOrNoButton(
            modifier = Modifier,
            onYesClicked = {},
            onNoClicked = {},
        )
    }
}
