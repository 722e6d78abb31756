/*
 * Builds a focus-area survey page inside a ConstraintLayout scope, with a selection list on the
 * start side and a stacked body picture on the end side. Each entry of hasSelectedItems that is
 * true adds a highlight image over the base body image, and config.isMale() picks the male or
 * female drawable set. Tapping an item goes through SelectionItemClick, which gets the same
 * hasSelectedItems and selectionItems state. After each composition, a remembered
 * ConstraintSideEffect is handed the start and end states and the channel.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.mirrorForRtl
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.util.bgColorList

import kotlinx.coroutines.channels.Channel

/**
 * 问卷 - 身体部位 约束布局内容
 */
internal class SurveyFocusAreaConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Any?>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val config: SurveyFocusAreaContentConfig,
    private val hasSelectedItems: List<Boolean>,
    private val selectionItems: MutableState<List<SurveyPageSelectionItemStyle>>,
    private val contentConfig: SurveyPageNormalContentConfig,
) {

    /**
     * Must be called from inside a composition that owns the given ConstraintLayoutScope, because
     * it creates references and children in that scope.
     */
    @Composable
    operator fun invoke() {
        // Writes contentTracker on every composition of this content.
        contentTracker.value = Unit
        // Moves the source only away from Unknown, so a source that is already set is never
        // overwritten here.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(scope) {
            // Clears references from the previous pass, so createRefs below hands out a fresh,
            // stable pair on every recomposition.
            reset()
            // One ratio is shared by the base image and every overlay, so all layers get the same
            // box and line up pixel for pixel.
            val imageAspectRatio = 0.45933014f
            val (imageRef, layoutRef) = createRefs()
            Box(
                modifier = Modifier
                    .constrainAs(imageRef) {
                        // Inside this block, start and end are the constrain scope's anchors, not
                        // this class's MutableState fields of the same name.
                        centerVerticallyTo(parent)
                        // The image's start links to the column's end and the column's end links
                        // to the image's start, so the two split the parent's width between them.
                        start.linkTo(layoutRef.end)
                        end.linkTo(parent.end)
                        width =
                            Dimension.fillToConstraints
                        height =
                            Dimension.wrapContent
                    }
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(2.w)),
                contentAlignment = Alignment.Center
            ) {
                // The base body is drawn first, so each overlay added below in this Box paints on
                // top of it.
                val baseDrawable = (if (config.isMale()) {
                    R.drawable.icon_survey_focus_area_base_male
                } else {
                    R.drawable.icon_survey_focus_area_base
                }).pr
                Image(
                    baseDrawable,
                    contentDescription = null,
                    modifier = Modifier
                        .mirrorForRtl()
                        .align(Alignment.CenterEnd).aspectRatio(imageAspectRatio),
                    contentScale = ContentScale.Fit
                )
                // getOrNull yields null when the list is shorter, so a missing flag is treated
                // like false and draws no overlay.
                when (hasSelectedItems.getOrNull(0)) {
                    true -> {
                        val drawable = (if (config.isMale()) {
                            R.drawable.icon_survey_focus_area_chest_male
                        } else {
                            R.drawable.icon_survey_focus_area_arm
                        }).pr
                        Image(
                            drawable,
                            contentDescription = null,
                            modifier = Modifier
                                .mirrorForRtl()
                                .align(Alignment.CenterEnd).aspectRatio(imageAspectRatio),
                            contentScale = ContentScale.Fit
                        )
                    }
                    else -> {
                    }
                }
                // Index 1 picks the arms overlay for the male set and the belly overlay for the
                // female set.
                when (hasSelectedItems.getOrNull(1)) {
                    true -> {
                        val drawable = (if (config.isMale()) {
                            R.drawable.icon_survey_focus_area_arms_male
                        } else {
                            R.drawable.icon_survey_focus_area_belly
                        }).pr
                        Image(
                            drawable,
                            contentDescription = null,
                            modifier = Modifier
                                .mirrorForRtl()
                                .align(Alignment.CenterEnd).aspectRatio(imageAspectRatio),
                            contentScale = ContentScale.Fit
                        )
                    }
                    else -> {
                    }
                }
                // Index 2 picks the abs overlay for the male set and the butt overlay for the
                // female set.
                when (hasSelectedItems.getOrNull(2)) {
                    true -> {
                        val drawable = (if (config.isMale()) {
                            R.drawable.icon_survey_focus_area_abs_male
                        } else {
                            R.drawable.icon_survey_focus_area_butt
                        }).pr
                        Image(
                            drawable,
                            contentDescription = null,
                            modifier = Modifier
                                .mirrorForRtl()
                                .align(Alignment.CenterEnd).aspectRatio(imageAspectRatio),
                            contentScale = ContentScale.Fit
                        )
                    }
                    else -> {
                    }
                }
                // Index 3 picks the legs overlay for both sets.
                when (hasSelectedItems.getOrNull(3)) {
                    true -> {
                        val drawable = (if (config.isMale()) {
                            R.drawable.icon_survey_focus_area_legs_male
                        } else {
                            R.drawable.icon_survey_focus_area_legs
                        }).pr
                        Image(
                            drawable,
                            contentDescription = null,
                            modifier = Modifier
                                .mirrorForRtl()
                                .align(Alignment.CenterEnd).aspectRatio(imageAspectRatio),
                            contentScale = ContentScale.Fit
                        )
                    }
                    else -> {
                    }
                }
            }
            // IntrinsicSize.Max gives the column a fixed height, so the weight(1f) items below can
            // share it equally.
            Column(
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .constrainAs(layoutRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        // fillToConstraints makes the column take whatever width is left between
                        // the parent's start and the image.
                        end.linkTo(imageRef.start)
                        width =
                            Dimension.fillToConstraints
                    }
                    .padding(vertical = 20.w),
                verticalArrangement = Arrangement.spacedBy(12.w),
                horizontalAlignment = Alignment.Start
            ) {

                // Every item must be a SurveyPageSelectionItemLeftSelectorStyle, or the cast
                // throws. hasSelectedItems must also have at least as many entries as
                // selectionItems, or the indexing below throws.
                selectionItems.value.forEachIndexed { itemIndex, item ->
                        val selectorStyle =
                            item as SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle
                        // Colors cycle through bgColorList: with four colors, item 5 gets color 5
                        // % 4 = 1.
                        NormalItem(
                            modifier = Modifier
                                .weight(1f),
                            selectorStyle,
                            hasSelectedItems[itemIndex],
                            bgColorList[itemIndex % bgColorList.size],
                            SelectionItemClick(
                                contentConfig,
                                item,
                                hasSelectedItems,
                                itemIndex,
                                this@Column,
                                selectionItems
                            )
                        )
                }
            }
            // The effect object is rebuilt only when scope or channel changes. SideEffect then
            // runs it after every successful composition.
            SideEffect(
                remember(scope, channel) {
                    // Gets the same start and end states that this class holds.
                    ConstraintSideEffect(
                        scope,
                        start,
                        end,
                        channel
                    )
                }
            )
        }
    }
}
