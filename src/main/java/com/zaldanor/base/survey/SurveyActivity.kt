/*
 * Runs a paged survey by parsing the survey JSON into a SurveyEntity and storing it in a shared
 * SurveyViewModel. It then builds one question fragment per question, plus a closing page. A
 * ViewPager2 with swiping turned off shows these pages. The pager changes page only when
 * toPageLiveData emits an index, which the multi-choice fragment sets from its next button.
 * Indicator views, one per question, are marked up to the current page. Once the index passes the
 * last question, the indicator row is hidden and the chosen answers are logged as an event.
 */
package com.zaldanor.base.survey

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.analysis.LogEventRequest
import com.zaldanor.android.ui.base.BaseActivity
import com.zaldanor.base.R
import com.zaldanor.base.routers.GetSurveyJsonRequest
import com.zaldanor.utils.stability.LogUtils
import com.google.gson.Gson
import org.json.JSONObject

class SurveyActivity : BaseActivity() {

    companion object {

        fun open(activity: BaseActivity) {
            // Starts the survey with request code 24, so the caller gets the result in
            // onActivityResult under that code.
            activity.startActivityForResult(Intent(activity, SurveyActivity::class.java),24)
        }
    }

    lateinit var viewModel: SurveyViewModel
    lateinit var fragments: MutableList<Fragment>
    lateinit var vp2: ViewPager2
    /**
     * The view model must hold the data before any question fragment is created, because each
     * question fragment reads its question from the shared view model by its "index" argument.
     */
    override fun doCreateView(savedInstanceState: Bundle?) {
        viewModel = getViewModel(SurveyViewModel::class.java)
        val data = getData()
        viewModel.data = data
        // A null entity or a null question list stops creation with an exception, so the code
        // below can rely on a non-null list.
        val data2 = data?.data ?: throw Exception("must has GetSurveyJsonRequest handler")
        fragments = data2.mapIndexed { index, surveyQuestion ->
            val fragment = if (surveyQuestion.type == "single") {
                SurveySingleQuestionFragment()
            } else {
                SurveyMultiQuestionFragment()
            }
            fragment.arguments = bundleOf("index" to index)
            return@mapIndexed fragment
        }.toMutableList()
        val completeFragment = SurveyCompleteFragment()
        completeFragment.arguments = bundleOf("text" to data.endText)
        // The closing page is added last, so its position equals data2.size, the first index past
        // the questions.
        fragments.add(completeFragment)
        initView(data2)
        viewModel.toPageLiveData.observe(this, Observer {
            // For example, with 3 questions the pages are 0 to 2 plus the closing page at 3. An
            // emitted 3 is greater than 2, so the indicators are hidden and the results are logged
            // before the jump to page 3.
            if (it > data2.size-1) {
                val indicator = findViewById<View>(R.id.indicator_container)!!
                indicator.visibility = View.GONE
                trackResult()
            }
            vp2.setCurrentItem(it, false)
        })
    }

    override fun getLayoutId() = R.layout.activity_template_survery_layout


    override fun getLogPageName() = "template_survey"

    private fun getData(): SurveyEntity? {
        val json = GetSurveyJsonRequest().toResult()
        return Gson().fromJson<SurveyEntity>(json, SurveyEntity::class.java)
    }

    private fun initView(data: List<SurveyQuestion>) {
        vp2 = findViewById<ViewPager2>(R.id.vp2)!!

        val list = createIndicator(data)

        vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // mark the indicators up to the current page
                list.forEachIndexed { index, indicator -> indicator.isSelected = index <= position }
            }
        })
        // With user input off, the only way to change page is toPageLiveData.
        vp2.isUserInputEnabled = false
        vp2.adapter = object : FragmentStateAdapter(this) {

            // This returns the pre-built instances, so the fragments list, including the closing
            // page, must be complete before initView sets this adapter.
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }

        }
    }

    /**
     * Each indicator is inflated against the container for its layout params but is not attached,
     * then added by hand. The list comes back in question order, so indicator i matches question
     * i.
     */
    private fun createIndicator(data: List<SurveyQuestion>) = data.map {
        val indicatorItem = layoutInflater.inflate(
            R.layout.activity_template_survery_indicator,
            findViewById<ViewGroup>(R.id.indicator_container)!!,
            false
        )
        findViewById<ViewGroup>(R.id.indicator_container)!!.addView(indicatorItem)
        indicatorItem

    }

    fun trackResult() {
        // The JSON maps each question index, as a string, to its comma-joined answer indices. For
        // example, answers {0, 2} on question 1 give "1":"0,2". Android's JSONObject.put removes
        // the key when the value is null, so a question with no answer list is left out.
        val data = viewModel.data?.data ?: return
        try {
            val content = JSONObject()
            data.forEachIndexed { index, surveyQuestion ->
                content.put(index.toString(), surveyQuestion.answerIndexList?.joinToString(","))
            }
            LogEventRequest(
                "survey_result",
                bundleOf(
                    "from" to "home",
                    "name" to "survey",
                    "id" to "",
                    "content" to "$content",
                    "integer1" to -1,
                    "integer2" to -1,
                    "message" to "",
                    "string1" to "",
                    "string2" to ""
                )
            ).post()
        } catch (e: Exception) {
            // Failures are swallowed and only logged in debug mode, so tracking never interrupts
            // the survey.
            if (AppContext.isDebugMode) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }

    }
}
