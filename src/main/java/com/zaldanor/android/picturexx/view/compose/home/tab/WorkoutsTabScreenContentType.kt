package com.zaldanor.android.picturexx.view.compose.home.tab

import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutCategory

internal class WorkoutsTabScreenContentType(private val items: List<WorkoutCategory>): Function1<Int, Any?> {

    override fun invoke(index: Int): Any? {
        // The item is read, but no content type is assigned
        items[index]
        // Every category row returns null, so all rows share one content type.
        return null
    }
}
