package com.zaldanor.android.picturexx.vm

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString

/**
 * Maps a duration option number to its label. Only 1 to 3 have their own label, and every other
 * value gets option 4.
 */
private val Int.workoutDuration
    get() = when (this) {
        1 -> getString(
            AppContext,
            R.string.lft_ios_plan_setting_duration_option_1
        )
        2 -> getString(
            AppContext,
            R.string.lft_ios_plan_setting_duration_option_2
        )
        3 -> getString(
            AppContext,
            R.string.lft_ios_plan_setting_duration_option_3
        )
        else -> {
            getString(AppContext, R.string.lft_ios_plan_setting_duration_option_4)
        }
    }
