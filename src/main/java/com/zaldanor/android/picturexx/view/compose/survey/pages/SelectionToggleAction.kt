/*
 * Toggles one survey selection item when invoked and keeps the select-all item consistent with the
 * others. It mutates the shared hasSelectedItems list in place. selectionItemsState is used to
 * find where the select-all item sits. Tapping the select-all item checks or clears every entry.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle

class SelectionToggleAction(
    private val surveyPageContentConfig: SurveyPageNormalContentConfig,
    private val item: SurveyPageSelectionItemStyle,
    private val hasSelectedItems: MutableList<Boolean>,
    private val index: Int,
    private val thisColumn: ColumnScope,
    private val selectionItemsState: MutableState<List<SurveyPageSelectionItemStyle>>,
) : () -> Unit {
    override fun invoke() {
        if (surveyPageContentConfig.selectAllKey != null) {
            // When a select-all key is set, the tapped item must be the left-selector style, or
            // this cast throws.
            val keyValueItem =
                item as SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle
            if (keyValueItem.key == surveyPageContentConfig.selectAllKey) {
                // The select-all item's own state sets the direction: if it is unchecked, every
                // entry becomes true; if it is checked, every entry is cleared.
                if (!hasSelectedItems[index]) {
                    hasSelectedItems.indices.forEach {
                        hasSelectedItems[it] = true
                    }
                } else {
                    hasSelectedItems.indices.forEach {
                        hasSelectedItems[it] = false
                    }
                }
                return
            }
        }

        hasSelectedItems[index] = !hasSelectedItems[index]

        val mutexItemIndex = selectionItemsState.value.indexOfFirst {
            it.key == surveyPageContentConfig.selectAllKey
        }
        // If there is no select-all item, only the tapped entry changes.
        if (mutexItemIndex < 0) return
        // The select-all item is checked exactly when every other item is checked.
        hasSelectedItems.asSequence()
            .filterIndexed(MutexSelectionPredicate(mutexItemIndex)).let { sequence ->
                sequence.all { selected ->
                    selected
                }.takeIf { it }?.let {
                    // Example: with items [all, a, b] and a and b checked, index 0 becomes true;
                    // unchecking b sets it back to false. If no other items exist, all() on the
                    // empty sequence is true.
                    hasSelectedItems[mutexItemIndex] = true
                } ?: run {
                    hasSelectedItems[mutexItemIndex] = false
                }
            }
    }
}
