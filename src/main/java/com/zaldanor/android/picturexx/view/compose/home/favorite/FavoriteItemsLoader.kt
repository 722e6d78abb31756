/*
 * Builds the favorites list from the records, newest first, adding a date title before the records
 * of each day, then publishes the list on the main thread.
 */
package com.zaldanor.android.picturexx.view.compose.home.favorite

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.zaldanor.android.picturexx.bean.FavoriteItemData
import com.zaldanor.android.picturexx.ext.toDataWrapper
import com.zaldanor.android.picturexx.ext.yearDayName
import com.fenroro.generatedAPI.kotlinAPI.workout.FavoriteRecord

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadFavoriteItems(
    favorites: State<List<FavoriteRecord>?>,
    favoriteItems: MutableState<List<Any>>,
) {
    // When there are no records yet, the current items are left as they are.
    val list = favorites.value ?: return
    val sorted = list.sortedByDescending { it.date }
    // Items are grouped by day: a date title string precedes the records of that day
    val result = arrayListOf<Any>()
    sorted.forEach {
        val dateTitle = it.date.yearDayName()
        // A title already in the list is not added again, so each day appears only once.
        if (dateTitle !in result) {
            result.add(dateTitle)
        }
        val data = it.toDataWrapper()
        result.add(FavoriteItemData(it, data))
    }
    // Only the state write runs on the main thread, so the caller's dispatcher does the sorting.
    withContext(Dispatchers.Main) {
        favoriteItems.value = result
    }
}
