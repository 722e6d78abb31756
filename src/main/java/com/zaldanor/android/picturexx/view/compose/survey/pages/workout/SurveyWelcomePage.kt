/*
 * Draws the welcome page of a survey flow, with three stat cards on a pink background, a headline,
 * a continue button and, when an A/B flag is on, a "have an account / log in" row.
 * `LocalOrientationLand` picks the layout: landscape splits the screen into two equal halves,
 * while portrait pins the cards to the top and a white rounded sheet to the bottom. Both branches
 * carry the same cards, texts and click logic. Continue and "start as new" hand control back
 * through `onContinue(null)`. The login row opens `LoginActivity` from a `NativeGuideActivity`
 * host, then uses `UserProfileManager` state to finish the guide, resume the survey or open the
 * plan page through a result launcher whose OK result closes the guide. `DescView` draws one card
 * between a pair of bracket images.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.ext.adjustableSplitFillMaxWidth
import com.zaldanor.android.picturexx.ext.mirrorForRtl
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.login.LoginActivity
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.survey.LocalSurveyIsSmallDevice
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContinueButton
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.theme.CFF190E0F
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF2F6
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily
import com.zaldanor.android.picturexx.view.guide.NativeGuideActivity

/**
 * Every path on this page calls `onContinue` with null, so the options list is never filled here;
 * callers must accept null.
 */
@Composable
fun SurveyWelcomePage(
    onContinue: (options: List<SurveySelectedOption>?) -> Unit,
) {
    // Holds a value read at `isSmallDevice.value` in the portrait branch; when true, the
    // background illustration is left out to save height.
    val isSmallDevice = LocalSurveyIsSmallDevice.current
    // `remember` with no keys reads the A/B flag once while this page stays in composition. A flag
    // change during that time does not move the login row or the navigation-bar padding.
    val isWebLoginEnabled = remember { AbtestManager.isWebLoginEnable() }
    // `LocalActivity.current` can be null, for example in previews; the `is NativeGuideActivity`
    // checks below are false for null, so nothing is launched or closed then.
    val activity = LocalActivity.current
    // Receives the result of the plan page launched from the login callback. Only `RESULT_OK` with
    // a `NativeGuideActivity` host closes that host; a cancel or any other host leaves this page
    // showing.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        onResult = {
            val context = activity
            if(it.resultCode == Activity.RESULT_OK) {
                if (context is NativeGuideActivity) {
                    context.close()
                }
            }
        },
    )
    // The holder is kept, not just its value, so the `.value` read on the next line makes this
    // composable recompose when the orientation flag flips.
    val landScapeState = LocalOrientationLand.current
    val isLandScape = landScapeState.value

    if (isLandScape) {
        // Landscape: two children with `weight(1f)` each share the width equally, for example 400
        // and 400 on an 800-wide screen.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.CFFFFF2F6),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Left half: the cards' column fills the box, and the illustration is drawn after it.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .statusBarsPadding()
                    .fillMaxHeight(),
                contentAlignment = Alignment.TopStart,
            ) {
                // `Arrangement.spacedBy(20.w)` puts a fixed gap between the three cards, which are
                // centred horizontally in the half.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .statusBarsPadding(),
                    verticalArrangement = Arrangement.spacedBy(20.w),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Card order is data_1/data_2, then data_4/data_5 with the stars icon, then
                    // data_3 over the exercises label; portrait repeats this order.
                    DescView(
                        modifier = Modifier,
                        title = R.string.lft_ios_onboarding_start_survey_data_1.sr,
                        description = R.string.lft_ios_onboarding_start_survey_data_2.sr,
                    )
                    DescView(
                        modifier = Modifier,
                        title = R.string.lft_ios_onboarding_start_survey_data_4.sr,
                        description = R.string.lft_ios_onboarding_start_survey_data_5.sr,
                        icon = R.drawable.icon_survey_welcome_stars
                    )
                    DescView(
                        modifier = Modifier,
                        title = R.string.lft_ios_onboarding_start_survey_data_3.sr,
                        description = R.string.lft_exercises.sr,
                    )
                }
                // Because it comes later in the same `Box`, the illustration is drawn over the
                // column and pinned to the bottom edge. `FillWidth` scales it to the half's width,
                // and the height follows.
                Image(
                    painter = R.drawable.icon_survey_welcome_bg.pr,
                    contentDescription = "",
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    contentScale = ContentScale.FillWidth,
                )
            }
            // Right half: a white panel with the headline, button and optional login row centred
            // vertically as one group.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .background(color = Color.White)
                    .fillMaxHeight()
                    .adjustableSplitFillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // `maxLines = 3` caps the headline height so the button below stays on screen in
                // the shorter landscape layout.
                ResizableText(
                    text = R.string.lft_ios_onboarding_start_survey.sr,
                    modifier = Modifier
                        .padding(horizontal = 36.w),
                    color = Color.CFF190E0F,
                    fontSize = 22.fs,
                    fontFamily = poppinsFontFamily,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center,
                    lineHeight = 30.fs,
                    maxLines = 3,
                )
                // Exactly one bottom element takes `navigationBarsPadding`. When the login row is
                // shown it sits lowest and takes the inset; otherwise the button takes it.
                val btnModifier = if (isWebLoginEnabled) {
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 36.w)
                } else {
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 36.w)
                        .navigationBarsPadding()
                }
                // Continue skips login entirely and hands control straight back with no options.
                SurveyContinueButton(btnModifier, onClicked = {
                    onContinue(null)
                })
                if (isWebLoginEnabled) {
                    // The bottom padding and inset go on the row's modifier, which becomes the
                    // click target, so the padded area is clickable too.
                    val modifier = Modifier
                        .padding(bottom = 12.w)
                        .navigationBarsPadding()
                    // Keyed on `activity`, `onContinue` and `launcher`, the lambda is rebuilt
                    // whenever one of these changes. This keeps it from calling a stale
                    // `onContinue` or launching from an old activity.
                    val onLoginClick = remember(activity, onContinue, launcher) {
                        {
                            "welcome_login_click".send()
                            // Login only starts from a `NativeGuideActivity` host; any other host,
                            // or null, just sends the event.
                            if(activity is NativeGuideActivity) {
                                LoginActivity.start(activity, {
                                    // Logged in: finish the guide; no external profile: go on with the survey;
                                    // otherwise show the plan page
                                    if (UserProfileManager.userProfile.profilesId > 0) {
                                        activity.afterLoginSuccess()
                                    } else if (UserProfileManager.externalUserProfile == null) {
                                        onContinue(null)
                                    } else {
                                        // Traced cases: `profilesId` 5 finishes the guide, and
                                        // `profilesId` 0 with no external profile resumes the
                                        // survey. `profilesId` 0 with an external profile opens
                                        // the plan page. A negative `profilesId` with an external
                                        // profile matches no branch, and nothing happens.
                                        if (UserProfileManager.userProfile.profilesId == 0L) {
                                            // The transition options from `LazyFitUtil` go with
                                            // the intent, and the result comes back to the
                                            // launcher above, which may close the guide.
                                            launcher.launch(
                                                NativeGuideActivity.getMyPlanPageIntent(activity),
                                                LazyFitUtil.transferAnimation(activity)
                                            )
                                        }
                                    }
                                }, onStartAsNew = {
                                    onContinue(null)
                                })
                            }
                        }
                    }
                    // The whole row, both texts and the gap between them, is a single ripple click
                    // target.
                    Row(modifier = modifier.rippleClickable(onClick = onLoginClick),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Grey prompt text, kept to one line so the row keeps its height.
                        ResizableText(
                            text = R.string.agreement_have_account.sr,
                            modifier = Modifier,
                            color = Color.CFF847374,
                            fontSize = 14.fs,
                            fontFamily = poppinsFontFamily,
                            fontWeight = FontWeight.W500,
                            maxLines = 1,
                        )
                        // Pink action text, set 16.w after the prompt.
                        ResizableText(
                            modifier = Modifier
                                .padding(start = 16.w),
                            text = R.string.agreement_login.sr,
                            color = Color.CFFF91D5F,
                            fontSize = 14.fs,
                            fontFamily = poppinsFontFamily,
                            fontWeight = FontWeight.W500,
                            maxLines = 1,
                        )
                    }
                }
            }
        }
    } else {
        // Portrait: a full-screen pink `Box` stacks the cards at the top and the sheet at the
        // bottom; on short screens they can meet in the middle.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.CFFFFF2F6),
            contentAlignment = Alignment.TopStart,
        ) {
            // The progress-bar padding under the status bar keeps the first card clear of the
            // survey's progress bar.
            Column(
                modifier = Modifier
                    .statusBarsPadding()
                    .surveyProgressBarPadding()
                    .fillMaxWidth()
                    .align(alignment = Alignment.TopCenter),
                verticalArrangement = Arrangement.spacedBy(20.w),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                DescView(
                    modifier = Modifier,
                    title = R.string.lft_ios_onboarding_start_survey_data_1.sr,
                    description = R.string.lft_ios_onboarding_start_survey_data_2.sr,
                )
                DescView(
                    modifier = Modifier,
                    title = R.string.lft_ios_onboarding_start_survey_data_4.sr,
                    description = R.string.lft_ios_onboarding_start_survey_data_5.sr,
                    icon = R.drawable.icon_survey_welcome_stars
                )
                DescView(
                    modifier = Modifier,
                    title = R.string.lft_ios_onboarding_start_survey_data_3.sr,
                    description = R.string.lft_exercises.sr,
                )
            }
            // The negative spacing of -10.w pulls the white sheet up over the illustration's
            // bottom edge by that amount, so no pink seam shows between them.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.spacedBy((-10).w),
                horizontalAlignment = Alignment.Start
            ) {
                // On small devices only the sheet is drawn here, so the cards and sheet are less
                // likely to overlap.
                if (!isSmallDevice.value) {
                    Image(
                        painter = R.drawable.icon_survey_welcome_bg.pr,
                        contentDescription = "",
                        modifier = Modifier
                            .wrapContentHeight()
                            .adjustableFillMaxWidth(),
                        contentScale = if (landScapeState.value) ContentScale.Crop else ContentScale.FillWidth,
                    )
                }
                // Only the top corners are rounded, at 36.w; the sheet runs off the bottom of the
                // screen.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(topStart = 36.w, topEnd = 36.w)
                        )
                        .padding(top = 24.w),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The same headline as landscape, but with `adjustableFillMaxWidth` limiting
                    // its width inside the full-width sheet.
                    ResizableText(
                        text = R.string.lft_ios_onboarding_start_survey.sr,
                        modifier = Modifier
                            .adjustableFillMaxWidth()
                            .padding(horizontal = 36.w),
                        color = Color.CFF190E0F,
                        fontSize = 22.fs,
                        fontFamily = poppinsFontFamily,
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                        lineHeight = 30.fs,
                        maxLines = 3,
                    )
                    // This follows the same inset rule as landscape: the bottom-most element, here
                    // the button when the login row is hidden, takes `navigationBarsPadding`.
                    val btnModifier = if (isWebLoginEnabled) {
                        Modifier
                            .padding(top = 36.w)
                            .adjustableFillMaxWidth()
                    } else {
                        Modifier
                            .navigationBarsPadding()
                            .padding(top = 36.w)
                            .adjustableFillMaxWidth()
                    }
                    SurveyContinueButton(btnModifier, onClicked = {
                        onContinue(null)
                    })
                    // The portrait login row copies the landscape one, so the same keys, host
                    // check and profile cases apply.
                    if (isWebLoginEnabled) {
                        val modifier = Modifier
                            .padding(bottom = 12.w)
                            .navigationBarsPadding()
                        val onLoginClick = remember(activity, onContinue, launcher) {
                            {
                                "welcome_login_click".send()
                                if(activity is NativeGuideActivity) {
                                    LoginActivity.start(activity, {
                                        // Logged in: finish the guide; no external profile: go on with the survey;
                                        // otherwise show the plan page
                                        if (UserProfileManager.userProfile.profilesId > 0) {
                                            activity.afterLoginSuccess()
                                        } else if (UserProfileManager.externalUserProfile == null) {
                                            onContinue(null)
                                        } else {
                                            // The profile cases match the landscape branch: 0 with
                                            // an external profile opens the plan page, and a
                                            // negative value matches nothing.
                                            if (UserProfileManager.userProfile.profilesId == 0L) {
                                                launcher.launch(
                                                    NativeGuideActivity.getMyPlanPageIntent(activity),
                                                    LazyFitUtil.transferAnimation(activity)
                                                )
                                            }
                                        }
                                    }, onStartAsNew = {
                                        onContinue(null)
                                    })
                                }
                            }
                        }
                        // Centred horizontally in the sheet, this row is the last element and the
                        // only one taking the inset when login is enabled.
                        Row(modifier = modifier.rippleClickable(onClick = onLoginClick),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            ResizableText(
                                text = R.string.agreement_have_account.sr,
                                modifier = Modifier,
                                color = Color.CFF847374,
                                fontSize = 14.fs,
                                fontFamily = poppinsFontFamily,
                                fontWeight = FontWeight.W500,
                                maxLines = 1,
                            )
                            ResizableText(
                                modifier = Modifier
                                    .padding(start = 16.w),
                                text = R.string.agreement_login.sr,
                                color = Color.CFFF91D5F,
                                fontSize = 14.fs,
                                fontFamily = poppinsFontFamily,
                                fontWeight = FontWeight.W500,
                                maxLines = 1,
                            )
                        }
                    }
                }
            }

        }
    }
}

/**
 * One stat card with a fixed width of 260.w. Two 30.w brackets sit on the sides, so the centre
 * column with `weight(1f)` gets what is left, about 200.w.
 */
@Composable
private fun DescView(modifier: Modifier, title: String, description: String, icon: Int? = null) {
    Row(
        modifier = modifier.width(260.w),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The left bracket comes first in the `Row`, so in a right-to-left layout it appears on
        // the right, with `mirrorForRtl` applied to it.
        Image(painter = R.drawable.icon_survey_welcome_left.pr, contentDescription = null,
        modifier = Modifier
            .mirrorForRtl()
            .width(30.w).height(70.w)
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // `TextDirection.ContentOrLtr` takes the direction from the first strong character and
            // falls back to left-to-right. Titles with no letters keep that order even in RTL
            // locales.
            ResizableText(
                text = title,
                modifier = Modifier,
                color = Color.CFF190E0F,
                fontSize = 36.fs,
                fontWeight = FontWeight.W800,
                fontFamily = poppinsFontFamily,
                letterSpacing = 0.37.fs,
                textAlign = TextAlign.Center,
                lineHeight = 48.fs,
                maxLines = 1,
                style = LocalTextStyle.current.merge(
                    TextStyle(textDirection = TextDirection.ContentOrLtr)
                ),
                minFontSizePercent = 20,
            )
            // Only the second card passes an icon; without one, the title and description sit
            // directly together.
            icon?.let {
                Image(painter = it.pr, contentDescription = null)
            }
            // Like the title, the description is one line, passed `minFontSizePercent = 20` so
            // `ResizableText` handles long translations.
            ResizableText(
                text = description,
                modifier = Modifier,
                color = Color.CFF190E0F,
                fontSize = 18.fs,
                fontWeight = FontWeight.W600,
                fontFamily = poppinsFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 26.fs,
                maxLines = 1,
                minFontSizePercent = 20,
            )
        }

        // The right bracket ends the row, matching the left one in size.
        Image(painter = R.drawable.icon_survey_welcome_right.pr, contentDescription = null,
            modifier = Modifier
                .mirrorForRtl()
                .width(30.w).height(70.w)
        )
    }
}

/**
 * Renders the page with a no-op continue callback; with no `NativeGuideActivity` host, the login
 * row sends its event and opens nothing.
 */
@Preview
@Composable
private fun SurveyWelcomePagePreview() {
    SurveyWelcomePage {

    }
}
