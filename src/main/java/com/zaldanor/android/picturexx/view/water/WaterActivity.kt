/*
 * Shows the activity_water layout and creates its WaterViewModel when the view is built; start
 * does nothing when given a null context.
 */
package com.zaldanor.android.picturexx.view.water

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.vm.WaterViewModel
import com.zaldanor.base.activity.CommonActivity

class WaterActivity : CommonActivity() {

    lateinit var vm: WaterViewModel

    companion object {
        fun start(ctx: Context?) {
            ctx ?: return
            val intent = Intent(ctx, WaterActivity::class.java)
            ctx.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_water

    override fun doCreateView(savedInstanceState: Bundle?) {
        // vm is lateinit and assigned only here, so reading it before doCreateView runs throws.
        vm = getViewModel(WaterViewModel::class.java)
    }

}
