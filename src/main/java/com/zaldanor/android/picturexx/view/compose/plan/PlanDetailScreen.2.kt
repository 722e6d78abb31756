package com.zaldanor.android.picturexx.view.compose.plan

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.needRest
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.history.FavoriteHistoryManager
import com.zaldanor.android.picturexx.manager.VideoSettingManager
import com.zaldanor.android.picturexx.view.compose.theme.CFF362F2F
import com.zaldanor.android.picturexx.view.compose.widget.CommonMaskButton
import com.zaldanor.android.picturexx.view.compose.widget.CommonMaskButtonNoMirror
import com.zaldanor.android.picturexx.view.compose.widget.GlAdditionalTopAppBar
import com.zaldanor.android.picturexx.vm.PlanDetailViewModel

/**
 * These helpers only read or write the value of the given state, so callers never touch .value
 * directly.
 */
private fun getCounter(state: MutableIntState): Int {
    return state.intValue
}

private fun isPaused(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setPaused(state: MutableState<Boolean>, isPaused: Boolean) {
    state.value = isPaused
}

private fun getSelectedWrapper(state: MutableState<DataWrapper.ActionDataWrapper?>): DataWrapper.ActionDataWrapper? {
    return state.value
}

private fun isLoading(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun setLoading(state: MutableState<Boolean>, isLoading: Boolean) {
    state.value = isLoading
}

private fun getDuration(state: MutableState<Long?>): Long? {
    return state.value
}

private fun isPlaying(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun setPlaying(state: MutableState<Boolean>, isPlaying: Boolean) {
    state.value = isPlaying
}

private fun isCompleted(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun isFavoriteSet(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setFavoriteSet(state: MutableState<Boolean>, isFavoriteSet: Boolean) {
    state.value = isFavoriteSet
}

private fun getActionWrapper(state: MutableState<DataWrapper.ActionDataWrapper?>): DataWrapper.ActionDataWrapper? {
    return state.value
}

private fun isMusicSheetOpen(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setMusicSheetOpen(state: MutableState<Boolean>, isMusicSheetOpen: Boolean) {
    state.value = isMusicSheetOpen
}

private fun isRestTimeSet(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setRestTimeSet(state: MutableState<Boolean>, isRestTimeSet: Boolean) {
    state.value = isRestTimeSet
}

private fun isBarTransparent(state: MutableState<Boolean>): Boolean {
    return state.value
}

// Top app bar with back, favorite, rest time and background music buttons.
@Composable
private fun planDetailAppBar(
    scrollBehavior: TopAppBarScrollBehavior?,
    planDetailVm: PlanDetailViewModel,
    onBack: () -> Unit,
    selectedActionDataWrapperState: MutableState<DataWrapper.ActionDataWrapper?>,
    isSoonFavoriteState: MutableState<Boolean>,
    isShowSetRestTimeSheetState: MutableState<Boolean>,
    isShowMusicSelectSheetState: MutableState<Boolean>,
    choosedMusicModeState: State<Int?>,
    lastScrollableState: MutableState<Boolean>,
) {
    // The bar turns transparent and drops its scroll behavior only while lastScrollableState is
    // true. Otherwise scrolling tints it with CFF362F2F.
    GlAdditionalTopAppBar(
        title = {

        },
        modifier = Modifier,
        titleCenter = null,
        navigationIcon = {
            val onBackCallback: () -> Unit = remember(planDetailVm, onBack) {
                {
                    // The back event is sent before onBack runs, so it goes out before the screen
                    // is left.
                    "plandetail_back_click".send(planDetailVm.commonBundle)
                    onBack()
                }
            }
            CommonMaskButton(
                onClick = onBackCallback,
                icon = R.drawable.icon_plan_detail_back,
                modifier = Modifier
                    .padding(top = 12.w)
            )
        },
        actions = {
            val onFavoritesClick = remember(
                planDetailVm,
                selectedActionDataWrapperState,
                this
            ) {
                {
                    // The click event is sent even when no action is selected. A null wrapper then
                    // changes nothing.
                    "plandetail_favorites_click".send(planDetailVm.commonBundle)
                    val wrapper = getActionWrapper(selectedActionDataWrapperState)
                    wrapper?.let {
                        // This toggles the favorite: an existing record is deleted, and a missing
                        // one is committed from the wrapper. The icon follows isSoonFavoriteState,
                        // which this callback never writes.
                        val favorite = FavoriteHistoryManager.getFavoriteRecord(it)
                        if (favorite != null) {
                            FavoriteHistoryManager.deleteHistory(favorite)
                        } else {
                            FavoriteHistoryManager.commitHistory(it.toFavoriteRecord())
                        }
                    }
                }
            }
            CommonMaskButton(
                onClick = onFavoritesClick,
                icon = if (isFavoriteSet(isSoonFavoriteState)) {
                    R.drawable.icon_plan_detail_favorite_seted
                } else {
                    R.drawable.icon_plan_detail_favorite
                },
                modifier = Modifier
                    .padding(top = 12.w)
            )
            val needRest =
                getActionWrapper(selectedActionDataWrapperState)?.fixedPlanType?.needRest ?: false
            if (needRest) {
                // This callback is remembered only per planDetailVm, so it keeps the sheet state
                // object from the first composition with that view model.
                val onRestTimeClickCallback = remember(planDetailVm){
                     {
                         // The rest time sheet is flagged open before the click event is sent. The
                         // music callback sends its event first and then opens its sheet.
                         isShowSetRestTimeSheetState.value = true
                         "plandetail_resttime_click".send(planDetailVm.commonBundle)
                     }
                }
                CommonMaskButtonNoMirror(
                    onClick = onRestTimeClickCallback,
                    icon = R.drawable.icon_plan_detail_set_rest_time,
                    modifier = Modifier
                        .padding(top = 12.w)
                )
            }
            if (VideoSettingManager.bgmConfig != null) {
                val onMusicClickCallback = remember(planDetailVm) {
                     {
                         "plandetail_music_click".send(planDetailVm.commonBundle)
                         isShowMusicSelectSheetState.value = true
                     }
                }
                // A mode of 2 shows the full background music icon and 1 shows the single-track
                // icon. Any other value, including null, shows the off icon.
                CommonMaskButtonNoMirror(
                    onClick = onMusicClickCallback,
                    icon = if (getBgmMode(choosedMusicModeState) == 2)
                        R.drawable.icon_plan_detail_bgm
                    else if (getBgmMode(choosedMusicModeState) == 1)
                        R.drawable.icon_plan_detail_bgm_single
                    else R.drawable.icon_plan_detail_bgm_off,
                    modifier = Modifier
                        .padding(top = 12.w)
                )
            }
        },
        windowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Top),
        topAppBarColors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
            scrolledContainerColor = if (isBarTransparent(lastScrollableState)) Color.Transparent else Color.CFF362F2F
        ),
        scrollBehavior = if (isBarTransparent(lastScrollableState)) null else scrollBehavior
    )
}
