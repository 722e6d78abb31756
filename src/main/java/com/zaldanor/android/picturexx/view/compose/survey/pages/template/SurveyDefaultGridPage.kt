/*
 * Renders a survey page with a title, a three-column grid of image tiles that can be toggled, and
 * a continue button. Selection is a list of booleans that runs parallel to the config's grid
 * items. It starts from the passed-in options, matched by survey key, and each tap flips one
 * entry. The button is enabled only while some entry is true. Its click returns the selected items
 * as options built from each item's key and name. The private tile composable only draws and
 * forwards clicks, and all state lives in the page.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.template

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageGridContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageGridItemInfo
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealSurveyFoodKeys
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyNextButton
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.primary
import com.zaldanor.android.picturexx.view.compose.theme.surfaceContainerHighest
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

@Composable
fun SurveyDefaultGridPage(
    list: List<SurveySelectedOption> = emptyList(),
    surveyPageContentConfig: SurveyPageGridContentConfig,
    onNextClicked: (List<SurveySelectedOption>) -> Unit,
) {
    // Re-read whenever the config's items change, like selectedStatus, which is keyed on
    // the config's items.
    val gridItems = remember(surveyPageContentConfig.gridItems) { surveyPageContentConfig.gridItems }
    // One flag per grid item at the same index, true when any option in list has that item's
    // surveyKey; for items A, B, C and a list holding B this gives [false, true, false]. Keyed
    // only on gridItems, so a new item list reseeds the flags but a new list alone does not.
    val selectedStatus = remember(surveyPageContentConfig.gridItems) {
        surveyPageContentConfig.gridItems.map { item ->
            list.any { it.key == item.surveyKey }
        }.toMutableStateList()
    }
    // A lambda rather than a value, so the state list is read at click time. Each true flag
    // becomes an option in grid order, and getOrNull skips any index beyond gridItems.
    val getSelected = remember(selectedStatus, gridItems) {
        {
            selectedStatus
                .mapIndexedNotNull { index, selected ->
                    if (selected) gridItems.getOrNull(index)?.let { SurveySelectedOption(it.surveyKey, it.name) } else null
                }
        }
    }
    // derivedStateOf makes readers of showNext recompose only when the any-selected result flips,
    // not on every toggle.
    val showNext by remember(selectedStatus) {
        derivedStateOf {
            selectedStatus.any { it }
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
        SurveyContentTitle(
            title = surveyPageContentConfig.title,
            modifier = Modifier.surveyContentTitlePadding(),
            highlights = surveyPageContentConfig.titleHighs
        )
        // weight(1f) gives the grid the height left after the title and button, so the button
        // stays below the scrolling grid.
        LazyVerticalGrid(
            modifier = Modifier.adjustableFillMaxWidth().weight(1f),
            columns = GridCells.Fixed(3),
            verticalArrangement = Arrangement.spacedBy(24.w),
            contentPadding = PaddingValues(bottom = 32.w)
        ) {
            items(gridItems.size) { index ->
                val item = gridItems[index]
                // A missing index reads as null, and comparing with true turns that into
                // unselected instead of throwing.
                val selected = selectedStatus.getOrNull(index) == true
                // Writing to the snapshot state list recomposes this tile and re-evaluates
                // showNext.
                GridItem(item, selected) { selectedStatus[index] = !selectedStatus[index] }
            }
        }
        SurveyNextButton(
            enabled = showNext,
            text = surveyPageContentConfig.continueButtonText.sr
        ) {
            // The selection is rebuilt from the current flags on each click, so the callback
            // always gets a fresh list.
            onNextClicked(getSelected())
        }
    }
}

/**
 * Draws one tile: a circle behind a 56 by 56 image, filled with primary when selected and
 * surfaceContainerHighest otherwise, with the name centered below in 600-weight text. The whole
 * column is clickable and calls onClick.
 */
@Composable
private fun GridItem(info: SurveyPageGridItemInfo, selected: Boolean, onClick: () -> Unit) {
    Column(
        modifier = Modifier.rippleClickable { onClick() },
        verticalArrangement = Arrangement.spacedBy(8.w, Alignment.Top),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .background(
                    if (selected) primary else surfaceContainerHighest
                )
                .padding(22.w),
            contentAlignment = Alignment.Center
        ) {
            Image(
                modifier = Modifier
                    .width(56.w)
                    .height(56.w),
                painter = info.image.pr,
                contentDescription = ""
            )
        }
        PoppinsText(
            text = info.name,
            fontSize = 14.fs,
            fontWeight = FontWeight(600),
            lineHeight = 22.fs,
            letterSpacing = 0.6.fs,
            textAlign = TextAlign.Center,
            color = Color.CFF201A1A
        )
    }
}

/**
 * Preview of the page with no preselected options, so every tile starts unselected and the button
 * starts disabled.
 */
@Preview(showBackground = true)
@Composable
fun SurveyDefaultGridPagePreview() {
    AppContext.pushContext(LocalContext.current)
    SurveyDefaultGridPage(
        list = emptyList(),
        surveyPageContentConfig = SurveyPageGridContentConfig(
            title = "title",
            titleHighs = null,
            gridItems = MealSurveyFoodKeys.foodEatOftenList1.map {
                // Each food key supplies its own survey key, icon and display name.
                SurveyPageGridItemInfo(
                    surveyKey = it,
                    image = it.getIcon(),
                    name = it.getFoodName()
                )
            }
        ),
        onNextClicked = { }
    )
}
