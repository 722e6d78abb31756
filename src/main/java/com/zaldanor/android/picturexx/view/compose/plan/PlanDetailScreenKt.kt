/*
 * Starts loading plan sources when the launch action on the plan detail screen is tapped. The
 * handler needs two values from Compose state: a pending countdown duration and the last chosen
 * action. When both are set, it raises a flag and hands every state holder to loadPlanSources on a
 * background coroutine, which can then report the load count, cancel status and video URL. The
 * duration is taken by each call, so it must be set again before the next tap can start a load.
 */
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

/**
 * When the duration or the last action is null, no load starts, and the duration is still reset.
 */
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
    // The duration is kept in a local value, so the coroutine still has it after the state is set
    // to null at the end.
    val totalCount = readDuration(totalCountDownState)
    if (totalCount != null) {
        val actionDataWrapper = readActionWrapper(lastActionState)
        if (actionDataWrapper != null) {
            // The flag held in isLandscapeState is raised before the coroutine starts, and the
            // same state is passed on as loadingState.
            setLoading(isLandscapeState, true)
            // launch returns at once, so writeDuration below runs without waiting for the load on
            // Dispatchers.IO.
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
