package com.zaldanor.android.picturexx.view.compose.home.tab.meal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.ext.monthDayName
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.adjustableSplitFillMaxWidth
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import java.time.LocalDate

// Empty-state view of the meal tab: picks between a landscape and a portrait layout holding
// an animation, a lazy list of texts and a button.
@Composable
private fun EmptyContentView(onClick: () -> Unit) {
    val isLand by LocalOrientationLand.current
    // The composition is null until the asset has loaded, and the animation draws nothing until
    // then.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.Asset("anim/meal/meal.json"),
        imageAssetsFolder = "anim/meal/images"
    )
    // Both dates are recomputed from today's date on each recomposition and are always seven days
    // apart. For example, with date1 on the 21st of a month, date2 falls on the 28th.
    val date1 = LocalDate.now().plusDays(20)
    val date2 = LocalDate.now().plusDays(27)
    // Replaces the placeholder date texts of the animation's text layers
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.TEXT,
            value = date1.monthDayName("MMM dd"),
            keyPath = *arrayOf("Jun 23")
        ),
        rememberLottieDynamicProperty(
            property = LottieProperty.TEXT,
            value = date2.monthDayName("MMM dd"),
            keyPath = *arrayOf("Jun 30")
        ),
    )
    if (isLand) {
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both halves take weight 1f, so the row splits its width equally between the
            // animation and the text column.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center,
            ) {
                // The aspect ratio sets the height from the width. A width of 300 gives a height
                // of about 152 (300 × 38 / 75). With iterations = 1 the animation plays once and
                // then holds its last frame.
                LottieAnimation(
                    composition,
                    modifier = Modifier
                        .padding(top = 24.w)
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .aspectRatio(75f / 38f),
                    iterations = 1,
                    enableMergePaths = true,
                    dynamicProperties = dynamicProperties,
                )
            }
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .adjustableSplitFillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The weight makes this box take the leftover height, which keeps the button at
                // the bottom. The list is centred inside the box.
                Box(
                    modifier = Modifier
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .align(Alignment.Center),
                    ) {
                        // Item keys must be unique within a LazyColumn, because a duplicate key
                        // throws at runtime.
                        item(key = "title", content = titleLandscape)
                        item(key = "subtitle", content = subtitleLandscape)
                    }
                }
                // The click event is sent before the caller's callback runs.
                Button(
                    onClick = {
                        "meal_personalized_click".send()
                        onClick()
                    },
                    modifier = Modifier
                        .navigationBarsPadding()
                        .padding(horizontal = 20.w)
                        .padding(top = 24.w, bottom = 24.w)
                        .fillMaxWidth()
                        .height(56.w),
                    shape = SmoothRoundedCornerShape(20.w),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.CFFF91D5F
                    ),
                    contentPadding = PaddingValues(horizontal = 20.w, vertical = 8.w),
                    content = buttonLandscape,
                )
            }
        }
    } else {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LottieAnimation(
                composition,
                modifier = Modifier
                    .padding(top = 24.w)
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .aspectRatio(75f / 38f),
                iterations = 1,
                enableMergePaths = true,
                dynamicProperties = dynamicProperties,
            )
            // The weight makes this box fill the height left between the animation and the button,
            // which pushes the button to the bottom.
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                LazyColumn(
                    modifier = Modifier
                        .align(Alignment.Center),
                ) {
                    item(key = "title", content = titlePortrait)
                    item(key = "subtitle", content = subtitlePortrait)
                }
            }
            // navigationBarsPadding comes first, so the system bar inset is added outside the 24.w
            // padding and the button stays above the navigation bar.
            Button(
                onClick = {
                    "meal_personalized_click".send()
                    onClick()
                },
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(horizontal = 20.w)
                    .padding(top = 24.w, bottom = 24.w)
                    .fillMaxWidth()
                    .height(56.w),
                shape = SmoothRoundedCornerShape(20.w),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.CFFF91D5F
                ),
                contentPadding = PaddingValues(horizontal = 20.w, vertical = 8.w),
                content = buttonPortrait,
            )
        }
    }
}
