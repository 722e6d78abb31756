/*
 * Shows the final survey page with the end text passed in the "text" argument. When the hook
 * drawing finishes, it closes the page after half a second.
 */
package com.zaldanor.base.survey

import android.os.Bundle
import com.zaldanor.android.core.ext.finish
import com.zaldanor.base.R
import com.zaldanor.base.databinding.ActivityTemplateSurveryCompleteBinding
import com.zaldanor.base.fragment.BaseFragment
import com.zaldanor.base.widget.DrawHookView
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SurveyCompleteFragment : BaseFragment<ActivityTemplateSurveryCompleteBinding>() {
    override fun getLayoutId() = R.layout.activity_template_survery_complete

    override fun getLogPageName() = "surveycomplete"

    override fun doCreateView(savedInstanceState: Bundle?) {
        binding.tv.text = arguments?.getString("text")
        binding.dhv.drawDoneListener = object : DrawHookView.HookDrawDoneListener {
            override fun drawDone() {
                // GlobalScope is not tied to this fragment's lifecycle, so after the 500 ms wait
                // the coroutine checks that the host activity is still attached and not finishing
                // before calling the finish extension.
                GlobalScope.launch {
                    delay(500)
                    if (activity != null && !activity!!.isFinishing) {
                        this@SurveyCompleteFragment.finish()
                    }
                }
            }
        }
    }
}
