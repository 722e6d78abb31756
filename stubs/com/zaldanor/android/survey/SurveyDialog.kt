// Replaces com.zaldanor.android.survey.SurveyDialog of the maker's satisfaction-survey module, absent from the first commit.
package com.zaldanor.android.survey

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.zaldanor.android.ui.base.v2.logEvent

/**
 * The satisfaction survey after a result: "Are you satisfied?", and on "No" the reasons to pick
 * from. Asked once per item; the answer is sent as an analytics event.
 */
object SurveyDialog {

    private const val PREFS = "survey_dialog"

    interface SurveyListener {
        /**
         * @param status true: satisfied; false: not satisfied (a reason was picked); null: not
         * asked (already answered for this item) or closed without an answer.
         */
        fun complete(status: Boolean?)
    }

    /**
     * @param title the string ids of the reasons offered on "No"
     * @param alwaysShow ask even when this item was asked before
     * @param count how many results the user has had, sent with the answer
     * @param tag the asking page, sent with the answer
     */
    fun checkAndShow(
        activity: Activity,
        title: ArrayList<Int>,
        itemId: Long,
        alwaysShow: Boolean,
        count: Int,
        isVip: Boolean,
        tag: String,
        listener: SurveyListener
    ) {
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val key = "asked_$itemId"
        if ((!alwaysShow && prefs.getBoolean(key, false)) || activity.isFinishing) {
            listener.complete(null)
            return
        }
        prefs.edit().putBoolean(key, true).apply()

        fun answer(satisfied: Boolean, reason: Int?) {
            logEvent(
                "survey_dialog_answer",
                bundleOf(
                    "item_id" to itemId, "satisfied" to satisfied, "reason" to (reason?.let { activity.resources.getResourceEntryName(title[it]) } ?: ""),
                    "count" to count, "vip" to isVip, "from" to tag
                )
            )
            listener.complete(satisfied)
        }

        var answered = false
        AlertDialog.Builder(activity)
            .setMessage("Are you satisfied with the result?")
            .setPositiveButton("Yes") { _, _ ->
                answered = true
                answer(true, null)
            }
            .setNegativeButton("No") { _, _ ->
                answered = true
                val reasons = title.map { activity.getString(it) }.toTypedArray()
                var picked = false
                AlertDialog.Builder(activity)
                    .setTitle("What went wrong?")
                    .setItems(reasons) { _, which ->
                        picked = true
                        answer(false, which)
                    }
                    .setOnDismissListener { if (!picked) listener.complete(null) }
                    .show()
            }
            .setOnDismissListener { if (!answered) listener.complete(null) }
            .show()
    }
}
