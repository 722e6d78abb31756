/*
 * Renders one lazy list row from an untyped array. It casts the element at the index to an
 * Activity and draws it with a click handler built from the scope, sheet state and callback.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenroro.generatedAPI.kotlinAPI.explore.Activity
import kotlinx.coroutines.CoroutineScope

private class LogActivityItemContent(
    private val list: Array<out Any?>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: SheetState,
    private val onActivityClicked: (Activity) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws ClassCastException if that element is not an Activity.
        val activity = list[index] as Activity
        // Keyed on all three inputs, so the handler is rebuilt only when one of them changes.
        val clickHandler = remember(coroutineScope, sheetState, onActivityClicked) {
            ActivityClickHandler(coroutineScope, sheetState, onActivityClicked)
        }
        ActivityItem(activity, clickHandler)
    }
}
