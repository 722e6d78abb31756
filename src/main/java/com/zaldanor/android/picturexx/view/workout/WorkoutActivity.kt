/*
 * Shows the activity_workout layout, creates its WorkoutViewModel and sets FLAG_KEEP_SCREEN_ON so
 * the display stays lit while this window is visible; start returns silently on a null context.
 */
package com.zaldanor.android.picturexx.view.workout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.vm.WorkoutViewModel
import com.zaldanor.base.activity.CommonActivity

class WorkoutActivity : CommonActivity() {

    lateinit var vm: WorkoutViewModel

    companion object {
        fun start(ctx: Context?) {
            ctx ?: return
            val intent = Intent(ctx, WorkoutActivity::class.java)
            ctx.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_workout

    override fun doCreateView(savedInstanceState: Bundle?) {
        // vm is lateinit and assigned only here, so nothing may read it earlier.
        vm = getViewModel(WorkoutViewModel::class.java)
        // 保持常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
