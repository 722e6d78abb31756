/*
 * Defines a login-day badge whose checker accepts only LaunchDayBadgeConditionData and asks
 * LoginManager for the result at the required day count, while the title and encouragement text
 * come from string resources. For unlimited badges, recordCount scales both the target and the day
 * count shown.
 */
package com.zaldanor.android.picturexx.bean.badge

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.manager.LoginManager
import java.util.Date

data class LaunchDayBadgeInfoData(
    override val id: Long,
    override val type: BadgeType,
    override val isUnlimited: Boolean = false,
    val launchDay: Int,
): BaseBadgeInfoData() {

    // Unlimited badges need launchDay more login days for each record already earned.
    override val conditionChecker: (badgeConditionData: BadgeConditionData) -> Pair<Boolean, Date> = {
        (it as? LaunchDayBadgeConditionData)
            ?.let {
                if (isUnlimited) {
                    // Example: launchDay 7 with recordCount 2 asks for 7 * 3 = 21 days.
                    LoginManager.getLoginAchieveDate(launchDay * (recordCount + 1))
                } else {
                    LoginManager.getLoginAchieveDate(launchDay)
                }
            }
            ?: Pair(false, Date(0L))
    }

    override val displayName: () -> String
        get() = {
            when (launchDay) {
                // One-day badges keep a fixed title.
                1 -> {
                    AppContext.getString(R.string.lft_calories_daybadge_title)
                }
                else -> {
                    if (isUnlimited && recordCount > 0) {
                        // Shows the days already reached, e.g. launchDay 7 with recordCount 2
                        // shows 14, not the next target of 21.
                        AppContext.getString(R.string.lft_calories_daybadge_title2, (launchDay * recordCount).toString())
                    } else {
                        AppContext.getString(R.string.lft_calories_daybadge_title2, launchDay.toString())
                    }
                }
            }
        }

    override val encourageContent: String
        get() {
            return if (isUnlimited) AppContext.getString(R.string.lft_calories_loginmaxbadge_p1_v01, recordCount)
            else super.encourageContent
        }
}
