/*
 * Renders a plan's detail page: a header image, an overview heading with a round count, one row
 * per action with a running position label, optional walking section titles, VIP banners, and
 * floating back and play buttons. PlanDetailScreen creates the UI flags and passes them, with the
 * view model's wrapper flow, to planDetailContent. planDetailContent shows a two-pane layout when
 * editing and a single scrolling list otherwise. Each row's label comes from getRecomPositionText,
 * which adds a running count from viewArchiveTotalPosition, kept in a per-wrapper map that each
 * row extends from the row before it. Back clicks from the header image and the floating button go
 * through bgImageClick, which logs, stores the wrapper in BRFloatDataCache and then calls
 * onBackClick.
 */
package com.zaldanor.android.picturexx.view.compose.plan

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.isPlan
import com.zaldanor.android.picturexx.ext.isSame
import com.zaldanor.android.picturexx.ext.isStage
import com.zaldanor.android.picturexx.ext.isWalking
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.supportAddFilter
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.view.compose.theme.CFF362F2F
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFBEEEE
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFB2BA
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.vm.PlanDetailViewModel
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionV2
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Entry composable for the detail page. It keeps the editing, content, rounds, bottom-button and
 * height flags in remembered state so they survive recomposition. It passes them to
 * planDetailContent along with the Scaffold's content padding. weeksState is handed on under the
 * name roundsState.
 */
@Composable
fun PlanDetailScreen(
    viewModel: PlanDetailViewModel,
    onBackClick: () -> Unit,
    onEditClick: () -> Unit,
    onStartClick: () -> Unit
) {
    // The system back gesture calls onBackClick directly, so it skips the logging and cache update
    // that bgImageClick does for on-screen back taps.
    BackHandler(onBack = onBackClick)
    // Starts as null until the flow emits, so the content below renders nothing until the first
    // wrapper arrives.
    val wrapperState = viewModel.flowWrapper.collectAsState(initial = null)
    val editingState = remember { mutableStateOf(false) }
    val contentState = remember { mutableStateOf(false) }
    val weeksState = remember { mutableStateOf(false) }
    val bottomButtonState = remember { mutableStateOf(false) }
    // Read by the rows as a pixel height: it sets their label line height and, in actionItem, the
    // line that decides whether the play button shows.
    val heightState = remember { mutableIntStateOf(0) }

    NavigationContainerMask(modifier = Modifier) {
        Scaffold(
            containerColor = Color.CFF362F2F,
        ) {
            // The Scaffold's padding lambda parameter becomes innerPadding. It supplies the top
            // inset in the editing pane and the bottom inset in the normal list.
            planDetailContent(
                wrapperState = wrapperState,
                viewModel = viewModel,
                onBackClick = onBackClick,
                onEditClick = onEditClick,
                onStartClick = onStartClick,
                editingState = editingState,
                contentState = contentState,
                heightState = heightState,
                roundsState = weeksState,
                bottomButtonState = bottomButtonState,
                innerPadding = it
            )
        }
    }

}

/**
 * Lays out the page for the current wrapper. It chooses a two-pane Row when
 * isEditing(editingState) holds and a full-width list otherwise, then overlays the floating back
 * and play buttons. The list state and menu visibility are remembered here, so the scroll tracking
 * below can both read and write visibleState.
 */
@Composable
private fun planDetailContent(
    wrapperState: State<DataWrapper.ActionDataWrapper?>,
    viewModel: PlanDetailViewModel,
    onBackClick: () -> Unit,
    onEditClick: () -> Unit,
    onStartClick: () -> Unit,
    editingState: MutableState<Boolean>,
    contentState: MutableState<Boolean>,
    heightState: MutableIntState,
    roundsState: MutableState<Boolean>,
    bottomButtonState: MutableState<Boolean>,
    innerPadding: PaddingValues,
) {
    // One LazyListState serves whichever list is composed. The scroll-driven visibility effect
    // reads its layoutInfo.
    var state: LazyListState = rememberLazyListState()
    // Controls the floating back button. The snapshotFlow below also reads it, so once it is true
    // it stays true while the list has more items than are visible.
    var visibleState = remember { mutableStateOf(false) }
    Box(modifier = Modifier
        .fillMaxSize()
        .background(color = Color.CFF362F2F)) {
        // Everything inside renders only when selectedWrapper returns a wrapper for the current
        // state value.
        selectedWrapper(wrapperState)?.let { actionDataWrapper ->

            val showFilter = remember {
                // Remembered without keys, so it is computed once when this block is first
                // composed. Unlike positionCache and sectionMap, it is not recomputed when a new
                // wrapper arrives. It is passed to both row builders as their contentState.
                mutableStateOf(
                    actionDataWrapper.actionSetSourceType.isPlan
                            && PlanManager.getSelectedPlanType().supportAddFilter
                            && actionDataWrapper.planType.isSame(PlanManager.getSelectedPlanType())
                )
            }
            // Positions cached by action index, shared by all rows of this wrapper so that each row
            // counts on from the row before it.
            val positionCache = remember(actionDataWrapper) { mutableMapOf<Int, Int>() }
            // Section titles keyed by the cumulative action count after which they are shown
            val sectionMap = remember(actionDataWrapper) {
                // Keys are running totals of walkingMotivationalSections, and each holds the next
                // title, starting at section 2. Example: counts [3, 5, 4] give keys 3, 8 and 12.
                // Counts beyond the fourth are dropped because getOrNull returns null. A zero
                // count repeats the previous key, so the later title overwrites the earlier one.
                // The map is keyed on the wrapper, so it is rebuilt when a new wrapper arrives.
                val sectionMap = mutableMapOf<Int, @Composable () -> Unit>()
                if (actionDataWrapper.fixedPlanType.isWalking) {
                    val sectionDes = listOf<String>(
                        AppContext.getString(R.string.lft_ios_walking_overview_section_2),
                        AppContext.getString(R.string.lft_ios_walking_overview_section_3),
                        AppContext.getString(R.string.lft_ios_walking_overview_section_4),
                        AppContext.getString(R.string.lft_ios_walking_overview_section_5)
                    )
                    var sectionIndex = 0
                    actionDataWrapper.walkingMotivationalSections.forEachIndexed { index, number ->
                        sectionIndex += number
                        sectionDes.getOrNull(index)?.let {
                            sectionMap[sectionIndex] = {
                                PoppinsText(
                                    text = it,
                                    modifier = Modifier.padding(vertical = 12.w),
                                    color = Color.CFFFBEEEE,
                                    fontSize = 20.fs,
                                    fontWeight = FontWeight.W600,
                                    letterSpacing = 0.2.fs,
                                )
                            }
                        }
                    }
                }
                sectionMap
            }
            // In edit mode, the header image and the action list each take half the width, side by
            // side, instead of stacking.
            if (isEditing(editingState)) {
                Row(modifier = Modifier.fillMaxSize()) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                    ) {
                        // The trailing true is the extra positional flag of PlanDetailBgImageView,
                        // used only in this edit-mode pane.
                        PlanDetailBgImageView(
                            wrapper = actionDataWrapper,
                            viewModel = viewModel,
                            onBackClick = {
                                bgImageClick(
                                    viewModel,
                                    wrapperState,
                                    this@Box,
                                    contentState,
                                    onBackClick
                                )
                            },
                            onEditClick = onEditClick,
                            true
                        )
                    }
                    // Top padding comes from the Scaffold, and bottom padding from the system bar
                    // inset plus 12.w. This keeps the last row above the navigation bar in this
                    // pane.
                    LazyColumn(
                        state = state,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        contentPadding = PaddingValues(
                            top = innerPadding.calculateTopPadding(),
                            bottom = WindowInsets.systemBars.only(WindowInsetsSides.Bottom)
                                .asPaddingValues().calculateBottomPadding() + 12.w
                        ),
                    ) {
                        // Overview heading: the walking section-1 title for walking plans, or the
                        // generic overview title otherwise. The rounds line is added only when
                        // rounds is above 1.
                        item {
                            Column(
                                modifier = Modifier.padding(
                                    start = 20.w,
                                    end = 20.w,
                                    top = 36.w,
                                    bottom = 12.w
                                )
                            ) {
                                PoppinsText(
                                    text = if (actionDataWrapper.fixedPlanType.isWalking) {
                                        R.string.lft_ios_walking_overview_section_1.sr
                                    } else {
                                        R.string.lft_overview.sr
                                    },
                                    color = Color.CFFFBEEEE,
                                    fontSize = 20.fs,
                                    fontWeight = FontWeight.W600,
                                    letterSpacing = 0.2.fs,
                                )
                                if (actionDataWrapper.rounds > 1) {
                                    PoppinsText(
                                        text = AppContext.getString(
                                            R.string.lft_ios_workout_round,
                                            actionDataWrapper.rounds
                                        ),
                                        color = Color.CFFFFB2BA,
                                        fontSize = 15.fs,
                                        letterSpacing = 0.2.fs,
                                        fontWeight = FontWeight.W500
                                    )
                                }
                            }
                        }
                        // Action items have no keys, so Compose matches them by position;
                        // reordering actions moves remembered state between rows.
                        actionDataWrapper.actions.forEachIndexed { index, action ->
                            item {
                                // showFilter fills actionItem's contentState, and
                                // bottomButtonState is the flag that the row's placement check
                                // turns on and off.
                                actionItem(
                                    sectionMap,
                                    index,
                                    action,
                                    actionDataWrapper,
                                    viewModel,
                                    showFilter,
                                    heightState,
                                    bottomButtonState,
                                    positionCache
                                )
                            }
                        }
                    }
                }
            } else {
                // Converts 330.w to pixels once and keeps it in a remembered int state. A later
                // density change does not recompute it. It is the scroll-offset threshold used
                // below.
                val density = LocalDensity.current.let {
                    val w = 330.w
                    remember {
                        mutableIntStateOf(it.run { w.toPx().toInt() })
                    }
                }
                // Keyed on Unit, so the collector starts once for this composition and reads the
                // list state and visibleState through snapshots rather than restarting.
                LaunchedEffect(Unit) {
                    var first = true
                    snapshotFlow {
                        val itemsInfoList = state.layoutInfo.visibleItemsInfo
                        val totalItemCount = state.layoutInfo.totalItemsCount
                        // Stays visible only if the list cannot show every item at once and the
                        // menu is already visible. For example, 12 items with 4 in view and
                        // visibleState true gives true.
                        var visible = (totalItemCount > itemsInfoList.size)
                                && visibleState.value
                        if (!visible) {
                            // Fallback: visible when fewer than two items are laid out and the
                            // first item has scrolled less than the 330.w threshold. For example,
                            // one visible item at offset 200px against a 900px threshold gives
                            // true.
                            visible = (itemsInfoList.size < 2 && state.firstVisibleItemScrollOffset < density.intValue)
                        }
                        visible
                    }
                        .distinctUntilChanged()
                        .filter {
                            // Drops leading false values, so the first emission that reaches the
                            // state is a true. After that, first is cleared and every distinct
                            // change passes.
                            !first || it
                        }
                        .collect {
                            first = false
                            visibleState.value = it
                        }
                }
                // Full-width list with only a bottom content padding; the header item sits at the
                // top without Scaffold top padding.
                LazyColumn(
                    state = state,
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    contentPadding = PaddingValues(
                        bottom = innerPadding.calculateBottomPadding() + 12.w,
                    ),
                ) {
                    // The header item has a stable key, so it keeps its remembered state across
                    // changes to the items after it.
                    item(key = "top") {
                        topSection(
                            wrapper = actionDataWrapper,
                            viewModel = viewModel,
                            wrapperState = wrapperState,
                            onBackClick = onBackClick,
                            onEditClick = onEditClick,
                            contentState = contentState
                        )
                    }
                    item {
                        Column(
                            modifier = Modifier.padding(
                                start = 20.w,
                                end = 20.w,
                                top = 36.w,
                                bottom = 12.w
                            )
                        ) {
                            PoppinsText(
                                text = if (actionDataWrapper.fixedPlanType.isWalking) {
                                    R.string.lft_ios_walking_overview_section_1.sr
                                } else {
                                    R.string.lft_overview.sr
                                },
                                color = Color.CFFFBEEEE,
                                fontSize = 20.fs,
                                fontWeight = FontWeight.W600,
                                letterSpacing = 0.2.fs,
                            )
                            if (actionDataWrapper.rounds > 1) {
                                PoppinsText(
                                    text = AppContext.getString(
                                        R.string.lft_ios_workout_round,
                                        actionDataWrapper.rounds
                                    ),
                                    color = Color.CFFFFB2BA,
                                    fontSize = 15.fs,
                                    letterSpacing = 0.2.fs,
                                    fontWeight = FontWeight.W500
                                )
                            }
                        }
                    }
                    actionDataWrapper.actions.forEachIndexed { index, action ->
                        item {
                            // Passes showFilter as contentState, heightState as choiceHeightState
                            // and roundsState as bottomButtonState, in the order actionItemRow
                            // declares them.
                            actionItemRow(
                                sectionMap,
                                index,
                                action,
                                actionDataWrapper,
                                viewModel,
                                showFilter,
                                heightState,
                                roundsState,
                                positionCache
                            )
                        }
                    }
                }
            }
            // The back button is drawn only outside edit mode, anchored bottom-end above the
            // navigation bar padding.
            if (isMenuVisible(visibleState)) {
                if (!isEditing(editingState)) {
                    IconButton(
                        onClick = {
                            backButtonClick(
                                viewModel,
                                wrapperState,
                                this@Box,
                                contentState,
                                onBackClick
                            )
                        },
                        content = {
                            Icon(
                                Icons.Filled.ArrowBack, "", modifier = Modifier.size(36.w),
                                tint = Color.White
                            )
                        },
                        modifier = Modifier
                            .navigationBarsPadding()
                            .padding(end = 20.w, bottom = 34.w)
                            .size(width = 60.w, height = 60.w)
                            .align(Alignment.BottomEnd)
                            .clip(CircleShape)
                            .background(Color.CFFF91D5F)
                    )
                }
            }
            // The play button sits bottom-start, lifted by the Scaffold's bottom padding plus
            // 34.w.
            if (isBottomButtonVisible(bottomButtonState)) {
                IconButton(
                    onClick = {
                        if (AppContext.isStage) {
                            "plandetail_bottomstart_click".send(viewModel.commonBundle)
                            // Only when AppContext.isStage does the click log an event and ask the
                            // view model to load every source of the current wrapper, passing
                            // onStartClick along. Otherwise the click does nothing.
                            selectedWrapper(wrapperState)?.let {
                                viewModel.loadAllSources(it, onStartClick)
                            }
                        }
                    },
                    content = {
                        Icon(
                            Icons.Filled.PlayArrow,
                            "",
                            modifier = Modifier.size(36.w),
                            tint = Color.White
                        )
                    },
                    modifier = Modifier
                        .padding(
                            start = 20.w,
                            bottom = 34.w + innerPadding.calculateBottomPadding()
                        )
                        .size(width = 60.w, height = 60.w)
                        .align(Alignment.BottomStart)
                        .clip(CircleShape)
                        .background(Color.CFFF91D5F)
                )
            }
        }
    }
}

/**
 * Wraps the header image in a Box so that its back handler has a BoxScope to pass into
 * bgImageClick.
 */
@Composable
private fun topSection(
    wrapper: DataWrapper.ActionDataWrapper,
    viewModel: PlanDetailViewModel,
    wrapperState: State<DataWrapper.ActionDataWrapper?>,
    onBackClick: () -> Unit,
    onEditClick: () -> Unit,
    contentState: MutableState<Boolean>
) {
    Box {
        PlanDetailBgImageView(wrapper = wrapper, viewModel = viewModel, onBackClick = {
            bgImageClick(
                viewModel,
                wrapperState,
                this@Box,
                contentState,
                onBackClick
            )
        }, onEditClick = onEditClick)
    }
}

/**
 * Only acts when AppContext.isStage. It logs the back-button event and then runs the same close
 * path as the header image. When the flag is false, the click does nothing.
 */
private fun BoxScope.backButtonClick(
    viewModel: PlanDetailViewModel,
    wrapperState: State<DataWrapper.ActionDataWrapper?>,
    boxScope: BoxScope,
    contentState: MutableState<Boolean>,
    onBackClick: () -> Unit
) {
    if (AppContext.isStage) {
        "plandetail_backbutton_click".send(viewModel.commonBundle)
        bgImageClick(viewModel, wrapperState, boxScope, contentState, onBackClick)
    }
}

/**
 * Runs only on the main thread, as reported by isMainThread. Close-event logging happens only when
 * AppContext.isStage. Storing the wrapper and calling onBackClick happen on every main-thread
 * call.
 */
private fun BoxScope.bgImageClick(
    viewModel: PlanDetailViewModel,
    wrapperState: State<DataWrapper.ActionDataWrapper?>?,
    boxScope: BoxScope,
    contentState: MutableState<Boolean>,
    onBackClick: () -> Unit
) {
    if (isMainThread) {
        if (AppContext.isStage) {
            "plandetail_close_click".send(
                viewModel.commonBundle.apply {
                    // apply writes the edit flag into the bundle returned by commonBundle and
                    // passes that same bundle object to send.
                    putBoolean("edit", contentState.value)
                }
            )
            SaveEvent.sendClose(
                "${AppEventName.page_career_plan_detail}_detail",
                viewModel.commonBundle
            )
        }
        // Stores the currently shown wrapper, which may be null, before navigating back. Whoever
        // reads the plan source selection after onBackClick then sees this wrapper.
        BRFloatDataCache.set_plan_source_select(
            wrapperState?.value
        )
        onBackClick()
    }
}

/**
 * Builds the position label for a row. The receiver is startDay plus the row index, and a running
 * count from viewArchiveTotalPosition is added to it. Example: receiver 2, with cache entry 1 at
 * key 1 and a both-hand action set, gives 2 + 2 = 4, so the label is "4".
 */
@Composable
private fun Int.getRecomPositionText(
    actionWrapperV2: ActionV2,
    actionDataWrapper: DataWrapper.ActionDataWrapper,
    positionCache: MutableMap<Int, Int>
): String? {
    // The cache key here is the receiver, startDay plus the row index, so with a non-zero startDay
    // these entries sit at different keys from the ones the click handlers write using the plain
    // index.
    var index = this + viewArchiveTotalPosition(this, actionWrapperV2, positionCache)
    // When forkTypeList contains 1 and recomCameraListNull returns non-null, the loop runs down to
    // 1, because the check does not depend on index. For example, a start of 5 ends at 1.
    if (actionDataWrapper.forkTypeList.contains(1)) {
        while (index > 1 && actionWrapperV2.recomCameraListNull(actionDataWrapper) != null) {
            index--
        }
    }
    // Only the fork-type-1 case can return null, for a negative index. Callers then show an empty
    // string.
    return if (actionDataWrapper.forkTypeList.contains(1)) {
        if (index >= 0) {
            "${index}"
        } else {
            null
        }
    } else {
        "$index"
    }
}

/**
 * Column-style row used in edit mode: position label, optional banner, action card, then any
 * section title that follows this action. Its placement callback also decides whether the floating
 * play button shows.
 */
@Composable
private fun LazyItemScope.actionItem(
    sectionMap: Map<Int, @Composable () -> Unit>,
    index: Int,
    item: ActionV2,
    actionDataWrapper: DataWrapper.ActionDataWrapper,
    viewModel: PlanDetailViewModel,
    contentState: MutableState<Boolean>,
    choiceHeightState: MutableIntState,
    bottomButtonState: MutableState<Boolean>,
    positionCache: MutableMap<Int, Int>
) {
    val density = LocalDensity.current
    // Converts the shared pixel height to sp and uses it as the label's line height.
    val height = density.run { choiceHeightState.intValue.toSp() }
    val commonData = viewModel.commonBundle
    Column(
        modifier = Modifier
            .onPlaced {
                // Compares the row's bounds with a line at the shared height minus the
                // navigation-bar inset. For a 2000px line: a row spanning 1800 to 2200 hides the
                // play button; a row at 2100 to 2400 (midpoint 2250) shows it; a row at 1000 to
                // 1400 changes nothing.
                if (contentState.value) {
                    it.boundsInParent().let {
                        val windowHeight =
                            choiceHeightState.intValue - WindowInsets.navigationBars.getBottom(
                                density
                            )
                        val top = it.top.toInt()
                        val bottom = it.bottom.toInt()
                        if (top < windowHeight) {
                            if (windowHeight < bottom) {
                                bottomButtonState.value = false
                            }
                        } else if ((top + bottom) / 2 >= windowHeight) {
                            bottomButtonState.value = true
                        }
                    }
                }
            }
            .background(Color.CFF362F2F)) {
        // Day plans get larger top padding, 121.w of bottom padding on the final row when there
        // are no sections, and a banner for non-VIP users. Other plans get tighter spacing and no
        // banner.
        if (actionDataWrapper.actionSetSourceType.isPlan && PlanManager.getSelectedPlanType()
                .isDay
        ) {
            PoppinsText(
                text = (actionDataWrapper.startDay + index).getRecomPositionText(
                    item,
                    actionDataWrapper,
                    positionCache
                ) ?: "",
                color = Color.CFFFFB2BA,
                fontSize = 13.fs,
                fontWeight = FontWeight.W600,
                lineHeight = height,
                letterSpacing = 0.2.fs,
                modifier = Modifier.padding(
                    start = 20.w,
                    end = 20.w,
                    top = 56.w,
                    bottom = if (index == actionDataWrapper.actions.size - 1 && sectionMap.isEmpty()) 121.w else 36.w
                )
            )
            // One banner per block of 30 actions. For example, index 45 uses banner-list entry 1,
            // and the last entry of the inner list is the fallback when no banner exists for that
            // block.
            if (BRFloatDataCache.get_plan_has_vip()
                    .isFalse
            ) {
                (BRFloatDataCache.get_plan_action_banner_list().getOrNull(index / 30)
                    ?: BRFloatDataCache.get_plan_inner_list().lastOrNull())?.let {
                    // The click tracker receives the one-based row number.
                    itemBanner(
                        banner = it,
                        viewModel = viewModel,
                        actionClick = {
                            PlanbannerClickTrackUtil.send(index + 1, 1, 2)
                        }
                    )
                }
            }
        } else {
            PoppinsText(
                text = (actionDataWrapper.startDay + index).getRecomPositionText(
                    item,
                    actionDataWrapper,
                    positionCache
                ) ?: "",
                color = Color.CFFFFB2BA,
                fontSize = 13.fs,
                fontWeight = FontWeight.W600,
                lineHeight = height,
                letterSpacing = 0.2.fs,
                modifier = Modifier.padding(
                    start = 20.w,
                    end = 20.w,
                    top = 36.w,
                    bottom = if (index == actionDataWrapper.actions.size - 1 && sectionMap.isEmpty()) 36.w else 0.w
                )
            )
        }
        // The card's fork position is one-based. Its click handler opens the episode video, and
        // its fork handler opens the fork screen for this action.
        ActionCardV2(
            actionDataWrapper,
            actionData = item,
            forkPosition = (index) + 1,
            onClick = {
                if (AppContext.isStage) {
                    "video_start_click".send(
                        commonData.apply {
                            // Writes the raw row index into the shared bundle, not the computed
                            // episode_index below.
                            putInt("episode_index", index)
                        }
                    )
                }
                val plan_id = BRFloatDataCache.get_plan_source_select()?.planID
                val week_id = BRFloatDataCache.get_plan_source_select()?.weekID
                val episode_index =
                    ((viewArchiveTotalPosition(
                        index,
                        item,
                        positionCache
                    ) - 1)
                            + (actionDataWrapper.startDay + index)) % 30
                val list = BRFloatDataCache.get_plan_action_list()
                val episode_id = if (index >= list.size) {
                    // Rows past the end of the cached action list, or entries without an episode
                    // id, fall back to episode id 1.
                    1
                } else {
                    list.getOrNull(index)?.planEpisodeID ?: 1
                }

                RouteDetail.launch_plandetail_video(
                    planInfo = PlanInfoEventBean(
                        plan_id = plan_id,
                        week_id = week_id,
                        episode_id = episode_id,
                        episode_index = episode_index
                    ),
                    action = item.toJson(),
                    actionParam = ActionParamEventBean(
                        actionSetSourceType = actionDataWrapper.actionSetSourceType.name,
                        fork_plan_type = actionDataWrapper.fixedPlanType.name,
                        has_new = BRFloatDataCache.get_plan_has_new()
                    )
                )
            },
            actionOrForkViewComplete = {},
            forkViewClick = {
                commonData.apply {
                    // The fork event is logged only in stage. The recorder event is always sent,
                    // and navigation always follows.
                    if (AppContext.isStage) {
                        "actionfork_fork_click".send(this)
                    }
                    "${AppEventName.action_fork_click}_recoder".send(
                        this
                    )
                    RouteDetail.launchForkMainForkAction(action = item.toJson())
                }
            },
        )
        // Keys in sectionMap are cumulative action counts, so the title with key 3 appears below
        // the third action, at index 2.
        sectionMap[index + 1]?.invoke()
        // The final row adds 100.w of blank space so that it can scroll clear of the floating
        // buttons.
        if (index == actionDataWrapper.actions.size - 1) {
            Spacer(modifier = Modifier.height(100.w))
        }
    }
}

/**
 * Horizontal row used in the normal list. The label, optional VIP banner and action card sit side
 * by side in one Row. A second Row below holds any section title and, on the last action, a spacer
 * box. Its contentState and bottomButtonState parameters are not read here.
 */
@Composable
private fun LazyItemScope.actionItemRow(
    sectionMap: Map<Int, @Composable () -> Unit>,
    index: Int,
    item: ActionV2,
    actionDataWrapper: DataWrapper.ActionDataWrapper,
    viewModel: PlanDetailViewModel,
    contentState: MutableState<Boolean>,
    choiceHeightState: MutableIntState,
    bottomButtonState: MutableState<Boolean>,
    positionCache: MutableMap<Int, Int>
) {
    // Converts the shared pixel height to sp for the label's line height, as actionItem does.
    val height = LocalDensity.current.run { choiceHeightState.intValue.toSp() }
    val commonData = viewModel.commonBundle
    Row {
        // For day plans the label is centred vertically in a fixed 118.w box, with a VIP banner
        // after it for non-VIP users. Other plans use a padded label with no banner.
        if (actionDataWrapper.actionSetSourceType.isPlan && PlanManager.getSelectedPlanType().isDay) {
            Box(
                modifier = Modifier.height(118.w),
                contentAlignment = Alignment.CenterStart
            ) {
                PoppinsText(
                    text = (actionDataWrapper.startDay + index).getRecomPositionText(
                        item,
                        actionDataWrapper,
                        positionCache
                    ) ?: "",
                    color = Color.CFFFFB2BA,
                    fontSize = 13.fs,
                    fontWeight = FontWeight.W600,
                    lineHeight = height,
                    letterSpacing = 0.2.fs,
                )
            }
            if (BRFloatDataCache.get_plan_has_vip()
                    .isFalse
            ) {
                (BRFloatDataCache.get_plan_action_banner_list().getOrNull(index / 30)
                    ?: BRFloatDataCache.get_plan_inner_list().lastOrNull())?.let {
                    // Chooses the banner the same way as actionItem, one per block of 30 actions,
                    // but this card's click handler does nothing.
                    VipBannerCard(
                        vipActivityBannerDTO = it,
                        actionClick = {}
                    )
                }
            }
        } else {
            PoppinsText(
                text = (actionDataWrapper.startDay + index).getRecomPositionText(
                    item,
                    actionDataWrapper,
                    positionCache
                ) ?: "",
                color = Color.CFFFFB2BA,
                fontSize = 13.fs,
                fontWeight = FontWeight.W600,
                lineHeight = height,
                letterSpacing = 0.2.fs,
                modifier = Modifier.padding(
                    start = 20.w,
                    end = 20.w,
                    top = 36.w,
                    bottom = if (index == actionDataWrapper.actions.size - 1 && sectionMap.isEmpty()) 36.w else 0.w
                )
            )
        }
        // The card behaves the same as in actionItem: it opens the episode video with the same
        // episode index and id rules, and opens the fork screen from its fork handler.
        ActionCardV2(
            actionDataWrapper,
            actionData = item,
            forkPosition = (index) + 1,
            onClick = {
                if (AppContext.isStage) {
                    "video_start_click".send(
                        commonData.apply {
                            putInt("episode_index", index)
                        }
                    )
                }
                val plan_id = BRFloatDataCache.get_plan_source_select()?.planID
                val week_id = BRFloatDataCache.get_plan_source_select()?.weekID
                val episode_index =
                    ((viewArchiveTotalPosition(
                        index,
                        item,
                        positionCache
                    ) - 1)
                            + (actionDataWrapper.startDay + index)) % 30
                val list = BRFloatDataCache.get_plan_action_list()
                val episode_id = if (index >= list.size) {
                    1
                } else {
                    list.getOrNull(index)?.planEpisodeID ?: 1
                }

                RouteDetail.launch_plandetail_video(
                    planInfo = PlanInfoEventBean(
                        plan_id = plan_id,
                        week_id = week_id,
                        episode_id = episode_id,
                        episode_index = episode_index
                    ),
                    action = item.toJson(),
                    actionParam = ActionParamEventBean(
                        actionSetSourceType = actionDataWrapper.actionSetSourceType.name,
                        fork_plan_type = actionDataWrapper.fixedPlanType.name,
                        has_new = BRFloatDataCache.get_plan_has_new()
                    )
                )
            },
            actionOrForkViewComplete = {},
            forkViewClick = {
                commonData.apply {
                    if (AppContext.isStage) {
                        "actionfork_fork_click".send(this)
                    }
                    "${AppEventName.action_fork_click}_recoder".send(
                        this
                    )
                    RouteDetail.launchForkMainForkAction(action = item.toJson())
                }
            },
        )
    }
    // A second Row placed directly after the first, holding the section title that follows this
    // action.
    Row {
        // The width is 32.w + 14.w + 24.w, which is 70.w, plus what viewSizeItemTextSize returns
        // for this row at the current line height.
        Column(
            modifier = Modifier
                .width(
                    (20 + 12).w + (2 + 12).w + 24.w +
                            viewSizeItemTextSize(index, item, positionCache, height)
                )
        ) {
            // A section title, when this action closes a section, gets 36.w of space above it.
            sectionMap[index + 1]?.let {
                Spacer(modifier = Modifier.height(36.w))
                it()
            }
        }
        // On the last action, a 100.w-tall box adds room at the end of the list.
        if (index == actionDataWrapper.actions.size - 1) {
            Box(
                modifier = Modifier
                    .height(100.w)
                    .width(20.w)
            )
        }
    }
}

/**
 * Position counting starts from the entry cached for index - 1 in the given map, or 0 when there
 * is none. Index 0 always returns 1 and caches it. The map is shared by the rows of one wrapper,
 * so each row counts on from the row before it.
 */
private fun viewArchiveTotalPosition(
    index: Int,
    actionWrapperV2: ActionV2,
    positionCache: MutableMap<Int, Int>
): Int {
    // Index 0 resets the cache entry to 1, so recomposing the first row restarts the count for all
    // later rows.
    if (index == 0) {
        positionCache[0] = 1
        return 1
    }
    var position = positionCache[index - 1] ?: 0
    // The count grows by one only for an EasyUnilateralMobilityExercise or both-hand action set.
    // Example: 1 at index 0, 2 at a both-hand index 1, and still 2 at a plain index 2.
    val actionSet = actionWrapperV2.getCurrentActionSet()
    if (actionSet != null) {
        if (actionSet.forkPlanType == ForkPlanType.EasyUnilateralMobilityExercise || actionSet.forkPlanType.bothHand) {
            position++
        }
    }
    // Caches this count so that the row at index + 1 can continue from it.
    positionCache[index] = position
    return position
}

/**
 * Returns the action's index when the Boolean recomCameraListNull check on this action holds, and
 * null otherwise. getRecomPositionText only tests whether the result is null.
 */
private fun ActionV2.recomCameraListNull(actionSetSourceType: DataWrapper.ActionDataWrapper): Int? {
    return if (recomCameraListNull(actionSetSourceType)) {
        index
    } else {
        null
    }
}
