package com.zaldanor.android.picturexx.view.compose.home.tab

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.picturexx.bean.WorkoutCategoryKey
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.categoryItemName
import com.zaldanor.android.picturexx.ext.toWorkoutCategoryKey
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.view.compose.theme.CFF2A1700
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFEBD6
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutCategory
import java.util.Locale

/**
 * Draws one workout category as a tappable row with its icon and name,
 * plus an optional "new" badge.
 */
@Composable
fun CategoryItemView(
    workoutCategory: WorkoutCategory,
    onCategoryItemClicked: (WorkoutCategory) -> Unit,
    onTargetAreaModuleClicked: () -> Unit
) {

    // Keyed on the raw key, so the conversion reruns only when the key changes. The result can be
    // null for a key with no matching WorkoutCategoryKey; then the default icon is shown and no
    // badge is drawn.
    val categoryKey by remember(workoutCategory.key) {
        mutableStateOf(workoutCategory.key.toWorkoutCategoryKey())
    }

    // Wraps the row so the box matches its size and the badge can be aligned against the row's
    // corner.
    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {

        Row(
            modifier = Modifier
                .height(50.w)
                .clip(SmoothRoundedCornerShape(20.w))
                .background(Color.CFFFFEBD6)
                .rippleClickable(onClick = {
                    // Target areas open the cached module directly when one is available
                    if(workoutCategory.key == WorkoutCategoryKey.TARGET_AREAS.key) {
                        // The cache is read at tap time rather than during composition, so a
                        // module cached after this item was drawn is still used. Without a cache,
                        // target areas fall back to the same handler as every other category.
                        if(PlanManager.cachedTargetAreaModule != null) {
                            onTargetAreaModuleClicked()
                        } else {
                            onCategoryItemClicked(workoutCategory)
                        }
                    } else {
                        onCategoryItemClicked(workoutCategory)
                    }
                })
                .padding(horizontal = 16.w),
            horizontalArrangement = Arrangement.spacedBy(12.w, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative because the category name is shown beside it.
            Image(
                painter = (categoryKey?.iconRes ?: WorkoutCategoryKey.defaultIconRes).pr,
                contentDescription = null,
                modifier = Modifier
                    .width(24.w)
                    .height(24.w)
            )
            PoppinsText(
                workoutCategory.categoryItemName,
                modifier = Modifier,
                fontSize = 14.fs,
                fontWeight = FontWeight.W600,
                color = Color.CFF2A1700
            )
        }

        categoryKey?.let { categoryKey ->
            if (categoryKey.newLogoEnabled) {
                // Drawn after the row, so it sits over the row's top-end corner instead of taking
                // layout space. Locale.ROOT keeps the uppercasing independent of the device
                // locale.
                PoppinsText(
                    modifier = Modifier
                        .background(
                            Color.CFFF91D5F,
                            RoundedCornerShape(6.w)
                        )
                        .padding(horizontal = 6.w, vertical = 1.w)
                        .align(Alignment.TopEnd),
                    text = R.string.lft_los_new.sr.uppercase(Locale.ROOT),
                    color = Color.White,
                    fontSize = 9.fs,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.12.fs,
                    lineHeight = 9.fs
                )
            }
        }
    }
}
