package com.zaldanor.android.picturexx.view.compose.home.tab.meal

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFF8A8283
import com.zaldanor.android.picturexx.view.compose.theme.CFFD80032
import com.zaldanor.android.picturexx.view.compose.theme.CFFF8EBEB
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.base.fragment.WebViewFragment
import com.zaldanor.utils.ui.ToastUtils

/**
 * Card with a tip image, a disclaimer line and a button that opens the recommendation sources
 * page.
 */
@Composable
private fun MealRecommendView() {
    // Padding comes before background, so the 20 horizontal margin stays outside the tinted
    // rounded card.
    Column(
        modifier = Modifier
            .padding(horizontal = 20.w)
            .fillMaxWidth()
            .background(Color.CFFFEF1F1, RoundedCornerShape(16.w)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = R.drawable.icon_meal_item_tip_bg.pr, contentDescription = "")
        // Top padding, then full width, then horizontal padding, so the text keeps a 12 inset on
        // each side within the full card width.
        PoppinsText(
            text = R.string.lft_meal_liabilityexemption_nobeta.sr,
            modifier = Modifier
                .padding(top = 12.w)
                .fillMaxWidth()
                .padding(horizontal = 12.w),
            color = Color.CFF524344,
            fontSize = 14.fs,
            fontWeight = FontWeight.W600,
            letterSpacing = 0.6.fs,
            textAlign = TextAlign.Center,
            lineHeight = 22.fs,
        )
        // The analytics event is sent before the page opens, on every click.
        Button(
            onClick = {
                "meal_source_click".send()
                WebViewFragment.open(
                    (AppContext.peekContext() as Activity),
                    "https://cms-cache.example/doc/SOURCES_OF_RECOMMENDATIONS.html",
                    "source of recommendations",
                    "",
                    null,
                    true
                )
            },
            modifier = Modifier.padding(top = 12.w),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.CFFFEF1F1
            )
        ) {
            // The "> " prefix is joined to the localized string in code, not taken from the
            // resource.
            Text(
                text = "> ${R.string.product_source_of_goodbritemeal.sr}",
                fontSize = 14.fs,
                fontWeight = FontWeight.W500,
                color = Color.CFF8A8283,
            )
        }
    }
}

/**
 * Full-width button that opens feedback or chat and reports the result with a toast.
 */
@Composable
private fun MealSuggestionsView() {
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // Only RESULT_OK shows the success toast; any other result code shows nothing.
        if (it.resultCode == Activity.RESULT_OK) {
            ToastUtils.showSuccess(R.string.lft_unsubscription_survey_submit_feedback_3)
        }
    }
    // Built once per entry into composition, so recompositions reuse the same intent with the
    // fixed "from_tab3" argument.
    val intent = remember {
        LazyFitUtil.getFeedbackOrChatBotIntent(arrayListOf("from_tab3"))
    }
    // The full-width Box lets align(Alignment.Center) center the button horizontally.
    Box(Modifier.fillMaxWidth()) {
        // The analytics event is sent first, then the intent launches with the transition options
        // from LazyFitUtil.
        Button(
            onClick = {
                "meal_suggestion_click".send()
                launcher.launch(
                    intent,
                    LazyFitUtil.transferAnimation(AppContext.peekContext())
                )
            },
            modifier = Modifier
                .padding(top = 44.w, bottom = 24.w)
                .height(56.w)
                .align(Alignment.Center),
            shape = SmoothRoundedCornerShape(20.w),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = Color.CFFF8EBEB,
            ),
            contentPadding = PaddingValues(
                horizontal = 20.w, vertical = 15.w
            ),
        ) {
            // weight with fill = false lets this column shrink to leave room for the arrow,
            // without stretching when the text is short.
            Column(
                Modifier
                    .weight(1.0f, false)
                    .padding(horizontal = 8.w)
            ) {
                Text(
                    text = R.string.product_meal_suggestions_title.sr,
                    modifier = Modifier
                        .fillMaxWidth(),
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W700,
                    color = Color.CFF8A8283,
                    lineHeight = 20.fs,
                    textAlign = TextAlign.Start,
                )
                Spacer(Modifier.height(8.w))
                // Capped at two lines with an ellipsis, so long translations cannot push the row
                // wider or taller than two lines.
                Text(
                    text = R.string.lft_meal_suggestions.sr,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    fontSize = 16.fs,
                    fontWeight = FontWeight.W500,
                    color = Color.CFFD80032,
                    lineHeight = 24.fs,
                    textAlign = TextAlign.Start,
                )
            }
            Image(
                painter = R.drawable.icon_home_meal_menu_arrow_right.pr,
                modifier = Modifier
                    .size(20.w),
                contentDescription = null
            )
        }
    }
}
