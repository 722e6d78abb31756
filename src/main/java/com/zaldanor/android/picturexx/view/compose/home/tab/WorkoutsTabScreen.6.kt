package com.zaldanor.android.picturexx.view.compose.home.tab

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.WorkoutCategoryKey
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getMinutes
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.toFavoriteRecord
import com.zaldanor.android.picturexx.history.FavoriteHistoryManager
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.workout.FavoriteRecord
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionGroupV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
private fun CategoryListItemVideoCardView(
    key: String,
    position: Int,
    simpleActionGroupV2: SimpleActionGroupV2,
    onItemClick: (DataWrapper.ActionDataWrapper) -> Unit,
    setStartGroupAction: (Boolean) -> Unit,
    favoriteHistories: List<FavoriteRecord>
) {
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // Keyed only on simpleActionGroupV2, so a new position or key alone does not rebuild the
    // record that gets committed.
    val favoriteRecord = remember(simpleActionGroupV2) {
        // The key string is mapped to a category here, and the record is tagged as a custom
        // source.
        simpleActionGroupV2.toFavoriteRecord(position, 1, ActionSetSourceType.CUSTOM, workoutCategoryKey = WorkoutCategoryKey.fromKey(key))
    }
    // Recomputed whenever the stored favorites change
    val isFavorite = remember(favoriteHistories) {
        // The toggle below never writes this state, so the icon changes only when the caller
        // passes a new favoriteHistories instance after the store changes.
        mutableStateOf(FavoriteHistoryManager.hasSetFavorite(simpleActionGroupV2, key))
    }
    Column(
        modifier = Modifier
            .width(256.w)
            .wrapContentHeight()
            .clip(SmoothRoundedCornerShape(10.w))
            .clickable {
                // This and the analytics event run on the main thread before the launch, so they
                // always happen before onItemClick.
                setStartGroupAction.invoke(true)
                // The "integer1" field carries the card's position in the list.
                send("workout_customplan_click", logEventBundleOf(
                    "name" to simpleActionGroupV2.name,
                    "integer1" to position,
                    "key" to key
                ))
                // onItemClick runs on an IO thread, not the main thread, so the callback must
                // switch back itself before touching UI state.
                coroutineScope.launch(Dispatchers.IO) {
                    val dataWrapper = DataWrapper.ActionDataWrapper(
                        key,
                        simpleActionGroupV2,
                        position
                    )
                    onItemClick.invoke(dataWrapper)
                }
            }
    ) {
        Box(
            modifier = Modifier
                .width(256.w)
                .height(176.w)
        ) {
            val image = simpleActionGroupV2.coverUrl
            GlideImage(
                model = image,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(SmoothRoundedCornerShape(12.w)),
                contentScale = ContentScale.Crop
            )
            CommonIconButton(
                {
                    // Toggle: remove the stored favorite if present, otherwise store this one
                    val storedRecord = FavoriteHistoryManager.getFavoriteRecord(simpleActionGroupV2, key)
                    // The lookup matches by group and key, not position, so a favorite stored from
                    // another position is removed here too.
                    if (storedRecord != null) {
                        FavoriteHistoryManager.deleteHistory(storedRecord)
                    } else {
                        FavoriteHistoryManager.commitHistory(favoriteRecord)
                    }
                },
                if (isFavorite.value) R.drawable.icon_plan_detail_favorite_seted else R.drawable.icon_workout_tab_favorite,
                Modifier.align(Alignment.TopEnd)
            )
        }
        Column(
            modifier = Modifier
                .padding(top = 12.w)
                .fillMaxWidth()
                .height(80.w)
        ) {
            PoppinsText(
                simpleActionGroupV2.name,
                modifier = Modifier.fillMaxWidth(),
                color = Color.CFF524344,
                fontSize = 18.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.fs,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // Calories are shown as raw toString() output, and duration is converted to minutes by
            // getMinutes.
            CategoryKcalAndTimeView(
                simpleActionGroupV2.burnedCal.toString(),
                getMinutes(simpleActionGroupV2.duration)
            )
        }
    }
}
