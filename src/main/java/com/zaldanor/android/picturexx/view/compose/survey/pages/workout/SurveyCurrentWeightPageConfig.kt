/*
 * Defines the survey's current-weight question page. The pageView lambda renders
 * SurveyCurrentWeightPage with the first initial selection, and getSelectionConfig turns the
 * survey result into a SurveyCurrentWeightPageContentConfig. The fromChangeProfile flag chooses
 * between two sets of title and highlight strings, and topBarTitle reads the same flag. The
 * default unit follows the height unit already answered, and the default value is Weight.default
 * in that unit, passed through roundToFixedScale with 0.1f.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.Height
import com.zaldanor.android.picturexx.bean.Weight
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.roundToFixedScale
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit

class SurveyCurrentWeightPageConfig(
    val fromChangeProfile: Boolean = false
) : SurveyPageConfig(
    name = "weight",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { initialSelections, config, onNextClicked ->
        SurveyCurrentWeightPage(initialSelections.firstOrNull(), config as SurveyCurrentWeightPageContentConfig, onNextClicked)
    },
    getSelectionConfig = {
        val defaultUnit = it.getHeight()?.unit?.let { unit ->
            when (unit) {
                // Only FIXED_INCH maps to LBS, and any other height unit gives KG. With no height,
                // the unit falls back to Weight.default.unit.
                Unit.FIXED_INCH -> Unit.LBS
                else -> Unit.KG
            }
        } ?: Weight.default.unit

        val height = it.getHeight() ?: Height.default
        val title = if (fromChangeProfile) AppContext.getString(R.string.lft_starting_weight_question)
        else AppContext.getString(R.string.fits_h5_weight_question)
        val highlight = listOf(
            if (fromChangeProfile) AppContext.getString(R.string.lft_myprofile_startingweight)
                .lowercase()
            else AppContext.getString(R.string.fits_h5_weight_question_bd).lowercase()
        )

        val defaultWeightValue = (if (defaultUnit == Unit.LBS) Weight.default.lbs else Weight.default.kg).toFloat()

        val defaultValuePrecision = defaultWeightValue.roundToFixedScale(0.1f)

        SurveyCurrentWeightPageContentConfig(
            title = title, highlight = highlight,
            defaultWeightUnit = defaultUnit, defaultWeightValue = defaultValuePrecision,
            height = height, fromChangeProfile = fromChangeProfile
        )
    }
) {
    // Returns the starting-weight label only when fromChangeProfile is true, and null otherwise.
    override val topBarTitle: String?
        get() {
        return if (fromChangeProfile) {AppContext.getString(R.string.lft_myprofile_startingweight)} else {null}
    }


}
