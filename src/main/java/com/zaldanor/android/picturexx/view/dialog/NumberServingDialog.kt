/*
 * Shows a bottom dialog for picking a number of servings from two wheels: a whole number from 0 to
 * 1000 and a fraction from a fixed list. Each wheel's listener keeps a display string and a
 * numeric value in the fields below. The done button joins the display strings into markup text
 * and sums the numbers for the callback. The fields start at one whole serving with no fraction,
 * which matches the left wheel's delayed default position.
 */
package com.zaldanor.android.picturexx.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.base.dialog.BaseBottomDialog
import com.zaldanor.widget.wheelpicker.GlWheelPickerView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NumberServingDialog(val done: (String, Double) -> Unit) : BaseBottomDialog() {
    private var numberLeftValue = 1
    private var numberRightValue = 0.0
    private var showLeftValue = "1"
    private var showRightValue = "0"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_number_serving, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.done_tv)!!.setSingleClickListener {
            logEvent("mealfooddetail_numberofserving_done")
            // A zero part is blanked so it drops out of the display text. For example, 0 with 1/2
            // reports only the half markup, with value 0.5. These assignments stay in the fields
            // even after an early return.
            if (showLeftValue == "0") {
                showLeftValue = ""
            }
            if (showRightValue == "0") {
                showRightValue = ""
            }
            // When both parts are zero, nothing is reported and the dialog stays open.
            if (showRightValue.isEmpty() && showLeftValue.isEmpty()) return@setSingleClickListener
            done(showLeftValue + showRightValue, numberLeftValue + numberRightValue)
            dismiss()

        }
        view.findViewById<View>(R.id.cancel_tv)!!.setSingleClickListener {
            logEvent("mealfooddetail_numberofserving_cancel")
            dismiss()
        }
        val numberList = mutableListOf<String>()
        // The range is inclusive, giving 1001 entries whose index equals their value, so position
        // 1 below holds "1".
        for (i in 0..1000) {
            numberList.add("$i")
        }
        view.findViewById<GlWheelPickerView>(R.id.gpv)!!.setData(numberList)
        // default to one serving once the picker holds its data
        lifecycleScope.launch {
            // By the time this runs, the selection listeners below have already been registered.
            delay(100)
            view.findViewById<GlWheelPickerView>(R.id.gpv)!!.setSelectedItemPosition(1)
        }
        val numberList2 = listOf("0", "1/8", "1/4", "1/2", "1/3", "3/8", "5/8", "2/3", "3/4", "7/8")
        view.findViewById<GlWheelPickerView>(R.id.gpv2)!!.setData(numberList2)
        view.findViewById<GlWheelPickerView>(R.id.gpv)!!.setOnItemSelectedListener { _, data, _ ->
            showLeftValue = data
            numberLeftValue = data.toInt()
        }
        view.findViewById<GlWheelPickerView>(R.id.gpv2)!!.setOnItemSelectedListener { _, s, _ ->
            val list = s.split("/");
            if (list.size > 1) {
                // Picking "3/4" stores superscript and subscript markup for display and 3 / 4.0 =
                // 0.75 as the value. With 2 on the left wheel, done then reports 2.75.
                showRightValue = "<sup>${list[0]}</sup>/<sub>${list[1]}</sub>"
                numberRightValue = list[0].toInt() / list[1].toDouble()
            } else {
                showRightValue = "0"
                numberRightValue = 0.0
            }
        }
    }
}
