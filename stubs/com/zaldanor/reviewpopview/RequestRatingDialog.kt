// Replaces com.zaldanor.reviewpopview.RequestRatingDialog of the maker's rating module, absent from the first commit.
package com.zaldanor.reviewpopview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.google.android.play.core.review.ReviewManagerFactory
import com.zaldanor.reviewpopview.base.RatingDialogListener

/**
 * The two rating prompts: Google Play's in-app review, and the app's own dialog that leads to the
 * store page.
 */
object RequestRatingDialog {

    /**
     * Asks Play for a review flow and launches it. Play decides whether its dialog really shows
     * and does not tell; a device without Play reports no flow and the listener gets false.
     */
    fun showGoogleReviewDialog(activity: Activity, listener: RatingDialogListener) {
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (!request.isSuccessful || activity.isFinishing) {
                listener.onDismiss(false)
                return@addOnCompleteListener
            }
            listener.onGoogleDialogShow()
            manager.launchReviewFlow(activity, request.result).addOnCompleteListener { flow ->
                listener.onDismiss(flow.isSuccessful)
            }
        }
    }

    /**
     * The app's own dialog: "Rate now" opens the app's store page.
     */
    fun showAppReviewDialog(activity: Activity, listener: RatingDialogListener) {
        if (activity.isFinishing) {
            listener.onDismiss(false)
            return
        }
        val appName = activity.applicationInfo.loadLabel(activity.packageManager)
        var rated = false
        AlertDialog.Builder(activity)
            .setTitle("Enjoying $appName?")
            .setMessage("If you enjoy $appName, please take a moment to rate it. Thanks for your support!")
            .setPositiveButton("Rate now") { _, _ ->
                rated = true
                openStorePage(activity)
            }
            .setNegativeButton("Not now", null)
            .setOnDismissListener { listener.onDismiss(rated) }
            .show()
        listener.onAppDialogShow()
    }

    private fun openStorePage(activity: Activity) {
        val pkg = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg"))
            )
        }
    }
}
