package com.zaldanor.android.picturexx.view.compose.home.tab.explore.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getCalories
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.minuteUnit
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF765659
import com.zaldanor.android.picturexx.view.compose.theme.CFF785830
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFF8EBEB
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SlidingNumber
import com.fenroro.generatedAPI.kotlinAPI.explore.UserActivity
import kotlin.math.ceil

// Draws a single log activity row: its icon, name and duration, and a calorie
// counter that plays a fire animation when a new activity has just been logged.
@Composable
private fun LogActivityItem(
    activity: UserActivity,
    newActivityAnimationInfo: NewActivityAnimationInfo?,
    onClick: (UserActivity) -> Unit,
    onNewActivityAnimationComplete: () -> Unit,
) {
    // Read only on first composition, with no key, so a later non-null newActivityAnimationInfo
    // does not restart the animation; once set false it stays false for this item.
    var showAnimation by remember { mutableStateOf(newActivityAnimationInfo != null) }
    Row(
        modifier = Modifier
            .padding(top = 12.w)
            .padding(horizontal = 8.w, vertical = 4.w)
            .height(80.w)
            .fillMaxWidth()
            .clickable { onClick(activity) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .width(100.w)
                .height(80.w)
                .clip(RoundedCornerShape(40.w))
                .background(CFFF8EBEB),
            contentAlignment = Alignment.Center
        ) {
            GlideImage(
                model = activity.iconUrl, contentDescription = "",
                modifier = Modifier.size(56.w),
                colorFilter = ColorFilter.tint(CFF765659)
            )
        }
        Column(
            modifier = Modifier
                .padding(start = 12.w, end = 12.w)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy((-6).w)
        ) {
            PoppinsText(
                text = activity.activityName,
                color = CFF785830,
                fontSize = 11.fs,
                fontWeight = FontWeight.W700,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Number and unit are split so the duration can be larger than its unit text.
            PoppinsText(
                text = activity.duration.toString(),
                color = CFF201A1A,
                fontSize = 20.fs,
                fontWeight = FontWeight.W600,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                lineHeight = 20.fs,
                modifier = Modifier.padding(top = 8.w)
            )
            PoppinsText(
                text = activity.duration.minuteUnit(),
                color = CFF847374,
                fontSize = 12.fs,
                fontWeight = FontWeight.W500,
                lineHeight = 12.fs,
            )
        }
        Box(
            modifier = Modifier.size(80.w),
            contentAlignment = Alignment.Center
        ) {
            // The fire animation and sliding counter replace the static calorie label only while
            // showAnimation is true.
            if (showAnimation) {
                val avatarComposition by rememberLottieComposition(
                    spec = LottieCompositionSpec.Asset(
                        "anim/fire/log_activities_cal_fire.json"
                    ),
                    onRetry = { _, _ -> false }
                )
                val avatarProgress = animateLottieCompositionAsState(
                    composition = avatarComposition,
                    isPlaying = true,
                )
                // Overrides the text of the "addCalories" layer in the Lottie file; a null
                // increase renders just "+" followed by the label with an empty number.
                val dynamicProperties = rememberLottieDynamicProperties(
                    rememberLottieDynamicProperty(
                        property = LottieProperty.TEXT,
                        value = "+${getString(AppContext, R.string.lft_n_calories, newActivityAnimationInfo?.increasedCalories?.toString().orEmpty())}",
                        keyPath = arrayOf("addCalories")
                    ),
                )
                // Keyed on progress, so the effect relaunches on every frame; when the single play
                // reaches 1f it swaps to the static label and reports completion once.
                LaunchedEffect(avatarProgress.progress) {
                    val progress = avatarProgress.progress
                    if (progress >= 1f) {
                        showAnimation = false
                        onNewActivityAnimationComplete()
                    }
                }
                LottieAnimation(
                    composition = avatarComposition,
                    progress = { avatarProgress.progress },
                    modifier = Modifier.fillMaxSize(),
                    enableMergePaths = true,
                    dynamicProperties = dynamicProperties
                )
                // Counts up from the total before this activity to the new total, e.g. total 300
                // with 120 added slides from 180 to 300. With no info both ends fall back to 0.
                SlidingNumber(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    start = (newActivityAnimationInfo?.totalCalories ?: 0) - (newActivityAnimationInfo?.increasedCalories ?: 0),
                    target = newActivityAnimationInfo?.totalCalories ?: 0,
                    textColor = Color.White,
                    textSize = 22.fs,
                    fontWeight = FontWeight.W500
                )
            } else {
                // Rounds up, so 12.1 calories shows as 13 and any positive fraction never shows as
                // 0.
                PoppinsText(
                    text = getString(AppContext, R.string.lft_n_calories, ceil(activity.getCalories()).toInt().toString()),
                    color = CFFF91D5F,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W600,
                    letterSpacing = 0.2.fs
                )
            }
        }
    }
}
