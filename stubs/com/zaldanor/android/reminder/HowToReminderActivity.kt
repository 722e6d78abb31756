// Replaces com.zaldanor.android.reminder.HowToReminderActivity of the maker's trial-reminder module, absent from the first commit.
package com.zaldanor.android.reminder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.zaldanor.android.ui.base.RuntimePermissionActivity
import com.zaldanor.android.ui.base.v2.logEvent

/**
 * Tells the user how the trial reminder works: a notification comes before the free trial ends.
 * Opened when notifications are allowed; the extras are the analytics parameters of the opener.
 */
class HowToReminderActivity : RuntimePermissionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pad = (24 * resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            addView(TextView(context).apply {
                text = "How the reminder works"
                textSize = 22f
                setTypeface(typeface, Typeface.BOLD)
                gravity = Gravity.CENTER
            })
            addView(TextView(context).apply {
                text = "Before your free trial ends we send you a notification, so you can decide in time " +
                    "whether to keep your subscription. Keep notifications on for this app to get it."
                textSize = 16f
                gravity = Gravity.CENTER
                setPadding(0, pad, 0, pad)
            })
            addView(Button(context).apply {
                text = "Got it"
                setOnClickListener { finish() }
            })
        })
        if (savedInstanceState == null) logEvent("howtoreminder_show", intent.extras)
    }

    companion object {
        fun open(context: Context, bundle: Bundle?) {
            val intent = Intent(context, HowToReminderActivity::class.java)
            bundle?.let { intent.putExtras(it) }
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
