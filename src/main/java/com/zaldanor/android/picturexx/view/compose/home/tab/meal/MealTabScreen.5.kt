package com.zaldanor.android.picturexx.view.compose.home.tab.meal

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.*
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.RecipeWrapper
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.calories
import com.zaldanor.android.picturexx.ext.displayName
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFFF8EBEB
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

@Composable
private fun MealPlanItemCardView(
    wrapper: RecipeWrapper,
    onClick: (RecipeWrapper) -> Unit
) {
    // The padding comes before the click modifier, so the bottom and side padding is not part of
    // the touch and ripple area.
    Column(
        modifier = Modifier
            .padding(bottom = 48.w)
            .padding(horizontal = 20.w)
            .fillMaxWidth()
            .rippleClickable { //点击卡片区域
                // The event is logged before onClick runs, so it is still sent if the click
                // navigates away.
                send("meal_recipedetail_click", logEventBundleOf("id" to wrapper.recipe.recipeId.toString()))
                onClick(wrapper)
            },
    ) {
        Box(modifier = Modifier
            .wrapContentHeight()
            .clip(RoundedCornerShape(12.w)),
        ) {
            GlideImage(
                model = wrapper.recipe.imageUrl,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.5227273f),
                contentScale = ContentScale.Crop
            )
            // Calories are shown to one decimal, e.g. 123.456 becomes "123.5", in the default
            // locale. When calories() is null, null is passed into the string format.
            MealPlanKcalAndTimeView(
                modifier = Modifier.align(Alignment.BottomCenter),
                kcalText = String.format(
                    R.string.lft_n_calories.sr,
                    wrapper.recipe.calories()?.let { String.format("%.1f", it) }),
                cookingTime = wrapper.recipe.cookingTime,
            )
        }

        Row(
            modifier = Modifier
                .padding(top = 12.w)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The weight gives the text column only the leftover width, so long names wrap instead
            // of pushing the fixed-size tick off the row.
            Column(
                modifier = Modifier.weight(weight = 1f, fill = true),
            ) {
                PoppinsText(
                    text = wrapper.realMealType.displayName(),
                    color = Color.CFFF91D5F,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W700,
                    letterSpacing = 0.6.fs,
                    lineHeight = 22.fs,
                )
                Spacer(modifier = Modifier.height(2.w))
                PoppinsText(
                    text = wrapper.recipe.name,
                    color = Color.CFF201A1A,
                    fontSize = 20.fs,
                    fontWeight = FontWeight.W600,
                    lineHeight = 28.fs,
                )
            }

            // Modifier order matters: the start and top padding sit outside the pill, and the last
            // padding insets the icon, so a 62x38 pill leaves a 22x16 area for the tick.
            Image(
                painter = if (wrapper.hasRead) R.drawable.icon_meal_item_tick.pr
                else R.drawable.icon_meal_item_tick_unselected.pr,
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 12.w)
                    .padding(top = 4.w)
                    .width(62.w)
                    .height(38.w)
                    .background(if (wrapper.hasRead) Color.CFFF91D5F else Color.CFFF8EBEB, RoundedCornerShape(100.w))
                    .padding(horizontal = 20.w, vertical = 11.w)
            )
        }
    }
}
