package com.zaldanor.android.picturexx.view.compose.plan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.formatMinSecTime
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.util.VipUtil
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFE5BDC0
import com.zaldanor.android.picturexx.view.compose.theme.CFFFBEEEE
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.vm.PlanDetailViewModel
import com.zaldanor.base.utils.toInteger
import com.zaldanor.base.viewmodel.AppViewModel
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private fun onActionDetailClick(
    viewModel: PlanDetailViewModel,
    index: Int,
    currentIndexState: MutableIntState,
) {
    "plandetail_actiondetail_click".send(viewModel.commonBundle)
    writeIndex(currentIndexState, index)
}

private fun onBottomStartClick(
    viewModel: PlanDetailViewModel,
    lastActionState: MutableState<DataWrapper.ActionDataWrapper?>,
    boxScope: BoxScope,
    targetActionState: MutableState<DataWrapper.ActionDataWrapper?>,
    buildParams: () -> Unit
) {
    // The click is logged before any check, so it is recorded even when nothing is selected or the
    // purchase page opens instead.
    "plandetail_bottomstart_click".send(viewModel.commonBundle)
    // Nothing happens without a last action to start from.
    val actionWrapper = readActionWrapper(lastActionState) ?: return
    // Locked actions for non-VIP users send the user to purchase and never start or load.
    if (actionWrapper.needVip() && !AppViewModel.isVip()) {
        VipUtil.openPurchasePage("plan_detail")
        return
    }
    // A cached target wrapper is reused; otherwise every source is loaded through the view model,
    // which is given buildParams.
    actionWrapper.targetActionDataWrapper?.let {
        writeActionWrapper(targetActionState, it)
    } ?: viewModel.loadAllSources(actionWrapper, buildParams)
}

private fun onLaunchClick(
    totalCountDownState: MutableState<Long?>,
    lastActionState: MutableState<DataWrapper.ActionDataWrapper?>,
    coroutineScope: CoroutineScope,
    isLandscapeState: MutableState<Boolean>,
    viewModel: PlanDetailViewModel,
    cancelCountdownState: MutableState<Boolean>,
    loadCountState: MutableState<Int>,
    videoUrlState: MutableState<String?>
) {
    val totalCount = readDuration(totalCountDownState)
    // Loading starts only when both a pending duration and a last action exist.
    if (totalCount != null) {
        val actionDataWrapper = readActionWrapper(lastActionState)
        if (actionDataWrapper != null) {
            // The loading flag is set on the calling thread before the IO work is launched, so it
            // is already on while the sources load.
            setLoading(isLandscapeState, true)
            coroutineScope.launch(Dispatchers.IO) {
                loadPlanSources(
                    viewModel = viewModel,
                    totalCount = totalCount,
                    actionDataWrapper = actionDataWrapper,
                    cancelCountdownState = cancelCountdownState,
                    loadCountState = loadCountState,
                    loadingState = isLandscapeState,
                    videoUrlState = videoUrlState
                )
            }
        }
    }
    // The pending duration is cleared whether or not loading was started.
    writeDuration(totalCountDownState, null)
}

private fun onReplaceClick(
    actionState: MutableState<DataWrapper.ActionDataWrapper?>,
    replaceActionWrapper: DataWrapper.ActionDataWrapper,
    lastActionState: MutableState<DataWrapper.ActionDataWrapper?>
) {
    // The last action is cleared before the new action is set, so the start and launch handlers
    // find nothing to act on until a last action is written again.
    writeActionWrapper(lastActionState, null)
    actionState.value = replaceActionWrapper
}

private fun onCloseClick(
    actionWrapper: DataWrapper.ActionDataWrapper,
    currentIndexState: MutableIntState
) {
    // The id is read for the current index before that index is reset. integer1 is 1 when the
    // action is locked for a non-VIP user.
    "actiondetail_close_click".send(logEventBundleOf(
        "id" to actionWrapper.getActionId(readIndex(currentIndexState)),
        "integer1" to (actionWrapper.needVip() && !AppViewModel.isVip()).toInteger()
    ))
    // -1 is the value written when the detail is closed.
    writeIndex(currentIndexState, -1)
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun PlanActionItemCard(
    modifier: Modifier,
    action: ActionV2,
    hasReplaceIcon: Boolean,
    hasClickBgColor: Boolean,
    onClick: () -> Unit,
    onReplaceClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .let {
                // Without hasClickBgColor the row is not clickable and onClick never fires.
                if (hasClickBgColor) {
                    it.clickable { onClick() }
                } else it
            },
        horizontalArrangement = Arrangement.spacedBy(16.w, alignment = Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        GlideImage(
            model = action.coverUrl,
            contentDescription = "",
            modifier = Modifier
                .width(80.w)
                .height(80.w)
                .clip(SmoothRoundedCornerShape(12.w)),
            contentScale = ContentScale.Crop
        )

        // Weight 1 lets the text take the width left over, which keeps the replace icon at the end
        // of the row.
        Column(
            modifier = Modifier
                .weight(1F)
                .fillMaxWidth()
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PoppinsText(
                action.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 6.w),
                color = Color.CFFFBEEEE,
                fontSize = 16.fs,
                letterSpacing = 0.3.fs,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )

            PoppinsText(
                action.time.formatMinSecTime(),
                modifier = Modifier,
                color = Color.CFFE5BDC0,
                fontSize = 16.fs,
                letterSpacing = 0.3.fs
            )
        }

        if (hasReplaceIcon) {
            CommonIconButton(
                onReplaceClick,
                R.drawable.icon_audio_meditation_close,
                size = 36.w,
                colorFilter = ColorFilter.tint(Color.CFF847374)
            )
        }
    }
}
