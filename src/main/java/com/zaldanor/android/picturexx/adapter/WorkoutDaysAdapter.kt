/*
 * Draws numbered workout days, comparing each with the current day and with whether today is
 * finished.
 */
package com.zaldanor.android.picturexx.adapter

import com.zaldanor.android.adapterhelper.BaseQuickAdapter
import com.zaldanor.android.adapterhelper.BaseViewHolder
import com.zaldanor.android.picturexx.business.R

class WorkoutDaysAdapter(val day: Int, val todayFinish: Boolean) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_workout_day) {
    override fun convert(helper: BaseViewHolder, item: Int) {
        // Days below 10 are zero-padded. With day 5 and todayFinish false, item 5 shows as
        // unfinished, 1 to 4 as finished, and 6 onward as locked.
        helper.setText(R.id.day_tv, if (item < 10) "0$item" else item.toString())
            .setImageResource(
                R.id.day_status_iv,
                if (day == item && !todayFinish) R.drawable.icon_workout_day_unfinish else if (item <= day) R.drawable.icon_workout_day_finish else R.drawable.icon_workout_day_lock
            )
    }
}
