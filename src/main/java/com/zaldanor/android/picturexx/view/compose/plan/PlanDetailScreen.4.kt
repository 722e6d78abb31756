package com.zaldanor.android.picturexx.view.compose.plan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.ext.isDancing
import com.zaldanor.android.picturexx.ext.isWalking
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.util.VipUtil
import com.zaldanor.android.picturexx.vm.PlanDetailViewModel
import com.zaldanor.base.viewmodel.AppViewModel
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionV2

/*
 * Start button handler: VIP-only plans open the purchase page for non-VIP users; otherwise the
 * target action is shown, or its sources are loaded first when there is no target yet.
 */
private fun startPlanFromDetail(
    vm: PlanDetailViewModel,
    currentWrapper: MutableState<DataWrapper.ActionDataWrapper?>,
    scope: BoxScope,
    gotoDetail: MutableState<DataWrapper.ActionDataWrapper?>,
    onRequestSrcSlideIn: () -> Unit,
) {
    // Both start events are sent before any check, so they are logged even when currentWrapper is
    // null or the user is sent to the purchase page.
    "plandetail_start_click".send(vm.getCommonBundle())
    "plandetail_starttodownload_click".send(vm.getCommonBundle())
    currentWrapper.value?.let {
        // Plans that do not need VIP open for everyone; VIP-only plans open only for VIP users.
        if (!it.needVip() || AppViewModel.isVip()) {
            val target = it.targetActionDataWrapper
            if (target != null) {
                gotoDetail.value = target
            } else {
                // With no target yet, the sources are loaded first and onRequestSrcSlideIn is
                // passed along to loadAllSources.
                vm.loadAllSources(it, onRequestSrcSlideIn)
            }
        } else {
            VipUtil.openPurchasePage("plan_detail")
        }
    }
}

@Composable
private fun LazyItemScope.planActionItem(
    actionComposeCache: MutableMap<Int, @Composable () -> Unit>,
    index: Int,
    actionV2: ActionV2,
    wrapper: DataWrapper.ActionDataWrapper,
    vm: PlanDetailViewModel,
    openAll: MutableState<Boolean>,
    actionModalIndex: MutableIntState,
    detailClick: MutableState<Long?>
) {
    Column(modifier = Modifier.padding(horizontal = getW(20))) {
        // A cached composable for this index, if present, is drawn above the card; a missing index
        // draws nothing extra.
        actionComposeCache[index]?.invoke()
        // The fourth argument is false for walking and dancing plans and true for every other plan
        // type.
        PlanActionItemCard(
            Modifier.padding(vertical = getW(12)),
            actionV2,
            openAll.value,
            if (wrapper.fixedPlanType.isWalking() || wrapper.fixedPlanType.isDancing()) false else true,
            {
                "plandetail_actiondetail_click".send(vm.getCommonBundle())
                // Storing the item's index in actionModalIndex is what selects the action shown in
                // the modal.
                actionModalIndex.intValue = index
            },
            {
                "plandetail_moreaction_click".send(vm.getCommonBundle())
                detailClick.value = actionV2.actionId
            }
        )
    }
}

private fun actionDetailClick(
    vm: PlanDetailViewModel,
    index: Int,
    actionModalIndex: MutableIntState
) {
    "plandetail_actiondetail_click".send(vm.getCommonBundle())
    actionModalIndex.intValue = index
}

@Composable
private fun LazyItemScope.planActionItemAlt(
    actionComposeCache: MutableMap<Int, @Composable () -> Unit>,
    index: Int,
    actionV2: ActionV2,
    wrapper: DataWrapper.ActionDataWrapper,
    vm: PlanDetailViewModel,
    openAll: MutableState<Boolean>,
    actionModalIndex: MutableIntState,
    detailClick: MutableState<Long?>,
) {
    Column(modifier = Modifier.padding(horizontal = getW(20))) {
        actionComposeCache[index]?.invoke()
        PlanActionItemCard(
            Modifier.padding(vertical = getW(12)),
            actionV2,
            openAll.value,
            if (wrapper.fixedPlanType.isWalking() || wrapper.fixedPlanType.isDancing()) false else true,
            {
                // Sends the same event and sets the same index as the inline handler in
                // planActionItem.
                actionDetailClick(vm, index, actionModalIndex)
            },
            {
                "plandetail_moreaction_click".send(vm.getCommonBundle())
                detailClick.value = actionV2.actionId
            }
        )
    }
}

@Composable
private fun LazyItemScope.planBackgroundItem(
    wrapper: DataWrapper.ActionDataWrapper,
    vm: PlanDetailViewModel,
    currentWrapper: MutableState<DataWrapper.ActionDataWrapper?>,
    onSlideIn: () -> Unit,
    onRequestSrcSlideIn: () -> Unit,
    gotoDetail: MutableState<DataWrapper.ActionDataWrapper?>,
) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()) {
        PlanDetailBgImageView(
            wrapper,
            vm,
            {
                "plandetail_start_click".send(vm.getCommonBundle())
                "plandetail_starttodownload_click".send(vm.getCommonBundle())
                // Same steps as startPlanFromDetail, so changes to the VIP gate or the target
                // check belong in both places.
                currentWrapper.value?.let {
                    if (!it.needVip() || AppViewModel.isVip()) {
                        val target = it.targetActionDataWrapper
                        if (target != null) {
                            gotoDetail.value = target
                        } else {
                            vm.loadAllSources(it, onRequestSrcSlideIn)
                        }
                    } else {
                        VipUtil.openPurchasePage("plan_detail")
                    }

                }
            },
            onSlideIn
        )
    }
}
