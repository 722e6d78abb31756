/*
 * Shows one single-choice survey question, picked by the "index" argument from the SurveyViewModel
 * obtained through getSharedViewModel, as a column of tappable option rows. Tapping a row
 * highlights it, resets the others, stores its position as the question's only answer and enables
 * the next button. The next button posts index + 1 to the view model's page LiveData. If the
 * arguments, data or option list are missing, it returns early and shows nothing.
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

class SurveySingleQuestionFragment : BaseFragment<ActivityTemplateSurveryContainerBinding>() {
    override fun doCreateView(savedInstanceState: Bundle?) {
        // Only null arguments return here; a Bundle without "index" yields 0 and shows the first
        // question.
        val index = arguments?.getInt("index") ?: return
        val sharedViewModel = getSharedViewModel(SurveyViewModel::class.java)
        // getOrNull turns an out-of-range index into an early return, e.g. index 5 with three
        // questions.
        val question = sharedViewModel.data?.data?.getOrNull(index) ?: return
        val questions = question.questions ?: return
        // Every row is inflated before any listener runs, so each click can walk the full list to
        // repaint all rows.
        val views =
            questions.map {
                layoutInflater.inflate(
                    R.layout.activity_template_survery_item_single,
                    binding.questionContainer, false
                )
            }
        binding.title.text = question.title
        views.forEachIndexed { i, v ->
            v.findViewById<TextView>(R.id.tv)!!.text = questions[i]
            v.setOnClickListener {
                for (item in views) {
                    // Views are compared by identity against the clicked row.
                    if (item == it) {
                        item.findViewById<TextView>(R.id.tv)!!
                            .setTextColor(ResourcesCompat.getColor(resources, R.color.white, requireActivity().theme))
                        item.backgroundTintList = ColorStateList.valueOf(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.colorAccent,
                                requireActivity().theme
                            )
                        )
                    } else {
                        item.findViewById<TextView>(R.id.tv)!!.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.gl_text_color1,
                                requireActivity().theme
                            )
                        )
                        item.backgroundTintList = ColorStateList.valueOf(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                requireActivity().theme
                            )
                        )
                    }
                }
                // A fresh one-element set replaces any earlier choice, so tapping another row
                // leaves exactly one answer.
                question.answerIndexList = mutableSetOf(i)
                binding.nextBt.isEnabled = true
            }
            binding.questionContainer.addView(v)
        }
        binding.nextBt.setOnClickListener {
            // With index 2 this posts 3; the observer decides what that page means.
            sharedViewModel.toPageLiveData.value = index + 1
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_template_survery_container
    }

    override fun getLogPageName(): String {
        return "SurveySingleQuestion".lowercase(Locale.ROOT)
    }
}
