/*
 * Shows a centered dialog that asks the user to update the app. setForced chooses, before the view
 * is built, which of two messages appears and whether the dialog can be dismissed. The update
 * button opens the market.
 */
package com.zaldanor.android.picturexx.splash.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.splash.R
import com.zaldanor.android.picturexx.splash.databinding.DialogForceUpdateBinding
import com.zaldanor.base.dialog.BaseCenterDialog
import com.zaldanor.base.utils.SystemUtil

class ForceUpdateDialog : BaseCenterDialog() {

    private lateinit var binding: DialogForceUpdateBinding
    /**
     * This is read only in onViewCreated, so setForced must be called before the dialog is shown.
     * The default false gives the dismissable variant.
     */
    private var isForced = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogForceUpdateBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isForced) {
            binding.tvDescription.setText(R.string.warning_text_update_old)
        } else {
            binding.tvDescription.setText(R.string.text_warning_update_desc)
        }
        // A forced dialog cannot be cancelled by back press or an outside touch. The click handler
        // below reuses this flag to decide whether to dismiss.
        isCancelable = !isForced
        // After the market opens, a forced dialog stays on screen, so it is still there if the
        // user returns without updating.
        binding.tvUpdate.setSingleClickListener(600L) {
            SystemUtil.startMarket(getActivity() as Activity?)
            if (isCancelable) {
                dismiss()
            }
        }
    }

    /**
     * Returns this so the call can be chained before showing the dialog.
     */
    fun setForced(forced: Boolean): ForceUpdateDialog {
        isForced = forced
        return this
    }
}
