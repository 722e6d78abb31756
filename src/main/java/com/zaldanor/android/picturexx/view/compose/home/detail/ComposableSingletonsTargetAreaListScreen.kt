/*
 * Holds one shared composable lambda that draws a single-line title for the target-areas tab. Each
 * time it composes, it searches the plan manager's workout tab categories for the first one whose
 * key equals the target-areas key. It then shows that category's name through PoppinsText, filling
 * the width at size 22.fs and weight W500, cut off with an ellipsis when too long.
 */
package com.zaldanor.android.picturexx.view.compose.home.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.picturexx.bean.WorkoutCategoryKey
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutCategory

object ComposableSingletonsTargetAreaListScreenKt {
    // Title of the target-areas tab, taken from the matching workout tab category
    internal val `lambda-285872968`: @Composable () -> Unit = {
        val category: WorkoutCategory? = PlanManager.getWorkoutTabCategories().firstOrNull {
            // firstOrNull keeps the earliest match if keys repeat. With no match, the title falls
            // back to an empty string rather than failing.
            it.key == WorkoutCategoryKey.TARGET_AREAS.key
        }
        PoppinsText(
            text = category?.name ?: "",
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFF201A1A),
            fontSize = 22.fs,
            fontWeight = FontWeight.W500,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
