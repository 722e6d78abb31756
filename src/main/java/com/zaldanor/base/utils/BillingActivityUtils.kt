/*
 * Keeps the purchase page's last opening time and a per-day opening count in PersistData. The
 * count is saved together with the local midnight of the day it was written. The getter answers 0
 * whenever that stamp is not today's midnight, so a new day starts from 0 without clearing
 * anything.
 */
package com.zaldanor.base.utils

import com.zaldanor.android.core.utils.data.PersistData
import java.util.Calendar

/** When the purchase page last opened and how often it opened today, kept in PersistData. */
object BillingActivityUtils {

    private const val KEY_LAST_OPENING_TIME = "key_billing_last_opening_time"
    private const val KEY_OPENED_TIMES_TODAY = "key_billing_opened_times_today"
    private const val KEY_OPENED_TIMES_DAY = "key_billing_opened_times_day"

    @JvmStatic
    fun getLastBillingOpeningTime(): Long = PersistData.get(KEY_LAST_OPENING_TIME, 0L)

    @JvmStatic
    fun setLatestBillingOpeningTime(time: Long) {
        PersistData.set(KEY_LAST_OPENING_TIME, time)
    }

    /** Openings counted today; a count kept on an earlier day reads 0. */
    @JvmStatic
    fun getBillingOpenedTimesToday(): Int {
        // A missing stamp reads 0L, which never matches today's midnight, so a count never saved
        // also gives 0.
        if (PersistData.get(KEY_OPENED_TIMES_DAY, 0L) != today()) {
            return 0
        }
        return PersistData.get(KEY_OPENED_TIMES_TODAY, 0)
    }

    @JvmStatic
    fun setBillingOpenedTimesToday(times: Int) {
        PersistData.set(KEY_OPENED_TIMES_DAY, today())
        PersistData.set(KEY_OPENED_TIMES_TODAY, times)
    }

    /**
     * Local midnight of the current day in the device's time zone, e.g. 15:30 becomes 00:00:00.000
     * of the same date.
     */
    private fun today(): Long {
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }
}
