/*
 * Builds the completion screen shown after the last training day from the view model's LiveData
 * state. WorkoutLastDayFinishScreen observes that state, does one-time setup when first composed,
 * and renders ContentView only while the state is a LastDayTrainResult. ContentView lays out a
 * scrolling column with an animated header and three ResultItemView cards (calories, minutes,
 * mood), then overlays a bottom action bar and a top Lottie animation. Each card's sentence is
 * filled from a format string by buildAnnotatedContent, which also colours one phrase in it. Both
 * buttons send an event name through send() and then pass a UiEvent back to the view model.
 */
package com.zaldanor.android.picturexx.view.compose.finish

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.em
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getPr
import com.zaldanor.android.compose.extensions.getRs
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.ext.minuteUnit
import com.zaldanor.android.picturexx.ext.moodResIdInLastDay
import com.zaldanor.android.picturexx.ext.moodTitle
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.toMinuteString
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.view.compose.nav.LocalIsPad
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF785830
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFF8EBEB
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect
import com.zaldanor.android.picturexx.vm.WorkoutLastDayFinishUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutLastDayFinishUiState
import com.zaldanor.android.picturexx.vm.WorkoutLastDayFinishViewModel
import com.fenroro.generatedAPI.kotlinAPI.enums.Mood

@Composable
fun WorkoutLastDayFinishScreen(vm: WorkoutLastDayFinishViewModel) {
    // observeAsState yields null until the LiveData holds a value, so every later step must allow
    // for a missing state.
    val state = vm.workoutFinishUiState.observeAsState()
    // Keyed on the observed value, so a new MutableState is made each time the LiveData emits. The
    // safe cast turns any other UiState subtype into null, which shows the empty Box below instead
    // of the content.
    val resultState = remember(state.value) {
        mutableStateOf(state.value as? WorkoutLastDayFinishUiState.LastDayTrainResult)
    }

    // With enabled = false the callback is not active, so back presses are not caught here and go
    // to whatever other back handling is registered.
    BackHandler(enabled = false) {
        // Do nothing
    }

    // Keyed on Unit, so it runs once each time this screen enters composition, not on
    // recomposition or state changes. The persisted flag and the PlanManager field are set before
    // FinishScreenShowed reaches the view model, so any handler of that event already sees them.
    LaunchedEffect(Unit) {
        "after28finish_exposure".send()
        PersistData.set("key_has_not_complete_second_plan_survey", true)
        PlanManager.needShowSecondSurvey = false
        vm.sendEvent(WorkoutLastDayFinishUiEvent.FinishScreenShowed)
    }

    // Reads the snapshot once so the null check and the call below use the same value.
    val result = resultState.value
    if (result != null) {
        ContentView(vm, result)
    } else {
        // Placeholder with no size or content while the state is missing or of another type.
        Box {
            // Do nothing
        }
    }
}

@Composable
private fun ContentView(
    model: WorkoutLastDayFinishViewModel,
    result: WorkoutLastDayFinishUiState.LastDayTrainResult
) {
    // The cast gives null if the context is not a ComponentActivity, and that null is passed on as
    // is.
    val activity = AppContext.peekContext() as? ComponentActivity
    SystemBarColorEffect(activity = activity, statusBarColor = Color.CFFFFF8F7)

    Scaffold(
        containerColor = Color.CFFFFF8F7
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .background(Color.CFFFFF8F7)
                .adjustableFillMaxWidth()
                .fillMaxHeight()
        ) {
            // Horizontal padding comes before verticalScroll, so the 20-unit margins stay outside
            // the scrolling area.
            Column(
                modifier = Modifier
                    .padding(horizontal = getW(20))
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                CupLottieViews(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(getW(250))
                )

                PoppinsText(
                    modifier = Modifier.fillMaxWidth(),
                    text = getRs(R.string.lft_you_made_it),
                    color = Color.CFF201A1A,
                    fontSize = getFs(30),
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.Center
                )

                PoppinsText(
                    text = getSr(R.string.lft_proud_ofyou),
                    modifier = Modifier
                        .padding(top = getW(12))
                        .fillMaxWidth(),
                    color = Color.CFF847374,
                    fontSize = getFs(16),
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(getW(24)))

                // The same kcal.toInt() value fills both the large number and the formatted
                // sentence, so the two always agree.
                ResultItemView(
                    resId = R.drawable.icon_workout_last_day_fire,
                    result.kcal.toInt().toString(),
                    getRs(R.string.lft_kcal),
                    content = getSr(R.string.lft_after28_kcal_content).buildAnnotatedContent(
                        getSr(R.string.lft_after28_kcal_content_hilight),
                        "${result.kcal.toInt()} ${getSr(R.string.lft_kcal)}"
                    )
                )

                Spacer(modifier = Modifier.height(getW(36)))

                // The raw minute count is the large value, and minuteUnit picks the subtitle under
                // it; toMinuteString gives the form put into the sentence.
                ResultItemView(
                    resId = R.drawable.icon_workout_last_day_clock,
                    value = result.min.toString(),
                    subtitle = result.min.minuteUnit(),
                    content = getSr(R.string.lft_after28_time_content).buildAnnotatedContent(
                        getSr(R.string.lft_after28_time_content_hilight),
                        result.min.toMinuteString()
                    )
                )

                Spacer(modifier = Modifier.height(getW(36)))

                // Only the first mood in the list sets the icon and title, and Mood.CONTENT stands
                // in when the list is empty. The sentence takes two arguments, spread into the
                // vararg: with an empty list it gets CONTENT's title and the lft_once text.
                // Otherwise it gets every mood title joined by ", " plus lft_n_times formatted
                // with totallyMoodCount. For example, [ENERGETIC] with a count of 20 gives
                // ENERGETIC's title and the n-times text with "20".
                ResultItemView(
                    resId = result.moodList.firstOrNull()?.moodResIdInLastDay() ?: Mood.CONTENT.moodResIdInLastDay(),
                    value = result.moodList.firstOrNull()?.moodTitle() ?: Mood.CONTENT.moodTitle(),
                    subtitle = null,
                    content = getSr(R.string.lft_after28_mood_content).buildAnnotatedContent(
                        getSr(R.string.lft_after28_mood_content_hilight),
                        *(if (result.moodList.isEmpty()) {
                            // Fallback used when no mood was recorded, matching the CONTENT icon
                            // and title chosen above.
                            arrayOf(
                                Mood.CONTENT.moodTitle(),
                                getSr(R.string.lft_once)
                            )
                        } else {
                            // Lists all recorded moods, not just the first one that sets the icon.
                            arrayOf(
                                result.moodList.joinToString(", ") { it.moodTitle() },
                                getSr(R.string.lft_n_times).format(result.totallyMoodCount.toString())
                            )
                        })
                    )
                )

                // Large trailing space so the last card can scroll clear of the bottom action bar,
                // which is overlaid on the column.
                Spacer(modifier = Modifier.height(getW(220)))
            }

            // Declared after the column inside the Box, so it is drawn over the scrolling content
            // and pinned to the bottom.
            BottomActionBar(
                model = model,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                innerPadding = innerPadding
            )

            // Declared last, so it is drawn over both the column and the action bar. An aspect
            // ratio of 200/320 makes its height 1.6 times its width.
            CoinLottieView(
                Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .aspectRatio(200f / 320f)
            )
        }
    }

    // Show loading dialog when updating
    if (result.isUpdating) {
        // Shown outside the Scaffold whenever result.isUpdating is true; the lambda passed to it
        // does nothing.
        CommonLoadingDialog({ })
    }
}

@Composable
private fun BottomActionBar(
    model: WorkoutLastDayFinishViewModel,
    modifier: Modifier,
    innerPadding: PaddingValues
) {
    // Pads get a gradient from transparent to opaque, so content scrolling beneath fades in behind
    // the buttons. Other devices get a solid fill.
    val isPad = LocalIsPad.current.value
    
    // The clip comes before the background, so the fill follows the shape; with two arguments only
    // the top-start and top-end corners are rounded.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(getW(24), getW(24)))
            .then(
                if (isPad) {
                    Modifier.background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color.CFFF8EBEB.copy(alpha = 0f),
                                Color.CFFF8EBEB.copy(alpha = 1f)
                            )
                        )
                    )
                } else {
                    // Solid fill on non-pad layouts fully hides the content behind the bar.
                    Modifier.background(Color.CFFF8EBEB)
                }
            )
            .padding(horizontal = getW(20), vertical = getW(16))
    ) {
        // Primary action: sends its event name first, then asks the view model for a new plan via
        // FinishScreenGetNewPlanClicked.
        TextButton(
            colors = ButtonDefaults.textButtonColors(
                containerColor = Color.CFFF91D5F
            ),
            modifier = Modifier
                .fillMaxWidth()
                .height(getW(56)),
            shape = SmoothRoundedCornerShape(getW(20)),
            contentPadding = PaddingValues(horizontal = getW(12), vertical = getW(8)),
            onClick = {
                "after28finish_getnewworkout_click".send()
                model.sendEvent(WorkoutLastDayFinishUiEvent.FinishScreenGetNewPlanClicked)
            },
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.icon_booked_fill),
                    contentDescription = "",
                    tint = Color.Unspecified,
                    modifier = Modifier.size(getW(24))
                )

                Spacer(modifier = Modifier.width(getW(6)))

                PoppinsText(
                    text = "Get a NEW Workout PlanSoon!",
                    color = Color.CFFF91D5F,
                    fontSize = getFs(15),
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center,
                )
            }
        )
        // Secondary action: sends its own event name, then FinishScreenFinishClicked.
        Button(
            modifier = Modifier
                .padding(top = getW(8))
                .fillMaxWidth()
                .height(getW(48)),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.CFFF8EBEB
            ),
            shape = RoundedCornerShape(getW(20)),
            onClick = {
                "after28finish_finish_click".send()
                model.sendEvent(WorkoutLastDayFinishUiEvent.FinishScreenFinishClicked)
            },
            content = {
                PoppinsText(
                    text = "Finish",
                    color = Color.CFF785830,
                    fontSize = getFs(16),
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.Center
                )
            }
        )

        // Adds the Scaffold's bottom inset plus 16 units below the buttons, so they stay above any
        // bottom system bar.
        Spacer(modifier = Modifier.padding(bottom = innerPadding.calculateBottomPadding() + getW(16)))
    }
}

/**
 * Plays the asset under anim/last_day/flower with no iterations argument, so it uses
 * LottieAnimation's default repeat count. No image folder is given for this asset.
 */
@Composable
private fun CoinLottieView(modifier: Modifier) {
    // The composition is loaded asynchronously from assets and is null until it is ready.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Asset("anim/last_day/flower/after28days_flower.json")
    )
    LottieAnimation(composition, modifier)
}


/**
 * Stacks three centred animations in one fixed-size box. Each composition loads its images from
 * its own folder next to its JSON asset.
 */
@Composable
private fun CupLottieViews(modifier: Modifier) {
    val lightLottieComposition by rememberLottieComposition(
        LottieCompositionSpec.Asset("anim/last_day/light/after28days_light.json"),
        imageAssetsFolder = "anim/last_day/light/images"
    )
    val starLottieComposition by rememberLottieComposition(
        LottieCompositionSpec.Asset("anim/last_day/star/after28days_star.json"),
        imageAssetsFolder = "anim/last_day/star/images"
    )
    val trophyLottieComposition by rememberLottieComposition(
        LottieCompositionSpec.Asset("anim/last_day/trophy/after28days_trophy.json"),
        imageAssetsFolder = "anim/last_day/trophy/images"
    )
    // Children draw in order, so the star layer sits on top of the trophy, which sits on top of
    // the light. The light loops forever, while the trophy and star play once.
    Box(modifier = modifier) {
        LottieAnimation(
            lightLottieComposition,
            iterations = LottieConstants.IterateForever,
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center)
        )
        LottieAnimation(
            trophyLottieComposition,
            iterations = 1,
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center)
        )
        LottieAnimation(
            starLottieComposition,
            iterations = 1,
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.Center)
        )
    }
}

/**
 * Card made of an icon and a large value, with an optional subtitle, above a centred annotated
 * sentence. It is called three times by ContentView with different data.
 */
@Composable
fun ResultItemView(
    @DrawableRes resId: Int,
    value: String,
    subtitle: String?,
    content: AnnotatedString,
) {
    // Vertical spacing of 16 units separates the icon row from the sentence; the 24-unit padding
    // is applied after the clip and background, so it is inside the tinted card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(getW(12)))
            .background(Color.CFFFEF1F1)
            .padding(getW(24)),
        verticalArrangement = Arrangement.spacedBy(getW(16), Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start
    ) {
        // Centres the icon and value group as a unit, while the sentence below fills the full
        // width.
        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
        ) {
            Image(
                getPr(resId),
                contentDescription = "",
                modifier = Modifier
                    .width(getW(60))
                    .height(getW(60))
                    .align(Alignment.CenterVertically)
            )

            // The start padding keeps 12 units between the 60-unit icon and the value column.
            Column(modifier = Modifier.padding(start = getW(12))) {
                // The merged style turns off font padding and centres the text within its line
                // height, so the 36-size number is not given extra vertical space beside the icon.
                PoppinsText(
                    text = value,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = Color.CFFF91D5F,
                    fontSize = getFs(36),
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center,
                    lineHeight = getFs(30),
                    style = LocalTextStyle.current.merge(
                        TextStyle(
                            lineHeight = 1.em,
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                            lineHeightStyle = LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.Center,
                                trim = LineHeightStyle.Trim.None
                            )
                        )
                    )
                )
                // When subtitle is null (the mood card passes null), only the value is shown in
                // this column.
                subtitle?.let {
                    PoppinsText(
                        text = it,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        color = Color.CFF847374,
                        fontSize = getFs(16),
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }

        // Any span styles already in the AnnotatedString, such as the highlight from
        // buildAnnotatedContent, sit on top of this base colour and weight.
        PoppinsText(
            text = content,
            modifier = Modifier.fillMaxWidth(),
            color = Color.CFF785830,
            fontSize = getFs(15),
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
            lineHeight = getFs(22)
        )
    }
}

/**
 * Formats the receiver with the given arguments, then colours and bolds the first place where
 * highlight appears in the formatted text. The search runs after formatting, so highlight must
 * match the final text, not the template. For example, "You burned %s" with "100 kcal" and
 * highlight "100 kcal" gives start 11 and end 19. If the highlight is not found, the text is
 * returned with no style.
 */
private fun String.buildAnnotatedContent(
    highlight: String,
    vararg insertContent: String
): AnnotatedString {
    val content = this.format(*insertContent)
    // indexOf returns -1 when the highlight is absent, and only the first match is ever styled.
    val startIndex = content.indexOf(highlight)
    return buildAnnotatedString {
        append(content)
        if (startIndex > -1) {
            // The end index is start plus the highlight's length, so the span covers exactly the
            // matched text.
            addStyle(
                style = SpanStyle(
                    color = Color(0xFFF91D5F),
                    fontWeight = FontWeight.W700
                ),
                start = startIndex,
                end = startIndex + highlight.length
            )
        }
    }
}

/**
 * Preview that feeds a fixed result straight into the view model's state, without any loading.
 */
@Preview
@Composable
private fun WorkoutLastDayFinishScreenPreview() {
    // Pushes the preview context so that AppContext.peekContext in ContentView finds one.
    AppContext.pushContext(LocalContext.current)
    val vm = WorkoutLastDayFinishViewModel()
    // Setting the value before composing means observeAsState starts with a LastDayTrainResult, so
    // the content renders at once rather than the empty Box.
    vm.workoutFinishUiState.value =
        WorkoutLastDayFinishUiState.LastDayTrainResult(100, 30, mutableListOf(Mood.ENERGETIC), 20, false)
    WorkoutLastDayFinishScreen(vm)
}
