/*
 * Defines the age follow-up page, shown only when a known age is 45 or more. Its renderer ignores
 * initial selections and draws SurveyAfterAgePage from a title and a titleHighs list.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

class SurveyAfterAgePageConfig :
    SurveyPageConfig(
        "age_anxiety",
        SurveyPageType.NORMAL,
        SurveyPageLevel.NORMAL,
        { _, surveyPageSelectionConfig, onNextClicked ->
            SurveyAfterAgePage(
                surveyPageSelectionConfig as SurveyAfterAgePageContentConfig,
                onNextClicked
            )
        },
        {
            // The content lambda's parameter is unused, and its strings are read from AppContext
            // each time it runs.
            SurveyAfterAgePageContentConfig(
                title = AppContext.getString(R.string.lfh5_afterage_title),
                titleHighs = listOf(
                    AppContext.getString(R.string.lfh5_afterage_title_bd)
                )
            )
        }
    ) {

    // An unknown age skips the page. Null and 44 both give true, while 45 and above give false.
    override fun isSkip(surveyResult: SurveyResult): Boolean {
        return surveyResult.age?.let {
            it < 45
        } ?: true
    }
}
