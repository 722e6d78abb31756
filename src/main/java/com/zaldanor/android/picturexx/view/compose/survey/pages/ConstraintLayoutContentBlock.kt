/*
 * Composes the children of a ConstraintLayout on a survey page: a stack of body images beside a
 * column of selectable items, each centered vertically on the other. invoke must run inside that
 * layout's content, since it resets the shared scope and creates two fresh refs on every pass.
 * hasSelectedItems decides which overlay images are drawn and which items show as selected. A tap
 * passes the item and selectionItemsState to surveyPageContentConfig.onItemSelected, which can
 * then update the list. After each applied composition, a Unit is sent on channel.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.mirrorForRtl
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.util.bgColorList

import kotlinx.coroutines.channels.Channel

/**
 * Holds the state shared with the enclosing ConstraintLayout, so the same instance can be invoked
 * again on each recomposition.
 */
class ConstraintLayoutContentBlock(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<Unit>,
    val start: MutableState<Unit>,
    val end: MutableState<Unit>,
    val hasSelectedItems: List<Boolean>,
    val selectionItemsState: MutableState<List<SurveyPageSelectionItemStyle>>,
    val surveyPageContentConfig: SurveyPageNormalContentConfig
) {

    @Composable
    operator fun invoke() {
        // Writing the tracker makes its readers recompose in the same pass as the content
        contentTracker.value = Unit
        // Tracking which ConstraintLayout content is currently composed
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clearing the scope first makes createRefs start from a clean state on each pass, so the
        // two refs below are created fresh every time instead of piling up.
        scope.reset()
        // ref0 anchors the image stack and ref1 anchors the item column.
        val (ref0,ref1) = scope.createRefs()
        // The two children are centered vertically on each other, so the shorter one sits at the
        // middle height of the taller one.
        Box(modifier = with(scope) { Modifier.constrainAs(ref0) {
            centerVerticallyTo(ref1)
        } }
            .wrapContentHeight()
            .clip(RoundedCornerShape(2.w)),
            contentAlignment = Alignment.Center) {

            // The base image is always drawn, and the overlays share its alignment, aspect ratio
            // and RTL mirroring so they land exactly on top of it.
            Image(
                painter = R.drawable.icon_survey_focus_area_base.pr,
                contentDescription = null,
                modifier = Modifier
                    .mirrorForRtl()
                    .align(Alignment.CenterEnd)
                    .aspectRatio(0.45933014f),
                contentScale = ContentScale.Fit
            )
            // getOrNull skips an overlay when the list is shorter than its index, instead of
            // throwing. Indices 0 to 3 match the order of the arm, belly, butt and legs overlays.
            if (hasSelectedItems.getOrNull(0) == true) {
                Image(
                    painter = R.drawable.icon_survey_focus_area_arm.pr,
                    contentDescription = null,
                    modifier = Modifier
                        .mirrorForRtl()
                        .align(Alignment.CenterEnd)
                        .aspectRatio(0.45933014f),
                    contentScale = ContentScale.Fit
                )
            }
            if (hasSelectedItems.getOrNull(1) == true) {
                Image(
                    painter = R.drawable.icon_survey_focus_area_belly.pr,
                    contentDescription = null,
                    modifier = Modifier
                        .mirrorForRtl()
                        .align(Alignment.CenterEnd)
                        .aspectRatio(0.45933014f),
                    contentScale = ContentScale.Fit
                )
            }
            if (hasSelectedItems.getOrNull(2) == true) {
                Image(
                    painter = R.drawable.icon_survey_focus_area_butt.pr,
                    contentDescription = null,
                    modifier = Modifier
                        .mirrorForRtl()
                        .align(Alignment.CenterEnd)
                        .aspectRatio(0.45933014f),
                    contentScale = ContentScale.Fit
                )
            }
            if (hasSelectedItems.getOrNull(3) == true) {
                Image(
                    painter = R.drawable.icon_survey_focus_area_legs.pr,
                    contentDescription = null,
                    modifier = Modifier
                        .mirrorForRtl()
                        .align(Alignment.CenterEnd)
                        .aspectRatio(0.45933014f),
                    contentScale = ContentScale.Fit
                )
            }
        }


        // The maximum intrinsic height, combined with weight(1f) on each item, gives every item
        // the height of the tallest one. For example, items measuring 40, 60 and 50 each get 60,
        // and two 12.w gaps are added between them.
        Column(modifier = with(scope) { Modifier.height(IntrinsicSize.Max)
            .constrainAs(ref1) {
                centerVerticallyTo(ref0)
            } }
            .padding(vertical = 20.w), verticalArrangement = Arrangement.spacedBy(12.w), horizontalAlignment = Alignment.Start) {
            // Each entry must be a SurveyPageSelectionItemLeftSelectorStyle, or the cast throws.
            // hasSelectedItems needs at least as many entries as this list, or indexing throws.
            // Background colors cycle: with three colors, index 4 uses color 1.
            selectionItemsState.value.forEachIndexed { index, surveyPageSelectionItemStyle ->
                NormalItem(
                    modifier = Modifier.weight(1f),
                    style = surveyPageSelectionItemStyle as SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle,
                    hasSelect = hasSelectedItems[index],
                    bgColor = bgColorList[index % bgColorList.size],
                    onClick = {
                        surveyPageContentConfig.onItemSelected(surveyPageSelectionItemStyle, selectionItemsState)
                    },
                )
            }
        }

        // SideEffect runs only after the composition is applied. trySend never suspends, which
        // suits this non-suspending block; if the channel cannot take the element, the signal is
        // dropped.
        SideEffect {
            channel.trySend(Unit)
        }
    }
}
