/*
 * Holds the meal tab's reusable Compose content as lambdas stored in an object, so each lambda is
 * created once when the object is first used and the same instance is handed out after that. Most
 * lambdas draw one PoppinsText label from a string resource, with its own colour, size, weight,
 * alignment and overflow rules. The receiver type of each lambda decides where it can be used.
 * LazyItemScope lambdas run as lazy-list items, LazyGridItemScope lambdas run as grid cells, and
 * RowScope lambdas run inside a Row, which is why only they can call Modifier.weight(1f) to fill
 * the row's leftover width. The empty-state title, description and button label each appear twice
 * with identical settings, so a style change made to one copy must also be made to its twin or the
 * two places will look different.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.meal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF333333
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFF400011
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

/**
 * Composable lambdas shared by the meal tab screen.
 */
object `ComposableSingletons$MealTabScreenKt` {

  // Meal plan title
  internal val `lambda$_1740416631`: @Composable () -> Unit = {
    PoppinsText(
      text = R.string.lft_meal_plan.sr,
      color = Color.CFF201A1A,
      fontSize = 22.fs,
      fontWeight = FontWeight.SemiBold,
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1
    )
  }

  // Empty state title
  internal val `lambda$1078377575`: @Composable LazyItemScope.() -> Unit = {
    PoppinsText(
      text = R.string.lft_meal_empty_title.sr,
      modifier = Modifier.padding(top = 16.w, start = 20.w, end = 20.w),
      color = Color.CFF333333,
      fontSize = 24.fs,
      fontWeight = FontWeight.W700,
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis
    )
  }

  // Empty state description
  internal val `lambda$_2042961712`: @Composable LazyItemScope.() -> Unit = {
    PoppinsText(
      text = R.string.lft_meal_empty_desc.sr,
      modifier = Modifier.padding(top = 16.w, start = 20.w, end = 20.w),
      color = Color.CFF201A1A,
      fontSize = 16.fs,
      fontWeight = FontWeight.W500,
      textAlign = TextAlign.Center
    )
  }

  // Empty state button label
  internal val `lambda$_1061588046`: @Composable RowScope.() -> Unit = {
    PoppinsText(
      text = R.string.lft_meal_empty_button.sr,
      modifier = Modifier.weight(1f),
      color = Color.White,
      fontSize = 20.fs,
      fontWeight = FontWeight.W600,
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1
    )
  }

  // Empty state title
  internal val `lambda$_1899963358`: @Composable LazyItemScope.() -> Unit = {
    PoppinsText(
      text = R.string.lft_meal_empty_title.sr,
      modifier = Modifier.padding(top = 16.w, start = 20.w, end = 20.w),
      color = Color.CFF333333,
      fontSize = 24.fs,
      fontWeight = FontWeight.W700,
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis
    )
  }

  // Empty state description
  internal val `lambda$_18819445`: @Composable LazyItemScope.() -> Unit = {
    PoppinsText(
      text = R.string.lft_meal_empty_desc.sr,
      modifier = Modifier.padding(top = 16.w, start = 20.w, end = 20.w),
      color = Color.CFF201A1A,
      fontSize = 16.fs,
      fontWeight = FontWeight.W500,
      textAlign = TextAlign.Center
    )
  }

  // Empty state button label
  internal val `lambda$_2066123411`: @Composable RowScope.() -> Unit = {
    PoppinsText(
      text = R.string.lft_meal_empty_button.sr,
      modifier = Modifier.weight(1f),
      color = Color.White,
      fontSize = 20.fs,
      fontWeight = FontWeight.W600,
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1
    )
  }

  // Recommendation and suggestions grid item
  internal val `lambda$_560739710`: @Composable LazyGridItemScope.() -> Unit = {
    Column {
      // The recommendation view goes first inside the Column, so it is drawn above the
      // suggestions. Both views share this single grid cell, so they scroll together as one item
      // and are never split across grid positions.
      MealRecommendView()
      // Swapping this line with the one above reverses the order on screen. Moving this call into
      // a separate lambda would turn it into its own grid cell and change the layout.
      MealSuggestionsView()
    }
  }

  /**
   * The LazyItemScope receiver means this can only be placed as a lazy-list item. It passes no
   * arguments to MealComingSoonView, so everything that view shows comes from inside it.
   */
  internal val `lambda$1935475722`: @Composable LazyItemScope.() -> Unit = {
    MealComingSoonView()
  }

  // Source of recommendations button label
  internal val `lambda$_1576839174`: @Composable RowScope.() -> Unit = {
    PoppinsText(
      text = R.string.lft_mealplan_source_of_recommendations.sr,
      color = Color.CFFF91D5F,
      fontSize = 13.fs,
      fontWeight = FontWeight.W600,
      letterSpacing = 0.6.fs,
      textAlign = TextAlign.Center,
      lineHeight = 20.fs
    )
  }

  // Suggestion for meal plan button label
  internal val `lambda$1388982871`: @Composable RowScope.() -> Unit = {
    PoppinsText(
      text = R.string.lft_suggestion_for_mealplan.sr,
      color = Color.CFF400011,
      fontSize = 18.fs,
      fontWeight = FontWeight.W600,
      letterSpacing = 0.2.fs,
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1
    )
  }
}
