/*
 * Hosts the Compose ManageUnitScreen inside a view-binding layout shared with other screens. The
 * screen's callback closes the activity with a slide-out animation that reverses the slide-in used
 * by start.
 */
package com.zaldanor.android.picturexx.view.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.ActivityManageExerciseBinding
import com.zaldanor.android.picturexx.view.compose.settings.ManageUnitScreen
import com.zaldanor.android.ui.base.v2.BaseActivity

class ManageUnitActivity : BaseActivity<ActivityManageExerciseBinding>() {

    companion object {
        fun start(context: Context) {
            // The custom transition applies only when the caller is an Activity; other contexts
            // get the default animation.
            context.startActivity(Intent(context, ManageUnitActivity::class.java))
            (context as? Activity)?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        binding.composeView.setContent {
            // The trailing lambda is the screen's exit callback.
            ManageUnitScreen {
                close()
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
     * The isFinishing guard stops repeated callbacks from finishing twice and replaying the exit
     * animation.
     */
    private fun close() {
        if (!isFinishing) {
            finish()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }
}
