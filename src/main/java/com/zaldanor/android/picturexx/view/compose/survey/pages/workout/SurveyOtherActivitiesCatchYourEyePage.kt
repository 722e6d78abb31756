/*
 * Shows a survey page where the user can pick any number of activities from a two-column card
 * grid, plus one extra text-only option, then hands the picks to onNext. Selection lives in two
 * places: a state list of flags with the same indexes as config.items, and a separate Boolean for
 * the extra option. allowNext reads both to enable the Next button, and getSelected reads both
 * when the button is pressed. The two item views hold no state of their own; each draws from the
 * selected flag it is given and reports taps back through onClick, which flips the matching flag.
 * A preview builds a page config and renders it through that config's pageView.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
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
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.util.selectedBgColor
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyNextButton
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

@Composable
fun SurveyOtherActivitiesCatchYourEyePage(
    config: SurveyOtherActivitiesContentConfig,
    onNext: (List<SurveySelectedOption>) -> Unit,
) {
    // One flag per item, all false at first. The list is rebuilt when config.items changes, so any
    // earlier picks are dropped at that point.
    val selectedIndexList = remember(config.items) {
        config.items.map { false }.toMutableStateList()
    }

    // This has no remember keys, so it keeps its value even when a new config.items resets the
    // grid flags above.
    val otherSelected = remember { mutableStateOf(false) }

    // True once at least one grid flag or the extra option is set; with nothing picked the Next
    // button stays disabled. derivedStateOf tracks reads of the snapshot list, and
    // otherSelected.value is a key, so toggling either one updates this value.
    val allowNext = remember(selectedIndexList, otherSelected.value) {
        derivedStateOf {
            selectedIndexList.any { it } || otherSelected.value
        }
    }

    // Builds the result only when it is called. Grid picks come first, in config.items order, and
    // the extra option is always added last. getOrNull returns null for an index past the flag
    // list, so that item counts as not selected.
    val getSelected = remember(config, selectedIndexList) {
        {
            val selected = arrayListOf<SurveySelectedOption>()
            config.items.forEachIndexed { index, item ->
                if (selectedIndexList.getOrNull(index) == true) {
                    selected.add(SurveySelectedOption(item.key, item.title))
                }
            }
            if (otherSelected.value) {
                selected.add(
                    SurveySelectedOption(
                        config.otherItem.key,
                        config.otherItem.title
                    )
                )
            }
            selected
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .surveyProgressBarPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SurveyContentTitle(config.title, Modifier.surveyContentTitlePadding(), listOf(config.titleHighlight))

        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .adjustableFillMaxWidth()
            ,
            contentPadding = PaddingValues(
                start = 20.w,
                end = 20.w,
                bottom = 24.w
            ),
            verticalArrangement = Arrangement.spacedBy(12.w),
        ) {
            // Splits items into pairs for the grid; for example, five items give the rows [0,1],
            // [2,3] and [4].
            val rows = config.items.chunked(2)
            items(rows.size) { index ->
                val row = rows[index]
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.w),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each item's flag index is found with indexOf on the full item list, which
                    // returns the first position equal to that item.
                    row.forEach { item ->
                        val it = config.items.indexOf(item)
                        OtherActivityItemView(
                            item = item,
                            selected = selectedIndexList.getOrNull(it) == true,
                            modifier = Modifier.weight(1f)
                        ) {
                            // Flipping the entry in the state list triggers recomposition of this
                            // card and updates allowNext.
                            val oldValue = selectedIndexList[it]
                            selectedIndexList[it] = !oldValue
                        }
                    }
                    // A row with one item gets a spacer with the same weight, so the lone card
                    // keeps half the width instead of filling the row.
                    if (row.size == 1) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }

            // The extra option is shown after all grid rows, as one full-width row.
            item {
                OtherActivityTextItemView(
                    item = config.otherItem,
                    selected = otherSelected.value
                ) {
                    otherSelected.value = !otherSelected.value
                }
            }
        }

        // The click reads the current selection through getSelected at press time, not during
        // composition.
        SurveyNextButton(
            enabled = allowNext.value,
            onClicked = {
                onNext(getSelected.invoke())
            }
        )

    }


}

/**
 * Grid card with an optional image on top and a fixed 68-tall row below it holding the title and
 * the selection indicator. The background turns to selectedBgColor and the text turns white while
 * the item is selected.
 */
@Composable
private fun OtherActivityItemView(
    item: OtherActivityItem,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // clip comes before background and rippleClickable, so both the fill and the ripple follow the
    // rounded corners.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(20.w))
            .background(if (selected) selectedBgColor else Color.White)
            .rippleClickable {
                onClick()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With no icon, the card has only the title row.
        item.icon?.let {
            Image(
                painter = it.pr,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(102.w),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(68.w)
                .padding(horizontal = 16.w, vertical = 6.w),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all width left after the 24-wide indicator; text longer
            // than two lines is cut off with an ellipsis.
            PoppinsText(
                text = item.title,
                modifier = Modifier
                    .weight(1f),
                color = if (selected) Color.White else Color.CFF201A1A,
                fontSize = 16.fs,
                lineHeight = 22.fs,
                fontWeight = FontWeight.W500,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )

            // Shows the on or off selector drawable to match the selected flag.
            Image(
                painter = if (selected) R.drawable.icon_survey_selector_on.pr else R.drawable.icon_survey_selector_off.pr,
                contentDescription = null, modifier = Modifier.size(24.w)
            )
        }
    }
}

/**
 * Image-free variant used for the extra option: a single 72-tall row, with the same colours and
 * indicator as the grid card.
 */
@Composable
private fun OtherActivityTextItemView(
    item: OtherActivityItem,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Padding is applied after rippleClickable, so the tap and ripple area covers the whole row,
    // padding included.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.w)
            .clip(RoundedCornerShape(20.w))
            .background(if (selected) selectedBgColor else Color.White)
            .rippleClickable {
                onClick()
            }
            .padding(horizontal = 20.w),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PoppinsText(
            text = item.title,
            modifier = Modifier
                .weight(1f),
            color = if (selected) Color.White else Color.CFF201A1A,
            fontSize = 16.fs,
            lineHeight = 22.fs,
            fontWeight = FontWeight.W500,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        Image(
            painter = if (selected) R.drawable.icon_survey_selector_on.pr else R.drawable.icon_survey_selector_off.pr,
            contentDescription = null, modifier = Modifier.size(24.w)
        )
    }
}

/**
 * Preview that renders the page through its page config rather than by calling the composable
 * directly.
 */
@Composable
private fun SurveyOtherActivitiesCatchYourEyePagePreview() {
    // Registers the preview's context with AppContext before the config is created.
    AppContext.pushContext(LocalContext.current)

    val config = SurveyOtherActivitiesCatchYourEyePageConfig()
    // Renders with an empty list, a selection config derived from an empty SurveyResult, and a
    // callback that does nothing.
    config.pageView(
        emptyList(),
        config.getSelectionConfig(SurveyResult()),
        {}
    )
}
