/*
 * Splits the full course list into four stages, each with a localized title, inclusive start and
 * end indexes and a position in the home list.
 */
package com.zaldanor.android.picturexx.bean

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString

enum class PlanStage {

    STAGE_1,
    STAGE_2,
    STAGE_3,
    STAGE_4;

    /**
     * Passes the 1-based ordinal into lft_stage_n, so STAGE_3 gets 3, then appends the stage
     * description after a space.
     */
    val stageTitle: String
        get() = "${AppContext.getString(R.string.lft_stage_n, this.ordinal + 1)} $stageDesc"

    private val stageDesc: String
        get() = when (this) {
            STAGE_1 -> AppContext.getString(R.string.lft_week1_desc)
            STAGE_2 -> AppContext.getString(R.string.lft_week2_desc)
            STAGE_3 -> AppContext.getString(R.string.lft_week3_desc)
            STAGE_4 -> AppContext.getString(R.string.lft_week4_desc)
        }

    // 在首页列表中的位置索引
    val homeListIndex
        get() = when (this) {
            STAGE_1 -> -1
            STAGE_2 -> 4
            STAGE_3 -> 12
            STAGE_4 -> 21
        }

    // 在所有课程中的开始索引(包含）
    val startIndex
        get() = when (this) {
            // With endIndex, ranges run 0–3, 4–10, 11–18 and 19–27 with no gaps: 4, 7, 8 and 9
            // courses, 28 in all.
            STAGE_1 -> 0
            STAGE_2 -> 4
            STAGE_3 -> 11
            STAGE_4 -> 19
        }

    // 在所有课程中的结束索引（包含）
    val endIndex
        get() = when (this) {
            STAGE_1 -> 3
            STAGE_2 -> 10
            STAGE_3 -> 18
            STAGE_4 -> 27
        }
}
