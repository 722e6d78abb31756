/*
 * Renders the survey result page that shows the user a plan and then submits the survey answers.
 * SurveyGetMyPlanPage builds a scrolling list with a title, a top Lottie animation, a workout
 * calendar, a plan summary and a four-week image preview, and lays the Get My Plan button over the
 * bottom of that list. Content comes from the config passed in, while gender, survey answers and
 * entry source are read from LocalSurveyResult and LocalSurveyFrom, which an enclosing composition
 * must provide. A tap on the button either calls onSubmit(null) directly for the debug entry, or
 * shows a loading dialog and sends the profile from an IO coroutine. Preview images come from
 * AdsPlanTypeImageManager first and otherwise from drawables looked up by a name built from the
 * workout place.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.zIndex

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.ui.GlImage
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.processArabicText
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.manager.AdsPlanTypeImageManager
import com.zaldanor.android.picturexx.view.compose.survey.LocalSurveyFrom
import com.zaldanor.android.picturexx.view.compose.survey.LocalSurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyCurrentWeightKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOptionExtraKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyTargetWeightKeys
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyResultCalendar
import com.zaldanor.android.picturexx.view.compose.theme.CFF190E0F
import com.zaldanor.android.picturexx.view.compose.theme.CFF6B5A5C
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.utils.stability.LogUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutPlace

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Must be called inside a composition that provides both LocalSurveyResult and LocalSurveyFrom.
 * The debug path passes null to onSubmit.
 */
@Composable
fun SurveyGetMyPlanPage(
    config: SurveyGetMyPlanPageContentConfig,
    onSubmit: (List<SurveySelectedOption>?) -> Unit,
) {
    // Only the LazyColumn uses this state; it is hoisted here so the scroll position survives
    // recompositions of the page.
    val state = rememberLazyListState()
    // A plain remember, so the flag starts at false again if the page leaves composition and comes
    // back.
    var loading = remember { mutableStateOf(false) }
    // The scope is tied to this composition: if the page is removed, the scope is cancelled
    // together with any profile submission still running in it.
    var scope = rememberCoroutineScope()
    // Handed as is to submitUserProfile. SurveyPlanContent and SurveyPlanPreview read the same
    // local on their own.
    val surveyResult = LocalSurveyResult.current
    val from = LocalSurveyFrom.current
    Box(modifier = Modifier.fillMaxSize()) {
        // The list fills the box and the button is drawn over its bottom edge, so the bottom
        // padding must let the last item scroll clear of the button. It adds the system bar inset,
        // 24.w (the button's own bottom padding) and 66.w, which is the show button's height:
        // 375.w divided by its 5.681818 aspect ratio.
        LazyColumn(
            modifier = Modifier
                .adjustableFillMaxWidth()
                .fillMaxHeight(),
            state = state,
            contentPadding = PaddingValues(
                bottom = WindowInsets.systemBars
                    .asPaddingValues()
                    .calculateBottomPadding() + 24.w + 66.w,
            ),
        ) {
            // Stable keys tie each section's saved state to its item, so it survives the lazy list
            // disposing items that scroll off screen and recreating them.
            item(key = "title") {
                Title(
                    Modifier.padding(top = 36.w),
                    config.base,
                    config.title,
                    config.titleHighlight
                )
            }
            // When this item scrolls out and back, the lazy list recreates it. Its key lets
            // TopLottie's rememberSaveable played flag be restored, so the animation does not
            // replay.
            item(key = "topLottie") {
                TopLottie(
                    Modifier.padding(top = 36.w),
                    config.lottiePath,
                    config.lottieDynamicProperties,
                    config.tips,
                    config.tipsHighlight,
                )
            }
            item(key = "calendar") {
                SurveyCalendar(
                    Modifier.padding(top = 42.w),
                    config.completedDays,
                )
            }
            // SurveyPlanContent and SurveyPlanPreview use plain remember, so their lists are
            // rebuilt each time the item is composed again.
            item(key = "plan") {
                SurveyPlanContent(
                    Modifier.padding(top = 42.w),
                    config.focusArea
                )
            }
            // The preview needs workoutPlace from the config to pick its image set.
            item(key = "preview") {
                SurveyPlanPreview(
                    config.workoutPlace,
                    Modifier
                        .padding(top = 42.w)
                        .padding(bottom = 42.w)
                        .navigationBarsPadding()
                )
            }
        }
        // Declared after the LazyColumn in the same Box, so it is drawn on top of the list
        // content.
        GetMyPlanButton(
            Modifier
                .navigationBarsPadding()
                .padding(bottom = 24.w)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            // the debug entry skips building the plan
            if (from == "debug") {
                onSubmit(null)
            } else {
                // Set inside the click callback, before the coroutine starts, so the dialog
                // appears on the next frame.
                loading.value = true
                // The profile is sent from an IO thread; submitUserProfile hides the loading dialog
                // and, once the server took the profile, calls onSubmit on the main thread.
                scope.launch(Dispatchers.IO) {
                    // Passing the MutableState itself, not its value, lets the coroutine change
                    // the flag that the dialog below observes.
                    submitUserProfile(surveyResult, onSubmit, loading)
                }
            }
        }
    }
    // Emitted after the Box, so it sits above the page content. It stays up until loading.value
    // goes back to false.
    if (loading.value) {
        CommonLoadingDialog {
        }
    }
}

/**
 * Shows base as a small centered line above the large title; each titleHighlight string is colored
 * where it first appears in title.
 */
@Composable
private fun Title(
    modifier: Modifier,
    base: String,
    title: String,
    titleHighlight: List<String>?,
) {
    Column(
        modifier
            .fillMaxWidth()
            .padding(32.w),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PoppinsText(
            text = base,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.W500,
            color = Color.CFF190E0F,
            fontSize = 16.fs,
            lineHeight = 24.fs
        )
        val titleText = buildAnnotatedString {
            append(title)
            // A null list leaves the whole title in the base color.
            titleHighlight?.forEach {
                // indexOf is case-sensitive and finds only the first match, so a repeated word is
                // colored once and a highlight not found in title (index -1) is skipped. For
                // example, title "Your plan is ready" with highlight "plan" styles range 5 until
                // 9.
                val index = title.indexOf(it)
                if (index > -1) {
                    addStyle(
                        SpanStyle(
                            color = Color.CFFF91D5F,
                        ),
                        index,
                        index + it.length
                    )
                }
            }
        }
        PoppinsText(
            modifier = Modifier
                .padding(top = 4.w),
            text = titleText,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.W600,
            color = Color.CFF190E0F,
            fontSize = 26.fs,
            lineHeight = 36.fs,
            letterSpacing = 0.22.fs
        )
    }
}

/**
 * Plays the asset once and then keeps its last frame. Optional tips appear below it, with the
 * tipsHighlight parts in CFF190E0F instead of the tips' base color.
 */
@Composable
fun TopLottie(
    modifier: Modifier = Modifier,
    lottiePath: String,
    lottieDynamicProperties: Map<String, String>,
    tips: String?,
    tipsHighlight: List<String>?,
) {
    // lottiePath is resolved as an asset path. composition stays null while the asset loads.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset(lottiePath))
    // Saved under an explicit key inside the lazy item, so scrolling away and back, or recreating
    // the activity, keeps the animation finished instead of playing it again.
    val played = rememberSaveable("topLottiePlayed") { mutableStateOf(false) }
    // plays once; after that the last frame stays visible
    val animateState = animateLottieCompositionAsState(
        composition = composition,
        isPlaying = !played.value,
    )
    // Restarted on every progress change. The first frame where progress reaches 1f sets played,
    // which turns isPlaying off above.
    LaunchedEffect(animateState.progress) {
        if (animateState.progress >= 1f) {
            played.value = true
        }
    }
    // Each map entry replaces the text of the layer whose key path equals the entry's key with the
    // entry's value.
    val properties = lottieDynamicProperties.map { (key, value) ->
        rememberLottieDynamicProperty(
            property = LottieProperty.TEXT,
            value = value,
            keyPath = arrayOf(key)
        )
    }
    // Spread into one set so that every replacement applies to this animation.
    val dynamicProperties = rememberLottieDynamicProperties(
        *properties.toTypedArray()
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // After played is true, progress is pinned to 1f, because the animation state is not saved
        // and would start again from 0 after recreation. The aspect ratio sets height to width ×
        // 1600 / 2500; for example, 400 px wide gives 256 px tall.
        LottieAnimation(
            composition = composition,
            progress = { if (played.value) 1f else animateState.progress },
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2500f / 1600f),
            dynamicProperties = dynamicProperties
        )
        // Nothing is emitted when tips is null. Highlights follow the same first-match rule as the
        // title.
        tips?.let { text ->
            val tipsText = buildAnnotatedString {
                append(text)
                tipsHighlight?.forEach {
                    val index = text.indexOf(it)
                    if (index > -1) {
                        addStyle(
                            SpanStyle(
                                color = Color.CFF190E0F,
                            ),
                            index,
                            index + it.length
                        )
                    }
                }
            }
            PoppinsText(
                modifier = Modifier
                    .padding(top = 4.w, bottom = 20.w)
                    .padding(horizontal = 24.w)
                    .fillMaxWidth(),
                text = tipsText,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                color = Color.CFF6B5A5C,
                fontSize = 16.fs,
                lineHeight = 24.fs,
                letterSpacing = 0.22.fs
            )
        }
    }
}

/**
 * Shows a heading above SurveyResultCalendar and passes completedDays through unchanged.
 */
@Composable
private fun SurveyCalendar(
    modifier: Modifier = Modifier,
    completedDays: Int,
) {
    Column(
        modifier = modifier.padding(horizontal = 20.w),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PoppinsText(
            text = R.string.fits_h5_result_2_workout_routine.sr,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.W600,
            color = Color.CFF190E0F,
            fontSize = 22.fs,
            lineHeight = 30.fs,
        )
        SurveyResultCalendar(
            Modifier.padding(top = 12.w),
            completedDays
        )
    }
}

/**
 * Lists three plan facts (area, duration and daily burn) next to a figure image anchored at the
 * bottom right.
 */
@Composable
fun SurveyPlanContent(modifier: Modifier, areaContent: String) {
    // A delegated read of the State held in LocalSurveyResult, so a change to the survey result
    // recomposes this item.
    val result by LocalSurveyResult.current
    // The male figure is used only when the gender is MALE and the AbtestManager flag is on; every
    // other case gets the default figure.
    val themeMale = result.getGender() == UserGender.MALE && AbtestManager.isOnboardingIosWinnerEnable()
    // A zero offset with a 12f blur gives a white halo around the text rather than a drop shadow,
    // which keeps the labels readable where they overlap the figure.
    val shadow = TextStyle(
        shadow = Shadow(
            color = Color.White.copy(alpha = 0.95f),
            offset = Offset.Zero,
            blurRadius = 12f
        )
    )
    // Remembered without keys: areaContent and the localized strings are captured when the item
    // first composes and are not read again while it stays composed.
    val list = remember {
        mutableStateOf(
            listOf(
                Triple(
                    R.drawable.icon_survey_result_plan_1,
                    R.string.fits_h5_result_2_workout_area,
                    areaContent
                ),
                Triple(
                    R.drawable.icon_survey_result_plan_2,
                    R.string.fits_h5_result_2_duration,
                    "6-12 ${AppContext.getString(R.string.fits_h5_text_mins)}"
                ),
                Triple(
                    R.drawable.icon_survey_result_plan_3,
                    R.string.fits_h5_result_2_daily_burned,
                    "130-250 ${
                        AppContext.getString(R.string.lft_kcal_burned_hilight
                        )
                    } / ${AppContext.getString(R.string.fits_h5_text_day)}"
                )
            )
        )
    }
    Box(
        modifier = modifier.fillMaxWidth(),
    ) {
        // zIndex 1 draws the text column above the figure Image that is declared later in the same
        // Box.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(horizontal = 20.w)
                .zIndex(1f)
                .align(Alignment.BottomStart)
        ) {
            PoppinsText(
                text = R.string.fits_h5_result_2_plan_content.sr,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                color = Color.CFF190E0F,
                fontSize = 22.fs,
                lineHeight = 30.fs,
            )
            Row(
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .padding(horizontal = 20.w)
                        .padding(top = 32.w)
                        .fillMaxWidth(),
                ) {
                    list.value.forEach { (icon, title, subtitle) ->
                        Row(
                            modifier = Modifier
                                .padding(bottom = 24.w)
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.Top
                        ) {
                            Image(
                                painter = icon.pr,
                                contentDescription = "",
                                modifier = Modifier
                                    .width(48.w)
                                    .height(48.w),
                            )
                            Column(
                                horizontalAlignment = Alignment.Start,
                                modifier = Modifier.padding(start = 16.w),
                            ) {
                                PoppinsText(
                                    text = title.sr,
                                    fontWeight = FontWeight.W500,
                                    color = Color.CFF6B5A5C,
                                    fontSize = 14.fs,
                                    lineHeight = 22.fs,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    style = shadow
                                )
                                PoppinsText(
                                    text = subtitle,
                                    modifier = Modifier.padding(top = 2.w),
                                    fontWeight = FontWeight.W600,
                                    color = Color.CFF190E0F,
                                    fontSize = 16.fs,
                                    lineHeight = 24.fs,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    style = shadow
                                )
                            }
                        }
                    }
                }
                Spacer(
                    modifier = Modifier
                        .width(110.w)
                        .height(10.w)
                )
            }
        }
        // ContentScale.Fit keeps the whole drawable inside the 107.w × 310.w box, scaled
        // uniformly.
        Image(
            painter = (if (themeMale) {
                R.drawable.icon_survey_focus_area_base_male
            } else {
                R.drawable.icon_survey_result_plan_girl
            }).pr,
            contentDescription = "",
            modifier = Modifier
                .width(107.w)
                .height(310.w)
                .align(Alignment.BottomEnd),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Maps a workout place to the name segment used in preview drawable names; NO_PREFFERENCE shares
 * the mat images. The when has no else branch, so a new WorkoutPlace value won't compile until it
 * is mapped here.
 */
private fun getImagePrefix(workoutPlace: WorkoutPlace): String {
    return when (workoutPlace) {
        WorkoutPlace.COUCH_AND_BED -> "bed"
        WorkoutPlace.CHAIR -> "chair"
        WorkoutPlace.YOGA_MAT -> "mat"
        WorkoutPlace.TAICHI -> "taichi"
        WorkoutPlace.DANCE -> "dancing"
        WorkoutPlace.TAICHI_WALKING -> "taichiwalking"
        WorkoutPlace.INDOOR_WALKING -> "walking"
        WorkoutPlace.CALISTHENICS_MALE -> "calisthenics"
        WorkoutPlace.NO_PREFFERENCE -> "mat"
    }

}

/**
 * Looks up a drawable by name at runtime through AppContext.peekContext(). getIdentifier returns 0
 * for an unknown name; both that case and any exception fall back to
 * icon_survey_result_preview_bed_1_1, so callers never get 0.
 */
private fun getDrawableResourceId(resourceName: String): Int {
    var resourceId: Int? = null
    try {
        val id: Int = AppContext.peekContext().resources.getIdentifier(
            /* name = */resourceName,
            /* defType = */"drawable",
            /* defPackage = */AppContext.peekContext().packageName
        )
        if (id != 0) {
            resourceId = id
        }
    } catch (e: Exception) {
        // The stack trace is logged only in debug mode; otherwise the fallback happens without a
        // log.
        if (AppContext.isDebugMode()) {
            LogUtils.e(Log.getStackTraceString(e))
        }
    }
    if (resourceId == null) {
        resourceId = R.drawable.icon_survey_result_preview_bed_1_1
    }
    return resourceId
}

/**
 * Builds four weeks of four images each and renders them as PreviewLines under a heading.
 */
@Composable
private fun SurveyPlanPreview(place: WorkoutPlace, modifier: Modifier) {
    val result by LocalSurveyResult.current
    val themeMale = result.getGender() == UserGender.MALE && AbtestManager.isOnboardingIosWinnerEnable()
    // Unlike themeMale, this flag ignores the A/B test. It is true for any gender value other than
    // MALE, and it is what the image manager receives.
    val notMale = result.getGender() != UserGender.MALE
    // Recomputed only when place or one of the gender flags changes. The AdsPlanTypeImageManager
    // answers are not keys, so they are read once per key set.
    val list = remember(place, notMale, themeMale) {
        val imagePrefix = getImagePrefix(place)
        // Used only for the male A/B theme with CHAIR. The order must follow the week-then-image
        // numbering that the index encodes.
        val chairMaleImages = listOf(
            R.drawable.icon_survey_result_preview_chair_male_1_1,
            R.drawable.icon_survey_result_preview_chair_male_1_2,
            R.drawable.icon_survey_result_preview_chair_male_1_3,
            R.drawable.icon_survey_result_preview_chair_male_1_4,

            R.drawable.icon_survey_result_preview_chair_male_2_1,
            R.drawable.icon_survey_result_preview_chair_male_2_2,
            R.drawable.icon_survey_result_preview_chair_male_2_3,
            R.drawable.icon_survey_result_preview_chair_male_2_4,

            R.drawable.icon_survey_result_preview_chair_male_3_1,
            R.drawable.icon_survey_result_preview_chair_male_3_2,
            R.drawable.icon_survey_result_preview_chair_male_3_3,
            R.drawable.icon_survey_result_preview_chair_male_3_4,

            R.drawable.icon_survey_result_preview_chair_male_4_1,
            R.drawable.icon_survey_result_preview_chair_male_4_2,
            R.drawable.icon_survey_result_preview_chair_male_4_3,
            R.drawable.icon_survey_result_preview_chair_male_4_4,
        )
        // index 0..15 maps to week (index / 4 + 1) and image (index % 4 + 1)
        val imageResList = { index: Int ->
            if (themeMale && place == WorkoutPlace.CHAIR) {
                // Valid indices are 0 to 15; any other index throws from the list lookup.
                chairMaleImages[index]
            } else {
                // For example, DANCE with index 6 builds icon_survey_result_preview_dancing_2_3 (6
                // / 4 + 1 = 2, 6 % 4 + 1 = 3). A name with no matching drawable gets the bed 1_1
                // image.
                getDrawableResourceId("icon_survey_result_preview_${imagePrefix}_${index / 4 + 1}_${index % 4 + 1}")
            }
        }

        // Each slot first asks AdsPlanTypeImageManager.getImageName with the slot index 0 to 15,
        // notMale and false. A non-null answer is used as is, otherwise the local drawable id, so
        // an image list can mix both kinds; this is why PreviewLines takes List<Any>.
        mutableStateOf(
            listOf(
                Triple(
                    R.string.fits_h5_result_2_week_1,
                    R.string.fits_h5_result_2_week_1_text,
                    listOf(
                        AdsPlanTypeImageManager.getImageName("result_v3", 0, notMale, false)
                            ?: imageResList(0),
                        AdsPlanTypeImageManager.getImageName("result_v3", 1, notMale, false)
                            ?: imageResList(1),
                        AdsPlanTypeImageManager.getImageName("result_v3", 2, notMale, false)
                            ?: imageResList(2),
                        AdsPlanTypeImageManager.getImageName("result_v3", 3, notMale, false)
                            ?: imageResList(3),
                    )
                ),
                Triple(
                    R.string.fits_h5_result_2_week_2,
                    R.string.fits_h5_result_2_week_2_text,
                    listOf(
                        AdsPlanTypeImageManager.getImageName("result_v3", 4, notMale, false)
                            ?: imageResList(4),
                        AdsPlanTypeImageManager.getImageName("result_v3", 5, notMale, false)
                            ?: imageResList(5),
                        AdsPlanTypeImageManager.getImageName("result_v3", 6, notMale, false)
                            ?: imageResList(6),
                        AdsPlanTypeImageManager.getImageName("result_v3", 7, notMale, false)
                            ?: imageResList(7),
                    )
                ),
                Triple(
                    R.string.fits_h5_result_2_week_3,
                    R.string.fits_h5_result_2_week_3_text,
                    listOf(
                        AdsPlanTypeImageManager.getImageName("result_v3", 8, notMale, false)
                            ?: imageResList(8),
                        AdsPlanTypeImageManager.getImageName("result_v3", 9, notMale, false)
                            ?: imageResList(9),
                        AdsPlanTypeImageManager.getImageName("result_v3", 10, notMale, false)
                            ?: imageResList(10),
                        AdsPlanTypeImageManager.getImageName("result_v3", 11, notMale, false)
                            ?: imageResList(11),
                    )
                ),
                Triple(
                    R.string.fits_h5_result_2_week_4,
                    R.string.fits_h5_result_2_week_4_text,
                    listOf(
                        AdsPlanTypeImageManager.getImageName("result_v3", 12, notMale, false)
                            ?: imageResList(12),
                        AdsPlanTypeImageManager.getImageName("result_v3", 13, notMale, false)
                            ?: imageResList(13),
                        AdsPlanTypeImageManager.getImageName("result_v3", 14, notMale, false)
                            ?: imageResList(14),
                        AdsPlanTypeImageManager.getImageName("result_v3", 15, notMale, false)
                            ?: imageResList(15),
                    )
                )
            )
        )
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.padding(horizontal = 20.w),
    ) {
        PoppinsText(
            text = R.string.fits_h5_result_2_plan_preview.sr,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.W600,
            color = Color.CFF190E0F,
            fontSize = 22.fs,
            lineHeight = 30.fs,
        )
        // Each triple is (week label, week text, images); both string resources are resolved here.
        list.value.forEach { (title, subtitle, images) ->
            PreviewLines(
                modifier = Modifier.padding(top = 24.w),
                label = title.sr,
                value = subtitle.sr,
                images = images
            )
        }
    }
}

/**
 * Shows a label above a larger, bolder value, then one row holding every image.
 */
@Composable
private fun PreviewLines(
    modifier: Modifier,
    label: String,
    value: String,
    images: List<Any>
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.w, alignment = Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.w, Alignment.Start)
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(2.w, alignment = Alignment.Top),
                horizontalAlignment = Alignment.Start
            ) {
                PoppinsText(
                    text = label,
                    modifier = Modifier,
                    textAlign = TextAlign.Start,
                    fontSize = 14.fs,
                    lineHeight = 22.fs,
                    color = Color.CFF6B5A5C,
                    fontWeight = FontWeight.W500
                )
                PoppinsText(
                    text = value,
                    modifier = Modifier,
                    textAlign = TextAlign.Start,
                    fontSize = 18.fs,
                    lineHeight = 26.fs,
                    color = Color.CFF190E0F,
                    fontWeight = FontWeight.W600
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.w, Alignment.Start)
        ) {
            // Every image has weight 1f, so all of them split the row width equally after the 4.w
            // gaps. For example, a 340.w row with four images gives each one (340 − 3 × 4) / 4 =
            // 82.w of width, with a 96.w height and cropping to fill.
            images.forEach { item ->
                GlImage(
                    data = item,
                    modifier = Modifier
                        .weight(1f)
                        .height(96.w)
                        .clip(RoundedCornerShape(8.w)),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

/**
 * Shows a looping show animation until the first tap, then swaps to a looping click animation.
 * Both get the localized Get My Plan text injected.
 */
@Composable
private fun GetMyPlanButton(modifier: Modifier, onSubmit: (List<SurveySelectedOption>?) -> Unit) {
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("anim/survey/result/result_v3_show.json"))
    // The key path must match the text layer in result_v3_show.json. The click asset names its
    // layer differently, so each asset needs its own key path.
    val properties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.TEXT,
            value = AppContext.getString(R.string.fits_h5_result_get_my_plan).processArabicText(),
            keyPath = arrayOf("GetMyPlan")
        )
    )
    val composition2 by rememberLottieComposition(LottieCompositionSpec.Asset("anim/survey/result/result_v3_click.json"))
    val properties2 = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.TEXT,
            value = AppContext.getString(R.string.fits_h5_result_get_my_plan).processArabicText(),
            keyPath = arrayOf("Get My Plan")
        )
    )
    // true once the button was tapped and the "click" animation replaces the "show" one
    val p = remember { mutableStateOf(false) }
    // Created before any tap with isPlaying false, so the click animation waits at its start and
    // begins looping as soon as p flips.
    val secondBtnState =
        animateLottieCompositionAsState(
            composition = composition2,
            isPlaying = p.value,
            iterations = LottieConstants.IterateForever
        )
    Box(
        modifier,
    ) {
        // Only one of the two animations is in composition at a time. p never goes back to false
        // here, so the show animation does not return while this button stays composed.
        if (p.value.not()) {
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .width(375.w)
                    .aspectRatio(5.681818f)
                    .clickable {
                        // Ignores a second tap that lands before recomposition removes this
                        // animation. The first tap switches animations and calls onSubmit(null),
                        // which the page turns into either the debug exit or the profile
                        // submission.
                        if (!p.value) {
                            p.value = true
                            onSubmit(null)
                        }
                    }
                    .align(Alignment.BottomCenter),
                iterations = LottieConstants.IterateForever,
                dynamicProperties = properties
            )
        }
        if (p.value) {
            // This animation uses a different aspect ratio from the show animation: 375.w / (500 /
            // 160) = 120.w tall, scaled to fit.
            LottieAnimation(
                composition = composition2,
                progress = { secondBtnState.progress },
                modifier = Modifier
                    .width(375.w)
                    .aspectRatio(500f / 160f)
                    .clickable {
                        if (p.value) {
                            onSubmit(null)
                        }
                    }
                    .align(Alignment.BottomCenter),
                dynamicProperties = properties2,
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Design-time preview. It pushes the preview context into AppContext first so the page's getString
 * and resource lookups work.
 */
@Composable
@Preview(showBackground = true)
private fun SurveyGetMyPlanPagePreview() {
    AppContext.pushContext(LocalContext.current)
    val result = SurveyResult()
    // Sets a current weight of 165 and a target weight of 145, both tagged with the LBS unit value
    // as a string and appended with the tags weight and weight2.
    result.append(
        listOf(
            SurveySelectedOption(
                key = SurveyCurrentWeightKeys, value = "165",
                extra = mapOf(
                    SurveySelectedOptionExtraKeys.WEIGHT_UNIT to
                        com.fenroro.generatedAPI.kotlinAPI.enums.Unit.LBS.value.toString()
                )
            )
        ),
        "weight"
    )
    result.append(
        listOf(
            SurveySelectedOption(
                key = SurveyTargetWeightKeys, value = "145",
                extra = mapOf(
                    SurveySelectedOptionExtraKeys.WEIGHT_UNIT to
                        com.fenroro.generatedAPI.kotlinAPI.enums.Unit.LBS.value.toString()
                )
            )
        ),
        "weight2"
    )
    // The page is reached through SurveyGetMyPlanPageConfig.pageView, using the selection config
    // derived from this result. The empty trailing lambda ignores submission.
    val config = SurveyGetMyPlanPageConfig()
    config.pageView(
        emptyList(),
        config.getSelectionConfig(result)
    ) {

    }
}
