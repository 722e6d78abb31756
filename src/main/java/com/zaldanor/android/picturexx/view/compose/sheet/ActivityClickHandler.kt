/*
 * Turns a tap on an Activity into a logged click event carrying its id and name, then hides the
 * bottom sheet in a coroutine. Only after that job ends does it pass the activity, wrapped, to the
 * callback.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.material3.SheetState
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.LogActivityItemWrapper
import com.zaldanor.android.picturexx.ext.send
import com.fenroro.generatedAPI.kotlinAPI.explore.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ActivityClickHandler(
  private val coroutineScope: CoroutineScope,
  private val sheetState: SheetState,
  private val onActivityClicked: (LogActivityItemWrapper) -> Unit
) : (Activity) -> Unit {
  override operator fun invoke(activity: Activity) {
    "activitieslist_activity_click".send(logEventBundleOf("string1" to activity.activityId.toString(), "string2" to activity.activityName))
    coroutineScope.launch {
      sheetState.hide()
    }.invokeOnCompletion {
      onActivityClicked(LogActivityItemWrapper(activity))
    }
  }
}
