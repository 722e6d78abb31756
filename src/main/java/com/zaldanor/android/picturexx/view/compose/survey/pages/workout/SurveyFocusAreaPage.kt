/*
 * Shows a survey page where the user picks body focus areas from a list, while a figure beside the
 * list stacks highlight layers for the first four checked rows. The checked flags live in a
 * snapshot state list that runs parallel to the selection items, so a flag and its row share an
 * index. Tapping a row changes these flags, and a select-all key, when configured, is kept in step
 * with the other rows. The continue button is enabled once any flag is true. On click, the true
 * flags are mapped back to options, and the list shrinks to the full body option alone when that
 * option is among them.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.ext.mirrorForRtl
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyFocusAreaKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.util.bgColorList
import com.zaldanor.android.picturexx.view.compose.survey.util.selectedBgColor
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyNextButton
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.view.compose.survey.util.SurveyBgColor

/**
 * Restores earlier choices from `selected` by matching keys, lets the user toggle rows, and passes
 * the chosen options to onNext. Every lookup goes by position, so selectionItems and checkedStates
 * must keep the same order and length.
 */
@Composable
internal fun SurveyFocusAreaPage(
    selected: List<SurveySelectedOption> = listOf(),
    config: SurveyFocusAreaContentConfig,
    onNext: (List<SurveySelectedOption>) -> Unit,
) {
    val contentConfig = config.contentConfig
    // Keyed on contentConfig, so a new config object rebuilds the item list. A null
    // selectionsItems gives an empty list, which means no rows, no overlay layers and a button
    // that stays disabled.
    val selectionItems = remember(contentConfig) {
        mutableStateOf(contentConfig.selectionsItems ?: listOf())
    }
    // Remembered without keys, so the flags are built only on the first composition, and later
    // changes to `selected` or the config do not reset them. For example, items A, B and C with
    // `selected` holding only B start as [false, true, false].
    val checkedStates = remember {
        // A previously chosen "select all" option checks every item
        if (contentConfig.selectAllKey != null && selected.any { it.key == contentConfig.selectAllKey }) {
            selectionItems.value.map { true }.toMutableStateList()
        } else {
            selectionItems.value.map { style ->
                selected.any { s -> s.key == style.key }
            }.toMutableStateList()
        }
    }
    // derivedStateOf lets readers of canContinue recompose only when the any-check result flips.
    // Going from one checked row to two keeps it true and triggers nothing.
    val canContinue by remember {
        derivedStateOf {
            checkedStates.any { it }
        }
    }

    // Remembered once but reads the state lists when called, so it always returns the selection as
    // it is at the moment of the click. getOrNull skips flags with no matching item. For example,
    // flags [true, false, true] over items A, B and C yield options for A and C, each built from
    // the item's key and title.
    val getSelectedOptions: () -> List<SurveySelectedOption> = remember{ {
        checkedStates.mapIndexedNotNull { i, checked ->
            if (checked) {
                selectionItems.value.getOrNull(i)?.let { style ->
                    SurveySelectedOption(style.key, style.title)
                }
            } else {
                null
            }
        }.toList()
    }}

    // Status bar and progress bar padding come first, so the title, the list area and the button
    // all sit below both.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .surveyProgressBarPadding()
            .fillMaxSize()
    ) {
        SurveyContentTitle(
            title = config.contentConfig.title,
            modifier = Modifier.surveyContentTitlePadding(),
            highlights = config.contentConfig.titleHighs
        )

        // weight(1f) gives this box all the height left between the title and the next button, and
        // the constraint layout is centered inside that space.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // All paddings are scaled through `w`, like the other sizes on this page.
            val bottomPadding = 24.w
            val topPadding = 57.w
            val startPadding = 20.w
            val endPadding = 20.w

            ConstraintLayout(
                modifier = Modifier
                    .padding(start = startPadding, top = topPadding, end = endPadding, bottom = bottomPadding)
                    .adjustableFillMaxWidth()
                    .wrapContentHeight()
            ) {
                val (imageRef, listRef) = createRefs()

                // The figure box is tied to the list's top and bottom with fillToConstraints
                // height, so the figure grows or shrinks with the list. The list in turn ends at
                // the figure's start, so the list's width is whatever the figure leaves free.
                Box(
                    modifier = Modifier
                        .constrainAs(imageRef) {
                            top.linkTo(listRef.top)
                            bottom.linkTo(listRef.bottom)
                            end.linkTo(parent.end)
                            height = Dimension.fillToConstraints
                        }
                        .wrapContentHeight()
                        .clip(RoundedCornerShape(2.w)),
                    contentAlignment = Alignment.Center
                ) {
                    // The base figure is always drawn. Each overlay below uses the same alignment,
                    // aspect ratio and scale so that the layers land exactly on top of it. The
                    // isMale flag only swaps the drawable set.
                    Image(
                        painter = (if (config.isMale) {
                            R.drawable.icon_survey_focus_area_base_male.pr
                        } else {
                            R.drawable.icon_survey_focus_area_base.pr
                        }),
                        contentDescription = null,
                        modifier = Modifier
                            .mirrorForRtl()
                            .align(Alignment.CenterEnd)
                            .aspectRatio(0.45933014f),
                        contentScale = ContentScale.Fit
                    )

                    // Overlays are chosen by row position, not by key: row 0 lights the first
                    // layer, row 1 the second, and so on. Rows past index 3 have no layer.
                    // getOrNull counts a missing flag as unchecked when there are fewer than four
                    // items.
                    if (checkedStates.getOrNull(0) == true) {
                        Image(
                            painter = (if (config.isMale) {
                                R.drawable.icon_survey_focus_area_chest_male.pr
                            } else {
                                R.drawable.icon_survey_focus_area_arm.pr
                            }),
                            contentDescription = null,
                            modifier = Modifier
                                .mirrorForRtl()
                                .align(Alignment.CenterEnd)
                                .aspectRatio(0.45933014f),
                            contentScale = ContentScale.Fit
                        )
                    }

                    if (checkedStates.getOrNull(1) == true) {
                        Image(
                            painter = (if (config.isMale) {
                                R.drawable.icon_survey_focus_area_arms_male.pr
                            } else {
                                R.drawable.icon_survey_focus_area_belly.pr
                            }),
                            contentDescription = null,
                            modifier = Modifier
                                .mirrorForRtl()
                                .align(Alignment.CenterEnd)
                                .aspectRatio(0.45933014f),
                            contentScale = ContentScale.Fit
                        )
                    }

                    if (checkedStates.getOrNull(2) == true) {
                        Image(
                            painter = (if (config.isMale) {
                                R.drawable.icon_survey_focus_area_abs_male.pr
                            } else {
                                R.drawable.icon_survey_focus_area_butt.pr
                            }),
                            contentDescription = null,
                            modifier = Modifier
                                .mirrorForRtl()
                                .align(Alignment.CenterEnd)
                                .aspectRatio(0.45933014f),
                            contentScale = ContentScale.Fit
                        )
                    }

                    if (checkedStates.getOrNull(3) == true) {
                        Image(
                            painter = (if (config.isMale) {
                                R.drawable.icon_survey_focus_area_legs_male.pr
                            } else {
                                R.drawable.icon_survey_focus_area_legs.pr
                            }),
                            contentDescription = null,
                            modifier = Modifier
                                .mirrorForRtl()
                                .align(Alignment.CenterEnd)
                                .aspectRatio(0.45933014f),
                            contentScale = ContentScale.Fit
                        )
                    }
                }

                // Intrinsic max height together with weight(1f) on every row shares the column's
                // height equally between rows, so all rows come out the same height. Vertical
                // padding and 12.w spacing sit between them.
                Column(
                    modifier = Modifier
                        .height(IntrinsicSize.Max)
                        .constrainAs(listRef) {
                            centerVerticallyTo(parent)
                            start.linkTo(parent.start)
                            end.linkTo(imageRef.start)
                            width = Dimension.fillToConstraints
                            height = Dimension.wrapContent
                        }
                        .padding(vertical = 20.w),
                    verticalArrangement = Arrangement.spacedBy(12.w),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The cast requires every item to be the left-selector style; any other style
                    // throws. Background colors cycle by index, so with four colors, row 5 uses
                    // color 1.
                    selectionItems.value.forEachIndexed { index, item ->
                        NormalItem(
                            modifier = Modifier.weight(1f),
                            style = item as SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle,
                            selected = checkedStates[index],
                            background = bgColorList[index % bgColorList.size],
                            onClick = {
                                val selectAllKey = contentConfig.selectAllKey
                                val checked = !checkedStates[index]
                                if (selectAllKey != null && item.key == selectAllKey) {
                                    // Toggling "select all" applies to every item
                                    checkedStates.indices.forEach { checkedStates[it] = checked }
                                } else {
                                    // A regular row flips only its own flag. The select-all flag
                                    // is then recomputed as true only when every other row is
                                    // checked. For example, with rows [All, A, B], checking A and
                                    // B turns All on, and unchecking B turns it off again. If the
                                    // key matches no item, indexOfFirst gives -1 and this step is
                                    // skipped.
                                    checkedStates[index] = checked
                                    if (selectAllKey != null) {
                                        val selectAllIndex = selectionItems.value.indexOfFirst { it.key == selectAllKey }
                                        if (selectAllIndex >= 0) {
                                            checkedStates[selectAllIndex] = checkedStates.indices
                                                .filter { it != selectAllIndex }
                                                .all { checkedStates[it] }
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }

        // canContinue keeps the button disabled until at least one row is checked, so onNext is
        // not reached from here with an empty list.
        SurveyNextButton(
            modifier = Modifier,
            enabled = canContinue,
            onClicked = {
                val selectedOptions = getSelectedOptions()
                // A full body choice replaces all other selections
                val fullBody = selectedOptions.firstOrNull { it.key == SurveyFocusAreaKeys.FULL_BODY }
                if (fullBody != null) {
                    // For example, a selection of [Arms, Full body] reaches onNext as just [Full
                    // body].
                    onNext(listOf(fullBody))
                } else {
                    onNext(selectedOptions)
                }
            }
        )
    }
}

/**
 * Draws one selectable row: an icon, then the title. The background, icon and text color switch
 * between their selected and unselected forms.
 */
@Composable
private fun NormalItem(
    modifier: Modifier = Modifier,
    style: SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle,
    selected: Boolean,
    background: Color,
    onClick: () -> Unit
) {
    // A title containing whitespace may wrap to two lines, while a single word stays on one line.
    // Both cases clip any overflow instead of ending in an ellipsis.
    val isSpaceContained = style.title.any { e -> e.isWhitespace() }
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The row fills the height that the column's weight hands it. clip comes before background
        // and the click modifier, so the rounded corners bound both the fill color and the ripple.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clip(SmoothRoundedCornerShape(16.w))
                .background(if (selected) {
                    selectedBgColor
                } else {
                    background
                })
                .rippleClickable(onClick = { onClick() })
                .padding(horizontal = 20.w),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Icons are a fixed 24.w square, so titles line up at the same start offset in every
            // row.
            Image(
                painter = (if (selected) style.selectedIcon.pr else style.unselectedIcon.pr),
                contentDescription = null,
                modifier = Modifier.size(24.w)
            )

            // weight(1f) gives the title all the row width left after the icon and its 12.w gap,
            // with the text centered vertically at the start.
            Box(
                modifier = Modifier
                    .padding(start = 12.w)
                    .weight(1f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.CenterStart
            ) {
                PoppinsText(
                    text = style.title,
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = if (selected) Color.White else Color.CFF201A1A,
                    fontSize = 18.fs,
                    fontWeight = FontWeight.W500,
                    lineHeight = 22.fs,
                    overflow = TextOverflow.Clip,
                    softWrap = isSpaceContained,
                    maxLines = if (isSpaceContained) 2 else 1,
                    autoSize = true
                )
            }
        }
    }
}

/**
 * Pushes the preview's context into AppContext before any config is built. The page is then
 * rendered through the config's pageView with no prior choices and a selection config made from an
 * empty SurveyResult.
 */
@Preview
@Composable
private fun SurveyFocusAreaPagePreview() {
    AppContext.pushContext(LocalContext.current)
    Box(
        modifier = Modifier.background(SurveyBgColor),
        contentAlignment = Alignment.TopStart
    ) {
        val config = SurveyFocusAreaPageConfig()
        config.pageView(
            listOf(),
            config.getSelectionConfig(SurveyResult()),
            {}
        )
    }
}
