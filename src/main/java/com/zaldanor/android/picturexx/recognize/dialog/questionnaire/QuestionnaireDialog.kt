/*
 * Shows a two-button alert inviting the user to a questionnaire and reports the choice to an
 * optional listener. The positive button calls onClick, and the negative button and any cancel
 * call onDismiss. With no listener, the dialog just closes.
 */
package com.zaldanor.android.picturexx.recognize.dialog.questionnaire

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zaldanor.android.picturexx.recognize.R

/**
 * Invites the user to the questionnaire after a confirmed recognition: "take it" goes to the
 * listener's onClick, "not now" or back to its onDismiss.
 */
class QuestionnaireDialog(private val listener: OnTakeQuestionnaireClickListener? = null) : DialogFragment() {

    interface OnTakeQuestionnaireClickListener {
        fun onClick(dialog: QuestionnaireDialog?)

        fun onDismiss(dialog: QuestionnaireDialog?)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.recognize_questionnaire_title)
            .setMessage(R.string.recognize_questionnaire_message)
            .setPositiveButton(R.string.recognize_questionnaire_take) { _, _ -> listener?.onClick(this) }
            .setNegativeButton(R.string.recognize_questionnaire_not_now) { _, _ -> listener?.onDismiss(this) }
            .create()

    /**
     * Cancelling, such as with back, runs neither button handler, so onDismiss is also sent from
     * here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDismiss(this)
    }
}
