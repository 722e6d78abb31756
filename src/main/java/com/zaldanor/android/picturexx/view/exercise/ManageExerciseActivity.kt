/*
 * Shows the Compose ManageExerciseScreen inside a view-binding layout. Callers open it through
 * start with a transition animation, and it closes with a slide animation. The screen's callback
 * finishes the activity, so the overridden finish plays the exit slide.
 */
package com.zaldanor.android.picturexx.view.exercise

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.ActivityManageExerciseBinding
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.exercise.ManageExerciseScreen
import com.zaldanor.android.ui.base.v2.BaseActivity

class ManageExerciseActivity : BaseActivity<ActivityManageExerciseBinding>() {

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, ManageExerciseActivity::class.java)
            // LazyFitUtil supplies the enter animation as activity options, which are turned into
            // the bundle passed to startActivity.
            val bundle = LazyFitUtil.transferAnimation(
                context
            )
            context.startActivity(intent, bundle.toBundle())
        }
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        getBinding().composeView.setContent {
            // Ending the screen here goes through the overridden finish below, so it plays the
            // slide animation.
            ManageExerciseScreen {
                finish()
            }
        }
    }

    override fun getLogPageName(): String {
        return ""
    }

    override fun getViewBinding(): ActivityManageExerciseBinding {
        return ActivityManageExerciseBinding.inflate(layoutInflater)
    }

    override fun finish() {
        super.finish()
        // This is set right after finishing so the closing uses these slide animations instead of
        // the default transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}
