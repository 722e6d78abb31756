package com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zaldanor.android.picturexx.bean.LogActivityItemWrapper
import com.fenroro.generatedAPI.kotlinAPI.explore.UserActivity

// State setters used by MoodHistoryCalendar
private fun setLogActivityItemState(it: MutableState<LogActivityItemWrapper?>, state: LogActivityItemWrapper?) {
    // Assigning value notifies Compose, so composables reading this state recompose; null is
    // stored as given.
    it.value = state
}

/**
 * The state tracks only this assignment, so changes made inside the list itself afterwards do not
 * cause recomposition.
 */
private fun setActivityListState(it: MutableState<List<UserActivity>>, list: List<UserActivity>) {
    it.value = list;
}

/**
 * intValue keeps the Int unboxed, unlike a generic MutableState<Int>, and readers recompose when
 * it is written.
 */
private fun setIntState(it: MutableIntState, state: Int) {
    it.intValue = state
}

private fun setLongState(it: MutableLongState, state: Long) {
    it.longValue = state
}

private fun setAnimationInfoState(it: MutableState<NewActivityAnimationInfo?>, state: NewActivityAnimationInfo?) {
    it.value = state
}

/**
 * Preview only: a fixed sample activity lets the item render without loaded data.
 */
@androidx.compose.ui.tooling.preview.Preview(showBackground = true)
@Composable
private fun LogActivitiesPreview(){
    Box(modifier = Modifier.background(Color.White), contentAlignment = Alignment.TopStart) {
        LogActivityItem(
            UserActivity().apply {
                activityName = "Preview"
                activityId = 0
                activityPrimaryId = 0
                iconUrl = ""
                duration = 30
                met = 1.0
            },
            null,
            {},
            {}
        )
    }
}

@androidx.compose.ui.tooling.preview.Preview(showBackground = true)
@Composable
private fun StepsRecordItemPreview(){
    Box(modifier = Modifier.background(Color.White), contentAlignment = Alignment.TopStart) {
        StepsRecordItem(11, Modifier)
    }
}
