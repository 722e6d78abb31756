/*
 * Shows the detail page of one action group: its actions are split into weeks of seven, a week tab
 * row picks which week's day items the list shows, and a floating button starts the target day.
 * The layout depends on LocalOrientationLand. In landscape the background and the list sit side by
 * side, with a sticky tab header. In portrait the background scrolls away as the list's first
 * item. The shared selectedIndex state links the tab row to the list. Open, close, back, and item
 * taps log analytics events, each with a bundle from one of two getCommonBundle overloads.
 */
package com.zaldanor.android.picturexx.view.compose.home.detail

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getPr
import com.zaldanor.android.compose.extensions.getRs
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.ActionGroupWrapper
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getMinutes
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.sendOpen
import com.zaldanor.android.picturexx.ext.sendClose
import com.zaldanor.android.picturexx.ext.toIntOrZero
import com.zaldanor.android.picturexx.ext.toMinuteString
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.util.VipUtil
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFF7E7575
import com.zaldanor.android.picturexx.view.compose.theme.CFF999999
import com.zaldanor.android.picturexx.view.compose.theme.CFFEB0656
import com.zaldanor.android.picturexx.view.compose.theme.CFFF8EBEB
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFDDB7
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.CommonMaskButton
import com.zaldanor.android.picturexx.view.compose.widget.CustomTabRow
import com.zaldanor.android.picturexx.view.compose.widget.GlAdditionalTopAppBar
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily
import com.zaldanor.base.viewmodel.AppViewModel
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import java.util.Locale

/**
 * Event logged on dispose when the current exercise index has reached the group's last action.
 */
private const val EVENT_DAY_LAST_CLICK = "secondaryplandetail_daylast_click"
/**
 * Event logged on dispose in every other case, that is, when the current exercise index is before
 * the last action.
 */
private const val EVENT_DAY_BOTTOM_CLICK = "secondaryplandetail_daybottom_click"

/**
 * stickyHeader needs ExperimentalFoundationApi, and the top-bar scroll behavior needs
 * ExperimentalMaterial3Api.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun SecondaryDetailScreen(
    actionGroup: ActionGroupWrapper,
    onBackClicked: () -> Unit,
    onItemClicked: (DataWrapper) -> Unit
) {
    // A safe cast, so this is null when the hosting activity is not a ComponentActivity. It is
    // only handed on to SystemBarColorEffect.
    val context = LocalActivity.current as? ComponentActivity
    // Index of the selected week. The tab row writes it, and both list layouts read it to choose
    // which chunk of weeklyActions to show. It starts at the first week.
    val selectedIndex = remember { mutableIntStateOf(0) }
    // The first action group passed in is kept for the whole composition
    val selectedActionGroup = remember { actionGroup }
    // One list of actions per week
    val weeklyActions by remember(selectedActionGroup) {
        // chunked(7) groups actions by position, seven per week. For example, 10 actions give two
        // weeks of 7 and 3 items. An empty action list gives no weeks at all.
        mutableStateOf(
            selectedActionGroup.actions.chunked(7)
        )
    }
    // Recomputed only when weeklyActions changes. It builds one tab label per week, numbered from
    // 1, so two weeks give the labels for weeks "1" and "2".
    val tabWeekStr by remember(weeklyActions) {
        mutableStateOf(
            MutableList(weeklyActions.size) {
                AppContext.getString(R.string.lft_week_n,
                    (it + 1).toString()
                )
            }.toList()
        )
    }
    // A state object rather than a plain Boolean. Its value is read in the top bar, the body, and
    // DetailBackgroundView to choose the layout.
    val orientationLand = LocalOrientationLand.current

    // The app bar state is remembered across recompositions, so the scroll offset driving the
    // bar's color survives recomposition.
    val scrollState = rememberTopAppBarState()
    // A pinned behavior keeps the bar in place and only reports scrolling. The portrait bar
    // switches to its scrolled container color once content moves under it.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(scrollState)

    // Keyed on Unit, so the open event is sent once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        "secondaryplandetail".sendOpen(getCommonBundle(selectedActionGroup))
    }
    // Keyed on Unit, so onDispose runs once, when the screen leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            // This compares the current exercise index with the index of the last action. With 28
            // actions, an index of 27 or more sends the "daylast" event, and an index of 10 sends
            // the "daybottom" event. The close event follows in both cases.
            if (selectedActionGroup.getCurExerciseIndex() >= selectedActionGroup.actions.size - 1) {
                EVENT_DAY_LAST_CLICK.send(getCommonBundle(selectedActionGroup))

            } else {
                EVENT_DAY_BOTTOM_CLICK.send(getCommonBundle(selectedActionGroup))
            }
            "secondaryplandetail".sendClose(getCommonBundle(selectedActionGroup))
        }
    }

    val listState = rememberLazyListState()

    // Makes the status bar transparent so the background image can draw behind it.
    SystemBarColorEffect(activity = context, statusBarColor = Color.Transparent)
    // The nested scroll connection must be on the Scaffold so the list's scroll events reach the
    // top bar's scroll behavior.
    Scaffold(modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            if (orientationLand.value) {
                // The landscape top bar is only a back icon padded below the status bar. Unlike
                // the portrait bar, it logs a back_click event before calling onBackClicked.
                CommonIconButton(
                    modifier = Modifier.statusBarsPadding(),
                    onClick = {
                        "secondaryplandetail_back_click".send(getCommonBundle(selectedActionGroup))
                        onBackClicked()
                    },
                    iconRes = R.drawable.icon_workout_history_back
                )
            } else {
                // The portrait bar has an empty title and starts transparent over the square
                // background. It takes the page color CFFFFF8F7 once scrolled, and its back button
                // calls onBackClicked without logging.
                GlAdditionalTopAppBar(
                    title = {},
                    scrollBehavior = scrollBehavior, colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Color.Transparent,
                        scrolledContainerColor = Color.CFFFFF8F7
                    ), navigationIcon = {
                        CommonMaskButton(
                            onClick = onBackClicked,
                            iconRes = R.drawable.icon_workout_history_back
                        )
                    })
            }
        }, containerColor = Color.CFFFFF8F7
    ) { innerPadding ->
        if (orientationLand.value) {
            // Landscape layout: two boxes with equal weight split the width in half.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The left half shows the background image, title, and mask. In landscape these
                // fill the whole box instead of a square.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    DetailBackgroundView(selectedActionGroup, orientationLand.value)
                }
                // The right half holds the list with the start button laid over its bottom edge.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The bottom content padding adds 100 on top of the Scaffold's bottom inset.
                    // This clears the 56-high button plus its 24 bottom margin (80), so the last
                    // day item can scroll above the button.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(
                            bottom = innerPadding.calculateBottomPadding() + getW(100)
                        )
                    ) {
                        // A sticky header, so the week tabs stay pinned at the top of the right
                        // pane while the days scroll beneath them.
                        stickyHeader("header2") {
                            // Tabs appear only when there are two or more weeks, that is, more
                            // than seven actions. A single-week audio group shows the meditation
                            // description instead. A single-week non-audio group shows an empty
                            // header.
                            if (tabWeekStr.size > 1) {
                                DetailWeeksTabView(tabWeekStr, selectedIndex.intValue) {
                                    // Writing the shared state recomposes both the tab row and the
                                    // item count below with the new week.
                                    selectedIndex.intValue = it
                                }
                            } else if (selectedActionGroup.isAudio()) {
                                PoppinsText(
                                    text = AppContext.getString(R.string.lft_meditation_descrition
                                    ),
                                    modifier = Modifier.padding(
                                        start = getW(20),
                                        top = getW(8),
                                        end = getW(20)
                                    ),
                                    color = Color(0xFF808080),
                                    fontSize = getFs(12),
                                    fontWeight = FontWeight.W400,
                                )
                            }
                        }
                        // The count comes from the selected week's chunk. getOrNull makes an
                        // out-of-range index, or an empty group, yield 0 items instead of
                        // throwing.
                        items(count = weeklyActions.getOrNull(selectedIndex.intValue)?.size ?: 0) {
                            // The lookup is guarded again inside the item, so a week change
                            // between counting and composing an item draws nothing rather than
                            // failing.
                            weeklyActions.getOrNull(selectedIndex.intValue)?.getOrNull(it)?.let {
                                // Every item gets the group's current exercise index. The item
                                // uses it to mark finished days and to classify taps for
                                // analytics.
                                DetailWeekActionsItemView(
                                    actionDataWrapper = it,
                                    onItemClicked = onItemClicked,
                                    dayIndex = selectedActionGroup.getCurExerciseIndex()
                                )
                            }
                        }
                    }
                    // The button label is 1-based while the day index is 0-based. A target index
                    // of 0 gives the label for day 1.
                    val nowDay = selectedActionGroup.getTargetExerciseIndex() + 1
                    // The click lambda is remembered on the group and onItemClicked, so the Button
                    // does not get a new lambda on every recomposition.
                    Button(
                        onClick = remember(selectedActionGroup, onItemClicked) {
                            {
                                // For audio groups, the first audio item whose day equals the
                                // target index is opened. If no item matches, the click does
                                // nothing.
                                if (selectedActionGroup.isAudio()) {
                                    selectedActionGroup.actions.firstOrNull() {
                                        it is DataWrapper.AudioDataWrapper && it.day == selectedActionGroup.getTargetExerciseIndex()
                                    }?.let {
                                        // Locked audio for a non-VIP user opens the purchase page
                                        // with the "audio_detail" source instead of the item.
                                        if ((it as DataWrapper.AudioDataWrapper).needVip() && !AppViewModel.isVip()) {
                                            VipUtil.openPurchasePage("audio_detail")
                                        } else {
                                            onItemClicked(it)
                                        }
                                    }
                                } else {
                                    // For other groups, the first item whose day equals the target
                                    // index is opened with no VIP check. The lookup casts every
                                    // item it tests, so these groups are expected to hold only
                                    // ActionDataWrapper entries.
                                    selectedActionGroup.actions.firstOrNull() {
                                        (it as DataWrapper.ActionDataWrapper).day == selectedActionGroup.getTargetExerciseIndex()
                                    }?.let {
                                        onItemClicked(it)
                                    }
                                }

                            }
                        },
                        modifier = Modifier
                            .padding(horizontal = getW(20))
                            .padding(bottom = getW(24) + innerPadding.calculateBottomPadding())
                            .fillMaxWidth()
                            .height(getW(56))
                            .align(Alignment.BottomCenter),
                        shape = SmoothRoundedCornerShape(getW(20)),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.CFFF91D5F
                        ),
                    ) {
                        // The weight lets the label take the button's full inner width, so the
                        // centered text ellipsizes on one line rather than wrapping.
                        PoppinsText(
                            text = String.format(
                                getRs(R.string.lft_start_day_n),
                                nowDay.toString()
                            ),
                            modifier = Modifier.weight(1f),
                            color = Color.White,
                            fontSize = getFs(20),
                            fontWeight = FontWeight.W600,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        } else {
            // Portrait layout: one full-size box, with the button aligned to its bottom over the
            // list.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Same bottom padding rule as the landscape list: 100 beyond the inset keeps the
                // last item clear of the floating button.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(
                        bottom = innerPadding.calculateBottomPadding() + getW(100)
                    )
                ) {
                    // The background is a normal list item here, so it scrolls off under the
                    // transparent top bar. That scrolling is what switches the bar's color.
                    item("header1") {
                        DetailBackgroundView(selectedActionGroup, orientationLand.value)
                    }
                    // Not sticky in portrait. The tab row or audio description scrolls together
                    // with the background.
                    item("header2") {
                        if (tabWeekStr.size > 1) {
                            DetailWeeksTabView(tabWeekStr, selectedIndex.intValue) {
                                // Same shared week state as in landscape, so the selection
                                // survives nothing beyond this composition.
                                selectedIndex.intValue = it
                            }
                        } else if (selectedActionGroup.isAudio()) {
                            PoppinsText(
                                text = AppContext.getString(R.string.lft_meditation_descrition),
                                modifier = Modifier.padding(
                                    start = getW(20),
                                    top = getW(8),
                                    end = getW(20)
                                ),
                                color = Color(0xFF808080),
                                fontSize = getFs(12),
                                fontWeight = FontWeight.W400,
                            )
                        }
                    }
                    // Same guarded count as the landscape list: a missing week yields 0 items.
                    items(count = weeklyActions.getOrNull(selectedIndex.intValue)?.size ?: 0) {
                        // Same guarded per-item lookup as the landscape list.
                        weeklyActions.getOrNull(selectedIndex.intValue)?.getOrNull(it)?.let {
                            DetailWeekActionsItemView(
                                actionDataWrapper = it,
                                onItemClicked = onItemClicked,
                                dayIndex = selectedActionGroup.getCurExerciseIndex()
                            )
                        }
                    }
                }
                // 1-based day label, computed the same way as in landscape.
                val nowDay = selectedActionGroup.getTargetExerciseIndex() + 1
                // Same click handling as the landscape button: the target day's item is found by
                // day index, and audio is gated by VIP.
                Button(
                    onClick = remember(selectedActionGroup, onItemClicked) {
                        {
                            // Audio groups match only AudioDataWrapper items for the target day.
                            if (selectedActionGroup.isAudio()) {
                                selectedActionGroup.actions.firstOrNull() {
                                    it is DataWrapper.AudioDataWrapper && it.day == selectedActionGroup.getTargetExerciseIndex()
                                }?.let {
                                    // Locked audio without VIP goes to the purchase page instead
                                    // of onItemClicked.
                                    if ((it as DataWrapper.AudioDataWrapper).needVip() && !AppViewModel.isVip()) {
                                        VipUtil.openPurchasePage("audio_detail")
                                    } else {
                                        onItemClicked(it)
                                    }
                                }
                            } else {
                                // Non-audio groups cast each tested item to ActionDataWrapper to
                                // read its day.
                                selectedActionGroup.actions.firstOrNull() {
                                    (it as DataWrapper.ActionDataWrapper).day == selectedActionGroup.getTargetExerciseIndex()
                                }?.let {
                                    onItemClicked(it)
                                }
                            }

                        }
                    },
                    modifier = Modifier
                        .padding(horizontal = getW(20))
                        .padding(bottom = getW(24) + innerPadding.calculateBottomPadding())
                        .fillMaxWidth()
                        .height(getW(56))
                        .align(Alignment.BottomCenter),
                    shape = SmoothRoundedCornerShape(getW(20)),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.CFFF91D5F
                    ),
                ) {
                    // A single centered line, with an ellipsis when the translated label is too
                    // long.
                    PoppinsText(
                        text = String.format(
                            getRs(R.string.lft_start_day_n),
                            nowDay.toString()
                        ),
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        fontSize = getFs(20),
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * Draws the group's cover area: background image, a tinted bottom mask, and the group name at the
 * bottom start. The orientation flag changes its sizing and padding.
 */
@Composable
fun DetailBackgroundView(actionGroup: ActionGroupWrapper, orientationLand: Boolean) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (!orientationLand) {
                    // Portrait forces a square box at full width. Landscape adds no size rule, so
                    // the parent box's full size applies.
                    Modifier.aspectRatio(1f)
                } else Modifier
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // backgroundUrl is turned into an Int with toIntOrZero before being passed on. The
        // previews store a drawable resource id as text here.
        Image(
            painter = getPr(actionGroup.backgroundUrl.toIntOrZero()),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The mask is tinted with the same color as the Scaffold container and pinned to the
        // bottom. The image's lower edge therefore takes the page color behind the title.
        Image(
            painter = getPr(R.drawable.icon_plan_detail_bg_mask_1),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            contentScale = ContentScale.FillWidth,
            colorFilter = ColorFilter.tint(Color.CFFFFF8F7)
        )
        // The name is limited to three lines with an ellipsis so it stays inside the image area.
        PoppinsText(
            text = actionGroup.name,
            color = Color.CFF201A1A,
            fontSize = getFs(24),
            fontWeight = FontWeight.W600,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .padding(horizontal = getW(20))
                .fillMaxWidth()
                .align(Alignment.BottomStart)
                .then(
                    if (orientationLand) Modifier
                        .navigationBarsPadding()
                        .padding(bottom = getW(20))
                    else Modifier
                )
        )
    }
}

/**
 * A stateless tab row: it shows weekList and reports taps through onSelectedIndexChanged. The
 * caller owns the selected index and passes it back in.
 */
@Composable
fun DetailWeeksTabView(
    weekList: List<String>,
    selectedIndex: Int,
    onSelectedIndexChanged: (Int) -> Unit
) {
    // The indicator height equals the row height (48), so the indicator fills the whole selected
    // tab rather than drawing an underline.
    CustomTabRow(
        selectedTabIndex = selectedIndex,
        modifier = Modifier
            .padding(top = getW(20))
            .padding(horizontal = getW(20))
            .height(getW(48))
            .fillMaxWidth(),
        shape = RoundedCornerShape(getW(24)),
        containerColor = Color.CFFF8EBEB,
        contentColor = Color.CFFFFDDB7,
        indicatorHeight = getW(48),
        indicatorShape = RectangleShape
    ) {
        // One Tab per label, with the position in weekList as the index reported on click.
        weekList.forEachIndexed { index, it ->
            Tab(
                modifier = Modifier.fillMaxSize(),
                selected = index == selectedIndex,
                onClick = remember(onSelectedIndexChanged, index) {
                    {
                        onSelectedIndexChanged(index)
                    }
                }
            ) {
                // The selected tab's text is larger (16 vs 14), bolder (600 vs 500), and darker
                // than the others.
                ResizableText(
                    text = it,
                    color = if (index == selectedIndex) Color.CFF201A1A else Color.CFF524344,
                    fontWeight = FontWeight(if (index == selectedIndex) 600 else 500),
                    fontSize = getFs(if (index == selectedIndex) 16 else 14),
                    letterSpacing = getFs(0.1),
                    textAlign = TextAlign.Center,
                    fontFamily = poppinsFontFamily,
                    lineHeight = getFs(20)
                )
            }
        }
    }
}

/**
 * GlideImage needs ExperimentalGlideComposeApi to load the cover from coverUrl.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun DetailWeekActionsItemView(
    actionDataWrapper: DataWrapper,
    onItemClicked: (DataWrapper) -> Unit,
    dayIndex: Int
) {
    // The lambda is rebuilt only when the item, the callback, or dayIndex changes.
    val onViewClick =
        remember(actionDataWrapper, onItemClicked, dayIndex) {
            {
                // Tap analytics follow a fixed priority: locked without VIP, then trained, then
                // ready, then start. With dayIndex 3, an item with day 2 logs trained, day 4 logs
                // ready, and day 6 logs start. A locked item logs lock whatever its day.
                if (actionDataWrapper.needVip() && !AppViewModel.isVip()) {
                    "secondaryplandetail_lock_click".send(getCommonBundle(actionDataWrapper))
                } else if (dayIndex >= actionDataWrapper.day) {
                    "secondaryplandetail_trained_click".send(getCommonBundle(actionDataWrapper))
                } else if (dayIndex + 1 == actionDataWrapper.day) {
                    "secondaryplandetail_ready_click".send(getCommonBundle(actionDataWrapper))
                } else {
                    "secondaryplandetail_start_click".send(getCommonBundle(actionDataWrapper))
                }
                // Only audio items are gated here. A locked action item still logs the lock event
                // and then goes to onItemClicked.
                if (actionDataWrapper.isAudio() && (actionDataWrapper as DataWrapper.AudioDataWrapper).needVip() && !AppViewModel.isVip()) {
                    VipUtil.openPurchasePage("audio_detail")
                } else {
                    onItemClicked(actionDataWrapper)
                }
            }
        }
    // The whole row is the tap target, including the padded area around the cover and text.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .padding(horizontal = getW(20))
            .padding(top = getW(24))
            .clickable(
                onClick = onViewClick
            )
    ) {
        // Fixed 80 by 80 cover, cropped to fill and clipped to rounded corners.
        GlideImage(
            model = actionDataWrapper.coverUrl,
            contentDescription = "",
            modifier = Modifier
                .size(getW(80), getW(80))
                .clip(RoundedCornerShape(getW(6))),
            contentScale = ContentScale.Crop
        )
        // The weight makes the text column take the space between the cover and the optional done
        // icon.
        Column(
            modifier = Modifier
                .padding(start = getW(16))
                .weight(1f)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.spacedBy(getW(4), Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            // The day label is shown as given by displayDay, on one line with an ellipsis.
            PoppinsText(
                color = Color.CFF201A1A,
                fontSize = getFs(18),
                fontWeight = FontWeight.W600,
                text = actionDataWrapper.displayDay,
                modifier = Modifier.wrapContentWidth(),
                letterSpacing = getFs(0.3),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Action items show calories plus a time from getTotalSeconds passed through
            // getMinutes. Audio items show only their duration. Other DataWrapper kinds show just
            // the day label.
            if (actionDataWrapper is DataWrapper.ActionDataWrapper) {
                DetailKcalAndTimeView(
                    actionDataWrapper.getTotalCalories().toString(),
                    actionDataWrapper.getTotalSeconds().getMinutes()
                )
            } else if (actionDataWrapper is DataWrapper.AudioDataWrapper) {
                PoppinsText(
                    actionDataWrapper.duration.getMinutes().toMinuteString(),
                    fontSize = getFs(16),
                    fontWeight = FontWeight.W500,
                    color = Color.CFF7E7575,
                )
            }
        }
        // Days at or before dayIndex get the done icon. With dayIndex 3, days 0 to 3 are marked.
        // The icon sits in a 48 box, which leaves room on the right.
        if (dayIndex >= actionDataWrapper.day) {
            Box(
                modifier = Modifier.size(getW(48)),
                contentAlignment = Alignment.TopStart,
            ) {
                Image(
                    painter = getPr(R.drawable.icon_plan_detail_action_done),
                    contentDescription = "",
                    modifier = Modifier.size(
                        getW(24)
                    )
                )
            }
        }
    }
}

@Composable
private fun DetailKcalAndTimeView(kcal: String, seconds: Int) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(getW(8), Alignment.Start),
        modifier = Modifier
            .padding(top = getW(6))
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        PoppinsText(
            text = String.format(getRs(R.string.lft_n_calories), kcal),
            fontSize = getFs(16),
            fontWeight = FontWeight.W500,
            color = Color.CFFEB0656,
        )
        // A 3 by 3 color painter clipped with a radius of 3, which draws the grey separator dot.
        Image(
            painter = ColorPainter(color = Color.CFF999999),
            contentDescription = null,
            modifier = Modifier
                .width(getW(3))
                .height(getW(3))
                .clip(RoundedCornerShape(getW(3)))
        )
        PoppinsText(
            text = seconds.toMinuteString(),
            fontSize = getFs(16),
            fontWeight = FontWeight.W500,
            color = Color.CFF7E7575,
        )
    }
}

/**
 * Bundle for item taps. The plan settings id, the weekly index for the item's plan type, the
 * lowercased type name, and a fixed "workout" source are shared by every event.
 */
private fun getCommonBundle(actionDataWrapper: DataWrapper) = logEventBundleOf(
    "string3" to "${PlanManager.planSettingsId}",
    "integer1" to ExerciseHistoryManager.getExerciseWeeklyIndexByPlanType(actionDataWrapper.planType),
    "type" to actionDataWrapper.planType.name.lowercase(Locale.ROOT),
    "from" to "workout"
)

/**
 * Bundle for the screen's open, close, back, and dispose events. A null group falls back to
 * PlanType.MAT for the weekly index and to an empty type entry.
 */
private fun getCommonBundle(selectedActionGroup: ActionGroupWrapper?) = logEventBundleOf(
    "string3" to "${PlanManager.planSettingsId}",
    "integer1" to ExerciseHistoryManager.getExerciseWeeklyIndexByPlanType(
        selectedActionGroup?.planType ?: PlanType.MAT
    ),
    "type" to (selectedActionGroup?.planType?.name?.lowercase(Locale.ROOT) ?: ""),
    "from" to "workout"
)

/**
 * Two previews render the same screen, in English and in Spanish.
 */
@Composable
@Preview(
    "Default-en", locale = "en"
)
@Preview(
    "Default-es", locale = "es"
)
private fun SecondaryDetailScreenPreview() {
    // AppContext gets the preview context before the screen composes, because the week labels and
    // the audio text call AppContext.getString.
    AppContext.pushContext(LocalContext.current)
    // A single preview action makes one week, so no tab row is shown.
    SecondaryDetailScreen(ActionGroupWrapper(
        planType = PlanType.MAT,
        name = "test",
        coverUrl = R.drawable.icon_workout_header_beach.toString(),
        backgroundUrl = R.drawable.icon_workout_header_beach.toString(),
        actions = mutableListOf<DataWrapper>().apply {
            // The shared default preview action gives the list one day item.
            add(DataWrapper.ActionDataWrapper.composePreviewDefaultData)
        },
        resourceType = ActionSetType.VIDEO,
        actionSetSourceType = ActionSetSourceType.CUSTOM
    ), {}, {})
}


/**
 * A wide 900 by 400 preview at API 23, using the same one-action MAT group.
 */
@Composable
@Preview(
    name = "dd",
    apiLevel = 23,
    widthDp = 900,
    heightDp = 400,
)
private fun SecondaryDetailScreenPreview1() {
    // The preview context is pushed first here too, for the AppContext.getString calls.
    AppContext.pushContext(LocalContext.current)
    // The same group as the locale previews: one action and one week.
    SecondaryDetailScreen(ActionGroupWrapper(
        planType = PlanType.MAT,
        name = "test",
        coverUrl = R.drawable.icon_workout_header_beach.toString(),
        backgroundUrl = R.drawable.icon_workout_header_beach.toString(),
        actions = mutableListOf<DataWrapper>().apply {
            add(DataWrapper.ActionDataWrapper.composePreviewDefaultData)
        },
        resourceType = ActionSetType.VIDEO,
        actionSetSourceType = ActionSetSourceType.CUSTOM
    ), {}, {})
}

/**
 * Previews a single day row with the default action.
 */
@Composable
@Preview
private fun DetailWeekActionsItemViewPreview() {
    // The context is pushed for consistency with the other previews before the row composes.
    AppContext.pushContext(LocalContext.current)
    // dayIndex 1 marks the item as done if its day is 1 or less, and selects which analytics event
    // a tap would log.
    DetailWeekActionsItemView(
        DataWrapper.ActionDataWrapper.composePreviewDefaultData,
        {},
        1
    )
}
