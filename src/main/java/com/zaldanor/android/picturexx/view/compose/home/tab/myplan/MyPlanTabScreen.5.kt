package com.zaldanor.android.picturexx.view.compose.home.tab.myplan

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getPr
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.HomePlanItemData
import com.zaldanor.android.picturexx.bean.HomePlanItemType
import com.zaldanor.android.picturexx.bean.PlanStage
import com.zaldanor.android.picturexx.bean.SimpleHomeActionGroup
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun selectedGroup(state: MutableState<SimpleHomeActionGroup>) = state.value

private fun planItems(state: MutableState<List<HomePlanItemData>>) = state.value

@Composable
private fun LazyGridItemScope.planGridItem(
    onAction: (DataWrapper.ActionDataWrapper) -> Unit,
    dayNumberState: MutableIntState,
    doneState: MutableState<Boolean>,
    planItemsListState: MutableState<List<HomePlanItemData>>,
    index: Int
) {
    // The index must be within the current list. The list is looked up again on each access.
    when (planItems(planItemsListState)[index].type) {
        HomePlanItemType.STAGE -> {
            HomeStageItem(planItems(planItemsListState)[index])
        }

        HomePlanItemType.PLAN -> {
            HomePlanItem(
                planItems(planItemsListState)[index],
                onAction,
                dayNumberState.intValue,
                doneState.value
            )
        }
    }
}


@Composable
fun HomeStageItem(
    data: HomePlanItemData
) {
    Box(
        modifier = Modifier
            .padding(start = getW(50), end = getW(16))
            .height(getW(60)), contentAlignment = Alignment.CenterStart
    ) {

        PoppinsText(
            data.stage,
            modifier = Modifier.fillMaxWidth(),
            color = Color.CFF847374,
            fontSize = getFs(15),
            fontWeight = FontWeight.W500,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun HomePlanItem(
    data: HomePlanItemData,
    onAction: (DataWrapper.ActionDataWrapper) -> Unit = {},
    currentDay: Int,
    isDone: Boolean
) {

    Row(
        modifier = Modifier
            .padding(end = getW(16))
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = getW(6), bottom = getW(6)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A done plan shows the done icon for every day. Otherwise the current day is highlighted,
        // later days are unselected, and earlier days show the done icon.
        val drawable = getPr(
            if (isDone) {
                R.drawable.icon_home_plan_item_done
            } else if (data.day == currentDay) {
                R.drawable.icon_home_plan_item_selected
            } else if (data.day >= currentDay) {
                R.drawable.icon_home_plan_item_unselected
            } else {
                R.drawable.icon_home_plan_item_done
            }
        )

        Image(
            painter = drawable,
            contentDescription = "",
            modifier = Modifier
                .padding(start = getW(18), top = getW(22), end = getW(6))
                .size(getW(24))
        )

        HomePlanCard(data, onAction, currentDay, isDone)

    }
}

fun isExpanded(value: MutableState<Boolean>) = value.value

private fun pageIndex(value: MutableIntState) = value.intValue

private fun scrollIndex(value: MutableIntState) = value.intValue

private fun isFlagSet(value: MutableState<Boolean>) = value.value

private fun lastIndex(value: MutableIntState) = value.intValue


private fun launchScrollToDay(
    scope: CoroutineScope,
    dayNumberState: MutableIntState,
    scrollState: LazyGridState,
    planItemsListState: MutableState<List<HomePlanItemData>>
) {

    // Scrolls the grid to the item of the current day
    scope.launch {
        // The list and day are read when the coroutine runs, not when it is launched. If no item
        // has that day, the grid does not scroll.
        val index = planItems(planItemsListState).indexOfFirst { it.day == dayNumberState.intValue }
        if (index >= 0) {
            scrollState.animateScrollToItem(index)
        }
    }
}

/**
 * 获得真实的index
 */
fun getRealIndex(exerciseDayIndex: Int, isLand: Boolean): Int {
    if (isLand) {
        return exerciseDayIndex
    }
    // Each listed stage whose start index is at or below the running index adds one header row in
    // front of it. The check uses the index already shifted by earlier stages, so this order
    // matters.
    var realIndex = exerciseDayIndex
    for (it in mutableListOf(PlanStage.STAGE_4, PlanStage.STAGE_3, PlanStage.STAGE_2)) {
        if (realIndex >= it.startIndex) {
            realIndex++
        }
    }
    return realIndex
}

/**
 * 通过真实的index, 获得修正后的index
 */
fun getFixedIndex(index: Int, isLand: Boolean): Int {
    // Reverses getRealIndex: in portrait, one is subtracted for each listed stage header whose
    // list position is before this index.
    if (isLand) {
        return index
    }
    var exerciseDayIndex = index
    // Only stages 2 to 4 are counted, matching getRealIndex. Change both lists together, or
    // indices will not map back to the same day.
    for (item in mutableListOf(PlanStage.STAGE_4, PlanStage.STAGE_3, PlanStage.STAGE_2)) {
        if (exerciseDayIndex > item.homeListIndex) {
            exerciseDayIndex--
        }
    }
    return exerciseDayIndex
}
