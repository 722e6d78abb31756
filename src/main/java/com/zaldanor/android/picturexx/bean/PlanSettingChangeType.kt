/*
 * Lists the plan settings a user can change and maps each one to an H5 single-page name, a
 * localized page title and an event name. Each mapping is an exhaustive when, so a new constant
 * needs a branch in all three.
 */
package com.zaldanor.android.picturexx.bean

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString

enum class PlanSettingChangeType {

    // 锻炼地点
    WORKOUT_PLACE,

    // 身体限制
    PHYSICAL_LIMITATIONS,

    // 锻炼难度
    FITNESS_LEVEL,

    // 锻炼时长
    DURATION,
    ;

    // h5单页 页面名
    fun h5SinglePageName(): String {
        return when (this) {
            WORKOUT_PLACE -> "workout_places"
            // Page and event names need not match the constant, e.g. PHYSICAL_LIMITATIONS uses
            // "area" and "injure".
            PHYSICAL_LIMITATIONS -> "area"
            FITNESS_LEVEL -> "fitness_level"
            DURATION -> "duration"
        }
    }

    // h5单页 页面标题，app端编辑
    fun h5SinglePageTitle(): String {
        return when (this) {
            // Titles are looked up through AppContext on every call rather than cached.
            WORKOUT_PLACE -> AppContext.getString(R.string.lft_ios_workout_type)
            PHYSICAL_LIMITATIONS -> AppContext.getString(R.string.lft_physical_limitations)
            FITNESS_LEVEL -> AppContext.getString(R.string.lft_fitness_level)
            DURATION -> AppContext.getString(R.string.lft_ios_plan_setting_duration)
        }
    }

    // 事件名
    fun eventName(): String {
        return when (this) {
            WORKOUT_PLACE -> "workoutplace"
            PHYSICAL_LIMITATIONS -> "injure"
            FITNESS_LEVEL -> "difficult"
            DURATION -> "duration"
        }
    }

}
