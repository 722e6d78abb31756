/*
 * Shows a centered dialog asking the user to allow notifications. The allow button opens this
 * app's details page in system settings through SystemUtil and then closes the dialog, while the
 * decline button only closes it.
 */
package com.zaldanor.android.picturexx.splash.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.splash.R
import com.zaldanor.base.dialog.BaseCenterDialog
import com.zaldanor.base.utils.SystemUtil

class NotificationSettingDialog: BaseCenterDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_notification_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<View>(R.id.tv_allow)!!.setSingleClickListener(600L) {
            SystemUtil.openApplicationDetailsSetting(activity)
            dismiss()
        }

        // Decline uses a plain click listener rather than setSingleClickListener, and does nothing
        // except close the dialog.
        requireView().findViewById<TextView>(R.id.tv_disallow)!!.setOnClickListener {
            dismiss()
        }

    }

}
