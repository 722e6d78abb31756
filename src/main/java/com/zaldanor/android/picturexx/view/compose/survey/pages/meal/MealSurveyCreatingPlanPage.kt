/*
 * Shows three progress bars that fill one after another, and each one reveals a summary string
 * from the config (allergies, favoriteFood, bmr) as it nears full. Animated Compose state drives
 * the sequence. Each bar has a progress target and a height target, and the finish listener of one
 * bar's progress animation shrinks that bar and raises the next bar's target. The third listener
 * ends the page by calling onSelected(null). A LaunchedEffect starts the first bar, so the chain
 * runs once each time the page enters composition. A tips card is added at the bottom only on
 * windows at least 850dp tall.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.meal

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealSurveyAllergiesKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealSurveyFoodKeys
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.theme.primary
import com.zaldanor.android.picturexx.view.compose.theme.surfaceContainer
import com.zaldanor.android.picturexx.view.compose.theme.outline
import com.zaldanor.android.picturexx.view.compose.theme.onBackground
import com.zaldanor.android.picturexx.view.compose.theme.onSurface
import com.zaldanor.android.picturexx.view.compose.theme.CFF190E0F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsFontFamily
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth

@Composable
internal fun MealSurveyCreatingPlanPage(config: MealSurveyCreatingPlanPageContentConfig, onSelected: (List<SurveySelectedOption>?) -> Unit) {
    val density = LocalDensity.current
    val windowInfo = LocalWindowInfo.current
    val orientationLand = LocalOrientationLand.current
    // Recomputed only when the window size or orientation changes; the pixel height is converted
    // with the current density and compared with 850dp, e.g. a 2000px window at density 2.75 is
    // about 727dp, counts as short and hides the tips card.
    val isShortScreen by
        remember(windowInfo.containerSize, orientationLand) {
            mutableStateOf(with(density) { windowInfo.containerSize.height.toDp() } < 850.dp)
        }
    // Sections are declared third to first because each finish listener writes the next section's
    // target, and a Kotlin local must be declared before a lambda can refer to it; every bar
    // starts 66 tall and drops to 24 once its fill completes.
    var height3Target by remember { mutableIntStateOf(66) }
    // The shrink from 66 to 24 takes 300 ms at constant speed and starts in the same frame that
    // the bar reports completion.
    val height3 by animateIntAsState(height3Target, tween(300, 0, LinearEasing), label = "height3")
    var progress3Target by remember { mutableFloatStateOf(0f) }
    // Starts only when progress2 finishes; each fill takes 2000 ms with FastOutSlowInEasing, so
    // most of the bar fills early and the last part creeps.
    val progress3 by animateFloatAsState(
        progress3Target,
        tween(2000, 0, FastOutSlowInEasing),
        label = "",
        finishedListener = {
            height3Target = 24
            onSelected(null)
        }
    )
    // Second section's state, following the same 66-to-24 height and 0-to-1 progress pattern as
    // the third.
    var height2Target by remember { mutableIntStateOf(66) }
    val height2 by animateIntAsState(height2Target, tween(300, 0, LinearEasing), label = "height2")
    var progress2Target by remember { mutableFloatStateOf(0f) }
    // Shrinks bar two and raises bar three's target in the same callback. Traced timing: bar one
    // runs from about 0 to 2 s, bar two from 2 to 4 s and bar three from 4 to 6 s, and onSelected
    // fires at about 6 s, plus any frame delays.
    val progress2 by animateFloatAsState(
        progress2Target,
        tween(2000, 0, FastOutSlowInEasing),
        label = "",
        finishedListener = {
            height2Target = 24
            progress3Target = 1f
        }
    )
    // First section's state; its progress target is the only one raised from outside a finish
    // listener.
    var height1Target by remember { mutableIntStateOf(66) }
    val height1 by animateIntAsState(height1Target, tween(300, 0, LinearEasing), label = "height")
    var progress1Target by remember { mutableFloatStateOf(0f) }
    // Its finish listener shrinks bar one and starts bar two.
    val progress1 by animateFloatAsState(
        progress1Target, tween(2000, 0, FastOutSlowInEasing),
        label = "",
        finishedListener = {
            height1Target = 24
            progress2Target = 1f
        }
    )
    // Keyed on Unit, so it starts the chain when the page enters composition and not on
    // recomposition; without it all three targets stay at 0 and onSelected is never called.
    LaunchedEffect(Unit) {
        progress1Target = 1f
    }
    // Fills the available height so the weighted spacer below can push the tips card to the
    // bottom.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .statusBarsPadding()
            .surveyProgressBarPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SurveyContentTitle(
            R.string.fits_h5_mealplan_creating_your_personalized_meal_plan.sr,
            Modifier.surveyContentTitlePadding(),
            null,
            titleColor = primary
        )
        // Each section has a fixed height, so when its bar shrinks from 66 to 24 the freed space
        // stays inside the section and the sections below do not move.
        Column(
            modifier = Modifier
                .padding(horizontal = 20.w)
                .adjustableFillMaxWidth()
                .height(100.w)
        ) {
            // Label and value get equal weights, so each takes half the row.
            Row {
                // The label is drawn in outline before the bar starts and after it completes, and
                // in onBackground only while progress1 is strictly between 0 and 1, which
                // highlights the running step.
                ResizableText(
                    text = R.string.lft_mealplan_setting_allergies.sr,
                    modifier = Modifier.weight(1f),
                    color = if (progress1 == 0f || progress1 == 1f) outline else onBackground,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W600,
                    letterSpacing = 0.6.fs,
                    lineHeight = 22.fs,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Clip,
                    maxLines = 1
                )
                // The value keeps its half of the row but stays invisible (alpha 0) until the bar
                // reaches 98%, so it appears near the end of the fill without shifting the label.
                PoppinsText(
                    text = config.allergies,
                    modifier = Modifier
                        .weight(1f)
                        .alpha(if (progress1 >= 0.98) 1f else 0f),
                    color = Color.CFF190E0F,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W600,
                    letterSpacing = 0.6.fs,
                    lineHeight = 22.fs,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // The box height follows the animated height1, so the bar and its overlay shrink
            // together after completion.
            Box(
                modifier = Modifier
                    .padding(top = 8.w)
                    .fillMaxWidth()
                    .height(height1.w)
            ) {
                // The progress lambda reads progress1 each time the bar draws, and the empty
                // stop-indicator lambda leaves the end of the track bare.
                LinearProgressIndicator(
                    progress = { progress1 },
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(SmoothRoundedCornerShape(16.w)),
                    color = primary,
                    trackColor = surfaceContainer,
                    strokeCap = StrokeCap.Butt,
                    gapSize = 0.w,
                    drawStopIndicator = {}
                )
                // Remembered inside this section, so each of the three sections keeps its own
                // percentage state.
                var displayedPercentage by remember { mutableIntStateOf(0) }
                var lastUpdatedPercentage by remember { mutableIntStateOf(0) }
                // Refresh the label in steps of at least 15%, and always at completion
                LaunchedEffect(progress1) {
                    // toInt truncates, so a progress of 0.149 gives 14, not 15.
                    val percentage = (progress1 * 100).toInt()
                    // Starting from a last update of 0, values 1 to 14 leave the label at 0%, and
                    // 15 sets it to 15; the next change needs 30 or more, and a frame that jumps
                    // from 29 to 46 shows 46, so the label does not always land on multiples of
                    // 15.
                    if (percentage - lastUpdatedPercentage >= 15 || percentage == 100) {
                        displayedPercentage = percentage
                        lastUpdatedPercentage = percentage
                    }
                }
                // Exactly 1f is the switch point: the percentage text is replaced by the tick
                // image aligned to the end of the bar.
                if (progress1 < 1f) {
                    PoppinsText(
                        text = "$displayedPercentage%",
                        modifier = Modifier
                            .padding(start = 22.w)
                            .align(Alignment.CenterStart),
                        color = Color.White,
                        fontSize = 24.fs,
                        fontWeight = FontWeight.W700,
                        letterSpacing = 0.2.fs,
                        textAlign = TextAlign.Center
                    )
                } else {
                    // The tick has an empty content description.
                    Image(
                        painter = R.drawable.icon_survey_create_personal_plan_tick.pr,
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.w)
                            .align(Alignment.CenterEnd)
                    )
                }
            }
        }
        // Second section: the same layout as the first, but driven by progress2 and height2 and
        // showing config.favoriteFood; a layout change to one section has to be repeated in the
        // other two.
        Column(
            modifier = Modifier
                .padding(top = 8.w)
                .padding(horizontal = 20.w)
                .adjustableFillMaxWidth()
                .height(100.w)
        ) {
            Row {
                ResizableText(
                    text = R.string.lft_mealplan_setting_favorite_food.sr,
                    modifier = Modifier.weight(1f),
                    color = if (progress2 == 0f || progress2 == 1f) outline else onBackground,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W600,
                    letterSpacing = 0.6.fs,
                    lineHeight = 22.fs,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Clip,
                    maxLines = 1
                )
                PoppinsText(
                    text = config.favoriteFood,
                    modifier = Modifier
                        .weight(1f)
                        .alpha(if (progress2 >= 0.98) 1f else 0f),
                    color = Color.CFF190E0F,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W600,
                    letterSpacing = 0.6.fs,
                    lineHeight = 22.fs,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // This box shrinks with height2 after bar two completes, while bar three starts
            // filling.
            Box(
                modifier = Modifier
                    .padding(top = 8.w)
                    .fillMaxWidth()
                    .height(height2.w)
            ) {
                LinearProgressIndicator(
                    progress = { progress2 },
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(SmoothRoundedCornerShape(16.w)),
                    color = primary,
                    trackColor = surfaceContainer,
                    strokeCap = StrokeCap.Butt,
                    gapSize = 0.w,
                    drawStopIndicator = {}
                )
                // These remember slots are separate from the first section's, so this label starts
                // again from 0% when bar two begins.
                var displayedPercentage by remember { mutableIntStateOf(0) }
                var lastUpdatedPercentage by remember { mutableIntStateOf(0) }
                // Refresh the label in steps of at least 15%, and always at completion
                LaunchedEffect(progress2) {
                    val percentage = (progress2 * 100).toInt()
                    if (percentage - lastUpdatedPercentage >= 15 || percentage == 100) {
                        displayedPercentage = percentage
                        lastUpdatedPercentage = percentage
                    }
                }
                // Shows the percentage while bar two is filling, and the tick once progress2
                // reaches exactly 1f.
                if (progress2 < 1f) {
                    PoppinsText(
                        text = "$displayedPercentage%",
                        modifier = Modifier
                            .padding(start = 22.w)
                            .align(Alignment.CenterStart),
                        color = Color.White,
                        fontSize = 24.fs,
                        fontWeight = FontWeight.W700,
                        letterSpacing = 0.2.fs,
                        textAlign = TextAlign.Center
                    )
                } else {
                    Image(
                        painter = R.drawable.icon_survey_create_personal_plan_tick.pr,
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.w)
                            .align(Alignment.CenterEnd)
                    )
                }
            }
        }
        // Third section, driven by progress3 and height3 and showing config.bmr; its completion is
        // what ends the page.
        Column(
            modifier = Modifier
                .padding(top = 8.w)
                .padding(horizontal = 20.w)
                .adjustableFillMaxWidth()
                .height(100.w)
        ) {
            Row {
                ResizableText(
                    text = R.string.fits_h5_loading_v2_step_3.sr,
                    modifier = Modifier.weight(1f),
                    color = if (progress3 == 0f || progress3 == 1f) outline else onBackground,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W600,
                    letterSpacing = 0.6.fs,
                    lineHeight = 22.fs,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Clip,
                    maxLines = 1
                )
                // config.bmr stays hidden until bar three passes 98%, shortly before onSelected
                // fires.
                PoppinsText(
                    text = config.bmr,
                    modifier = Modifier
                        .weight(1f)
                        .alpha(if (progress3 >= 0.98) 1f else 0f),
                    color = Color.CFF190E0F,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W600,
                    letterSpacing = 0.6.fs,
                    lineHeight = 22.fs,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Box(
                modifier = Modifier
                    .padding(top = 8.w)
                    .fillMaxWidth()
                    .height(height3.w)
            ) {
                LinearProgressIndicator(
                    progress = { progress3 },
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(SmoothRoundedCornerShape(16.w)),
                    color = primary,
                    trackColor = surfaceContainer,
                    strokeCap = StrokeCap.Butt,
                    gapSize = 0.w,
                    drawStopIndicator = {}
                )
                // Per-section label state for bar three, updated by the same 15-point rule.
                var displayedPercentage by remember { mutableIntStateOf(0) }
                var lastUpdatedPercentage by remember { mutableIntStateOf(0) }
                // Refresh the label in steps of at least 15%, and always at completion
                LaunchedEffect(progress3) {
                    val percentage = (progress3 * 100).toInt()
                    if (percentage - lastUpdatedPercentage >= 15 || percentage == 100) {
                        displayedPercentage = percentage
                        lastUpdatedPercentage = percentage
                    }
                }
                // The tick replaces the label here in the same frame that the finish listener
                // calls onSelected.
                if (progress3 < 1f) {
                    PoppinsText(
                        text = "$displayedPercentage%",
                        modifier = Modifier
                            .padding(start = 22.w)
                            .align(Alignment.CenterStart),
                        color = Color.White,
                        fontSize = 24.fs,
                        fontWeight = FontWeight.W700,
                        letterSpacing = 0.2.fs,
                        textAlign = TextAlign.Center
                    )
                } else {
                    Image(
                        painter = R.drawable.icon_survey_create_personal_plan_tick.pr,
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.w)
                            .align(Alignment.CenterEnd)
                    )
                }
            }
        }
        // Takes all remaining height, so the tips card sits at the bottom of the column.
        Spacer(Modifier.weight(1f))
        // On short screens the tips card is left out and the spacer fills the rest of the height.
        if (!isShortScreen) {
            // The caller supplies the bottom and side spacing and the navigation bar inset, and
            // Tips adds its own clip, background and inner padding after them.
            Tips(
                Modifier
                    .padding(bottom = 54.w)
                    .padding(horizontal = 24.w)
                    .adjustableFillMaxWidth()
                    .navigationBarsPadding()
            )
        }
    }
}

/**
 * Static hint card with an icon and up to six lines of text on a rounded surfaceContainer
 * background at 60% alpha; its outer spacing and width come from the modifier the caller passes
 * in.
 */
@Composable
private fun Tips(modifier: Modifier = Modifier) {
    // clip comes before background, so the fill follows the 16 rounded corners, and the padding
    // after them sits inside the coloured area.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(16.w))
            .background(surfaceContainer.copy(alpha = 0.6f))
            .padding(
                start = 16.w, end = 12.w, top = 12.w, bottom = 12.w
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.w, Alignment.Start)
    ) {
        // The icon has a null content description.
        Image(
            R.drawable.icon_meal_survey_tips.pr,
            null,
            Modifier.width(24.w).height(24.w)
        )
        // Weight 1 gives the text all the width left after the 24-wide icon and the 16 gap, and
        // text longer than six lines is cut with an ellipsis.
        ResizableText(
            text = R.string.fits_h5_mealplan_creating_your_personalized_meal_plan_content.sr,
            modifier = Modifier.weight(1f),
            color = onSurface,
            fontSize = 14.fs,
            fontWeight = FontWeight.W500,
            fontFamily = PoppinsFontFamily,
            lineHeight = 22.fs,
            overflow = TextOverflow.Ellipsis,
            maxLines = 6
        )
    }
}

/**
 * Preview canvas of 702 by 609, wider than it is tall.
 */
@Preview(widthDp = 702, heightDp = 609)
@Composable
private fun MealSurveyCreatingPlanPagePreview() {
    // The preview's context is pushed into AppContext before any page content is built.
    AppContext.pushContext(LocalContext.current)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.CFFFFF8F7), contentAlignment = Alignment.TopStart
    ) {
        // Builds the page through the config class instead of calling MealSurveyCreatingPlanPage
        // directly.
        val config = MealSurveyCreatingPlanPageConfig()
        // Called with an empty list, a selection config derived from the sample result below, and
        // an empty trailing lambda.
        config.pageView(
            listOf(),
            config.getSelectionConfig(
                SurveyResult().apply {
                    // Sample input: one allergy filed under meal_allergies, then two foods filed
                    // under food_eat_often.
                    append(listOf(SurveySelectedOption(MealSurveyAllergiesKeys.DAIRY, "dairy")), "meal_allergies")
                    append(listOf(
                        SurveySelectedOption(MealSurveyFoodKeys.FOOD_ALMONDS, "almonds"),
                        SurveySelectedOption(MealSurveyFoodKeys.FOOD_EGG, "egg"),
                    ), "food_eat_often")
                }
            )
        ) {}
    }
}
