/*
 * Describes the home-plan banner for one week: the days left, star count, week index and
 * background drawable. The title is not stored; it is derived from the week index. The companion
 * object picks the stars and background for a given week index, so callers can build an instance
 * from its results. The background choice reads the focused areas from HomePlanUtils on every
 * call.
 */
package com.zaldanor.android.picturexx.bean

import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.util.HomePlanUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.FocusedArea

data class HomePlanBannerData(var daysLeft: Int, val stars: Int, val weekIndex: Int, val bannerBg: Int) {

    /**
     * Computed on every read through HomePlanUtils and declared outside the constructor, so it
     * takes no part in equals or copy.
     */
    val title: String
        get() = HomePlanUtils.getWeekDesc(weekIndex)

    companion object {

        // Week 0 gives one star and week 1 gives two; every other index, negatives included, gives
        // three.
        fun getStars(weekIndex: Int): Int {
            return when (weekIndex) {
                0 -> {
                    1
                }
                1 -> {
                    2
                }
                else -> {
                    3
                }
            }
        }

        // No focused area gives the first generic banner, and several areas give the generic
        // banner for that week. A single area gives its own weekly set of images.
        fun getBannerBg(weekIndex: Int): Int {

            val focusedArea = HomePlanUtils.getFocusedArea()
            if (focusedArea.isEmpty()) {
                return R.drawable.icon_plan_banner_bg_1
            }
            if (focusedArea.size > 1) {
                return when (weekIndex) {
                    0 -> R.drawable.icon_plan_banner_bg_1
                    1 -> R.drawable.icon_plan_banner_bg_2
                    2 -> R.drawable.icon_plan_banner_bg_3
                    else -> R.drawable.icon_plan_banner_bg_4
                }
            }
            // Indexes 0 to 2 each have their own image, and any other index takes the fourth.
            // FULL_BODY reuses the generic set, and an unlisted area always gets the first banner.
            return when (focusedArea.firstOrNull()) {
                FocusedArea.ARMS -> {
                    when (weekIndex) {
                        0 -> R.drawable.icon_plan_arm_week_1
                        1 -> R.drawable.icon_plan_arm_week_2
                        2 -> R.drawable.icon_plan_arm_week_3
                        else -> R.drawable.icon_plan_arm_week_4
                    }
                }
                FocusedArea.BELLY -> {
                    when (weekIndex) {
                        0 -> R.drawable.icon_plan_belly_week_1
                        1 -> R.drawable.icon_plan_belly_week_2
                        2 -> R.drawable.icon_plan_belly_week_3
                        else -> R.drawable.icon_plan_belly_week_4
                    }
                }
                FocusedArea.BUTT -> {
                    when (weekIndex) {
                        0 -> R.drawable.icon_plan_butt_week_1
                        1 -> R.drawable.icon_plan_butt_week_2
                        2 -> R.drawable.icon_plan_butt_week_3
                        else -> R.drawable.icon_plan_butt_week_4
                    }
                }
                FocusedArea.LEGS -> {
                    when (weekIndex) {
                        0 -> R.drawable.icon_plan_leg_week_1
                        1 -> R.drawable.icon_plan_leg_week_2
                        2 -> R.drawable.icon_plan_leg_week_3
                        else -> R.drawable.icon_plan_leg_week_4
                    }
                }
                FocusedArea.FULL_BODY -> {
                    when (weekIndex) {
                        0 -> R.drawable.icon_plan_banner_bg_1
                        1 -> R.drawable.icon_plan_banner_bg_2
                        2 -> R.drawable.icon_plan_banner_bg_3
                        else -> R.drawable.icon_plan_banner_bg_4
                    }
                }
                else -> R.drawable.icon_plan_banner_bg_1
            }
        }

    }


}
