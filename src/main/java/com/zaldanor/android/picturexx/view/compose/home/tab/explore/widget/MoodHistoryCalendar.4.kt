package com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.fenroro.generatedAPI.kotlinAPI.explore.UserActivity

// Lays out the logged activities; the heading and the trailing spacer only appear when the list has entries.
@Composable
private fun LogActivitiesList(
    list: List<UserActivity>,
    info: NewActivityAnimationInfo?,
    onActivityClick: (UserActivity) -> Unit,
    onFinished: () -> Unit
) {
    Column {
        if (list.isNotEmpty()) {
            PoppinsText(
                text = R.string.lft_activities.sr,
                modifier = Modifier.padding(start = 8.w, top = 16.w),
                color = Color.CFF847374,
                fontSize = 14.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.3.fs
            )
        }
        // Items are drawn in list order with no sorting or deduplication.
        for (activity in list) {
            // Only the item matching the newly added activity receives the animation info.
            val userActivity = info?.userActivity
            // When info or its userActivity is null, every item gets null. If several entries
            // share the same activityPrimaryId, each of them receives the same info.
            LogActivityItem(
                activity,
                if (userActivity != null && activity.activityPrimaryId == userActivity.activityPrimaryId) info else null,
                onActivityClick,
                onFinished
            )
        }
        // With an empty list the column draws nothing at all, so no stray gap is left below
        // neighbouring content.
        if (list.isNotEmpty()) {
            Spacer(Modifier.height(16.w))
        }
    }
}
