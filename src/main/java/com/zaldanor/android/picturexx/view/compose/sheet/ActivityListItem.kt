/*
 * Renders the RecentActivity at the given index as an ActivityItem. Its click handler logs the
 * selection's id and name, hides the sheet, and reports the wrapped activity once hiding ends.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.LogActivityItemWrapper
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.manager.RecentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
private fun LazyItemScope.ActivityListItem(
  items: Array<Any?>,
  index: Int,
  coroutineScope: CoroutineScope,
  sheetState: SheetState,
  onActivityClicked: (LogActivityItemWrapper) -> Unit
) {
  // The cast throws if this slot holds null or any other type.
  val activity = items[index] as RecentActivity
  // Keyed on scope, sheet state and callback, so recomposition reuses one lambda until any of them
  // changes.
  val onClick = remember(coroutineScope, sheetState, onActivityClicked) {
    { selectedActivity: RecentActivity ->
      "activitieslist_activity_click".send(logEventBundleOf("string1" to selectedActivity.id.toString(), "string2" to selectedActivity.name))
      coroutineScope.launch {
        sheetState.hide()
      }.invokeOnCompletion {
        onActivityClicked(LogActivityItemWrapper(recentActivity = selectedActivity))
      }
    }
  }
  ActivityItem(activity = activity, onClick = onClick)
}
