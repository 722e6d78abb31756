/*
 * Bundles the available background music list, a default track and an integer value for each plan
 * type.
 */
package com.zaldanor.android.picturexx.bean

import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.workout.BackgroundMusic

data class WorkoutBgmConfig(val bgmList: List<BackgroundMusic>,
                            val defaultBgm: BackgroundMusic,
                            val planBgmInfo: Map<PlanType, Int>)
