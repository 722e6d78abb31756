/*
 * Renders a survey page made of a highlighted title, an auto-advancing carousel of review cards
 * and a next button. The carousel loops by giving the pager a page count far larger than the
 * review list, starting in the middle and mapping each page back to a review by modulo. A
 * coroutine moves the pager one page every three seconds until the user first drags it, and then
 * stops for the rest of the page's life. Each card removes a trailing date from the author text,
 * and drops the image in a compact layout chosen for short landscape windows. The next button
 * reports a null result, so this page records no selection.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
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
 * Resolved once, when this file's top-level state is first initialized, so AppContext must already
 * be able to resolve strings at that point.
 */
val helpedPeople = AppContext.getString(R.string.fits_comment_swiper_title_bd)

@Composable
fun SurveyReviewSurveyPage(
    config: SurveyReviewSurveyPageContentConfig,
    onResult: (List<SurveySelectedOption>?) -> Unit
) {
    // With 5 reviews there are 5000 pages and the pager starts at 2500, which is 0 modulo 5, so
    // the first review shows first and there are 2500 pages of room in each direction. With no
    // reviews the count is 0 and no page is composed.
    val pagerState = rememberPagerState(
        initialPage = config.reviewItems.size * 500,
        pageCount = { config.reviewItems.size * 1000 }
    )
    // True only while a pointer is dragging the pager; the programmatic scrolls below do not set
    // it.
    val isDragged by pagerState.interactionSource.collectIsDraggedAsState()

    // Latch that never goes back to false, so auto-scroll does not resume after a drag ends.
    var hasManuallyScrolled by remember { mutableStateOf(false) }
    val density = LocalDensity.current
    val windowInfo = LocalWindowInfo.current
    val isLandscape by LocalOrientationLand.current
    // Compact only in landscape with a window height under 850 dp; for example, 1600 px at density
    // 2 is 800 dp, which is compact. It is recomputed when the size or orientation changes.
    val isSmallScreen by remember(windowInfo.containerSize, isLandscape) {
        mutableStateOf(isLandscape && with(density) { windowInfo.containerSize.height.toDp() }.value < 850f)
    }

    // Track when user starts manual scrolling
    LaunchedEffect(isDragged) {
        // The effect restarts on every change of isDragged, but only the change to true matters;
        // the flag is never cleared here.
        if (isDragged) {
            hasManuallyScrolled = true
        }
    }

    // Auto-scroll effect
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the loop starts once per time the page enters composition, and the
        // first step waits three seconds.
        delay(3000)
        while (true) {
            // Both values are read through their state objects, so each check sees the current
            // drag state; the check runs only between steps.
            if(isDragged || hasManuallyScrolled) return@LaunchedEffect
            // Suspends until the animation finishes, so the next three-second wait starts after
            // the page has settled.
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
            delay(3000)
        }
    }

    // The title and button take their natural height, and the carousel box gets the remaining
    // height through weight.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .surveyProgressBarPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title
        SurveyContentTitle(
            title = config.title,
            modifier = Modifier.surveyContentTitlePadding(),
            highlights = config.titleHighs,
            highlightColor = Color.CFFF91D5F
        )

        // Review swiper
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // Pages have a fixed width of 300.w, with 32.w padding on each side and 16.w between
            // pages, regardless of screen width.
            HorizontalPager(
                state = pagerState,
                pageSize = PageSize.Fixed(300.w),
                contentPadding = PaddingValues(start = 32.w, end = 32.w),
                pageSpacing = 16.w
            ) { page ->
                val reviewItem = config.reviewItems.getOrNull(page % config.reviewItems.size)
                // The modulo keeps the index in range whenever the list is non-empty, so the null
                // branch renders nothing only defensively.
                reviewItem?.let {
                    ReviewItem(
                        image = it.image,
                        fallbackImage = it.fallbackImage,
                        content = it.content,
                        author = it.author,
                        isCompact = isSmallScreen
                    )
                }
            }
        }

        // Next button
        SurveyNextButton(
            onClicked = { onResult.invoke(null) }
        )
    }
}

@Composable
private fun ReviewItem(
    image: Any?,
    fallbackImage: Int,
    content: String,
    author: String,
    isCompact: Boolean
) {
    // Shadows the parameter and is keyed on it, so the regexes run only when the author changes.
    // The first pattern strips a trailing day and month, with an optional year, separated by dot,
    // slash or dash, so "Anna K. 12/05/2023" becomes "Anna K.". The second targets a trailing
    // four-digit-year-first form.
    val author = remember(author) {
        author
            .replace(Regex("\\s*\\d{1,2}[./-]\\d{1,2}([./-]\\d{2,4})?\\s*$"), "")
            .replace(Regex("\\s*\\d{4}[./-]\\d{1,2}[./-]\\d{1,2}\\s*$"), "")
            .trim()
    }
    // The compact card has no aspect ratio and wraps its text. The full card is locked to 335:430,
    // and its text column takes what the image leaves.
    Column(
        modifier = if (isCompact) {
            Modifier
                .padding(horizontal = 16.w)
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.w))
                .background(Color.White)
        } else {
            Modifier
                .padding(top = 24.w, bottom = 45.w)
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.w))
                .background(Color.White)
                .aspectRatio(335f / 430f)
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Without braces, only the image Box is conditional; the text column below is always
        // shown.
        if (!isCompact)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.34f),
                contentAlignment = Alignment.Center
            ) {
                // Image
                ReviewImage(
                    image = image,
                    fallbackImage = fallbackImage
                )
            }

        // Rating, author and content
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (isCompact) Modifier.padding(bottom = 16.w) else Modifier.weight(1f)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The spacer weight pushes the author name to the right edge, opposite the stars.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.w)
                    .padding(horizontal = 16.w),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Stars
                Image(
                    painter = R.drawable.icon_survey_review_stars.pr,
                    contentDescription = null
                )
                Spacer(modifier = Modifier.weight(1f))
                PoppinsText(
                    text = author,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W500,
                    lineHeight = 22.fs,
                    textAlign = TextAlign.End,
                    color = Color.CFFD7C1C3
                )
            }

            // Content
            PoppinsText(
                text = content,
                modifier = Modifier
                    .padding(top = 8.w)
                    .padding(horizontal = 16.w)
                    .fillMaxWidth(),
                fontSize = 14.fs,
                fontWeight = FontWeight.W500,
                lineHeight = 22.fs,
                color = Color.CFF6B5A5C,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
            )
        }


    }
}

/**
 * A String model is loaded through Glide. On a failed load the error callback shows the local
 * fallback drawable. Any other value is drawn as a drawable resource id.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ReviewImage(
    image: Any?,
    fallbackImage: Int
) {
    when (image) {
        is String -> {
            GlideImage(
                model = image,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            ) {
                it.error(fallbackImage)
                    .fallback(fallbackImage)
            }
        }

        else -> {
            // The cast throws for null or any non-Int value, so callers must pass either a String
            // or a resource id.
            Image(
                painter = (image as Int).pr,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun SurveyReviewSurveyPagePreview() {
    // Gives AppContext the preview's context before the config is built, so string lookups made
    // during rendering can resolve.
    AppContext.pushContext(LocalContext.current)
    val config = SurveyReviewSurveyPageConfig()
    // Renders through the config's pageView lambda with an empty list, the selection config
    // derived from an empty SurveyResult, and a no-op callback.
    config.pageView.invoke(
        emptyList(),
        config.getSelectionConfig.invoke(SurveyResult()),
        {}
    )
}


@Preview(showBackground = true)
@Composable
private fun SurveyReviewSurveyPagePreview1() {
    AppContext.pushContext(LocalContext.current)
    // Same as the first preview, but inside a full-size Box aligned top-start, to show the page
    // under parent constraints.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        val config = SurveyReviewSurveyPageConfig()
        config.pageView.invoke(
            emptyList(),
            config.getSelectionConfig.invoke(SurveyResult()),
            {}
        )
    }
}
