package com.zaldanor.android.picturexx.view.compose.home.tab.meal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.bean.RecipeWrapper
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.nav.localOrientationLand

// Meal grid that lays out recipe cards, followed by the recommendation footer.
@Composable
private fun MealContentView(
    dataList: List<RecipeWrapper>,
    onItemClick: (RecipeWrapper) -> Unit
) {
    val isLand by localOrientationLand.current
    // One column in portrait, two in landscape.
    val columns by remember(isLand) {
        mutableIntStateOf(if (!isLand) 1 else 2)
    }
    val gridState = rememberLazyGridState()
    // The bottom padding adds the system bar inset, so the footer can scroll clear of the
    // navigation bar.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columns),
        state = gridState,
        contentPadding = PaddingValues(
            top = 24.w,
            bottom = WindowInsets.systemBars.asPaddingValues()
                .calculateBottomPadding() + 12.w
        ),
        verticalArrangement = Arrangement.spacedBy(4.w),
        horizontalArrangement = if (isLand) Arrangement.spacedBy(8.w) else Arrangement.Start
    ) {
        // Keys are list indexes, so a card's key follows its position rather than its recipe.
        // These Int keys cannot clash with the String key of the footer.
        items(dataList.size, key = { it }) { index ->
            MealPlanItemCardView(dataList[index], onItemClick)
        }
        // With no span given, the footer fills one cell, so in landscape it takes one of the two
        // columns. With an empty list, only the footer shows.
        item(key = "Recommend") {
            Column {
                // With the grid's 4.w item spacing, this puts 8.w between the last card and the
                // divider.
                Spacer(modifier = Modifier.height(4.w))
                HorizontalDivider(thickness = 1.w, color = MaterialTheme.colorScheme.tertiary)
                Spacer(modifier = Modifier.height(4.w))
                WrapCenter {
                    Text(
                        text = stringResource(R.string.accounts_tip_meal),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.tertiary
                    )
                }
                Spacer(modifier = Modifier.height(20.w))
            }
        }
    }
}
