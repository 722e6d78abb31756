/*
 * Hosts the Compose MyProfileScreen in the same shared layout. The screen reports a Boolean when
 * it exits. The activity then closes with a reverse slide and shows a success toast only when the
 * value is true.
 */
package com.zaldanor.android.picturexx.view.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.ActivityManageExerciseBinding
import com.zaldanor.android.picturexx.view.compose.profile.MyProfileScreen
import com.zaldanor.android.ui.base.v2.BaseActivity
import com.zaldanor.utils.ui.ToastUtils

class MyProfileActivity : BaseActivity<ActivityManageExerciseBinding>() {

    companion object {
        fun start(context: Context) {
            // The slide-in runs only when the caller is an Activity; the help page's bridge passes
            // the fragment's context.
            context.startActivity(Intent(context, MyProfileActivity::class.java))
            (context as? Activity)?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        binding.composeView.setContent {
            MyProfileScreen {
                close()
                // The toast is requested after close(), and only when the screen passes true.
                if (it) {
                    ToastUtils.showLong(R.string.lft_profile_update_success)
                }
            }
        }
    }

    override fun getLogPageName(): String {
        return ""
    }

    override fun getViewBinding(): ActivityManageExerciseBinding {
        return ActivityManageExerciseBinding.inflate(layoutInflater)
    }

    /**
     * Guarded by isFinishing so a repeated callback neither finishes again nor reruns the
     * transition.
     */
    private fun close() {
        if (!isFinishing) {
            finish()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

}
