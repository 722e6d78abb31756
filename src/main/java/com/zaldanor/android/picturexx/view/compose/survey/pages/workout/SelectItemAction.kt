/*
 * Handles a click on one selection item by updating the shared hasSelectedItems flags. A
 * configured select-all item sets or clears every flag. Any other item toggles its own flag, and
 * then the select-all flag is recomputed from the other flags.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle

private class SelectItemAction(
    private val contentConfig: SurveyPageNormalContentConfig,
    private val item: SurveyPageSelectionItemStyle,
    private val hasSelectedItems: MutableList<Boolean>,
    private val index: Int,
    private val column: ColumnScope,
    private val selectionItemsDelegate: MutableState<List<SurveyPageSelectionItemStyle>>

) : () -> Unit {
    override fun invoke() {
        if (contentConfig.selectAllKey != null) {
            // When selectAllKey is set, the item must be the left-selector style, because any
            // other style makes this cast throw ClassCastException.
            val leftSelectorItemStyle = item as SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle
            if (leftSelectorItemStyle.key == contentConfig.selectAllKey) {
                // The select-all item's current flag picks the action: unselected selects
                // everything, and selected clears everything.
                if (!hasSelectedItems[index]) {
                    repeat(hasSelectedItems.size) { index ->
                        hasSelectedItems[index] = true
                    }
                } else {
                    // cancel all selected items
                    repeat(hasSelectedItems.size) { index ->
                        hasSelectedItems[index] = false
                    }
                }
                // Returning here skips the select-all recompute below, so the flags just set are
                // kept.
                return
            }
        }
        // toggle the clicked item
        hasSelectedItems[index] = !hasSelectedItems[index]

        // the select-all item is selected only when every other item is selected
        val mutexIndex = selectionItemsDelegate.value.indexOfFirst { it.key == contentConfig.selectAllKey }
        // No item whose key matches selectAllKey means there is nothing to recompute.
        if (mutexIndex == -1) return
        // For example, flags [true, true, false] with mutexIndex 2 keep [true, true], which are
        // all true, so index 2 becomes true. With no other items, all() returns true.
        val hasMutexSelectItems = hasSelectedItems.asSequence()
            .filterIndexed(
                MutexIndexFilter(mutexIndex)
            )
            .all { it }
        // The takeIf and elvis together give back hasMutexSelectItems unchanged.
        hasSelectedItems[mutexIndex] = hasMutexSelectItems.takeIf { it == false } ?: true
    }
}
