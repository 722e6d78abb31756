/*
 * Registers the "easy_and_effective" survey page as a SurveyPageConfig whose pageView renders
 * SurveyEasyAndEffectivePage. Its getSelectionConfig builds that page's content from the current
 * SurveyResult: a workout title, a gender-specific image, and two descriptions, the second with
 * one substring recoloured. isSkip drops the page when no workout type has been chosen.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.surveyName
import com.zaldanor.android.picturexx.manager.AdWorkoutTypeMapping
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender

class SurveyEasyAndEffectivePageConfig: SurveyPageConfig (
    name = "easy_and_effective",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { list, config, select ->
        SurveyEasyAndEffectivePage(
            config = config as SurveyEasyAndEffectiveContentConfig,
            next = { select(it ?: emptyList()) }
        )
    },
    getSelectionConfig = { surveyResult ->
        val workoutTitle = AdWorkoutTypeMapping.planType?.let {
            // The mapped survey title is used when planType is set; if the let yields null, the
            // tai chi walking string is used instead.
            AdWorkoutTypeMapping.getSurveyTitle(it, it.surveyName)
        } ?: AppContext.peekContext().getString(R.string.lft_tai_chi_walking)
        SurveyEasyAndEffectiveContentConfig(
            title = AppContext.getString(R.string.walking_easy_effective, workoutTitle),
            imageRes = if (surveyResult.getGender() == UserGender.MALE) {
                R.drawable.icon_survey_easy_effective_pic_male
            } else {
                R.drawable.icon_survey_easy_effective_pic
            },
            bottomDesc = AppContext.getString(R.string.lft_no_need_expensive_or_extreme),
            bottomDesc2 = buildAnnotatedString {
                val str = AppContext.getString(R.string.lft_no_need_expensive_or_extreme_1)
                val highBoldWord = AppContext.getString(R.string.lft_no_need_expensive_or_extreme_1_bd)
                // indexOf returns -1 when the word is absent, and that is mapped to null so no
                // style is added. For example, str "abc XYZ def" with word "XYZ" gives index 4 and
                // a span from 4 up to 7, exclusive; only the first occurrence is styled.
                val index: Int? =  str.indexOf(highBoldWord).let {
                    if (it > -1) {
                        it
                    } else {
                        null
                    }
                }
                append(str)
                if (index != null) {
                    // The span sets only the colour CFF201A1A; the font weight stays the W500 the
                    // page applies.
                    addStyle(
                        style = SpanStyle(
                            color = Color.CFF201A1A,
                        ),
                        start = index,
                        end = index + highBoldWord.length
                    )
                }
            }
        )
    }
)
{
    override fun isSkip(surveyResult: SurveyResult): Boolean {
        // The page is skipped whenever the survey result holds no workout type.
        return surveyResult.getWorkoutType() == null
    }
}
