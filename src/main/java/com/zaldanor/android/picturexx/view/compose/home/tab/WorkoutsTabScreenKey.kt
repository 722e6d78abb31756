/*
 * Supplies lazy-list keys for workout categories by calling the given key function with each index
 * and the category stored at it.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab

import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutCategory

internal class WorkoutsTabScreenKey(private val key: (index: Int, item: WorkoutCategory) -> Any, private val items: List<WorkoutCategory>): Function1<Int, Any> {

    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
