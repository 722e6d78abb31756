package com.zaldanor.android.picturexx.view.compose.home.tab

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.bean.ActionGroupWrapper
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutCategory

/**
 * Shows the plan picks as a title over a horizontal pager of fixed-size cards, passing a tapped
 * card to onHeaderItemClicked.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PicksForYouView(modifier: Modifier, onHeaderItemClicked: (ActionGroupWrapper) -> Unit) {
    var pageItems by remember { mutableStateOf(emptyList<ActionGroupWrapper>()) }
    // This is null until the LiveData emits, and the effect below still runs once for that null
    // key.
    val allPlansLoaded by PlanManager.allPlanLoaded.observeAsState()
    // Refresh the picks whenever the plan loading state changes.
    LaunchedEffect(allPlansLoaded) {
        // Copies the current list when the effect starts, so pageItems changes only when
        // allPlansLoaded does.
        pageItems = PlanManager.filteredWorkoutPlans
    }

    // pageCount reads pageItems as state, so the pager follows each new list; an empty list gives
    // zero pages.
    val pagerState = rememberPagerState(
        pageCount = {
            pageItems.size
        }
    )
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        PoppinsText(
            text = R.string.lft_picks_for_you.rs,
            modifier = Modifier
                .padding(start = 20.w)
                .fillMaxWidth(),
            color = Color.CFF524344,
            fontSize = 22.fs,
            fontWeight = FontWeight.W600,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Pages are 272.w square, matching the pager height, and are keyed by index, so
        // pageItems[it] always stays within pageCount.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .padding(top = 20.w)
                .fillMaxWidth()
                .height(272.w),
            contentPadding = PaddingValues(
                start = 20.w,
                end = 60.w,
            ),
            pageSize = PageSize.Fixed(272.w),
            pageSpacing = 12.w,
            key = {
                it
            },
            pageContent = {
                PickForYouItem(pageItems[it], onHeaderItemClicked)
            })
    }
}

/**
 * Shows categories in a two-row horizontal grid; the "Target area" entry gets its own view and
 * callback.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CategoriesView(
    modifier: Modifier,
    categories: List<WorkoutCategory>,
    onCategoryItemClicked: (WorkoutCategory) -> Unit,
    onTargetAreaModuleClicked: () -> Unit
) {
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        PoppinsText(
            text = R.string.lft_categories.rs,
            modifier = Modifier
                .padding(start = 20.w)
                .fillMaxWidth(),
            color = Color(0xFF524344),
            fontSize = 22.fs,
            fontWeight = FontWeight.W600,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // This is the whole grid height, not one cell: with 2 rows and 12.w spacing each row gets
        // (108 − 12) / 2 = 48.w.
        val CATEGORY_ITEM_HEIGHT = 108.w
        // Items are keyed by name, so every category name must be unique or the lazy grid throws.
        LazyHorizontalStaggeredGrid(
            rows = StaggeredGridCells.Fixed(2),
            modifier = Modifier
                .padding(top = 12.w)
                .fillMaxWidth()
                .height(CATEGORY_ITEM_HEIGHT),
            state = rememberLazyStaggeredGridState(),
            contentPadding = PaddingValues(start = 20.w, end = 20.w),
            verticalArrangement = Arrangement.spacedBy(12.w),
            horizontalItemSpacing = 8.w,
            content = {
                itemsIndexed(
                    items = categories, key = { index, item ->
                        item.name
                    }
                ) { index, item ->
                    if (item.name == "Target area") {
                        // Only the exact, case-sensitive name "Target area" takes this branch, and
                        // its tap never reaches onCategoryItemClicked.
                        TargetAreaModuleItemView(onTargetAreaModuleClicked)
                    } else {
                        CategoryItemView(item, onCategoryItemClicked)
                    }
                }
            },
        )
    }
}
