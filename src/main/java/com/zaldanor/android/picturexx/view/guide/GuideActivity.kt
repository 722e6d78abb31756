/*
 * Hosts the guide flow: start() opens it from any non-null context, and on creation it gets a
 * GuideViewModel, stores the caller's "arg_page_from" extra in vm.from, then asks for the workout
 * dashboard.
 */
package com.zaldanor.android.picturexx.view.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.vm.GuideViewModel
import com.zaldanor.base.activity.CommonActivity

class GuideActivity : CommonActivity() {

    companion object {
        fun start(ctx: Context?) {
            // A null context is ignored silently rather than throwing.
            ctx ?: return
            ctx.startActivity(Intent(ctx, GuideActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_guide

    override fun doCreateView(savedInstanceState: Bundle?) {
        vm = getViewModel(GuideViewModel::class.java)
        // A missing extra becomes "", so vm.from is never null.
        vm.from = intent.getStringExtra("arg_page_from") ?: ""
        vm.getWorkoutDashboard(this, 1)
    }

    override fun getLogPageName(): String = "guide"

    /**
     * Assigned in doCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vm: GuideViewModel

}
