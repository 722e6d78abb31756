/*
 * Maps each of the five Mood values to its icon, last-day icon, title and description. The title
 * is resolved to a String right away through AppContext.peekContext(). The other three return
 * resource ids for the caller to resolve. Each when has no else branch, so adding a Mood constant
 * fails compilation until every mapping covers it.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.fenroro.generatedAPI.kotlinAPI.enums.Mood

fun Mood.moodResId(): Int = when (this) {
    Mood.TIRED -> R.drawable.icon_mood_tired
    Mood.RELIEVED -> R.drawable.icon_mood_relieved
    Mood.REFRESHED -> R.drawable.icon_mood_refreshed
    Mood.CONTENT -> R.drawable.icon_mood_content
    Mood.ENERGETIC -> R.drawable.icon_mood_energetic
}

/**
 * Returns a separate icon set, distinct from moodResId, for the workout last-day view.
 */
fun Mood.moodResIdInLastDay(): Int = when (this) {
    Mood.TIRED -> R.drawable.icon_workout_last_day_mood_tired
    Mood.RELIEVED -> R.drawable.icon_workout_last_day_mood_relieved
    Mood.REFRESHED -> R.drawable.icon_workout_last_day_mood_refreshed
    Mood.CONTENT -> R.drawable.icon_workout_last_day_mood_content
    Mood.ENERGETIC -> R.drawable.icon_workout_last_day_mood_energetic
}

fun Mood.moodTitle(): String = when (this) {
    Mood.TIRED -> AppContext.peekContext().getString(R.string.lft_tired)
    Mood.RELIEVED -> AppContext.peekContext().getString(R.string.lft_relieved)
    Mood.REFRESHED -> AppContext.peekContext().getString(R.string.lft_refreshed)
    Mood.CONTENT -> AppContext.peekContext().getString(R.string.lft_content)
    Mood.ENERGETIC -> AppContext.peekContext().getString(R.string.lft_energetic)
}

/**
 * Returns a string resource id rather than text, unlike moodTitle.
 */
fun Mood.moodDialogDesc(): Int = when (this) {
    Mood.TIRED -> R.string.lft_tired_desc
    Mood.RELIEVED -> R.string.lft_relieved_desc
    Mood.REFRESHED -> R.string.lft_refreshed_desc
    Mood.CONTENT -> R.string.lft_content_desc
    Mood.ENERGETIC -> R.string.lft_energetic_desc
}
