/*
 * Shows a survey step that asks the user to rate the app. The page is a scrollable column with a
 * title, a subtitle card and an image, plus a Next button laid over the bottom of the screen.
 * Tapping Next sets a loading flag, sends an analytics event and passes control to
 * launchInAppReview, which asks the Play review API for a review flow and then launches it. Each
 * path through that function ends in one call to its completion callback. That callback clears the
 * flag and calls onNext(null), so the survey moves on whether or not a review was shown.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.survey.LocalSurveyFrom
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyNextButton
import com.zaldanor.android.picturexx.view.compose.theme.CFF6B5A5C
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Log tag shared by the page and launchInAppReview, so one filter shows the whole
 * click-to-navigate trace.
 */
private const val APP_RATE_TAG = "SurveyAppRatePage"

@Composable
fun SurveyAppRatePage(onNext: (List<SurveySelectedOption>?) -> Unit) {
    val context = LocalContext.current
    val from = LocalSurveyFrom.current
    // Stays true from the tap until the review callback runs. While true, the button is disabled
    // and the blocking dialog below is shown.
    var isLoading by remember { mutableStateOf(false) }
    // Remembered so the scroll position survives recomposition, including the recomposition caused
    // by toggling isLoading.
    val scrollState = rememberScrollState()

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .background(Color.CFFFFF8F7)
    ) {
        // maxHeight is the height left after the status bar inset. Below 760.w the three gaps
        // shrink from 36+30+36 = 102.w to 24+22+28 = 74.w in total.
        val isShortScreen = maxHeight < 760.w
        val contentTopSpacing = if (isShortScreen) 24.w else 36.w
        val subtitleTopSpacing = if (isShortScreen) 22.w else 30.w
        val visualTopSpacing = if (isShortScreen) 28.w else 36.w
        // The Next button is drawn over the column rather than below it, so this trailing gap lets
        // the image scroll clear of the button.
        val bottomSpacing = 100.w

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(contentTopSpacing))

            SurveyContentTitle(
                title = R.string.lf_survey_app_rate_title.sr,
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.W600,
                fontSize = 36.fs,
            )

            // Modifier order matters here. The first paddings act as outer margins, widthIn caps
            // the card at 327.w on wide screens, and clip and background then paint the rounded
            // card. The last padding is the card's inner padding.
            Row(
                modifier = Modifier
                    .padding(top = subtitleTopSpacing)
                    .padding(horizontal = 24.w)
                    .widthIn(max = 327.w)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.w))
                    .background(Color.CFFFEF1F1)
                    .padding(horizontal = 18.w, vertical = 16.w),
                horizontalArrangement = Arrangement.spacedBy(14.w),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                PoppinsText(text = "❤️", fontSize = 28.fs, lineHeight = 32.fs)
                PoppinsText(
                    text = R.string.lf_survey_app_rate_subtitle.sr,
                    fontWeight = FontWeight.W500,
                    color = Color.CFF6B5A5C,
                    fontSize = 14.fs,
                    lineHeight = 20.fs,
                )
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = visualTopSpacing)
                    .padding(horizontal = 24.w),
                contentAlignment = Alignment.TopCenter,
            ) {
                // A null contentDescription marks the image as decorative for accessibility.
                // FillWidth scales its height to keep the aspect ratio within the capped width.
                Image(
                    painter = R.drawable.icon_survey_app_rate_visual.pr,
                    contentDescription = null,
                    modifier = Modifier
                        .widthIn(max = 327.w)
                        .fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )
            }

            Spacer(modifier = Modifier.height(bottomSpacing))
        }

        // Aligned inside the BoxWithConstraints, not the Column, so it stays fixed at the bottom
        // while the content scrolls.
        SurveyNextButton(
            modifier = Modifier.align(Alignment.BottomCenter),
            enabled = !isLoading,
            onClicked = remember(from, context, onNext) {
                {
                    // Continue should always enter request-review flow and finally navigate next.
                    if (!isLoading) {
                        // Set first so a second tap is ignored while the asynchronous review flow
                        // is still running, even before recomposition disables the button.
                        isLoading = true
                        // If the composition context is not an Activity, this is null and
                        // launchInAppReview skips straight to its callback.
                        val activity = context as? Activity
                        Log.d(APP_RATE_TAG, "continue_click from=$from activity=$activity")
                        "nativesurvey_apprate_continue_click".send(
                            logEventBundleOf(
                                "from" to from,
                                "string1" to "app_rate_v1"
                            )
                        )
                        // The lambda runs later from a Task completion listener. It resets the
                        // flag before navigating, so the page is usable again if it stays in
                        // composition.
                        launchInAppReview(activity = activity) {
                            Log.d(APP_RATE_TAG, "review_flow_finished -> navigate_next")
                            isLoading = false
                            // This page collects no answers, so null is passed in place of a list
                            // of selected options.
                            onNext(null)
                        }
                    }
                }
            }
        )
    }

    if (isLoading) {
        // The dismiss handler is empty, so back presses and outside taps cannot close the dialog
        // while the review flow is pending.
        CommonLoadingDialog(onDismissRequest = {})
    }
}

/**
 * Runs the two-step Play in-app review: requestReviewFlow yields a ReviewInfo, and
 * launchReviewFlow uses it to show the review UI. Every outcome (no activity, request failure,
 * launch success or launch failure) ends with one call to onFinished, so the caller never waits
 * forever.
 */
private fun launchInAppReview(activity: Activity?, onFinished: () -> Unit) {
    if (activity == null) {
        Log.e(APP_RATE_TAG, "request_review_skipped activity=null")
        // Without an Activity the review UI cannot be launched, so the flow finishes at once
        // instead of stalling the page.
        onFinished()
        return
    }

    Log.d(APP_RATE_TAG, "request_review_start activity=${activity.javaClass.simpleName}")
    val manager = ReviewManagerFactory.create(activity)
    manager.requestReviewFlow().addOnCompleteListener { request ->
        // Task.result throws for a failed task, so read it only after success.
        val reviewInfo = if (request.isSuccessful) request.result else null
        // Both checks are needed: a successful task with a null result takes the failure branch
        // rather than calling launch with null.
        if (request.isSuccessful && reviewInfo != null) {
            Log.d(APP_RATE_TAG, "request_review_success reviewInfo=$reviewInfo")
            Log.d(APP_RATE_TAG, "launch_review_start")
            // onFinished is called after the launch task completes, whatever its result, so
            // navigation goes ahead even if the review UI failed.
            manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener { launch ->
                if (launch.isSuccessful) {
                    Log.d(APP_RATE_TAG, "launch_review_complete success=true")
                } else {
                    Log.e(APP_RATE_TAG, "launch_review_complete success=false exception=${launch.exception?.message}", launch.exception)
                }
                onFinished()
            }
        } else {
            // A failed request is only logged and skips the launch step, so the user still moves
            // to the next page.
            Log.e(APP_RATE_TAG, "request_review_failed isSuccessful=${request.isSuccessful} exception=${request.exception?.message}", request.exception)
            onFinished()
        }
    }
}

@Preview
@Composable
private fun SurveyAppRatePagePreview() {
    // Registers the preview's context with AppContext before the page is composed in the preview.
    AppContext.pushContext(LocalContext.current)
    SurveyAppRatePage(
        onNext = {},
    )
}
