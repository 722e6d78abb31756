/*
 * Shows a bottom dialog for choosing one of three gender options. It starts from the value passed
 * in and reports the final choice through the done callback. The mutable currentGender is the only
 * state: opening the view highlights the matching option, each option click re-highlights and
 * overwrites it, and the done button hands it to the callback. Cancel dismisses without calling
 * the callback, so the caller keeps its previous value.
 */
package com.zaldanor.android.picturexx.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.base.dialog.BaseBottomDialog
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender

/**
 * currentGender is changed in place by option clicks, so until done is pressed it holds the most
 * recent selection.
 */
class GenderDialog(var currentGender: UserGender, val done: (UserGender) -> Unit) : BaseBottomDialog() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_gender, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the initial highlight is set here, and the other options keep their inflated
        // backgrounds. A gender value other than the three listed leaves no option highlighted.
        when(currentGender){
            UserGender.MALE->{
                view.findViewById<TextView>(R.id.man_tv)!!.setBackgroundResource(R.drawable.shape_stroke_9055fb_r16)
            }
            UserGender.FEMALE->{
                view.findViewById<TextView>(R.id.woman_tv)!!.setBackgroundResource(R.drawable.shape_stroke_9055fb_r16)
            }
            UserGender.UNKNOWN->{
                view.findViewById<TextView>(R.id.non_tv)!!.setBackgroundResource(R.drawable.shape_stroke_9055fb_r16)
            }
            else->{}
        }
        // Each option handler resets all three backgrounds, so exactly one option looks selected
        // no matter which was highlighted before.
        view.findViewById<View>(R.id.man_tv)!!.setSingleClickListener {
            view.findViewById<TextView>(R.id.man_tv)!!.setBackgroundResource(R.drawable.shape_stroke_9055fb_r16)
            view.findViewById<TextView>(R.id.woman_tv)!!.setBackgroundResource(R.drawable.shape_stroke_f2f2f2_r16)
            view.findViewById<TextView>(R.id.non_tv)!!.setBackgroundResource(R.drawable.shape_stroke_f2f2f2_r16)
            currentGender = UserGender.MALE
        }
        view.findViewById<View>(R.id.woman_tv)!!.setSingleClickListener {
            view.findViewById<TextView>(R.id.man_tv)!!.setBackgroundResource(R.drawable.shape_stroke_f2f2f2_r16)
            view.findViewById<TextView>(R.id.woman_tv)!!.setBackgroundResource(R.drawable.shape_stroke_9055fb_r16)
            view.findViewById<TextView>(R.id.non_tv)!!.setBackgroundResource(R.drawable.shape_stroke_f2f2f2_r16)
            currentGender = UserGender.FEMALE
        }
        view.findViewById<View>(R.id.non_tv)!!.setSingleClickListener {
            view.findViewById<TextView>(R.id.man_tv)!!.setBackgroundResource(R.drawable.shape_stroke_f2f2f2_r16)
            view.findViewById<TextView>(R.id.woman_tv)!!.setBackgroundResource(R.drawable.shape_stroke_f2f2f2_r16)
            view.findViewById<TextView>(R.id.non_tv)!!.setBackgroundResource(R.drawable.shape_stroke_9055fb_r16)
            currentGender = UserGender.UNKNOWN
        }
        // The callback runs before dismiss. It receives the last tapped option, or the original
        // value if no option was tapped.
        view.findViewById<View>(R.id.done_tv)!!.setSingleClickListener {
            done(currentGender)
            dismiss()
        }
        view.findViewById<View>(R.id.cancel_tv)!!.setSingleClickListener {
            dismiss()
        }
    }
}
