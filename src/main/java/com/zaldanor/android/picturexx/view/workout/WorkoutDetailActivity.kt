/*
 * Launches the workout detail screen either by action id, or from a fragment awaiting a result
 * with a serialized ActionGroup and an icon. beforeCreate copies the launch extras into the
 * WorkoutViewModel, and doCreateView keeps the screen on.
 */
package com.zaldanor.android.picturexx.view.workout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import androidx.fragment.app.Fragment

import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.vm.WorkoutViewModel
import com.zaldanor.base.activity.CommonActivity
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionGroup

class WorkoutDetailActivity : CommonActivity() {

    lateinit var vm: WorkoutViewModel

    companion object {
        const val ACTION_ID = "action_id"
        const val ACTION_GROUP = "action_group"
        const val ACTION_ICON = "action_icon"

        fun start(
            ctx: Context?, from: String, actionId: Long?
        ) {
            ctx ?: return
            val intent = Intent(ctx, WorkoutDetailActivity::class.java)
            // Both start variants store the origin under arg_page_from, which beforeCreate reads
            // back.
            intent.putExtra("arg_page_from", from)

            intent.putExtra(ACTION_ID, actionId)
            ctx.startActivity(intent)
        }

        fun start(
            f: Fragment,
            from: String,
            actionGroup: ActionGroup,
            actionIcon: Int,
            requestCode: Int
        ) {
            // Returns without launching when the fragment has no context.
            f.context ?: return
            val intent = Intent(f.context, WorkoutDetailActivity::class.java)
            intent.putExtra("arg_page_from", from)
            intent.putExtra(ACTION_GROUP, actionGroup)
            intent.putExtra(ACTION_ICON, actionIcon)
            f.startActivityForResult(intent, requestCode)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_workout_detail

    override fun doCreateView(savedInstanceState: Bundle?) {
        // 保持常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Copies launch extras into the view model; a missing origin becomes an empty string and a
     * missing id or icon becomes 0.
     */
    override fun beforeCreate(savedInstanceState: Bundle?) {
        super.beforeCreate(savedInstanceState)
        vm = getViewModel(WorkoutViewModel::class.java)

        vm.from = intent.getStringExtra("arg_page_from") ?: ""

        vm.actionId = intent.getLongExtra(ACTION_ID, 0L)
        vm.actionIcon = intent.getIntExtra(ACTION_ICON, 0)

        // The ActionGroup extra is read only for the homeplan origin, and a missing or wrongly
        // typed value leaves actionData unchanged.
        if (vm.from == "homeplan") {
            (intent.getSerializableExtra(ACTION_GROUP) as? ActionGroup)?.let { actionData ->
                vm.actionData = actionData
            }
        }
    }
}
