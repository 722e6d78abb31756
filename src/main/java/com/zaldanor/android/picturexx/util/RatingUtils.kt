/*
 * Gates and opens the in-app review dialog. checkRatingCanShow allows it while today's count under
 * the key is below 2. openRatingDialog initializes UtilsApp once, records the showing with
 * setTodayCount and shows the dialog, and the dismissal is sent to the caller.
 */
package com.zaldanor.android.picturexx.util

import android.app.Activity
import android.os.Bundle
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.picturexx.utils.getTodayCount
import com.zaldanor.android.picturexx.utils.setTodayCount
import com.zaldanor.reviewpopview.RequestRatingDialog
import com.zaldanor.reviewpopview.base.RatingDialogListener
import com.zaldanor.utils.UtilsApp

object RatingUtils {

    private const val KEY_RATE_SHOW_COUNT_AND_TIME = "KEY_RATE_SHOW_COUNT_AND_TIME"

    // 一天 1000 * 3600 * 24
    private const val ONE_DAY = 1000 * 3600 * 24

    /**
     * Thirty days is 2,592,000,000 ms, which is past Int's maximum, so ONE_DAY is widened to Long
     * before the multiply.
     */
    private const val DAY_30 = 30 * ONE_DAY.toLong()

    private var isInit = false;

    /**
     * One listener is shared by every opening, and each call replaces outListener, so only the
     * latest caller is notified.
     */
    private val ratingDialogListener = object : RatingDialogListener {
        var outListener: ((Bundle?) -> Unit)? = null

        override fun onDismiss(isComplete: Boolean) {
            // The caller gets null whatever isComplete is.
            outListener?.invoke(null)
        }

        override fun onAppDialogShow() {

        }

        override fun onGoogleDialogShow() {

        }
    }


    fun checkRatingCanShow(): Boolean {
        return PersistData.getTodayCount(KEY_RATE_SHOW_COUNT_AND_TIME) < 2
    }

    fun openRatingDialog(activity: Activity, listener: (Bundle?) -> Unit) {
        if (!isInit) {
            UtilsApp.init(activity.application)
            isInit = true
        }

        getRateShowTime()

        setRateShowTime()

        ratingDialogListener.outListener = listener
        RequestRatingDialog.showGoogleReviewDialog(activity, ratingDialogListener)
    }

    /**
     * Splits the stored value on colons, with blank or non-numeric parts becoming 0, and pads it
     * to three entries: "5::x" gives [5, 0, 0]. It is cached, so once the list is filled the key
     * is not read again.
     */
    fun getRateShowTime(): List<Long> {
        if (_showTimeList.isEmpty()) {
            _showTimeList.addAll(
                PersistData.get(KEY_RATE_SHOW_COUNT_AND_TIME, "0:0:0")
                    .split(":")
                    .map {
                        if (it.trim().isEmpty()) {
                            return@map 0L
                        }
                        it.toLongOrNull() ?: 0L
                    }
            )
            if (_showTimeList.size < 3) {
                repeat(3 - _showTimeList.size) {
                    _showTimeList.add(0L)
                }
            }
        }

        return _showTimeList
    }

    private fun setRateShowTime() {
        PersistData.setTodayCount(KEY_RATE_SHOW_COUNT_AND_TIME)
    }

    private val _showTimeList = mutableListOf<Long>()
}
