/*
 * Estimates an activity's calories as met times the profile weight in kg times duration, divided
 * by 60. It returns 0.0 if this computation throws.
 */
package com.zaldanor.android.picturexx.ext

import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.utils.stability.LogUtils
import com.fenroro.generatedAPI.kotlinAPI.explore.UserActivity

val UserActivity.calories: Double
    get() {
        return runCatching {
            // For example, met 8, weight 70 and duration 30 give 8 × 70 × 30 / 60 = 280.
            val weight = UserProfileManager.userProfile.kg
            (met) * (weight) * (duration) / 60.toDouble()
        }.onFailure {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(it))
            }
        }.getOrNull() ?: 0.0
    }
