/*
 * Draws a two-option unit toggle. SurveyUnitSelector lays out a rounded pill row holding one
 * SelectorItem per unit and highlights whichever one equals selectedUnit. It keeps no selection
 * state of its own. The caller owns the selection and must pass the chosen value back as
 * selectedUnit for the highlight to move, as the preview does with remembered state. When
 * disabled, the row is dimmed and clicks are dropped inside the callbacks passed to the items.
 */
package com.zaldanor.android.picturexx.view.compose.survey.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.ext.displayName
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit

/**
 * Survey unit selector widget
 *
 * Features:
 * - Displays two unit options (e.g., "in" and "cm")
 * - Selected unit highlighted with red background
 * - Unselected unit with light red background, click to switch
 * - When disabled, the selector is dimmed and ignores clicks
 */
@Composable
fun SurveyUnitSelector(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    firstUnit: Unit,
    secondUnit: Unit,
    selectedUnit: Unit,
    onUnitSelected: (Unit) -> kotlin.Unit
) {
    // Clip comes before background so the fill follows the rounded corners. The alpha is chained
    // last, so when disabled it dims the background and both items together to 20% opacity.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(24.w))
            .background(Color.CFFFEF1F1)
            .padding(4.w)
            .then(if (!enabled) Modifier.alpha(0.2f) else Modifier),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selection is plain equality. If selectedUnit matches neither unit, no item is
        // highlighted. If both units are equal, both are highlighted. Tapping the already-selected
        // item still calls onUnitSelected with the same unit.
        SelectorItem(
            unit = firstUnit,
            selected = selectedUnit == firstUnit,
            onUnitSelected = { if (enabled) onUnitSelected(it) }
        )
        // The enabled check lives in this lambda, not on the item. The item stays clickable while
        // disabled, but the caller's callback is skipped.
        SelectorItem(
            unit = secondUnit,
            selected = selectedUnit == secondUnit,
            onUnitSelected = { if (enabled) onUnitSelected(it) }
        )
    }
}

/**
 * Content item - Single Box + Text with Alignment.Center
 */
@Composable
private fun SelectorItem(
    modifier: Modifier = Modifier,
    unit: Unit,
    selected: Boolean,
    onUnitSelected: (Unit) -> kotlin.Unit
) {
    // RoundedCornerShape(50) means 50% corners, which gives a capsule. The unselected fill equals
    // the row's fill, so only the selected item stands out. Clickable comes before padding, so the
    // padded area also responds to taps.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(
                if (selected) Color.CFFF91D5F else Color.CFFFEF1F1
            )
            .clickable { onUnitSelected(unit) }
            .padding(horizontal = 16.w, vertical = 4.w),
        contentAlignment = Alignment.Center
    ) {
        // The label comes from the displayName extension. White text on the red fill marks the
        // selected unit; grey marks the other.
        PoppinsText(
            text = unit.displayName(),
            modifier = Modifier.height(IntrinsicSize.Min),
            color = if (selected) Color.White else Color.CFF847374,
            fontSize = 18.fs,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
            lineHeight = 26.fs
        )
    }
}


/**
 * Preview of SurveyUnitSelector in enabled and disabled state
 */
@Composable
private fun SurveyUnitSelectorPreview() {
    // Registers the current context with AppContext before the selectors compose. This runs again
    // on every recomposition of the preview.
    AppContext.pushContext(LocalContext.current)
    // Remember keeps the selection across recompositions. Both selectors read this one state, so a
    // tap on the enabled selector moves the highlight in both.
    val state = remember {
        mutableStateOf(Unit.FIXED_INCH)
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SurveyUnitSelector(
            modifier = Modifier,
            firstUnit = Unit.FIXED_INCH,
            secondUnit = Unit.CM,
            selectedUnit = state.value,
            onUnitSelected = {
                state.value = it
            }
        )
        // Because this selector is disabled, its callback never fires, so it only mirrors the
        // state changed by the first selector.
        SurveyUnitSelector(
            modifier = Modifier,
            enabled = false,
            firstUnit = Unit.FIXED_INCH,
            secondUnit = Unit.CM,
            selectedUnit = state.value,
            onUnitSelected = {
                state.value = it
            }
        )
    }
}
