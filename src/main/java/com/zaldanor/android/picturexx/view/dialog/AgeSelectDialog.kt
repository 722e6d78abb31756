/*
 * Bottom sheet offering ages 1 to 99 on a horizontal picker, preset to currentAge. Rolling the
 * picker overwrites currentAge with the shown label. Done passes that string to the callback and
 * closes the dialog, while cancel closes it without calling the callback.
 */
package com.zaldanor.android.picturexx.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.base.dialog.BaseBottomDialog
import com.zaldanor.widget.horizontalpicker.GlHorizontalPicker

class AgeSelectDialog(var currentAge: String, val done: (String) -> Unit) : BaseBottomDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_age_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Index i holds the label for age i + 1, which is why the preselect below subtracts one.
        val data = arrayListOf<String>()
        var age = 1
        repeat(99) {
            data.add(age.toString())
            age++
        }
        view.findViewById<GlHorizontalPicker>(R.id.hp_age)!!.setData(data)
        // For example, currentAge "30" selects index 29, and currentAge must parse as an integer.
        view.findViewById<GlHorizontalPicker>(R.id.hp_age)!!.setSelectNum(currentAge.toInt() - 1)
        view.findViewById<GlHorizontalPicker>(R.id.hp_age)!!.setOnRollingListener { index, data ->
            currentAge = data
        }
        view.findViewById<View>(R.id.done_tv)!!.setSingleClickListener {
            done.invoke(currentAge)
            dismiss()
        }
        view.findViewById<View>(R.id.cancel_tv)!!.setSingleClickListener {
            dismiss()
        }
    }
}
