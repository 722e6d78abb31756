package com.zaldanor.android.picturexx.view.compose.home.tab

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.ActionGroupWrapper
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.shadowColor
import com.zaldanor.android.picturexx.ext.newLogoEnabled
import com.zaldanor.android.picturexx.ext.toIntOrZero
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.theme.CFF400011
import com.zaldanor.android.picturexx.view.compose.theme.CFF892F41
import com.zaldanor.android.picturexx.view.compose.theme.CFFE5BDC0
import com.zaldanor.android.picturexx.view.compose.theme.CFFF8EBEB
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFD9DC
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.utils.ui.ToastUtils

/**
 * Card is 272.w wide and takes the parent's full height. Children draw in declaration order, so
 * the cover sits at the back, then the shadow, with the text, icon and badge on top.
 */
@Composable
fun PickForYouItem(
    item: ActionGroupWrapper,
    onHeaderItemClicked: (group: ActionGroupWrapper) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(272.w)
            .clip(SmoothRoundedCornerShape(12.w))
            .clickable {
                // The event is logged before the callback runs. "type" is the plan type's name in
                // lowercase.
                send("workout_start_click", logEventBundleOf("type" to item.planType.name.lowercase()))
                onHeaderItemClicked.invoke(item)
            },
    ) {
        // coverUrl holds a drawable resource id; no cover and no shadow when it isn't one
        if (item.coverUrl.toIntOrZero() > 0) {
            // FillBounds stretches the cover to the card's exact size and ignores its aspect
            // ratio.
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = item.coverUrl.toIntOrZero().pr,
                contentScale = ContentScale.FillBounds,
                contentDescription = ""
            )

            // This 200.w band is tinted per plan type and drawn over the cover's lower part,
            // beneath the white title and progress text.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.w)
                    .align(Alignment.BottomCenter),
                painter = R.drawable.icon_workout_picks_for_you_shadow.pr,
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(item.planType.shadowColor()),
                contentDescription = ""
            )
        }

        // The 45.w bottom padding lifts the title above the progress line. Titles longer than
        // three lines end in an ellipsis.
        PoppinsText(
            text = item.name,
            fontSize = 20.fs,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .padding(start = 12.w, bottom = 45.w, end = 48.w)
                .fillMaxWidth()
                .align(Alignment.BottomStart),
            lineHeight = 24.fs,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )

        // Progress is printed as given, with a space before the sign. For example, 40 becomes "40
        // %".
        PoppinsText(
            text = "${item.exerciseProgress} %",
            fontSize = 14.fs,
            color = Color.CFFFFD9DC,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.3.fs,
            modifier = Modifier
                .padding(start = 12.w, bottom = 8.w, end = 48.w)
                .fillMaxWidth()
                .align(Alignment.BottomStart),
        )

        // This icon is decorative. A null description keeps it out of accessibility output.
        Image(
            painter = R.drawable.icon_workout_tab_playing.pr,
            contentDescription = null,
            modifier = Modifier
                .padding(end = 12.w, bottom = 12.w)
                .align(Alignment.BottomEnd)
                .width(48.w)
                .height(48.w)
                .clip(RoundedCornerShape(30.w))
        )

        // Modifier order matters here. The first padding is the outer margin from the top-end
        // corner, and the padding after the border is the space inside the badge.
        if (item.planType.newLogoEnabled) {
            PoppinsText(
                text = R.string.lft_los_new.sr,
                fontSize = 16.fs,
                color = Color.CFF400011,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.2.fs,
                modifier = Modifier
                    .padding(top = 12.w, end = 12.w)
                    .background(Color.CFFFFD9DC, RoundedCornerShape(12.w))
                    .border(0.5.w, Color.CFFE5BDC0, RoundedCornerShape(12.w))
                    .padding(horizontal = 10.w, vertical = 2.w)
                    .align(Alignment.TopEnd)
            )
        }
    }
}

@Composable
internal fun WorkoutsSuggestionsView() {
    // Only RESULT_OK shows a toast. Any other result code, including cancel, does nothing.
    val resultLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                ToastUtils.showSuccess(R.string.lft_unsubscription_survey_submit_feedback_3)
            }
        }
    // The intent is built once and reused on every click. "from_tab2" is passed to identify this
    // entry point.
    val intent = remember {
        LazyFitUtil.getFeedbackOrChatBotIntent(arrayListOf("from_tab2"))
    }
    Box(modifier = Modifier.fillMaxWidth()) {
        // Each click logs first, then launches with the transition animation for the current
        // context.
        Button(
            onClick = {
                send("workout_suggestprogram_click")
                resultLauncher.launch(
                    intent, LazyFitUtil.transferAnimation(AppContext.peekContext())
                )
            },
            modifier = Modifier
                .padding(top = 44.w, bottom = 24.w)
                .width(320.w)
                .height(56.w)
                .align(Alignment.Center),
            shape = SmoothRoundedCornerShape(20.w),
            contentPadding = PaddingValues(horizontal = 20.w, vertical = 15.w),
            colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.CFFF8EBEB)
        ) {
            // The text fills the button's content area and is centred within it.
            PoppinsText(
                text = R.string.lft_workout_plan_pop_feedback_title.sr,
                fontSize = 16.fs,
                color = Color.CFF892F41,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.2.fs,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
