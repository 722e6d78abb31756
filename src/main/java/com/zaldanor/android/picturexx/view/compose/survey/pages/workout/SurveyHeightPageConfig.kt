/*
 * Defines the survey page that asks for the user's height. getSelectionConfig builds a
 * SurveyHeightPageContentConfig from the survey result, and pageView renders SurveyHeightPage with
 * that config and the first entry of pages (null when pages is empty). The starting value comes
 * from the answered gender and is converted to inches only when defaultHeightUnit() returns
 * FIXED_INCH. fromChangeProfile is copied into the content config and also decides the top bar
 * title.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.Height
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender

class SurveyHeightPageConfig(
    val fromChangeProfile: Boolean = false
) : SurveyPageConfig(
    name = "height",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { pages, prePageResult, onNextClickListener ->
        SurveyHeightPage(
            pages.firstOrNull(),
            prePageResult as SurveyHeightPageContentConfig,
            onNextClickListener
        )
    }, getSelectionConfig = { surveyResult ->
        val defaultHeightUnit = defaultHeightUnit()
        val gender = surveyResult.getGender()
        val height = if (gender != null) {
            // Gender sets the starting height, which is treated as centimetres when converted: 170
            // for MALE, and 165 for every other gender and when no gender has been answered yet.
            when (gender) {
                UserGender.MALE -> {
                    170f
                }

                else -> {
                    165f
                }
            }
        } else {
            165f
        }

        SurveyHeightPageContentConfig(
            title = AppContext.getString(R.string.fits_h5_height_question),
            highlight = listOf(AppContext.getString(R.string.fits_h5_height_question_bd)),
            defaultHeightUnit = defaultHeightUnit,
            defaultHeightValue = if (defaultHeightUnit == Unit.FIXED_INCH) Height(
                height.toDouble(), Unit.CM
            ).inch.toFloat() else height,
            fromChangeProfile
        )
    }
) {

    override val topBarTitle: String?
        get() {
        // Only the change-profile entry shows a top bar title; the survey flow gets null.
        return if (fromChangeProfile) AppContext.getString(R.string.lft_myprofile_height
        ) else null
    }

}
