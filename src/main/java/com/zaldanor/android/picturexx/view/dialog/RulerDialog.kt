/*
 * Shows a bottom-sheet dialog where the user picks a height or weight on a GlRulerView, in metric
 * or imperial units, and hands the chosen value and unit to the done callback. onViewCreated wires
 * the buttons, works out unitType from currentUnit and calls initDefaultValues. initDefaultValues
 * styles the unit toggles and sets up the ruler for the active unit. Switching units converts
 * currentValue, clamps it into that unit's ruler range and redraws. Ruler movements write back
 * into currentValue, so currentValue, currentUnit and unitType are the state that every handler
 * shares.
 */
package com.zaldanor.android.picturexx.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.util.UserProfilesUtils
import com.zaldanor.base.dialog.BaseBottomDialog
import com.zaldanor.widget.GlTextView
import com.zaldanor.widget.rulerview.GlRulerView
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import kotlin.math.roundToInt

/**
 * type is compared with RULER_HEIGHT, and any other value takes the weight branches. currentValue
 * and currentUnit change while the dialog is open, and their last values are what done receives.
 */
class RulerDialog(
    var type: Int,
    var currentValue: Double,
    var currentUnit: Unit,
    val done: (Double, Unit) -> kotlin.Unit
) : BaseBottomDialog() {
    // The views of dialog_ruler, looked up by id (they were Kotlin synthetic properties).
    private val done_tv get() = requireView().findViewById<TextView>(R.id.done_tv)!!
    /**
     * Each getter looks its view up again on every access. requireView throws before onCreateView
     * or after the view is destroyed, and the !! throws if the layout lacks the id.
     */
    private val cancel_tv get() = requireView().findViewById<TextView>(R.id.cancel_tv)!!
    private val cm_tv get() = requireView().findViewById<TextView>(R.id.cm_tv)!!
    private val in_tv get() = requireView().findViewById<TextView>(R.id.in_tv)!!
    private val unit_tv get() = requireView().findViewById<TextView>(R.id.unit_tv)!!
    private val value_tv get() = requireView().findViewById<GlTextView>(R.id.value_tv)!!
    private val ruler_tall get() = requireView().findViewById<GlRulerView>(R.id.ruler_tall)!!

    companion object {
        const val RULER_HEIGHT = 0
        const val RULER_WEIGHT = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_ruler, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Done reports the current pair before dismissing, while cancel only dismisses and never
        // calls done.
        done_tv.setSingleClickListener {
            done.invoke(currentValue, currentUnit)
            dismiss()
        }
        cancel_tv.setSingleClickListener { dismiss() }

        cm_tv.text = if (type == RULER_HEIGHT) "cm" else "kg"
        in_tv.text = if (type == RULER_HEIGHT) "in" else "lbs"

        // Any unit other than CM or KG, for either type, selects imperial mode 1. This must run
        // before initDefaultValues, which branches on it.
        unitType =
            if (currentUnit == Unit.CM || currentUnit == Unit.KG)
                0
            else
                1

        initDefaultValues()

        // The metric toggle does nothing when metric is already active. Otherwise it converts the
        // imperial value and clamps it to the metric ruler range, 122–305 for height or 36–227 for
        // weight, so setValue gets a value inside its bounds.
        cm_tv.setSingleClickListener {
            if (unitType == 0) {
                return@setSingleClickListener
            }
            unitType = 0
            if (type == 0) {
                currentUnit = Unit.CM
                // Unit.INCH is passed as the source unit because currentValue held inches while
                // unitType was 1.
                currentValue =
                    UserProfilesUtils.heightUnitTransform(currentValue, Unit.INCH)
                if (currentValue > 305) {
                    currentValue = 305.0
                }
                if (currentValue < 122) {
                    currentValue = 122.0
                }
            } else {
                currentUnit = Unit.KG
                currentValue = UserProfilesUtils.weightUnitTransform(currentValue, Unit.LBS)
                if (currentValue > 227) {
                    currentValue = 227.0
                }
                if (currentValue < 36) {
                    currentValue = 36.0
                }
            }
            initDefaultValues()
        }

        // This mirrors the metric handler: it converts from the metric unit and clamps to 48–120
        // for height, the same span as the 4–10 ft imperial ruler, or to 80–500 for weight.
        in_tv.setSingleClickListener {
            if (unitType == 1) {
                return@setSingleClickListener
            }
            unitType = 1
            if (type == 0) {
                currentUnit = Unit.INCH
                currentValue = UserProfilesUtils.heightUnitTransform(currentValue, Unit.CM)
                if (currentValue > 120) {
                    currentValue = 120.0
                }
                if (currentValue < 48) {
                    currentValue = 48.0
                }
            } else {
                currentUnit = Unit.LBS
                currentValue = UserProfilesUtils.weightUnitTransform(currentValue, Unit.KG)
                if (currentValue > 500) {
                    currentValue = 500.0
                }
                if (currentValue < 80) {
                    currentValue = 80.0
                }
            }
            initDefaultValues()
        }

        ruler_tall.apply {
            // for height in inches, offset counts inches starting at 4 feet (48 in)
            setOnValueChangeListener { value, offset ->
                value_tv.text =
                    if (unitType == 1 && type == RULER_HEIGHT)
                        (offset / 12 + 4).toString() + "\'" + (offset % 12).toString() + "\""
                    else value.toString()
                // For imperial height, currentValue holds whole inches. For example, offset 26
                // shows 6'2" (26/12+4 and 26%12) and stores 74.0. Every other mode stores the
                // ruler value directly.
                currentValue = if (unitType == 1 && type == RULER_HEIGHT) offset.toDouble() + 48 else value.toDouble()
            }
        }
    }

    /**
     * Set in onViewCreated from currentUnit and changed by the two unit toggles. Every display
     * branch and the ruler listener read it.
     */
    private var unitType = 0 // 0：cm / kg    1：in / lbs

    /**
     * Redraws the dialog for the current unitType: it highlights the selected toggle, sets the
     * unit label and value text, and resets the ruler's value, range and step.
     */
    private fun initDefaultValues() {
        if (unitType == 0) {
            cm_tv.setBackgroundResource(R.drawable.shape_solid_white_r4)
            in_tv.setBackgroundResource(R.drawable.shape_solid_f2f2f2_r6)
            // Text colours are applied only while a context is attached, but backgrounds are set
            // either way.
            context?.let {
                cm_tv.setTextColor(ContextCompat.getColor(it, R.color.color_1e78ff))
                in_tv.setTextColor(ContextCompat.getColor(it, R.color.color_999999))
            }

            unit_tv.text = if (type == RULER_HEIGHT) "cm" else "kg"
            // Metric values show one decimal, so 72.46 shows as 72.5.
            value_tv.text = String.format("%.1f", currentValue)

            if (type == RULER_HEIGHT) {
                ruler_tall.setValue(
                    currentValue.toFloat(),
                    122.0f,
                    305.0f,
                    0.1f,
                    10
                )
            } else {
                ruler_tall.setValue(currentValue.toFloat(), 36.0f, 227.0f, 0.1f, 10)
            }
        } else {
            cm_tv.setBackgroundResource(R.drawable.shape_solid_f2f2f2_r6)
            in_tv.setBackgroundResource(R.drawable.shape_solid_white_r4)
            context?.let {
                cm_tv.setTextColor(ContextCompat.getColor(it, R.color.color_999999))
                in_tv.setTextColor(ContextCompat.getColor(it, R.color.color_1e78ff))
            }

            unit_tv.text = if (type == RULER_HEIGHT) "in" else "lbs"

            if (type == RULER_HEIGHT) {
                // Imperial height is rounded to whole inches, so 74.4 becomes 74 and shows as
                // 6'2". The ruler is then positioned in feet, at 74/12 ≈ 6.17 within 4–10.
                val one = currentValue.roundToInt()
                value_tv.text = "${one / 12}\'${one % 12}\""
                ruler_tall.setValue(one / 12.0f, 4.0f, 10.0f, 0.1f, 12)
            } else {

                value_tv.text = String.format("%.1f", currentValue)

                ruler_tall.setValue(
                    currentValue.toFloat(),
                    80.0f,
                    500.0f,
                    0.1f,
                    10
                )
            }
        }
    }
}
