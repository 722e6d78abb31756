/*
 * Shows a survey page with a title, a carousel of review cards and a next button. The carousel
 * loops over the reviews and scrolls itself every three seconds until the user drags it for the
 * first time. SurveyReviewSurveyPage owns the pager state, a flag that records the first drag, and
 * two effects. Each pager page maps its index back into reviewItems and draws a ReviewItem.
 * ReviewItem drops the large image and uses less padding when the window is shorter than 850dp.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyNextButton
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.theme.CFF6B5A5C
import com.zaldanor.android.picturexx.view.compose.theme.CFFD7C1C3
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import kotlinx.coroutines.delay

/**
 * Resolved once, when this file's top-level values are first used, so AppContext must already hold
 * a context by then.
 */
val helpedPeople = AppContext.getString(R.string.fits_comment_swiper_title_bd)

@Composable
fun SurveyReviewSurveyPage(
    config: SurveyReviewSurveyPageContentConfig,
    onNext: (List<SurveySelectedOption>?) -> Unit
) {
    // The pager starts in the middle of a long run of pages so the user can swipe either way. With
    // 4 items it starts at page 2000 of 4000, and 2000 % 4 = 0, so the first review shows first.
    // An empty reviewItems gives 0 pages.
    val pagerState = rememberPagerState(
        initialPage = config.reviewItems.size * 500,
        pageCount = { config.reviewItems.size * 1000 }
    )
    var isUserInteracting = pagerState.interactionSource.collectIsDraggedAsState()
    // Latches to true and is never reset, so one drag stops auto-scrolling for as long as this
    // page stays in composition.
    var hasDraggedOnce by remember { mutableStateOf(false) }
    var density = LocalDensity.current
    val windowInfo = LocalWindowInfo.current
    val isLandscape = LocalOrientationLand.current
    // Recomputed only when the container size or orientation changes. For example, 1600 px at
    // density 2.0 is 800dp, which is under 850dp, so the screen counts as short.
    val isShortScreen = remember(windowInfo.containerSize, isLandscape) {
        mutableStateOf(with(density) { windowInfo.containerSize.height.toDp() } < 850.dp)
    }

    // 监听拖拽状态，一旦开始拖拽就永久停止自动滚动
    LaunchedEffect(isUserInteracting.value) {
        if (isUserInteracting.value) {
            hasDraggedOnce = true
        }
    }

    // 自动滚动到下一个 item
    LaunchedEffect(Unit) {
        // The first auto-advance waits 3 s after the page appears.
        delay(3000)
        // The loop checks both the live drag state and the latch. After a drag it ends once the
        // current delay finishes. Because the effect is keyed on Unit, it never starts again.
        while (!isUserInteracting.value && !hasDraggedOnce) {
            // Suspends until the animation ends, so each step takes 3 s plus the animation time.
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
            delay(3000)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .surveyProgressBarPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SurveyContentTitle(
            text = config.title,
            modifier = Modifier.surveyContentTitlePadding(),
            highlights = config.titleHighs,
            color = Color.CFFF91D5F
        )
        // weight(1f) gives the pager all the height left between the title and the button.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // Pages are a fixed 300.w wide, with 32.w padding at each side and 16.w between pages.
            HorizontalPager(
                state = pagerState,
                contentPadding = PaddingValues(
                    start = 32.w,
                    end = 32.w,
                ),
                pageSize = PageSize.Fixed(300.w),
                pageSpacing = 16.w,
            ) { rowIndex ->
                val item = config.reviewItems.getOrNull(rowIndex % config.reviewItems.size)
                // rowIndex % size maps a virtual page to a real review; for example, page 2005
                // with 4 items gives item 1. A card is drawn only when the lookup returns an item.
                if (item != null) {
                    ReviewItem(
                        image = item.image,
                        content = item.content,
                        author = item.author,
                        isShortScreen = isShortScreen.value,
                    )
                }
            }
        }

        // This page never reports selections, so onNext always receives null.
        SurveyNextButton(onClick = { onNext(null) })
    }
}

@Composable
private fun ReviewItem(
    @DrawableRes image: Int,
    content: String,
    author: String,
    isShortScreen: Boolean,
) {
    // Short screens use 20.w above and 12.w below the card; other screens use 70.w and 45.w.
    val imageHeight = if (isShortScreen) 20.w else 70.w
    val imageBottom = if (isShortScreen) 12.w else 45.w
    // Each card is clipped to 24.w corners, filled white and capped at 400.w tall.
    Column(
        modifier = Modifier
            .padding(
                top = imageHeight,
                bottom = imageBottom,
            )
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.w))
            .background(Color.White)
            .heightIn(max = 400.w),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The photo is left out on short screens. Otherwise weight(1f, fill = false) lets it
        // shrink so the stars and text below still fit under the height cap.
        if (!isShortScreen) {
            Image(
                painter = image.pr,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false),
                contentScale = ContentScale.Crop,
            )
        }
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Image(
                painter = R.drawable.icon_survey_review_stars.pr,
                contentDescription = null,
                modifier = Modifier.padding(start = 16.w, top = 16.w),
            )
            PoppinsText(
                text = content,
                modifier = Modifier
                    .padding(top = 8.w)
                    .padding(horizontal = 16.w)
                    .fillMaxWidth(),
                color = Color.CFF6B5A5C,
                fontSize = 14.fs,
                fontWeight = FontWeight.W500,
                overflow = TextOverflow.Ellipsis,
                lineHeight = 22.fs,
            )
            // The author line is right-aligned under the review text and closes the card with 16.w
            // of bottom padding.
            PoppinsText(
                text = author,
                modifier = Modifier
                    .padding(horizontal = 16.w)
                    .padding(bottom = 16.w)
                    .fillMaxWidth(),
                color = Color.CFFD7C1C3,
                fontSize = 14.fs,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.End,
                lineHeight = 22.fs,
            )
        }
    }
}

@Preview
@Composable
private fun SurveyReviewSurveyPagePreview() {
    // Gives AppContext the preview's context so string lookups work outside a running app.
    AppContext.pushContext(LocalContext.current)
    val config = SurveyReviewSurveyPageConfig()
    // Builds the page from a default config with no prior answers and a fresh SurveyResult, and
    // ignores the callback.
    config.pageView(emptyList(), config.getSelectionConfig(SurveyResult())) { _ -> }
}

@Preview
@Composable
private fun SurveyReviewSurveyPagePreview1() {
    AppContext.pushContext(LocalContext.current)
    // Draws the same page inside a full-size box anchored at the top start.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        val config = SurveyReviewSurveyPageConfig()
        config.pageView(emptyList(), config.getSelectionConfig(SurveyResult())) { _ -> }

    }
}
