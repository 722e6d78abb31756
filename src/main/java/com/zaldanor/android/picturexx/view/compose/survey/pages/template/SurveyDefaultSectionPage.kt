/*
 * Renders one survey question page: a title, a scrollable list of selectable cards and an optional
 * Continue button, and reports the chosen options through onNextClicked. SurveyDefaultSectionPage
 * holds all page state: the item list (reversed or not), a parallel list of selected flags, and
 * the tap logic for single choice, multi-choice with a mutually exclusive key, and multi-choice
 * with a select-all key. Each card is drawn by one of four private item composables, picked by the
 * item's style subtype, and every card sends its tap back to the page's onItemClick with its
 * index. Reversal starts from the config and may be switched off once, after the first layout, if
 * the cards overflow; that moves the Continue button from under the list to a floating position.
 * The previews build sample configs for each card style.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.template

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.mirrorForRtl
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyFocusAreaKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyInjuryAreaKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyMainGoalKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyMotivatesKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOptionExtraKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectionHighlightInfo
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyWorkoutTypePageConfig
import com.zaldanor.android.picturexx.view.compose.survey.util.bgColorList
import com.zaldanor.android.picturexx.view.compose.survey.util.selectedBgColor
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitleWithTips
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyNextButton
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily
import com.zaldanor.utils.stability.LogUtils
import kotlinx.coroutines.flow.take

/**
 * Draws one question page; selectedOptions restores earlier answers by key, and onNextClicked
 * fires either straight from a tap in single-choice mode or from the Continue button, always with
 * the list built by getSelectOptions.
 */
@Composable
fun SurveyDefaultSectionPage(
    selectedOptions: List<SurveySelectedOption> = listOf(),
    surveyPageContentConfig: SurveyPageNormalContentConfig,
    onNextClicked: (List<SurveySelectedOption>) -> Unit
) {
    // 是否需要翻转卡片（只有没高亮按钮的时候才需要翻转）
    val needReverse = remember { mutableStateOf(surveyPageContentConfig.highlightView.isNullOrEmpty()) }

    // 用于展示的列表数据，支持翻转
    val itemList by remember(surveyPageContentConfig, needReverse.value) {
        mutableStateOf(
            if (needReverse.value) {
                // Combined with reverseLayout below, reversing the data keeps the on-screen
                // top-to-bottom order the same as the config while anchoring the cards to the
                // bottom of the list area. Example: items A, B, C become C, B, A; C is index 0 and
                // sits at the bottom, so A still shows on top.
                surveyPageContentConfig.selectionsItems?.toMutableList()?.reversed() ?: emptyList()
            } else {
                // A null selectionsItems gives an empty list, so the page shows only the title
                // and, if enabled, the button.
                surveyPageContentConfig.selectionsItems ?: emptyList()
            }
        )
    }

    // 选择状态
    val selectedState = remember(itemList, needReverse.value) {
        // When the select-all key is among the restored answers, every card is marked selected,
        // including the select-all card itself; otherwise each card is selected only if its key
        // appears in selectedOptions. The flags are rebuilt from selectedOptions whenever itemList
        // or the reversal flag changes, so indices always line up with the current itemList order.
        if (surveyPageContentConfig.selectAllKey != null
            && selectedOptions.find { it.key == surveyPageContentConfig.selectAllKey } != null) {
            // 选择了 SelectAll
            itemList.map { true }.toMutableStateList()
        } else {
            // Duplicate keys in selectedOptions are harmless here, since any() only asks whether
            // at least one entry matches.
            itemList.map { item ->
                selectedOptions.any { it.key == item.key }
            }.toMutableStateList()
        }
    }

    // 输入状态
    val inputState = remember { mutableStateMapOf<SurveyKeys, String>() }

    // Remembered without keys, so this flag and the two values below keep the config they were
    // first read from for as long as this composable stays in the composition.
    val isMultiple = remember { surveyPageContentConfig.isMulti }

    val forceShowContinue = remember { surveyPageContentConfig.forceShowContinue }

    // continueButtonText is resolved to a string once, through AppContext.
    val continueButtonString = remember { AppContext.getString(surveyPageContentConfig.continueButtonText) }

    // 是否显示继续按钮
    val showContinueButton by remember {
        // Decided once: multi-choice or forced pages always show the button. Single-choice pages
        // without highlights never show it, because a tap moves on at once. Single-choice pages
        // with highlights show it only if at least one highlight is not persistent, since only
        // those taps stay on the page.
        mutableStateOf(
            if (isMultiple || forceShowContinue) {
                true
            } else if (surveyPageContentConfig.highlightView.isNullOrEmpty()) {
                false
            } else {
                // The !! relies on the isNullOrEmpty check just above having ruled out null.
                surveyPageContentConfig.highlightView!!.any {
                    !it.value.isPersist
                }
            }
        )
    }

    // derivedStateOf reads the snapshot list, so the button's enabled state updates on every
    // toggle. It is enabled when at least one card is selected or when the config doesn't require
    // a selection; for example, with nothing selected and continueRequiresSelection false, it is
    // still enabled.
    val isContinueEnable by remember(selectedState) {
        derivedStateOf {
            selectedState.any { it == true } || !surveyPageContentConfig.continueRequiresSelection
        }
    }

    // Builds the answer list by walking the selected flags and mapping each true index back to its
    // item in itemList. The result follows itemList order, so while the list is reversed the
    // options come out in reverse config order.
    val getSelectOptions = remember(needReverse.value) {
        {
            selectedState.withIndex().mapNotNull { (index, isSelected) ->
                if (!isSelected) {
                    null
                } else {
                    // If the flags and items ever differ in length, an index without an item is
                    // skipped instead of throwing.
                    val item = itemList.getOrNull(index) ?: return@mapNotNull null
                    // Only the item whose key equals inputKey carries an extra map, holding its
                    // text from inputState, or "" when nothing was entered for that key.
                    if (surveyPageContentConfig.inputKey == item.key) {
                        SurveySelectedOption(
                            item.key,
                            item.title,
                            mapOf(SurveySelectedOptionExtraKeys.INPUT to (inputState[item.key] ?: ""))
                        )
                    } else {
                        SurveySelectedOption(item.key, item.title)
                    }
                }
            }
        }
    }

    // Single handler for every card. It updates selectedState in place according to the page mode
    // and, in single-choice mode, may call onNextClicked right away.
    val onItemClick = remember(needReverse.value) {
        { item: SurveyPageSelectionItemStyle, index: Int ->
            try {
                if (isMultiple) {
                    // Mutex mode: the mutex card excludes all others, and choosing any other card
                    // clears the mutex card.
                    if (surveyPageContentConfig.mutexKey != null) {
                        // 有互斥选项的多选
                        val mutexKey = surveyPageContentConfig.mutexKey

                        if (item.key == mutexKey) {
                            // 点的是互斥选项：当前没选中 -> 选中它并其他全不选中，当前已选中 -> 取消选中
                            if (!selectedState[index]) {
                                // Example with cards A, B and Full (Full is the mutex key) and A,
                                // B selected: tapping Full clears every flag, then sets only Full.
                                for (i in selectedState.indices) {
                                    selectedState[i] = false
                                }
                                selectedState[index] = true
                            } else {
                                selectedState[index] = false
                            }
                        } else {
                            // 点的是其他的非互斥选项，其他选项点击后自动取消互斥项的选择
                            selectedState[index] = !selectedState[index]
                            // Example: with Full selected, tapping A sets A and then clears Full,
                            // giving A only. Deselecting A leaves Full untouched.
                            if (selectedState[index]) {
                                // 选中其他的话必然取消互斥项的选择
                                val indexOf = itemList.indexOfFirst { it.key == mutexKey }
                                selectedState[indexOf] = false
                            }
                        }
                    } else if (surveyPageContentConfig.selectAllKey != null) {
                        // Select-all mode: the select-all card drives every flag, and the other
                        // cards keep it in sync.
                        val selectAllKey = surveyPageContentConfig.selectAllKey
                        if (item.key == selectAllKey) {
                            // 点击选择全部或全不选
                            if (!selectedState[index]) {
                                // Tapping an unselected select-all card sets every flag, itself
                                // included; tapping it again clears them all.
                                for (i in selectedState.indices) {
                                    selectedState[i] = true
                                }
                            } else {
                                for (i in selectedState.indices) {
                                    selectedState[i] = false
                                }
                            }
                        } else {
                            // 点击其它选项的话，更新 SelectAllKey 是否选中
                            selectedState[index] = !selectedState[index]

                            // The select-all card's own flag is left out when checking the others,
                            // so it turns on exactly when all remaining cards are selected.
                            // Example: cards A, B, All with A already selected; tapping B makes A
                            // and B true, so All becomes true. Tapping A afterwards turns All off.
                            val selectAllIndex = itemList.indexOfFirst { it.key == selectAllKey }
                            val isOtherAllSelected = selectedState.filterIndexed { i, _ ->
                                i != selectAllIndex
                            }.all { it }
                            selectedState[selectAllIndex] = isOtherAllSelected
                        }
                    } else {
                        // Plain multi-choice: each tap toggles only the tapped card.
                        selectedState[index] = !selectedState[index]
                    }
                } else {
                    // 只有单选的时候，点击就直接跳转下页
                    for (i in selectedState.indices) {
                        // Single choice leaves exactly one flag set, the tapped index, so
                        // getSelectOptions returns one option.
                        selectedState[i] = i == index
                    }

                    // With no highlight views, a tap moves on at once unless forceShowContinue
                    // keeps the user on the page for the button.
                    if (surveyPageContentConfig.highlightView.isNullOrEmpty()) {
                        // 没有高亮视图的话，直接跳转下页
                        if (!forceShowContinue) {
                            onNextClicked(getSelectOptions())
                        }
                    } else {
                        // 否则看当前是否是持久化的
                        val clickedItem = itemList.getOrNull(index)
                        if (clickedItem != null) {
                            val highlight = surveyPageContentConfig.highlightView?.get(clickedItem.key)
                            if (highlight != null) {
                                if (highlight.isPersist) {
                                    if (!forceShowContinue) {
                                        onNextClicked(getSelectOptions())
                                    }
                                }
                            } else if (!forceShowContinue) {
                                onNextClicked(getSelectOptions())
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown while updating the flags, such as an index out of range, is
                // caught here and the tap is dropped; the stack trace is logged only in debug
                // mode.
                if (AppContext.isDebugMode()) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }
        }
    }

    // Shared with the LazyColumn so the effect below can read the first layout's scroll bounds.
    val scrollState = rememberLazyListState()

    // Runs once per composition. It only applies to pages without highlights, which are the only
    // ones that start reversed.
    LaunchedEffect(Unit) {
        if (surveyPageContentConfig.highlightView.isNullOrEmpty()) {
            // take(1) waits for the first layout only. If the list can scroll either way, the
            // cards don't fit above the inline button, so reversal is turned off. That rebuilds
            // itemList and selectedState in config order, switches reverseLayout off and moves the
            // button to its floating spot.
            snapshotFlow { scrollState.layoutInfo.visibleItemsInfo }
                .take(1)
                .collect {
                    // 如果当前 scrollState 存在滚动的话，说明卡片被遮挡了部分区域
                    if (scrollState.canScrollForward || scrollState.canScrollBackward) {
                        needReverse.value = false
                    }
                }
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Status bar and progress bar padding keep the title clear of the top chrome. The list
        // takes the remaining height, and the inline button, if shown, sits last.
        Column(
            modifier = Modifier.statusBarsPadding()
                .surveyProgressBarPadding()
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题
            val tipsContent = surveyPageContentConfig.tipsContent
            // Titles with tipsContent use the variant that also shows the tips; both variants
            // receive the same title, padding and highlighted parts.
            if (tipsContent != null) {
                SurveyContentTitleWithTips(
                    surveyPageContentConfig.title,
                    Modifier.surveyContentTitlePadding(),
                    surveyPageContentConfig.titleHighs,
                    tips = tipsContent
                )
            } else {
                SurveyContentTitle(
                    surveyPageContentConfig.title,
                    Modifier.surveyContentTitlePadding(),
                    surveyPageContentConfig.titleHighs
                )
            }

            // Bottom inset of the system bars plus 24.w, so the last card can scroll above the
            // navigation bar.
            val navBarBottom = WindowInsets.systemBars.asPaddingValues()
                .calculateBottomPadding() + 24.w
            // 内容
            LazyColumn(
                modifier = Modifier.weight(1f)
                    .adjustableFillMaxWidth(),
                contentPadding = PaddingValues(
                    start = 20.w,
                    top = 36.w,
                    end = 20.w,
                    bottom = navBarBottom
                            + if (!showContinueButton) {
                        // Extra bottom space: 56.w when no button is shown, none when the button
                        // is laid out inline below the list, and 56.w + 24.w when the floating
                        // button overlaps the list's bottom.
                        56.w
                    } else if (needReverse.value) {
                        0.w
                    } else {
                        56.w + 24.w // 按钮高度 + 间距(24.w)
                    }
                ),
                state = scrollState,
                reverseLayout = needReverse.value // 需要翻转按钮
            ) {
                // Items are addressed by position only, with no stable key, so item state follows
                // the index when the list order flips.
                items(itemList.size, key = null) { index ->
                    val item = itemList.getOrNull(index)
                    val isSelected = selectedState.getOrNull(index) == true
                    // The card that is first in config order is index size - 1 when reversed and 0
                    // otherwise; it gets no top padding, and every other card gets 12.w above it.
                    // Example: with 3 reversed items, index 2 is the top card and has no padding.
                    val padding =
                        if (index == if (needReverse.value) itemList.size - 1 else 0) Modifier else Modifier.padding(
                            top = 12.w
                        )
                    val itemBgColor = if (needReverse.value) {
                        // Colours are picked by config position, so a card keeps its colour
                        // whether or not the list is reversed. Example with 4 items and 3 colours:
                        // the last config item is index 0 when reversed, giving (4 - 0 - 1) % 3 =
                        // 0, the same colour as 3 % 3 = 0 when not reversed.
                        bgColorList[(itemList.size - index - 1) % bgColorList.size]
                    } else {
                        bgColorList[index % bgColorList.size]
                    }
                    when (item) {
                        // An index past the end of itemList draws nothing.
                        null -> {}
                        is SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle -> {
                            // Only left-icon cards receive highlight info, looked up by the item's
                            // key; the other three styles never show highlights.
                            NormalItem(
                                modifier = padding,
                                style = item,
                                isSelected,
                                itemBgColor,
                                surveyPageContentConfig.highlightView?.get(item.key)
                            ) {
                                onItemClick(item, index)
                            }
                        }

                        is SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightIconStyle -> {
                            RightIconItem(modifier = padding, item, isSelected, itemBgColor) {
                                onItemClick(item, index)
                            }
                        }

                        is SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle -> {
                            LeftSelectorItem(modifier = padding, item, isSelected, itemBgColor) {
                                onItemClick(item, index)
                            }
                        }

                        is SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightSelectorStyle -> {
                            RightSelectorItem(modifier = padding, item, isSelected, itemBgColor) {
                                onItemClick(item, index)
                            }
                        }
                    }
                }
            }

            // 继续按钮（positive 按钮）
            if (showContinueButton && needReverse.value) {
                // Inline button, placed under the list inside the Column; it is used only while
                // the list is reversed.
                SurveyNextButton(Modifier.padding(top = 36.w), isContinueEnable, continueButtonString) {
                    // 使用之前加上的选项刷新
                    onNextClicked(getSelectOptions())
                }
            }
        }
        // 继续按钮（悬浮按钮）
        if (showContinueButton && !needReverse.value) {
            // Floating button, aligned to the bottom centre of the Box over the list. It appears
            // only when the list isn't reversed, so at most one of the two buttons is ever shown.
            SurveyNextButton(Modifier.align(Alignment.BottomCenter), isContinueEnable, continueButtonString) {
                // 使用之前加上的选项刷新
                onNextClicked(getSelectOptions())
            }
        }
    }
}

/**
 * Left-icon card that can also show a highlight frame and an extra view underneath it when
 * highlight info is supplied.
 */
@Composable
private fun NormalItem(
    modifier: Modifier = Modifier,
    style: SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle,
    isSelected: Boolean,
    bgColor: Color,
    highlightInfo: SurveySelectionHighlightInfo? = null,
    onClick: () -> Unit
) {
    // Highlighted only when highlight info exists and the card is either selected or marked
    // persistent; a persistent highlight therefore shows even while unselected.
    val isHighlight by remember(isSelected, highlightInfo) {
        // 当前是选中的，或者是持久化高亮的
        mutableStateOf(
            highlightInfo != null && (isSelected || highlightInfo.isPersist)
        )
    }
    // When highlighted, the outer column is painted with the highlight colour (white if none is
    // given), and the inset on the inner row lets that colour show as a border on the start, top
    // and end edges, running on around the extra view below.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(SmoothRoundedCornerShape(16.w))
            .rippleClickable { onClick() }
            .background(if (isHighlight) highlightInfo?.backgroundColor ?: Color.White else Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Fixed 78.w height. The selected colour replaces the card's own colour, and the padding
        // only applies while highlighted, to expose the outer frame.
        Row(
            modifier = Modifier.then(
                if (isHighlight) Modifier.padding(start = 1.w, top = 1.w, end = 1.w) else Modifier
            )
                .fillMaxWidth()
                .height(78.w)
                .clip(SmoothRoundedCornerShape(16.w))
                .background(if (isSelected) selectedBgColor else bgColor)
                .padding(horizontal = 20.w)
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is optional; when selected it is tinted white to match the white title
            // text.
            style.icon?.let {
                Image(
                    painter = it.pr,
                    contentDescription = null,
                    modifier = Modifier.size(24.w),
                    colorFilter = if (isSelected) ColorFilter.tint(Color.White) else null
                )
            }
            // Title is capped at two lines and ends with an ellipsis when longer.
            PoppinsText(
                text = style.title,
                modifier = Modifier.padding(start = 12.w),
                color = if (isSelected) Color.White else Color.CFF201A1A,
                fontSize = 18.fs,
                fontWeight = FontWeight.W500,
                lineHeight = 26.fs,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }

        // The highlight's own content is rendered below the row only while the card is
        // highlighted.
        if (isHighlight) {
            highlightInfo?.highlightView?.invoke()
        }
    }
}

/**
 * Card with its title on the start side and an image filling the full 96.w height at the end.
 */
@Composable
private fun RightIconItem(
    modifier: Modifier,
    style: SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightIconStyle,
    isSelected: Boolean,
    bgColor: Color,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(96.w)
            .clip(SmoothRoundedCornerShape(16.w))
            .background(if (isSelected) selectedBgColor else bgColor)
            .rippleClickable { onClick() }
            .padding(horizontal = 20.w),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all width left over after the image, so long titles wrap or
        // ellipsize instead of pushing the image out.
        PoppinsText(
            text = style.title,
            modifier = Modifier.padding(start = 12.w).weight(1f),
            color = if (isSelected) Color.White else Color.CFF201A1A,
            fontSize = 18.fs,
            fontWeight = FontWeight.W500,
            lineHeight = 26.fs,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        // The image is mirrored for right-to-left layouts and scaled to fill the row's height,
        // with its width following from that scale.
        Image(
            painter = style.icon.pr,
            contentDescription = null,
            modifier = Modifier
                .mirrorForRtl()
                .fillMaxHeight()
                .wrapContentWidth(),
            contentScale = ContentScale.FillHeight
        )
    }
}

/**
 * Card with a selected or unselected marker icon before a one-line title.
 */
@Composable
private fun LeftSelectorItem(
    modifier: Modifier = Modifier,
    style: SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle,
    isSelected: Boolean,
    bgColor: Color,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // heightIn with a 78.w minimum lets the row grow taller than other cards if its content
        // needs more space.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 78.w)
                .clip(SmoothRoundedCornerShape(16.w))
                .background(if (isSelected) selectedBgColor else bgColor)
                .rippleClickable { onClick() }
                .padding(horizontal = 20.w),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The marker swaps between the style's selected and unselected drawables according to
            // isSelected.
            Image(
                painter = if (isSelected) style.selectedIcon.pr else style.unselectedIcon.pr,
                contentDescription = null,
                modifier = Modifier.size(24.w)
            )
            // Single line with clipping, and a minimum font size of 10 passed to ResizableText.
            ResizableText(
                text = style.title,
                modifier = Modifier.padding(start = 12.w).fillMaxWidth(),
                color = if (isSelected) Color.White else Color.CFF201A1A,
                fontSize = 18.fs,
                fontWeight = FontWeight.W600,
                fontFamily = poppinsFontFamily,
                lineHeight = 18.fs,
                overflow = TextOverflow.Clip,
                maxLines = 1,
                minFontSize = 10,
            )
        }
    }
}

/**
 * Same as LeftSelectorItem but with the title first and the marker icon at the end.
 */
@Composable
private fun RightSelectorItem(
    modifier: Modifier = Modifier,
    style: SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightSelectorStyle,
    isSelected: Boolean,
    bgColor: Color,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 78.w)
                .clip(SmoothRoundedCornerShape(16.w))
                .background(if (isSelected) selectedBgColor else bgColor)
                .rippleClickable { onClick() }
                .padding(horizontal = 20.w),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) reserves the space after the title for the 24.w marker icon at the row's
            // end.
            ResizableText(
                text = style.title,
                modifier = Modifier.weight(1f),
                color = if (isSelected) Color.White else Color.CFF201A1A,
                fontSize = 18.fs,
                fontWeight = FontWeight.W600,
                fontFamily = poppinsFontFamily,
                lineHeight = 18.fs,
                overflow = TextOverflow.Clip,
                maxLines = 1,
                minFontSize = 10,
            )
            Image(
                painter = if (isSelected) style.selectedIcon.pr else style.unselectedIcon.pr,
                contentDescription = null,
                modifier = Modifier.padding(start = 12.w).size(24.w)
            )
        }
    }
}

/**
 * Sample single-choice page with left-icon cards and no highlights, so the list starts reversed
 * and a tap calls onNextClicked directly.
 */
@Preview
@Composable
private fun SurveyDefaultSectionPagePreview() {
    // Runs before the AppContext.getString calls below, so those lookups have the preview's
    // context to work with.
    AppContext.pushContext(LocalContext.current)

    // The no-op onNextClicked is remembered so its identity stays the same across recompositions.
    SurveyDefaultSectionPage(
        surveyPageContentConfig = SurveyPageNormalContentConfig.createNormal(
            "What motivates you most?",
            listOf("motivates"),
            null,
            normalItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyMotivatesKeys.GET_SHARED,
                    AppContext.getString(R.string.fits_h5_motivates_option_1),
                    R.drawable.icon_survey_motivate_get_shape
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyMotivatesKeys.LOOK_BETTER,
                    AppContext.getString(R.string.lft_ios_onboarding_motivation_option_look_better),
                    R.drawable.icon_survey_motivate_look_better
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyMotivatesKeys.BECOME_HEALTHIER,
                    AppContext.getString(R.string.lft_ios_onboarding_motivation_option_become_healthier),
                    R.drawable.icon_survey_motivate_be_healthier
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyMotivatesKeys.FEEL_CONFIDENT,
                    AppContext.getString(R.string.lft_ios_onboarding_motivation_option_feel_confident),
                    R.drawable.icon_survey_motivate_fell_confident
                )
            )
        ),
        onNextClicked = remember { { _ -> } }
    )
}

/**
 * Sample page with right-icon cards built through createRightIcon.
 */
@Preview
@Composable
private fun SurveyDefaultSectionPagePreview2() {
    AppContext.pushContext(LocalContext.current)

    SurveyDefaultSectionPage(
        surveyPageContentConfig = SurveyPageNormalContentConfig.createRightIcon(
            AppContext.getString(R.string.fits_h5_main_goal_question),
            listOf(AppContext.getString(R.string.fits_h5_main_goal_question_bd)),
            null,
            null,
            listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightIconStyle(
                    SurveyMainGoalKeys.LOSE_WEIGHT,
                    AppContext.getString(R.string.lft_myprofile_maingoal_option_1),
                    R.drawable.icon_survey_goal_lose_weight
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightIconStyle(
                    SurveyMainGoalKeys.BUILD_MUSCLE,
                    AppContext.getString(R.string.lft_myprofile_maingoal_option_2),
                    R.drawable.icon_survey_goal_build_muscle
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightIconStyle(
                    SurveyMainGoalKeys.KEEP_FIT,
                    AppContext.getString(R.string.lft_myprofile_maingoal_option_3),
                    R.drawable.icon_survey_goal_keep_fit
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightIconStyle(
                    SurveyMainGoalKeys.IMPROVE_FLEXIBILITY,
                    AppContext.getString(R.string.lft_myprofile_maingoal_option_4),
                    R.drawable.icon_survey_goal_improve_flexibility
                )
            ),
            false
        ),
        onNextClicked = remember { { _ -> } }
    )
}

/**
 * Sample page with left-selector cards and FULL_BODY as the mutex key, which exercises the mutex
 * branch of onItemClick whenever the config is multi-choice.
 */
@Preview
@Composable
private fun SurveyDefaultSectionPagePreview3() {
    AppContext.pushContext(LocalContext.current)

    SurveyDefaultSectionPage(
        surveyPageContentConfig = SurveyPageNormalContentConfig.createLeftSelector(
            AppContext.getString(R.string.fits_h5_focus_area_question),
            listOf(AppContext.getString(R.string.fits_h5_focus_area_question_bd)),
            leftSelectorItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle(
                    SurveyFocusAreaKeys.ARMS,
                    AppContext.getString(R.string.lft_arms)
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle(
                    SurveyFocusAreaKeys.BELLY,
                    AppContext.getString(R.string.fits_h5_focus_area_option_2)
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle(
                    SurveyFocusAreaKeys.BUTT,
                    AppContext.getString(R.string.fits_h5_focus_area_option_3)
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle(
                    SurveyFocusAreaKeys.LEGS,
                    AppContext.getString(R.string.lft_legs)
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle(
                    SurveyFocusAreaKeys.FULL_BODY,
                    AppContext.getString(R.string.fits_h5_focus_area_option_5)
                )
            ),
            mutexKey = SurveyFocusAreaKeys.FULL_BODY
        ),
        onNextClicked = remember { { _ -> } }
    )
}

/**
 * Sample multi-choice page with right-selector cards, so the Continue button is always shown.
 */
@Preview
@Composable
private fun SurveyDefaultSectionPagePreview4() {
    AppContext.pushContext(LocalContext.current)

    SurveyDefaultSectionPage(
        surveyPageContentConfig = SurveyPageNormalContentConfig.createRightSelector(
            AppContext.getString(R.string.fits_h5_focus_area_question),
            listOf(AppContext.getString(R.string.fits_h5_focus_area_question_bd)),
            rightSelectorItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightSelectorStyle(
                    SurveyFocusAreaKeys.ARMS,
                    AppContext.getString(R.string.lft_arms)
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightSelectorStyle(
                    SurveyFocusAreaKeys.BELLY,
                    AppContext.getString(R.string.fits_h5_focus_area_option_2)
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightSelectorStyle(
                    SurveyFocusAreaKeys.BUTT,
                    AppContext.getString(R.string.fits_h5_focus_area_option_3)
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightSelectorStyle(
                    SurveyFocusAreaKeys.LEGS,
                    AppContext.getString(R.string.lft_legs)
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightSelectorStyle(
                    SurveyFocusAreaKeys.FULL_BODY,
                    AppContext.getString(R.string.fits_h5_focus_area_option_5)
                )
            ),
            isMulti = true
        ),
        onNextClicked = remember { { _ -> } }
    )
}

/**
 * Sample page produced by the workout-type page config, starting from a survey result with BACK
 * appended under the "area" key.
 */
@Preview
@Composable
private fun SurveyDefaultSectionPagePreview5() {
    AppContext.pushContext(LocalContext.current)

    // getSelectionConfig receives the prepared result, and pageView draws the page with no
    // preselected options and a no-op callback.
    val config = SurveyWorkoutTypePageConfig()
    config.pageView(
        emptyList(),
        config.getSelectionConfig(SurveyResult().apply {
            append(listOf(SurveySelectedOption(SurveyInjuryAreaKeys.BACK, "")), "area")
        }),
        remember { { _ -> } }
    )
}
