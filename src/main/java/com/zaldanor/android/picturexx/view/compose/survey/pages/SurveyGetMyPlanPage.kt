/*
 * Renders the final survey screen: a scrolling list with a tinted title, a header animation that
 * plays once with optional tips, a workout calendar, a three-row plan summary and a four-week
 * image preview, with an animated button pinned over the bottom. Most displayed values come from
 * SurveyGetMyPlanPageContentConfig. The duration and calorie ranges are fixed, and the preview
 * images are looked up by name from the workout place. A tap on the button swaps its idle
 * animation for a looping clicked one and calls the page handler. Unless the survey source is
 * "debug", that handler shows a blocking loading dialog, builds the option set from the shared
 * survey result on an IO coroutine and passes it to the caller. The sample function at the end
 * pushes a context into AppContext, builds a weight-only result and renders the page through its
 * config.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.processArabicText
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
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutPlace

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Page entry point. The handler built below ignores the argument the button passes. With the
 * "debug" source, selected receives null. Otherwise it receives the generated option set, and it
 * is called on a Dispatchers.IO thread, not the main thread.
 */
@Composable
internal fun SurveyGetMyPlanPage(
    config: SurveyGetMyPlanPageContentConfig,
    selected: (List<SurveySelectedOption>?) -> Unit,
) {

    // Hoisted so the LazyColumn's scroll position is kept across recompositions, such as the one
    // caused by toggling loading.
    val listState = rememberLazyListState()

    // Drives the loading dialog at the end of this function. It is set true when the handler runs
    // and reset from the IO job. It is plain remember, so it is not restored if the page is
    // recreated.
    val loading = remember { mutableStateOf(false) }

    // Tied to this composition, so the job it launches is cancelled when the page leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()

    // Captured at composition. Its value is read only inside the launched job, so the option set
    // reflects the result as it stands at the time of the tap.
    val localSurveyResult = LocalSurveyResult.current

    // Compared with "debug" in the button handler to skip building the option set.
    val surveyFrom = LocalSurveyFrom.current

    // The list is composed first and the button second, so the button draws over the list and
    // takes the touches in its area.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The bottom padding lets the last item scroll clear of the overlaid button. It adds the
        // system bar inset, the button's 24.w bottom margin, and 66.w. The 66.w is the idle button
        // height: 375.w wide at aspect 5.681818 gives 375 / 5.681818 ≈ 66.w.
        LazyColumn(
            modifier = Modifier
                .adjustableFillMaxWidth()
                .fillMaxHeight(),
            state = listState,
            contentPadding = PaddingValues(
                bottom = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding() + 24.w + 66.w
            )
        ) {

            // Every item has a stable key, so the list tracks items by key rather than by
            // position.
            item(key = "title") {
                // The 36.w top padding adds to Title's own 32.w padding on all sides, so the text
                // starts 68.w below the top of the list.
                Title(
                    Modifier
                        .padding(top = 36.w),
                    config.base,
                    config.title,
                    config.titleHighlight
                )
            }

            // Plays once per saved state and shows the tips under the animation only when
            // config.tips is not null.
            item(key = "topLottie") {
                TopLottie(
                    Modifier
                        .padding(top = 36.w),
                    config.lottiePath,
                    config.lottieDynamicProperties,
                    config.tips,
                    config.tipsHighlight
                )
            }

            // completedDays is passed through unchanged; no range check happens on this page.
            item(key = "calendar") {
                SurveyCalendar(
                    Modifier
                        .padding(top = 42.w),
                    config.completedDays,
                )
            }

            // config.focusArea becomes the value of the workout area row. The other two rows carry
            // fixed ranges.
            item(key = "plan") {
                SurveyPlanContent(
                    Modifier
                        .padding(top = 42.w),
                    config.focusArea
                )
            }

            // Only this last item adds bottom spacing and navigation bar padding, on top of the
            // list's contentPadding.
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

        // Pinned to the bottom center of the Box, 24.w above the navigation bar. This 24.w must
        // stay equal to the 24.w in the list's contentPadding.
        GetMyPlanButton(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(bottom = 24.w)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            selected = {
                if (surveyFrom == "debug") {
                    // No loading dialog and no option set in the debug source; the caller gets
                    // null straight away.
                    selected(null)
                } else {
                    // Set before launching, so the dialog is shown while the job is still running.
                    loading.value = true

                    // The option set is both built and delivered on the IO dispatcher.
                    coroutineScope.launch(Dispatchers.IO) {

                        val finalResult = localSurveyResult.value

                        // The output of generateOptionSet is handed over without any check on this
                        // page.
                        selected(finalResult.generateOptionSet())

                        // Reached only after selected returns. If selected throws, this line is
                        // skipped and the dialog stays up.
                        loading.value = false
                    }
                }
            }
        )

    }

    // Composed outside the Box while loading is true, covering the page until the IO job clears
    // the flag.
    if (loading.value) {
        CommonLoadingDialog {
            // cant cancelable
        }
    }
}

/**
 * Two centered lines: base in plain text, then mainTitle at 26.fs with each listed keyword drawn
 * in CFFF91D5F.
 */
@Composable
private fun Title(
    modifier: Modifier,
    base: String,
    mainTitle: String,
    mainKeywords: List<String>?,
) {
    // The width is filled before the 32.w padding, so the text wraps within the full width minus
    // 64.w.
    Column(
        modifier
            .fillMaxWidth()
            .padding(32.w),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // base
        PoppinsText(
            text = base,
            color = Color.CFF190E0F,
            fontSize = 16.fs,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
            lineHeight = 24.fs
        )

        // big result

        val stringBuilder = AnnotatedString.Builder()

        stringBuilder.append(mainTitle)

        // Only the first case-sensitive occurrence of each keyword is tinted, because indexOf
        // returns the first match. A null list leaves the title untinted. Example: for title "Lose
        // 20 lbs in 4 weeks" and keyword "20 lbs", index is 5, so the span covers 5 until 11.
        mainKeywords?.forEach { keyword ->
            val index = mainTitle.indexOf(keyword)
            // A keyword missing from the title gives -1 and is skipped. An empty keyword matches
            // at 0 and adds a zero-length span.
            if (index > -1) {
                stringBuilder.addStyle(
                    style = SpanStyle(
                        color = Color.CFFF91D5F
                    ),
                    start = index,
                    end = index + keyword.length
                )
            }
        }

        // The spans change only the color; size, weight, spacing and line height come from these
        // arguments.
        PoppinsText(
            text = stringBuilder.toAnnotatedString(),
            modifier = Modifier
                .padding(top = 4.w),
            color = Color.CFF190E0F,
            fontSize = 26.fs,
            fontWeight = FontWeight.W600,
            letterSpacing = 0.22.fs,
            textAlign = TextAlign.Center,
            lineHeight = 36.fs
        )

    }
}

/**
 * Header animation with optional tip text. Each entry of lottieDynamicProperties replaces the text
 * of a layer: the key is used as a one-element key path and the value as the shown string.
 */
@Composable
fun TopLottie(
    modifier: Modifier = Modifier,
    lottiePath: String,
    lottieDynamicProperties: Map<String, String>,
    tips: String?,
    tipsHighlight: List<String>?
) {

    // Loaded from the app assets by path. Until loading finishes, the composition value is null.
    val topLottieComposition =
        rememberLottieComposition(spec = LottieCompositionSpec.Asset(lottiePath))

    // Saved under an explicit key. After the animation finishes once, a restored page finds the
    // flag true and does not replay it.
    val topLottiePlayed = rememberSaveable("topLottiePlayed") {
        mutableStateOf(false)
    }

    // Plays a single iteration while the flag is false. Once the flag turns true, isPlaying is
    // false and progress stops advancing.
    val topLottieProgress by animateLottieCompositionAsState(
        topLottieComposition.value,
        !topLottiePlayed.value
    )

    // Keyed on progress, so the check reruns on every progress change. Reaching 1.0 marks the
    // animation as played.
    LaunchedEffect(topLottieProgress) {
        // Once the flag is set, the progress lambda below returns 1f, so the last frame stays on
        // screen whatever the animated value is.
        if (topLottieProgress >= 1.0) {
            topLottiePlayed.value = true
        }
    }

    // One text property per map entry, in the map's iteration order. rememberLottieDynamicProperty
    // is a composable call made inside map, so its remembered slots follow the size and order of
    // the map.
    val topLottieDynamicPropertyArray = lottieDynamicProperties.map {
        rememberLottieDynamicProperty(
            property = LottieProperty.TEXT,
            value = it.value,
            keyPath = arrayOf(it.key)
        )
    }

    // All built properties are spread into one set applied to the header animation.
    val topLottieDynamicProperties = rememberLottieDynamicProperties(
        *topLottieDynamicPropertyArray.toTypedArray()
    )


    // The aspect ratio 1250 / 800f = 1.5625 sets the height from the width. For example, a
    // 360.w-wide column gets a 230.4.w-tall animation.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // top lottie
        LottieAnimation(
            composition = topLottieComposition.value,
            progress = {
                if (topLottiePlayed.value) 1f else topLottieProgress
            },
            dynamicProperties = topLottieDynamicProperties,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1250 / 800f)
        )


        // tips
        if (tips == null) return

        // Reached only when tips is not null. The return above leaves TopLottie right after the
        // animation, so no tip text or tip padding is laid out.
        val stringBuilder = AnnotatedString.Builder()

        stringBuilder.append(tips)

        // Same first-occurrence matching as Title. Here a match is drawn in CFF190E0F, while the
        // rest of the tip uses CFF6B5A5C from the text call below.
        tipsHighlight?.forEach { keyword ->
            val index = tips.indexOf(keyword)
            if (index > -1) {
                stringBuilder.addStyle(
                    style = SpanStyle(
                        color = Color.CFF190E0F
                    ),
                    start = index,
                    end = index + keyword.length
                )
            }
        }

        // Inset 24.w on each side. The 20.w bottom padding adds to the 42.w top padding of the
        // calendar item that follows.
        PoppinsText(
            text = stringBuilder.toAnnotatedString(),
            modifier = Modifier
                .padding(top = 4.w, bottom = 20.w)
                .padding(horizontal = 24.w)
                .fillMaxWidth(),
            color = Color.CFF6B5A5C,
            fontSize = 16.fs,
            fontWeight = FontWeight.W500,
            letterSpacing = 0.22.fs,
            textAlign = TextAlign.Center,
            lineHeight = 24.fs
        )

    }
}

/**
 * A resource heading over the calendar widget, both inset 20.w from the sides.
 */
@Composable
private fun SurveyCalendar(
    modifier: Modifier = Modifier,
    completedDays: Int
) {
    Column(
        modifier = modifier
            .padding(horizontal = 20.w),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        PoppinsText(
            R.string.fits_h5_result_2_workout_routine.sr,
            color = Color.CFF190E0F,
            fontSize = 22.fs,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
            lineHeight = 30.fs
        )

        SurveyResultCalendar(
            modifier = Modifier
                .padding(top = 12.w),
            completedDays
        )
    }

}

/**
 * Three rows of icon, label and value on the left, with a tall illustration anchored to the bottom
 * right of the same Box.
 */
@Composable
fun SurveyPlanContent(modifier: Modifier, areaContent: String) {

    // remember has no key, so this list is built on first composition only. That covers
    // areaContent and the strings read through AppContext. A different areaContent passed later is
    // not shown while this stays in composition.
    val items = remember {
        // Each Triple holds a drawable id, a label string id and the value text. The value text is
        // already formatted, for example "6-12 " followed by the minutes string. The state is
        // never reassigned in this file.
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
                    "130-250 ${AppContext.getString(R.string.lft_kcal_burned_hilight)} / ${AppContext.getString(R.string.fits_h5_text_day)}"
                ),
            )
        )
    }

    // The children override the Box's TopStart alignment. The text column sits at BottomStart and
    // the image at BottomEnd, so both share the bottom edge, and the Box takes the taller of the
    // two.
    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier
                .padding(horizontal = 20.w)
                .align(Alignment.BottomStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            PoppinsText(
                R.string.fits_h5_result_2_plan_content.sr,
                color = Color.CFF190E0F,
                fontSize = 22.fs,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center,
                lineHeight = 30.fs
            )

            // The Row's column adds its own 20.w on top of the outer 20.w, so the rows start 40.w
            // from the Box edge.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 20.w)
                        .padding(top = 32.w)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Each row is a 48.w icon, then a label over a value. Both are cut to one line
                    // with an ellipsis, with 24.w below each row.
                    items.value.forEach {

                        Row(
                            modifier = Modifier
                                .padding(bottom = 24.w)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {

                            Image(
                                painter = it.first.pr,
                                contentDescription = "",
                                modifier = Modifier
                                    .width(48.w)
                                    .height(48.w)
                            )

                            Column(
                                modifier = Modifier.padding(start = 16.w),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {

                                PoppinsText(
                                    it.second.sr,
                                    color = Color.CFF6B5A5C,
                                    fontSize = 14.fs,
                                    fontWeight = FontWeight.W500,
                                    lineHeight = 22.fs,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )

                                PoppinsText(
                                    it.third,
                                    Modifier
                                        .padding(top = 2.w),
                                    color = Color.CFF190E0F,
                                    fontSize = 16.fs,
                                    fontWeight = FontWeight.W600,
                                    lineHeight = 24.fs,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }

                        }

                    }


                }


            }


            // Adds 10.w of height below the rows. Inside a Column its 110.w width does not shift
            // any content sideways.
            Spacer(
                modifier = Modifier
                    .width(110.w)
                    .height(10.w)
            )

        }

        // The image is 107.w by 310.w and fitted without cropping. It is composed after the
        // column, so it paints over any text that reaches this corner.
        Image(
            painter = R.drawable.icon_survey_result_plan_girl.pr,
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
 * Maps each WorkoutPlace to the name fragment used in the preview drawable names. NO_PREFFERENCE
 * reuses the "mat" images of YOGA_MAT.
 */
private fun getImagePrefix(workoutPlace: WorkoutPlace): String {
    return when (workoutPlace) {
        WorkoutPlace.COUCH_AND_BED -> "bed"
        WorkoutPlace.CHAIR -> "chair"
        WorkoutPlace.YOGA_MAT -> "mat"
        WorkoutPlace.TAICHI -> "taichi"
        WorkoutPlace.INDOOR_WALKING -> "walking"
        WorkoutPlace.NO_PREFFERENCE -> "mat"
    }
}

/**
 * Looks up a drawable id by name at runtime through Resources.getIdentifier. A zero id (no such
 * drawable) and any exception both become null. The elvis after the whole try expression turns
 * either case into icon_survey_result_preview_bed_1_1, so every call returns a drawable id.
 */
private fun getDrawableResourceId(resourceName: String): Int {
    return try {
        val resourceId = AppContext.peekContext()
            .resources
            .getIdentifier(
                resourceName,
                "drawable",
                AppContext.peekContext().packageName
            )

        // Example: "icon_survey_result_preview_chair_2_3" returns that drawable when it exists,
        // and otherwise falls through to the bed_1_1 image.
        if (resourceId != 0) resourceId else null
    } catch (e: Exception) {
        // The stack trace is logged only when AppContext.isDebugMode() is true; otherwise the
        // fallback is silent.
        if (AppContext.isDebugMode()) {
            LogUtils.e(Log.getStackTraceString(e))
        }
        null
    } ?: R.drawable.icon_survey_result_preview_bed_1_1
}

/**
 * Four week rows, each with a label, a text and four images chosen by the place prefix.
 */
@Composable
private fun SurveyPlanPreview(place: WorkoutPlace, modifier: Modifier) {

    // Keyed on place, so the sixteen name lookups run again only when the place changes, not on
    // every recomposition. Names follow icon_survey_result_preview_<prefix>_<week>_<image>. For
    // YOGA_MAT, week 3 uses ..._mat_3_1 through ..._mat_3_4.
    val items = remember(place) {
        val prefix = getImagePrefix(place)
        mutableStateOf(
            listOf(
                Triple(
                    R.string.fits_h5_result_2_week_1,
                    R.string.fits_h5_result_2_week_1_text,
                    listOf(
                        getDrawableResourceId("icon_survey_result_preview_${prefix}_1_1"),
                        getDrawableResourceId("icon_survey_result_preview_${prefix}_1_2"),
                        getDrawableResourceId("icon_survey_result_preview_${prefix}_1_3"),
                        getDrawableResourceId("icon_survey_result_preview_${prefix}_1_4")
                    )
                ),

                Triple(
                    R.string.fits_h5_result_2_week_2,
                    R.string.fits_h5_result_2_week_2_text,
                    listOf(
                        getDrawableResourceId("icon_survey_result_preview_${prefix}_2_1"),
                        getDrawableResourceId("icon_survey_result_preview_${prefix}_2_2"),
                        getDrawableResourceId("icon_survey_result_preview_${prefix}_2_3"),
                        getDrawableResourceId("icon_survey_result_preview_${prefix}_2_4")
                    )
                ),

                Triple(
                    R.string.fits_h5_result_2_week_3,
                    R.string.fits_h5_result_2_week_3_text,
                    listOf(
                        getDrawableResourceId("icon_survey_result_preview_${prefix}_3_1"),
                        getDrawableResourceId("icon_survey_result_preview_${prefix}_3_2"),
                        getDrawableResourceId("icon_survey_result_preview_${prefix}_3_3"),
                        getDrawableResourceId("icon_survey_result_preview_${prefix}_3_4")
                    )
                ),

                Triple(
                    R.string.fits_h5_result_2_week_4,
                    R.string.fits_h5_result_2_week_4_text,
                    listOf(
                        getDrawableResourceId("icon_survey_result_preview_${prefix}_4_1"),
                        getDrawableResourceId("icon_survey_result_preview_${prefix}_4_2"),
                        getDrawableResourceId("icon_survey_result_preview_${prefix}_4_3"),
                        getDrawableResourceId("icon_survey_result_preview_${prefix}_4_4")
                    )
                ),

                )
        )
    }

    Column(
        modifier = modifier
            .padding(horizontal = 20.w),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Section heading; the four week rows below each add their own 24.w top spacing.
        PoppinsText(
            R.string.fits_h5_result_2_plan_preview.sr,
            color = Color.CFF190E0F,
            fontSize = 22.fs,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
            lineHeight = 30.fs
        )

        // The two string ids are resolved here through sr, and the image id list is passed
        // unchanged.
        items.value.forEach {
            PreviewLines(
                Modifier
                    .padding(top = 24.w),
                it.first.sr,
                it.second.sr,
                it.third
            )
        }

    }

}

/**
 * A label over a larger text, then a row of equal-width preview images, with 12.w between the two
 * parts.
 */
@Composable
private fun PreviewLines(
    modifier: Modifier,
    name: String,
    text: String,
    previewRes: List<Int>,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.w, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {

        // 1. title
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.w, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(2.w, Alignment.Top),
                horizontalAlignment = Alignment.Start
            ) {
                PoppinsText(
                    name,
                    modifier = Modifier,
                    color = Color.CFF6B5A5C,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W500,
                    lineHeight = 22.fs,
                    textAlign = TextAlign.Start,
                )
                PoppinsText(
                    text,
                    modifier = Modifier,
                    color = Color.CFF190E0F,
                    fontSize = 18.fs,
                    fontWeight = FontWeight.W600,
                    lineHeight = 26.fs,
                    textAlign = TextAlign.Start,
                )
            }


        }

        // 2. preview
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.w, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives every image an equal share of the row after the 4.w gaps. With four
            // images in a 320.w row, each is (320 - 3 × 4) / 4 = 77.w wide and 96.w tall, cropped
            // around its center with 8.w rounded corners.
            previewRes.forEach { drawableRes ->
                Image(
                    painter = drawableRes.pr,
                    contentDescription = null,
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
 * Bottom call-to-action. Before the first tap it loops result_v3_show; after it, it shows
 * result_v3_click. Both animations get the same localized label, but through different text-layer
 * key paths, "GetMyPlan" and "Get My Plan". Each key must match the layer name in its own asset.
 */
@Composable
private fun GetMyPlanButton(
    modifier: Modifier,
    selected: (List<SurveySelectedOption>?) -> Unit
) {


    // Asset paths are relative to the app's assets folder; the idle view plays this composition
    // itself, with no external progress.
    val lottieNormal = rememberLottieComposition(
        spec = LottieCompositionSpec.Asset("anim/survey/result/result_v3_show.json")
    )

    val lottieNormalProperty = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.TEXT,
            value = AppContext.getString(R.string.fits_h5_result_get_my_plan).processArabicText(),
            keyPath = arrayOf("GetMyPlan")
        ),
    )

    val lottieClick = rememberLottieComposition(
        spec = LottieCompositionSpec.Asset("anim/survey/result/result_v3_click.json")
    )

    val lottieClickDynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.TEXT,
            value = AppContext.getString(R.string.fits_h5_result_get_my_plan).processArabicText(),
            keyPath = arrayOf("Get My Plan")
        ),
    )

    // Plain remember, so the button goes back to its idle animation if the page is recreated.
    val buttonClicked = remember {
        mutableStateOf(false)
    }

    // Starts playing only once buttonClicked is true, then repeats up to Int.MAX_VALUE times, so
    // the clicked animation keeps looping while it is shown.
    val lottieProgress by animateLottieCompositionAsState(
        lottieClick.value,
        buttonClicked.value,
        iterations = Int.MAX_VALUE
    )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {

        // Exactly one of the two animations is composed at a time, chosen by buttonClicked.
        if (!buttonClicked.value) {
            // normal
            LottieAnimation(
                composition = lottieNormal.value,
                iterations = Int.MAX_VALUE,
                dynamicProperties = lottieNormalProperty,
                modifier = Modifier
                    .width(375.w)
                    .aspectRatio(5.681818f)
                    .clickable {
                        // The guard keeps the first-tap branch from running twice. Flipping the
                        // flag removes this view in favour of the clicked animation, and then the
                        // page is notified.
                        if (!buttonClicked.value) {
                            buttonClicked.value = true
                            selected(null)
                        }
                    }
                    .align(Alignment.BottomCenter)
            )
        }

        // The ratio 1000 / 320f = 3.125 makes this view 375 / 3.125 = 120.w tall, against 66.w for
        // the idle view. Both are bottom-centered, so the extra height extends upward over the
        // list.
        if (buttonClicked.value) {
            // clicked
            LottieAnimation(
                composition = lottieClick.value,
                progress = {
                    lottieProgress
                },
                dynamicProperties = lottieClickDynamicProperties,
                modifier = Modifier
                    .width(375.w)
                    .aspectRatio(1000 / 320f)
                    .clickable {
                        // Every tap on the clicked animation calls selected again, so the page
                        // handler runs once more for each tap.
                        if (buttonClicked.value) {
                            selected(null)
                        }
                    }
                    .align(Alignment.BottomCenter),
                contentScale = ContentScale.Fit
            )
        }

    }

}

/**
 * Sample rendering. It fills a SurveyResult with a current weight of 165 and a target of 145, both
 * marked in pounds, and then renders through SurveyGetMyPlanPageConfig.
 */
@Composable
private fun SurveyGetMyPlanPagePreview() {

    // The current composition context is pushed into AppContext before any string is read through
    // it.
    AppContext.pushContext(LocalContext.current)

    val localSurveyResult = SurveyResult()

    // The unit goes into the extra map as the string form of Unit.LBS.value. The enum is fully
    // qualified because a bare Unit would resolve to kotlin.Unit.
    localSurveyResult.append(
        listOf(
            SurveySelectedOption(
                SurveyCurrentWeightKeys,
                "165",
                extra = mapOf(
                    Pair(
                        SurveySelectedOptionExtraKeys.WEIGHT_UNIT,
                        com.fenroro.generatedAPI.kotlinAPI.enums.Unit.LBS.value.toString()
                    )
                )
            )
        ),
        "weight"
    )

    localSurveyResult.append(
        listOf(
            SurveySelectedOption(
                SurveyTargetWeightKeys,
                "145",
                extra = mapOf(
                    Pair(
                        SurveySelectedOptionExtraKeys.WEIGHT_UNIT,
                        com.fenroro.generatedAPI.kotlinAPI.enums.Unit.LBS.value.toString()
                    )
                )
            )
        ),
        "weight2"
    )

    val config = SurveyGetMyPlanPageConfig()

    // The output of getSelectionConfig for the sample result is passed to pageView, along with an
    // empty list and an empty callback.
    config.pageView(
        emptyList(),
        config.getSelectionConfig.invoke(localSurveyResult),
        {

        }
    )
}
