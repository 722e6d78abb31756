/*
 * Sends an incoming deep link to the right screen and then closes itself, so it never stays on
 * screen. For the widget play link, it opens MainActivity if that activity is already in the
 * stack; otherwise it opens SplashActivity in a new task, and in both cases it passes the same URI
 * along. For the delete link, it always opens SplashActivity. Every launch, whether or not the
 * link matched, posts the incoming URI to GlobalEvent.deeplinkLauncherUrl before finishing.
 */
package com.zaldanor.android.picturexx.view.deeplink

import android.content.Intent
import android.os.Bundle
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.splash.MainActivity
import com.zaldanor.android.picturexx.splash.SplashActivity
import com.zaldanor.android.picturexx.util.ActivityStackManager
import com.zaldanor.android.picturexx.util.GlobalEvent
import com.zaldanor.base.activity.CommonActivity
import com.zaldanor.utils.stability.LogUtils

class DeeplinkLauncherActivity : CommonActivity() {

    companion object {
        const val DELETE_URI = "lazyfit://dl/delete"

        const val WIDGET_PLAY = "lazyfit://widget/play"
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        // Only an exact full-string match launches a screen, so a link with extra query
        // parameters, or missing data, goes straight to the post and finish below.
        intent.data?.toString()?.let { uri ->
            when (uri) {
                WIDGET_PLAY -> {
                    val isMainActivityInStack =
                        ActivityStackManager.isActivityInStack(MainActivity::class.java)
                    val clazz: Class<*>
                    if (isMainActivityInStack) {
                        LogUtils.d("DeeplinkLauncher", "MainActivity is in stack, launching MainActivity")
                        clazz = MainActivity::class.java
                    } else {
                        LogUtils.d("DeeplinkLauncher", "MainActivity is not in stack, launching SplashActivity")
                        clazz = SplashActivity::class.java
                    }
                    "widget_home_click".send()
                    // FLAG_ACTIVITY_CLEAR_TOP drops any activities above an existing target
                    // instance. FLAG_ACTIVITY_NEW_TASK is added only when MainActivity is absent,
                    // which is the case where SplashActivity starts the app fresh.
                    val intent = Intent(this, clazz).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        if (!isMainActivityInStack) {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        // The qualified receiver reads this activity's incoming intent, not the
                        // new Intent being built, so the target gets the original link.
                        data = this@DeeplinkLauncherActivity.intent.data
                    }
                    startActivity(intent)
                }
                DELETE_URI -> {
                    val intent = Intent(this, SplashActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    startActivity(intent)
                }
            }
        }
        // This runs for unmatched links too, and it posts null when the launch carried no data.
        GlobalEvent.deeplinkLauncherUrl.postValue(
            intent.data
        )
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun getLogPageName(): String {
        return ""
    }
}
