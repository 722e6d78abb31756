/*
 * Shows a centered dialog asking the user to rate the app, with the app name filled into the
 * prompt. Each of its three buttons closes the dialog after its own action. Rating logs an event,
 * stores the click time and opens the store. Advice posts a request to open the feedback screen
 * titled with the suggestion string. Cancel only logs an event.
 */
package com.zaldanor.android.picturexx.splash.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.picturexx.splash.R
import com.zaldanor.base.dialog.BaseCenterDialog
import com.zaldanor.base.routers.OpenFeedbackFragmentRequest
import com.zaldanor.base.utils.SystemUtil
import com.zaldanor.utils.app.ResUtils
import com.zaldanor.utils.stability.LogUtils

class RequestRatingDialog : BaseCenterDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_request_rating, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LogUtils.d(RequestRatingDialog::class.java.simpleName + " Opening")
        super.onViewCreated(view, savedInstanceState)

        // The content string is a format resource whose single argument is the app name resource.
        requireView().findViewById<TextView>(R.id.tv_request_content)!!.text = ResUtils.getString(
            R.string.text_score_alert_content_android,
            ResUtils.getString(R.string.app_name)
        )

        requireView().findViewById<View>(R.id.tv_five_stars)!!.setSingleClickListener(600L) {
            logEvent("RequestRatingDialog_Rate")
            // Stores the click time in epoch milliseconds under "key_last_rate". The time is saved
            // before the store is opened, so it is recorded even if opening the store fails.
            PersistData.set("key_last_rate", System.currentTimeMillis())
            SystemUtil.startMarket(activity)
            dismiss()
        }
        requireView().findViewById<View>(R.id.tv_some_advice)!!.setSingleClickListener(600L) {
            OpenFeedbackFragmentRequest(ResUtils.getString(R.string.setting_text_suggestion)).post()
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener {
            logEvent("RequestRatingDialog_NoThanks")
            dismiss()
        }


    }

}
