package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.runtime.Composable
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.core.data.logEventBundleAdd
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.create
import com.zaldanor.android.picturexx.ext.moodResId
import com.zaldanor.android.picturexx.ext.moodTitle
import com.zaldanor.android.picturexx.ext.ordinal
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.history.MoodHistoryManager
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFBD0043
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily
import com.zaldanor.android.picturexx.vm.HomeSharedViewModel
import com.fenroro.generatedAPI.kotlinAPI.enums.Mood
import com.fenroro.generatedAPI.kotlinAPI.exercise.MoodRecord

// Composables from the explore tab: a mood tile that shows an icon and a title
// and records the chosen mood, and a "so relieved" banner that shows a check-in count.
@Composable
private fun MoodIconAndTitleView(
    model: HomeSharedViewModel,
    modifier: Modifier,
    mood: Mood,
    select: (Mood) -> Unit
) {
    // The caller's modifier comes first, so the click area covers the whole icon-and-title column.
    Column(
        modifier = modifier
            .wrapContentHeight()
            .clickable {
                // Every click logs the event, then calls select, then commits a new MoodRecord.
                // Nothing here skips repeated taps, so each tap stores another record.
                send(
                    "statistics_mooditem_click",
                    logEventBundleAdd(model.exploreCommonBundle, "string4" to mood.name.lowercase()),
                )
                select(mood)
                MoodHistoryManager.commitHistory(MoodRecord.create(mood))
            },
        verticalArrangement = Arrangement.spacedBy(4.w, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            modifier = Modifier.size(40.w),
            painter = mood.moodResId().pr,
            contentDescription = ""
        )
        // Title is forced onto one line and clipped rather than ellipsized.
        ResizableText(
            modifier = Modifier
                .padding(top = 4.w)
                .fillMaxWidth(),
            text = mood.moodTitle(),
            color = Color.CFF201A1A,
            fontSize = 11.fs,
            fontWeight = FontWeight.W600,
            fontFamily = poppinsFontFamily,
            letterSpacing = 0.2.fs,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Clip,
            maxLines = 1
        )
    }
}

@Composable
private fun SoRelievedView(days: Int) {
    // Modifier order matters. The padding before clip/background is an outer margin of 20 each
    // side and 4 below. The padding after background is inside the pink card, so the card spans
    // the width minus 40.
    Column(
        modifier = Modifier
            .padding(horizontal = 20.w)
            .padding(bottom = 4.w)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.w))
            .background(Color.CFFFEF1F1)
            .padding(top = 16.w, bottom = 24.w),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = R.drawable.icon_explore_relieve_heart.pr,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 40.w)
                    .size(36.w),
            )
            // weight(1f) gives the title all width left after the two heart slots of 76 each (40
            // padding plus 36 icon), so it stays centred between them.
            PoppinsText(
                text = R.string.lft_so_relieved.rs,
                modifier = Modifier
                    .weight(1f),
                textAlign = TextAlign.Center,
                fontSize = 20.fs,
                fontWeight = FontWeight.W700,
                color = Color.CFFBD0043,
            )
            Image(
                painter = R.drawable.icon_explore_relieve_heart.pr,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 40.w)
                    .size(36.w)
                    .scale(-1f, 1f),
            )
        }
        // The placeholder is filled with days.ordinal, not the raw count. The text is capped at
        // two lines and ellipsized.
        PoppinsText(
            text = R.string.lft_explore_checkin_desc.rs.format(days.ordinal),
            modifier = Modifier
                .padding(top = 4.w)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            fontSize = 14.fs,
            color = Color.CFF847374,
            letterSpacing = 0.2.fs,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
