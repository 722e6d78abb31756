package com.zaldanor.android.picturexx.view.compose.home.tab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.WorkoutCategoryKey
import com.zaldanor.android.picturexx.ext.getDisplayName
import com.zaldanor.android.picturexx.ext.groupSize
import com.zaldanor.android.picturexx.ext.toWorkoutCategoryKey
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.enums.FocusedArea
import com.fenroro.generatedAPI.kotlinAPI.workout.FavoriteRecord
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionGroupV2
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleAudioGroupV2
import com.fenroro.generatedAPI.kotlinAPI.workout.TargetAreaList
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutCategory

@Composable
fun CategoryListItemView(
    workoutCategory: WorkoutCategory,
    favoriteRecordHistory: List<FavoriteRecord>,
    onCategoryActionClicked: (DataWrapper.ActionDataWrapper) -> Unit,
    onCategoryAudioClicked: (DataWrapper.AudioDataWrapper) -> Unit,
    onCategoryItemClicked: (WorkoutCategory) -> Unit,
    onTargetAreaItemClicked: (FocusedArea) -> Unit,
    onTargetAreaModuleClicked: () -> Unit,
    setShowLoading: (Boolean) -> Unit,
) {
    // Remembered here so the row keeps its scroll offset across recompositions of this item.
    val lazyListState = rememberLazyListState()
    Column(
        modifier = Modifier
            .padding(top = 36.w)
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.w, vertical = 7.5.w),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all width left after the button. Long names wrap to two
            // lines and are then ellipsized.
            PoppinsText(
                text = workoutCategory.getDisplayName(),
                color = Color.CFF524344,
                fontSize = 22.fs,
                fontWeight = FontWeight.W600,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Start,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            TextButton(
                onClick = {
                    // The target areas header opens the cached module when one is available
                    if (workoutCategory.key == WorkoutCategoryKey.TARGET_AREAS.key) {
                        // The cache is checked at click time. With no cached module, this header
                        // behaves like any other category and falls back to onCategoryItemClicked.
                        if (PlanManager.getCachedTargetAreaModule() != null) {
                            onTargetAreaModuleClicked.invoke()
                        } else {
                            onCategoryItemClicked.invoke(workoutCategory)
                        }
                    } else {
                        onCategoryItemClicked.invoke(workoutCategory)
                    }
                },
                modifier = Modifier.padding(start = 16.w),
                colors = ButtonDefaults.textButtonColors(
                    containerColor = Color.CFFFFF8F7,
                ),
                contentPadding = PaddingValues(0.w)
            ) {
            }
        }
        LazyRow(
            modifier = Modifier
                .padding(top = 12.w),
            state = lazyListState,
            contentPadding = PaddingValues(start = 20.w, end = 20.w),
            horizontalArrangement = Arrangement.spacedBy(if (workoutCategory.key.toWorkoutCategoryKey() == WorkoutCategoryKey.TARGET_AREAS) 4.w else 12.w)
        ) {
            // Each slot is keyed by its position, and that same index is used against
            // simpleActionSets and the cached target-area list, so groupSize must not exceed the
            // size of simpleActionSets.
            items(workoutCategory.groupSize, key = { it }) { index ->
                when (workoutCategory.key.toWorkoutCategoryKey()) {
                    WorkoutCategoryKey.TARGET_AREAS -> {
                        // The cache is read during composition, so a module cached later only
                        // appears once this item recomposes.
                        val containerList = PlanManager.getCachedTargetAreaModule()?.targetAreaList
                        val targetAreaContainer = if (containerList != null) {
                            // getOrNull lets a cached list shorter than groupSize fall back to the
                            // action-set card for the remaining slots.
                            containerList.getOrNull(index) ?: null
                        } else {
                            null
                        }
                        // A cached target-area entry takes precedence over the action set at the
                        // same index. If neither is present, the slot renders nothing but still
                        // takes its place in the row.
                        if (targetAreaContainer == null && workoutCategory.simpleActionSets[index].simpleActionGroup != null) {
                            CategoryListItemTargetCardView(
                                index,
                                workoutCategory.simpleActionSets[index].simpleActionGroup, onCategoryActionClicked,
                                setShowLoading
                            )
                        } else if (targetAreaContainer != null) {
                            CategoryListItemNewTargetCardView(targetAreaContainer, onTargetAreaItemClicked)
                        }
                    }
                    else -> {
                        // Action set types other than VIDEO and AUDIO render an empty slot.
                        when (workoutCategory.simpleActionSets[index].type) {
                            ActionSetType.VIDEO -> {
                                // A VIDEO set with a null simpleActionGroup leaves its slot empty.
                                workoutCategory.simpleActionSets[index].simpleActionGroup?.let {
                                    CategoryListItemVideoCardView(
                                        workoutCategory.key, index, it, onCategoryActionClicked,
                                        onItemV = favoriteRecordHistory,
                                        onIsAllTargetAreaGifPlaying = setShowLoading
                                    )
                                }
                            }

                            ActionSetType.AUDIO -> {
                                // An index past the end of simpleActionSets, or a set without an
                                // audio group, renders nothing instead of failing.
                                workoutCategory.simpleActionSets.getOrNull(index)?.let {
                                    it.simpleAudioGroup?.let { audio ->
                                        CategoryListItemAudioCardView(
                                            index,
                                            audio,
                                            favoriteRecordHistory, onCategoryAudioClicked
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun CategoryListItemVideoCardView(
    workOutCategoryKey: String,
    index: Int,
    itemV: SimpleActionGroupV2,
    onVideoItemClick: (DataWrapper.ActionDataWrapper) -> Unit,
    onIsAllTargetAreaGifPlaying: (isGifPlaying: Boolean) -> Unit,
    onItemV: List<FavoriteRecord>
) {
    ActionEntranceView(
        modifier = Modifier
            .width(154.w)
            .wrapContentHeight(),
        imageUrl = itemV.cover?.url,
        bottomEnd = if (index == 0 && workOutCategoryKey.toWorkoutCategoryKey() != WorkoutCategoryKey.COMPLETED) R.drawable.icon_video_type_go else null,
        videoTime = itemV.actionDuration.duration,
        title = itemV.name,
        workOutCategoryKey = workOutCategoryKey,
        onIsAllTargetAreaGifPlaying = onIsAllTargetAreaGifPlaying,
        actionId = itemV.actionGroupId,
        isFavorate = onItemV.any { it.itemID == itemV.actionGroupId },
        onItemClick = {
            onVideoItemClick.invoke(
                DataWrapper.ActionDataWrapper(
                    simpleActionGroup = itemV,
                    workOutCategoryKey = workOutCategoryKey
                )
            )
        })
}

@Composable
private fun CategoryListItemAudioCardView(
    index: Int,
    itemA: SimpleAudioGroupV2,
    onItemAudio: List<FavoriteRecord>,
    onAudioItemClick: (DataWrapper.AudioDataWrapper) -> Unit
) {
    AudioEntranceView(
        modifier = Modifier
            .width(120.w)
            .wrapContentHeight(),
        hideImage = index == 0,
        audioName = itemA.name,
        audioTime = itemA.duration.duration,
        isFavorate = onItemAudio.any { it.itemID == itemA.audioGroupId },
        onAudioItemClick = {
            onAudioItemClick.invoke(
                DataWrapper.AudioDataWrapper(simpleAudioGroup = itemA)
            )
        })
}

@Composable
private fun CategoryListItemNewTargetCardView(
    targetAreaContainer: TargetAreaList,
    onTargetAreaClick: (FocusedArea) -> Unit
) {
    // Height follows the 156:187 ratio, so at 156.w wide the card is 187.w tall.
    NewTargetAreaEntranceView(
        modifier = Modifier
            .width(156.w)
            .aspectRatio(156f / 187f),
        containerInfo = targetAreaContainer,
        onItemClick = { it ->
            onTargetAreaClick.invoke(it)
        }
    )
}

@Composable
private fun CategoryListItemTargetCardView(
    index: Int,
    itemTar: SimpleActionGroupV2?,
    onActionItemClick: (DataWrapper.ActionDataWrapper) -> Unit,
    isAllTargetAreaGifPlaying: (Boolean) -> Unit
) {
    TargetAreaEntranceView(
        modifier = Modifier
            .width(156.w)
            .width(156.w),
        bottomStart = "#${index + 1}",
        showComingSoon = index == 0,
        videoTime = itemTar?.actionDuration?.duration ?: "0'00''",
        imageUrl = itemTar?.cover?.url ?: "",
        isPlay = isAllTargetAreaGifPlaying,
        onItemClick = {
            onActionItemClick.invoke(
                DataWrapper.ActionDataWrapper(
                    simpleActionGroup = itemTar,
                    workOutCategoryKey = WorkoutCategoryKey.TARGET_AREAS.key
                )
            )
        })
}
