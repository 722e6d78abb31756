/*
 * Shows the meals screen with its layout and binds a MealsViewModel when the view is created. The
 * companion's start method launches this activity from any context it is given.
 */
package com.zaldanor.android.picturexx.view.meals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.vm.MealsViewModel
import com.zaldanor.base.activity.CommonActivity

class MealsActivity : CommonActivity() {
    lateinit var vm: MealsViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_meals
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        vm = getViewModel(MealsViewModel::class.java)
    }

    companion object {

        fun start(ctx: Context?) {
            // A null context leaves start without launching anything.
            val ctx = ctx ?: return
            ctx.startActivity(Intent(ctx, MealsActivity::class.java))
        }
    }
}
