// Replaces com.zaldanor.reviewpopview.base.RatingDialogListener of the maker's rating module, absent from the first commit.
package com.zaldanor.reviewpopview.base

/**
 * What a rating prompt of [com.zaldanor.reviewpopview.RequestRatingDialog] did.
 */
interface RatingDialogListener {
    /** The app's own rating dialog is showing. */
    fun onAppDialogShow()

    /** Google Play's in-app review is launching. */
    fun onGoogleDialogShow()

    /**
     * The prompt is over. [isComplete]: the review flow ran to its end, or the user went to the
     * store page; false when it could not show or the user declined.
     */
    fun onDismiss(isComplete: Boolean)
}
