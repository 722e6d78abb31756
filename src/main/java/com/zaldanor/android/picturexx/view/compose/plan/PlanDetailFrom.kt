/*
 * Names the places a plan detail view can be opened from, each paired with a lowercase string key.
 */
package com.zaldanor.android.picturexx.view.compose.plan

enum class PlanDetailFrom(val from: String) {
    FromPlan("plan"),
    FromHistory("history"),
    FromWorkout("workout"),
    FromFavorite("favorite"),
    FromBadge("badge")
}
