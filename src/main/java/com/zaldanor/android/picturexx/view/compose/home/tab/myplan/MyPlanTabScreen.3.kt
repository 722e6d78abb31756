package com.zaldanor.android.picturexx.view.compose.home.tab.myplan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.headerTitle
import com.zaldanor.android.picturexx.ext.toOrdinalString
import com.zaldanor.android.picturexx.ext.toStage
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.view.compose.theme.C1A000000
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFEE2C54
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

private fun getTitleContent(completeWholePlanCount: MutableIntState): AnnotatedString =
    AnnotatedString.Builder().apply {
        // The count is incremented so the title names the plan in progress, not the last finished
        // one: with 0 completed plans the ordinal is built from 1.
        val stag = completeWholePlanCount.intValue.inc().toOrdinalString()
        val day = AppContext.getString(R.string.lft_n_days, 28)
        val method = PlanManager.selectedPlanType.headerTitle
        val goal = UserProfileManager.userProfile.goal.headerTitle
        // The ordinal must stay first in this string, because the highlight below spans 0 until
        // stag.length. Adding text before it would move the highlight off the ordinal.
        append("$stag $day $method $goal")
        // Highlight the ordinal prefix only.
        addStyle(SpanStyle(color = Color.CFFF91D5F), 0, stag.length)
    }.toAnnotatedString()

@Composable
fun HomeStageView(visibleItemIndex: MutableIntState) {
    val historyData by ExerciseHistoryManager.historyData.observeAsState()
    // Starts at 0, so the ring shows empty until the effect has run.
    var progress by remember { mutableIntStateOf(0) }
    // Keyed on the history size, with null counted as 0. Progress is recomputed when entries are
    // added or removed or the history first arrives. A change that keeps the size does not re-run
    // it.
    LaunchedEffect(key1 = historyData?.size ?: 0) {
        progress = ExerciseHistoryManager.getExerciseProgress(PlanManager.selectedPlanType)
    }
    Row(
        modifier = Modifier.padding(start = 12.w, end = 20.w),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier.size(36.w),
            contentAlignment = Alignment.Center
        ) {
            // A progress of 45 is drawn as 0.45 of the ring.
            CircularProgressIndicator(
                // progress is a percentage (0..100)
                progress = { progress / 100f },
                modifier = Modifier.size(24.w),
                color = Color.CFFEE2C54,
                trackColor = Color.C1A000000,
                strokeCap = StrokeCap.Round,
                gapSize = 0.w
            )
        }
        // The fill weight takes the remaining row width, so a long stage title is cut to one line
        // with an ellipsis.
        PoppinsText(
            text = visibleItemIndex.intValue.toStage().stageTitle,
            modifier = Modifier
                .padding(start = 8.w)
                .weight(1f, true),
            color = Color.CFF847374,
            fontSize = 15.fs,
            fontWeight = FontWeight.W500,
            letterSpacing = 0.3.fs,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
