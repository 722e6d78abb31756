/*
 * Decides when to ask the user for an app rating, shows a star-rating dialog that sends high
 * ratings to the app market, and shows a short thank-you dialog after an identification.
 * checkShowRateDialogByCount reads and writes a shared last-shown timestamp in PersistData. It
 * then either opens the star dialog directly or posts a router request for a separate rating
 * dialog. The thank-you dialog closes itself through a delayed callback posted on the fragment's
 * view.
 */
package com.zaldanor.base.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.base.R
import com.zaldanor.base.presenter.ILogEvent
import com.zaldanor.base.routers.OpenRequestRatingDialogRequest
import com.zaldanor.utils.app.ResUtils

object DialogUtil : ILogEvent {
    /**
     * Nothing is shown within seven days of the last prompt (7 × 24 × 60 × 60,000 = 604,800,000
     * ms), and since the stored time defaults to 0 the first call passes this check. The local
     * count must equal exactly 3, so counts of 2 or 4 fall through to the upload rule; whichever
     * branch runs stores the current time before showing anything, which restarts the seven-day
     * window.
     */
    fun checkShowRateDialogByCount(activity: FragmentActivity?, totalUploadCount: Int) {
        if (activity == null) return
        val lastShownTime =
            PersistData.get("key_last_shown_to_review", 0L)

        //防止刷屏
        if (System.currentTimeMillis() - lastShownTime < 7 * 24 * 60 * 60_000) {
            return
        }
        // 本地识别次数为3时弹出星级评分，否则上传总数达到10时弹出评分请求
        if (PersistData.get("key_local_recognize_count", 0) == 3) {
            logEvent("RateStarDialog", null)
            PersistData.set(
                "key_last_shown_to_review",
                System.currentTimeMillis()
            )
            showRateStarDialog(activity)
        } else if (totalUploadCount >= 10) {
            logEvent("RequestRatingDialog", null)
            PersistData.set(
                "key_last_shown_to_review",
                System.currentTimeMillis()
            )
            OpenRequestRatingDialogRequest(activity.supportFragmentManager).post()
        }
    }

    /**
     * A rating of 3 stars or more dismisses the dialog and opens the market through
     * SystemUtil.startMarket; a lower rating dismisses it and forwards the click to listener, if
     * one was given. The rating bar is looked up inside the click handler because it belongs to
     * the inflated widget_rate_review layout.
     */
    fun showRateStarDialog(
        activity: Activity?,
        listener: DialogInterface.OnClickListener? = null
    ) {
        if (activity == null) return
        val dialog =
            android.app.AlertDialog.Builder(activity).setTitle(
                ResUtils.getString(
                    R.string.rate_text_dialog_title,
                    ResUtils.getString(R.string.app_name)
                )
            )
                .setView(
                    LayoutInflater.from(activity).inflate(R.layout.widget_rate_review, null)
                )
                .setNegativeButton(R.string.text_no_thank_you) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.text_send) { dialog, button ->
                    dialog as android.app.AlertDialog
                    val ratingBar = dialog.findViewById<AppCompatRatingBar>(R.id.rb)!!
                    if (ratingBar.rating >= 3) {
                        dialog.dismiss()
                        SystemUtil.startMarket(activity)
                    } else {
                        dialog.dismiss()
                        listener?.onClick(dialog, button)
                    }
                }
                .create()
        dialog.show()
        // The button colours are set after show() because an AlertDialog's buttons only exist once
        // it has been shown.
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE)
            ?.setTextColor(ResUtils.getColor(R.color.Theme))
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE)
            ?.setTextColor(ResUtils.getColor(R.color.Theme))
    }

    /**
     * The dialog is dismissed 2000 ms later by a runnable posted on view; when view is null, no
     * dismissal is scheduled, and onDismiss runs only if the dialog is closed some other way.
     */
    private fun showThanksForIdentificationDialog(
        context: Context?,
        view: View?,
        onDismiss: ((DialogInterface?) -> Unit)? = null
    ) {
        if (context == null) return
        val builder = AlertDialog.Builder(context)
        val thanks = LayoutInflater.from(context).inflate(R.layout.layout_thanks, null)
        val tv = thanks.findViewById<TextView>(R.id.tv)!!
        tv.setText(R.string.search_suggest_text_thanks_identification)
        val dialog: androidx.appcompat.app.AlertDialog = builder.setView(thanks).show()
        if (onDismiss != null) {
            dialog.setOnDismissListener {
                onDismiss(it)
            }
        }
        view?.postDelayed({
            dialog.dismiss()
        }, 2000L)
    }

    /**
     * Context and view come from the fragment, so a null fragment or one without a context shows
     * nothing.
     */
    fun showThanksForIdentificationDialog(
        fragment: Fragment?,
        onDismiss: ((DialogInterface?) -> Unit)? = null
    ) {
        val context = fragment?.context
        val view = fragment?.view
        showThanksForIdentificationDialog(context, view, onDismiss)
    }
}
