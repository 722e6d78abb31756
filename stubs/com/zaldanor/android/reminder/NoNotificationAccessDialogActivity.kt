// Replaces com.zaldanor.android.reminder.NoNotificationAccessDialogActivity of the maker's trial-reminder module, absent from the first commit.
package com.zaldanor.android.reminder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.zaldanor.android.ui.base.RuntimePermissionActivity
import com.zaldanor.android.ui.base.v2.logEvent

/**
 * A dialog-styled page shown when the app may not post notifications: the trial reminder needs
 * them. "Allow" opens the app's notification settings. The extras are the opener's analytics
 * parameters.
 */
class NoNotificationAccessDialogActivity : RuntimePermissionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
        super.onCreate(savedInstanceState)
        val pad = (24 * resources.displayMetrics.density).toInt()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad / 2)
            addView(TextView(context).apply {
                text = "Notifications are off"
                textSize = 20f
                setTypeface(typeface, Typeface.BOLD)
            })
            addView(TextView(context).apply {
                text = "Allow notifications so that we can remind you before your free trial ends."
                textSize = 16f
                setPadding(0, pad / 2, 0, pad / 2)
            })
            addView(LinearLayout(context).apply {
                gravity = Gravity.END
                addView(Button(context, null, android.R.attr.borderlessButtonStyle).apply {
                    text = "Not now"
                    setOnClickListener {
                        logEvent("nonotificationaccess_cancel_click", intent.extras)
                        finish()
                    }
                })
                addView(Button(context, null, android.R.attr.borderlessButtonStyle).apply {
                    text = "Allow"
                    setOnClickListener {
                        logEvent("nonotificationaccess_allow_click", intent.extras)
                        startActivity(
                            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                        )
                        finish()
                    }
                })
            })
        })
        if (savedInstanceState == null) logEvent("nonotificationaccess_show", intent.extras)
    }

    companion object {
        fun open(context: Context, bundle: Bundle) {
            val intent = Intent(context, NoNotificationAccessDialogActivity::class.java).putExtras(bundle)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
