/*
 * Builds the My Plan home tab: it turns the selected plan flow into two completed-stage counts and
 * lays out the header, an optional VIP banner, the stage view and the plan content around them.
 * MyPlanTabScreen reads PlanManager and MainActivityViewModel flows as Compose state and writes
 * the counts into two remembered MutableIntState holders. MyPlanTabContent passes those holders
 * down unchanged, so children read the counts directly. HomeHeaderView shows a title derived from
 * the whole-plan count, and each of its buttons logs an event before calling its callback.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.myplan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.VipBanner
import com.zaldanor.android.picturexx.vm.HomeSharedViewModel
import com.zaldanor.android.picturexx.vm.MainActivityViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.vip.VipInfo

// The MyPlanTab screen: the tab body that stacks the header, the VIP banner,
// the stage view and the plan content, plus the header row with its three action buttons.
@Composable
fun MyPlanTabScreen(
    homeSharedViewModel: HomeSharedViewModel,
    modifier: Modifier,
    onHistoryClicked: () -> Unit,
    onFavoriteClicked: () -> Unit,
    onPlanSettingClicked: () -> Unit,
    onPlanAction: (DataWrapper.ActionDataWrapper) -> Unit = {},
    onPlanChanged: (Boolean) -> Unit,
){
    // Counts are kept in remembered holders so they survive recomposition; each composition pass
    // overwrites them from the selected flow below.
    val completeStageCount = remember {
        mutableIntStateOf(0)
    }
    val completeWholePlanCount = remember {
        mutableIntStateOf(0)
    }

    //基础数据变化记录
    PlanManager.selectedFlowRawLiveData.collectAsState().value.let {
        onPlanChanged.invoke(true)
    }
    PlanManager.progressRecordListRawLiveData.collectAsState().value.let {
        onPlanChanged.invoke(true)
    }

    // Runs after the two raw reads above, so each pass reports true first and then false once the
    // counts are refreshed.
    PlanManager.selectedFlowLiveData.collectAsState().value.apply {
        val commonStageCount = this?.flowData?.count {
            it.type === "daily"
        } ?: 0
        // Counts items typed "daily" that are completed; a null selected flow or null flowData
        // gives 0.
        val commonStageCompleteCount = this?.flowData?.count {
            it.isCompleted == true && it.type == "daily"
        } ?: 0
        // Writes the state during composition. Example: three "daily" items with two completed
        // gives completeStageCount = 2.
        completeStageCount.apply {
            intValue = commonStageCompleteCount
        }

        val wholeStageCount = this?.flowData?.count {
            it.type !== "daily"
        } ?: 0
        // Counts completed items of any type other than "daily". Example: one completed "weekly"
        // item plus two completed "daily" items gives completeWholePlanCount = 1.
        val wholeStageCompleteCount = this?.flowData?.count {
            it.isCompleted == true && it.type != "daily"
        } ?: 0
        completeWholePlanCount.apply {
            intValue = wholeStageCompleteCount
        }

        onPlanChanged.invoke(false)
    }

    // Null when no user info has been emitted yet, which the content treats the same as a non-VIP
    // user.
    val vipInfo = MainActivityViewModel.userInfo.collectAsState().value?.vipInfo

    // The holders themselves are passed, not their values, so children observe later writes
    // without new arguments.
    MyPlanTabContent(
        model = homeSharedViewModel,
        state = completeStageCount,
        state1 = completeWholePlanCount,
        info = vipInfo,
        onPlanAction = onPlanAction,
        onHistoryClicked = onHistoryClicked,
        onFavoriteClicked = onFavoriteClicked,
        onPlanSettingClicked = onPlanSettingClicked,
        onPlanChanged = onPlanChanged
    )
}

/**
 * Stacks the tab sections top to bottom on a full-size tinted background. state carries the daily
 * count and state1 carries the whole-plan count.
 */
@Composable
private fun MyPlanTabContent(
    model: HomeSharedViewModel,
    state: MutableIntState,
    state1: MutableIntState,
    info: VipInfo?,
    onPlanAction: (DataWrapper.ActionDataWrapper) -> Unit = {},
    onHistoryClicked: () -> Unit,
    onFavoriteClicked: () -> Unit,
    onPlanSettingClicked: () -> Unit,
    onPlanChanged: (Boolean) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.CFFFFF8F7),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HomeHeaderView(
                modifier = Modifier.fillMaxWidth().statusBarsPadding(),
                completeWholePlanCount = state1,
                onHistoryClicked = onHistoryClicked,
                onFavoriteClicked = onFavoriteClicked,
                onPlanSettingClicked = onPlanSettingClicked
            )
            Spacer(modifier = Modifier.height(12.w))
            // The banner and its spacer appear only when there is no VIP info or isVip is exactly
            // false. Any other value hides both.
            if (info == null || info.isVip == false) {
                VipBanner("home_vip_banner")
                Spacer(modifier = Modifier.height(12.w))
            }
            HomeStageView(state)
            // weight(1f) gives the plan content all height left after the header, the optional
            // banner and the stage view.
            HomePlanContentView(model, Modifier.weight(1f), state, state1, onPlanAction, onPlanChanged)
        }
    }
}

/**
 * Title row with favorite, history and plan-setting buttons. The title text comes from
 * getTitleContent using the whole-plan completion count.
 */
@Composable
fun HomeHeaderView(modifier: Modifier, completeWholePlanCount: MutableIntState, onHistoryClicked: () -> Unit, onFavoriteClicked: () -> Unit, onPlanSettingClicked: () -> Unit) {

    Row(
        modifier = modifier
            .background(Color.CFFFFF8F7)
            .padding(vertical = 12.w)
            .padding(start = 20.w),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        // The weighted title takes the remaining width, which pushes the three buttons to the end
        // of the row.
        PoppinsText(
            getTitleContent(completeWholePlanCount),
            modifier = Modifier.weight(1f),
            color = Color.CFF201A1A,
            fontSize = 20.fs,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 24.fs,
        )
        // Only this first button has start padding, which separates the button group from the
        // title. Each click logs its event with the current selectedPlanType before calling the
        // callback.
        CommonIconButton(iconRes = R.drawable.icon_home_header_action_favorite, onClick = {
            // Track click of favorite button
            "myplan_viewfavorite_click".send(
                logEventBundleOf("type" to PlanManager.selectedPlanType.value)
            )
            onFavoriteClicked()
        }, modifier = Modifier.padding(start = 8.w))
        // Logs the history event with the current plan type, then calls onHistoryClicked.
        CommonIconButton(iconRes = R.drawable.icon_home_header_action_history, onClick = {
            // Track click of history button
            "myplan_viewhistorybtn_click".send(
                logEventBundleOf("type" to PlanManager.selectedPlanType.value)
            )
            onHistoryClicked()
        })
        // Uses the remake icon, but the click leads to plan settings: it logs the change-plan
        // event, then calls onPlanSettingClicked.
        CommonIconButton(iconRes = R.drawable.icon_home_header_action_remake, onClick = {
            // Track click of plan setting button
            "myplan_viewchangeplan_click".send(
                logEventBundleOf("type" to PlanManager.selectedPlanType.value)
            )
            onPlanSettingClicked()
        })
    }

}
