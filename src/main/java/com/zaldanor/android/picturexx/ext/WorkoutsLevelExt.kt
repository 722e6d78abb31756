/*
 * Maps a level name to a WorkoutsLevel, ignoring letter case; any unrecognised text, including
 * empty, yields the same level as "Sweaty".
 */
package com.zaldanor.android.picturexx.ext

import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutsLevel

fun WorkoutsLevel.Companion.create(text: String):  WorkoutsLevel{
    when (text.lowercase()) {
        "Easy".lowercase() -> return WorkoutsLevel.EASY_ENOUGH
        "Sweaty".lowercase() -> return WorkoutsLevel.SIMPLE_BUT_A_LITTLE_BIT_SEATY
        "Challenge".lowercase() -> return WorkoutsLevel.SOMEWHAT_CHALLENGING
        else -> return WorkoutsLevel.SIMPLE_BUT_A_LITTLE_BIT_SEATY
    }
}
