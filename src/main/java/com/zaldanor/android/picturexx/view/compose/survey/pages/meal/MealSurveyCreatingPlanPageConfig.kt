package com.zaldanor.android.picturexx.view.compose.survey.pages.meal

import androidx.compose.runtime.Composable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import java.util.Locale

/**
 * Summary page. It ignores the selections, only shows text built from the survey result, and moves
 * on with no selection when its progress bars finish.
 */
class MealSurveyCreatingPlanPageConfig : SurveyPageConfig(
    name = "page_loaded",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = @Composable { _, contentConfig, onNextClicked ->

        MealSurveyCreatingPlanPage(
            contentConfig as MealSurveyCreatingPlanPageContentConfig
        ) { onNextClicked(it ?: emptyList()) }

    },
    getSelectionConfig = { surveyResult ->

        MealSurveyCreatingPlanPageContentConfig(
            bmr = AppContext.getString(R.string.lft_n_kcal, kotlin.String.format(Locale.ENGLISH, "%.2f", surveyResult.getBmr())),
            allergies = surveyResult.getAllergies().joinToString(", ") { it.getAllergyName() },
            favoriteFood = (surveyResult.getOftenEatFood() + surveyResult.getOftenEatFood2()).joinToString(", ") { it.getFoodName() },
        )

    },
)
