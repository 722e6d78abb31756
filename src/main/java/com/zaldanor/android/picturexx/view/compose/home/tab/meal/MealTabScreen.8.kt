package com.zaldanor.android.picturexx.view.compose.home.tab.meal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.RecipeWrapper
import com.zaldanor.android.picturexx.manager.MealDataManager
import com.zaldanor.android.picturexx.util.VipUtil
import com.zaldanor.base.viewmodel.AppViewModel
import com.fenroro.generatedAPI.kotlinAPI.enums.MealType
import com.fenroro.generatedAPI.kotlinAPI.recipe.Recipe
import java.util.Date

/**
 * Submits the stored survey answers for VIP users; otherwise opens the purchase page
 * when answers exist.
 */
internal fun submitAnswer(): Boolean {
    if (AppViewModel.isVip()) {
        val mealSurveyResult = MealDataManager.mealSurveyResult
        // Empty answers skip the submit and return false, so true means a submit with answers was
        // attempted and reported success.
        if (mealSurveyResult.isNotEmpty()) {
            return MealDataManager.submitAndLoadMealPlan(mealSurveyResult)
        }
        return false
    }
    // Non-VIP users never get true here. The purchase page opens only when survey answers are
    // already stored, and with no answers nothing happens.
    if (MealDataManager.mealSurveyResult.isNotEmpty()) {
        VipUtil.openPurchasePage("meal_plan_generate")
    }
    return false
}

@Preview(
    showBackground = true
)
@Composable
private fun EmptyContentViewPreview() {
    // The preview's context is pushed into AppContext first, so code that reads AppContext during
    // rendering finds one.
    AppContext.pushContext(LocalContext.current)

    Box(
        modifier = Modifier
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        EmptyContentView {

        }
    }
}

@Preview(
    showBackground = true
)
@Composable
private fun MealPlanItemCardViewPreview() {
    AppContext.pushContext(LocalContext.current)

    Box(
        modifier = Modifier
            .wrapContentSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {

        val recipe = Recipe().apply {
            // A long unbroken name shows how the card lays out text that may not fit.
            this.name = "recipereciperecipereciperec"
            this.mealType = MealType.BREAKFAST
            this.imageUrl = "https://cms-cache.example/media/recipe_1201/69.jpg"
            this.nutrients = arrayListOf()
            this.ingredients = arrayListOf()
            this.washedIngredients = arrayListOf()
            this.steps = arrayListOf()
            this.cookingTime = "123 Mins"
        }

        MealPlanItemCardView(RecipeWrapper(recipe, 1,Date(), MealType.BREAKFAST)) {

        }
    }
}

@Preview(
    showBackground = true
)
@Composable
private fun MealSuggestionsViewPreview() {
    AppContext.pushContext(LocalContext.current)

    MealSuggestionsView()
}
