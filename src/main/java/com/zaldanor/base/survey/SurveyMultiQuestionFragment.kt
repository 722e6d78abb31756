/*
 * Shows one multi-choice question, found in the shared SurveyViewModel by the "index" argument,
 * with one inflated row per option. Tapping a row toggles its selection, using the view tag as the
 * flag. Each toggle adds or removes the option index in the question's answerIndexList, which the
 * activity's trackResult later reads. The next button is enabled only while at least one row is
 * tagged, and it moves the shared toPageLiveData to index + 1.
 */
package com.zaldanor.base.survey

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.zaldanor.base.R
import com.zaldanor.base.databinding.ActivityTemplateSurveryContainerBinding
import com.zaldanor.base.fragment.BaseFragment
import java.util.Locale

class SurveyMultiQuestionFragment : BaseFragment<ActivityTemplateSurveryContainerBinding>() {


    override fun getLayoutId() = R.layout.activity_template_survery_container

    override fun getLogPageName() = "SurveyMultiQuestion".lowercase(Locale.ROOT)
    /**
     * A non-null tag marks a selected row, so this is true while any option is chosen.
     */
    private fun hasClick(views: List<View>) = views.any { it.tag != null }


    override fun doCreateView(savedInstanceState: Bundle?) {
        // With no arguments the page stays empty. If arguments exist but lack "index",
        // Bundle.getInt gives 0.
        val intValue = arguments?.getInt("index") ?: return

        val sharedViewModel = getSharedViewModel(SurveyViewModel::class.java)
        val data = sharedViewModel.data
        val question = data?.data?.getOrNull(intValue) ?: return
        val questions = question.questions ?: return
        val views = questions.map {
            layoutInflater.inflate(R.layout.activity_template_survery_item_multi, binding.questionContainer, false)
        }
        binding.title.text = question.title
        // Rows are rebuilt untagged below, so earlier answers are cleared to keep the stored
        // answers matching what the rows show.
        question.answerIndexList?.clear()

        views.forEachIndexed { index, view ->
            view.findViewById<TextView>(R.id.tv)!!.text = questions[index]
            view.tag = null
            view.setOnClickListener {
                // The answer list is created on first tap as a set, so tapping the same option
                // again cannot add a duplicate index.
                if (question.answerIndexList == null) {
                    question.answerIndexList = mutableSetOf<Int>()
                }
                // An untagged row becomes selected, with white text on an accent tint. A tagged
                // row is reset to the normal text colour on a white tint.
                if (it.tag == null) {
                    it.tag = true
                    question.answerIndexList!!.add(index)
                    view.findViewById<View>(R.id.cb)!!.isSelected = true
                    view.findViewById<TextView>(R.id.tv)!!.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            requireActivity().theme
                        )
                    )
                    view.backgroundTintList = ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.colorAccent,
                            requireActivity().theme
                        )
                    )
                } else {
                    it.tag = null
                    question.answerIndexList!!.remove(index)
                    view.findViewById<View>(R.id.cb)!!.isSelected = false
                    view.findViewById<TextView>(R.id.tv)!!.setTextColor(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.gl_text_color1,
                            requireActivity().theme
                        )
                    )
                    view.backgroundTintList = ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                            resources,
                            R.color.white,
                            requireActivity().theme
                        )
                    )
                }
                // This is recomputed after every toggle. For example, selecting option 1 and then
                // deselecting it leaves no tags, which turns the button off again.
                binding.nextBt.isEnabled = hasClick(views)
            }
            binding.questionContainer.addView(view)
        }
        binding.nextBt.setOnClickListener {
            // For example, question 2 emits 3, and the activity then moves the pager to page 3.
            sharedViewModel.toPageLiveData.value = intValue + 1
        }
    }
}
