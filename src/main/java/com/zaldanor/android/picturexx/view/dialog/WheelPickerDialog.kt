/*
 * Shows a bottom dialog with one wheel listing every Goal or every ActivityLevel by display text,
 * then hands the picked constant to done. The type value decides which enum is used: WP_GOAL picks
 * goals and any other value picks activity levels. onViewCreated builds the labels alongside an
 * enum list in the same order, so a wheel position maps straight back to a constant. currentValue
 * starts as the caller's value, is replaced on each wheel selection and is what Done returns.
 */
package com.zaldanor.android.picturexx.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.util.UserProfilesUtils
import com.zaldanor.base.dialog.BaseBottomDialog
import com.zaldanor.widget.wheelpicker.GlWheelPickerView
import com.fenroro.generatedAPI.kotlinAPI.enums.ActivityLevel
import com.fenroro.generatedAPI.kotlinAPI.enums.Goal

class WheelPickerDialog(
    var currentValue: Any, val type: Int, val done: (Any) -> Unit
) : BaseBottomDialog() {

    /**
     * Only the list matching type is filled; index i holds the constant whose label is
     * gpSources[i].
     */
    private val goalEnums = ArrayList<Goal>()
    private val activityLevelEnums = ArrayList<ActivityLevel>()

    companion object {
        const val WP_GOAL = 0
        const val WP_ACTIVITY = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_wheel_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gpSources = ArrayList<String>()
        if (type == WP_GOAL) {
            for (goal in Goal.values()) {
                goalEnums.add(goal)
                gpSources.add(UserProfilesUtils.formatterGoal(goal))
            }
        } else {
            for (activity in ActivityLevel.values()) {
                activityLevelEnums.add(activity)
                gpSources.add(UserProfilesUtils.formatterActivity(activity))
            }
        }
        // The passed value is kept, and shown on the wheel, when it belongs to the listed enum;
        // otherwise the first constant is used.
        currentValue = if (type == WP_GOAL) (currentValue as? Goal ?: goalEnums[0]) else (currentValue as? ActivityLevel ?: activityLevelEnums[0])
        requireView().findViewById<GlWheelPickerView>(R.id.gpv2)!!
            .setData(gpSources)
        // After the normalization above, currentValue is always in the list being searched, so
        // indexOf finds a valid position.
        requireView().findViewById<GlWheelPickerView>(R.id.gpv2)!!
            .setSelectedItemPosition(if (type == WP_GOAL) goalEnums.indexOf(currentValue) else activityLevelEnums.indexOf(currentValue))
        // The position indexes the enum list directly, because labels were added in the same order
        // as the constants.
        requireView().findViewById<GlWheelPickerView>(R.id.gpv2)!!.setOnItemSelectedListener { picker, data, position ->
            currentValue = if (type == WP_GOAL) goalEnums[position] else activityLevelEnums[position]
        }
        // currentValue is typed Any, so the caller casts it to Goal or ActivityLevel according to
        // the type it passed in.
        requireView().findViewById<View>(R.id.done_tv)!!.setSingleClickListener {
            done.invoke(currentValue)
            this.dismiss()
        }
        requireView().findViewById<View>(R.id.cancel_tv)!!.setSingleClickListener {
            this.dismiss()
        }
    }

}
