/*
 * Builds an ActionSetSource from a type and an info string. A private main shows a plan-type
 * source being built, with its info filled by ActionSetSourceInfo's JSON.
 */
package com.zaldanor.android.picturexx.ext

import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionSetSource

fun ActionSetSource.Companion.create(type: ActionSetSourceType, info: String): ActionSetSource {
    return ActionSetSource().also {
        it.type = type
        it.info = info
    }
}


private fun main() {
    val sourceInfo = ActionSetSourceInfo(
        planSettingsId = 0,
        type = ActionSetSourceInfoType.plan(
            type = PlanType.MAT,
            index = 1
        )
    )
    // The info field carries the JSON string that toJsonString produces.
    val source = ActionSetSource.create(type = ActionSetSourceType.PLAN, info = sourceInfo.toJsonString())

    val json = sourceInfo.toJsonString()
    println(json)

}
