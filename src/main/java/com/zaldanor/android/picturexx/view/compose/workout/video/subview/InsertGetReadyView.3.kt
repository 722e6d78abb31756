package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionOnScreen
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getPr
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.formatMinSecTime
import com.zaldanor.android.picturexx.view.compose.nav.LocalToastState
import com.zaldanor.android.picturexx.view.compose.theme.c19121217
import com.zaldanor.android.picturexx.view.compose.theme.c26000000
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily

/**
 * Get-ready view with two layouts, chosen by compactMode. Both show the remaining time, the
 * next-up title, a skip button, and, when guidanceSwitchVisible is true, a guidance toggle.
 * stageRemainTime is read in milliseconds.
 */
@Composable
private fun GetReadyInfoView(
    modifier: Modifier,
    compactMode: Boolean,
    stageRemainTime: MutableLongState,
    nextUpTitle: String,
    colorConfig: ActionColorConfig,
    guidanceSwitchVisible: Boolean,
    guidanceEnabled: Boolean,
    onExpandModeChanged: (Boolean) -> Unit,
    onTapSkip: () -> Unit
) {
    // Shared toast state. Tapping either guidance switch replaces its value with one anchored next
    // to the switch.
    val toastDataState = LocalToastState.current
    // Holds the screen position and width of whichever guidance switch was laid out most recently.
    // Both layouts write here, and both click handlers read from here to place the toast.
    val guidanceSwitchRectInScreenOffset = remember {
        mutableStateOf(Offset.Zero)
    }
    val guidanceSwitchRectWidth = remember {
        mutableIntStateOf(0)
    }

    // the countdown animation is shown only in the last 4.2 seconds
    val prepareViewShowTimeSeconds = remember(stageRemainTime.longValue) {
        // Keyed on the remaining time, so this flag is rebuilt on every tick instead of latching.
        // The value is in milliseconds, so 4200 means 4.2 s. If the time climbs back above 4200,
        // the flag turns off again.
        mutableStateOf(stageRemainTime.longValue <= 4200)
    }
    val prepareCountDownAnimation =
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.prepare_count_down))
    // Progress advances only while the flag is true and is read by LottieAnimation below. The
    // composition is still loaded and advanced in compact mode, even though only the expanded
    // layout draws it.
    val animatable = animateLottieCompositionAsState(
        composition = prepareCountDownAnimation.value,
        isPlaying = prepareViewShowTimeSeconds.value
    )

    // Compact mode overlays a large seconds counter and never draws the countdown animation. The
    // expanded layout shows the animation, the formatted time and the next-up line.
    if (compactMode) {
        // The large number shows whole seconds, truncated rather than rounded: 4999 ms shows "4",
        // and the final 999 ms show "0".
        Box(modifier = modifier.background(Color.Transparent)) {
            //big number
            PoppinsText(
                modifier = Modifier.padding(
                    start = 24.getW(),
                    top = 36.getW()
                ),
                text = (stageRemainTime.longValue / 1000).toInt().toString(),
                color = colorConfig.getReadyTitleColor,
                fontSize = getFs(72),
                fontWeight = FontWeight.W500,
                lineHeight = getFs(72),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                //SHADOW
                style = TextStyle(
                    shadow = Shadow(
                        color = Color.c19121217,
                        offset = Offset(0f, 2f),
                        blurRadius = 4f
                    )
                )
            )
            // bottom parts
            Row(
                modifier = Modifier
                    .padding(horizontal = 24.getW())
                    .padding(bottom = 8.getW())
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                //left part
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .height(IntrinsicSize.Min),
                    verticalArrangement = Arrangement.spacedBy((-8).getW()),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The column uses spacing of -8, which pulls this title and the next-up line
                    // closer than their line heights would place them.
                    PoppinsText(
                        modifier = Modifier,
                        text = getSr(R.string.lft_get_ready),
                        color = colorConfig.getReadyTitleColor,
                        fontSize = getFs(42),
                        fontWeight = FontWeight.W800,
                        letterSpacing = getFs(1),
                        lineHeight = getFs(42),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        //SHADOW
                        style = TextStyle(
                            shadow = Shadow(
                                color = Color.c19121217,
                                offset = Offset(0f, 2f),
                                blurRadius = 4f
                            )
                        )
                    )
                    PoppinsText(
                        modifier = Modifier,
                        text = "${getSr(R.string.lft_next_up)} $nextUpTitle",
                        color = colorConfig.getReadyTitleColor,
                        fontSize = getFs(16),
                        fontWeight = FontWeight.W500,
                        letterSpacing = getFs(0.2),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        //SHADOW
                        style = TextStyle(
                            shadow = Shadow(
                                color = Color.c19121217,
                                offset = Offset(0f, 2f),
                                blurRadius = 4f
                            )
                        )
                    )
                    // In compact mode the buttons size to their content. They do not split the row
                    // width the way the expanded layout does.
                    Row(
                        modifier = Modifier
                            .padding(top = 24.getW())
                            .align(Alignment.Start),
                        horizontalArrangement = Arrangement.spacedBy(12.getW()),
                        verticalAlignment = Alignment.Top
                    ) {

                        if (guidanceSwitchVisible) {
                            // On tap, the parent is told to flip guidance before the toast is
                            // updated. The toast is then anchored from the last measured rect,
                            // with x moved left by one button width. For example, a switch at
                            // x=300 px that is 180 px wide gives x=120. Before the first layout
                            // pass, both values are still zero.
                            TextButton(
                                modifier = Modifier.onGloballyPositioned {
                                    // This runs after each layout, so the stored rect already
                                    // matches the current size and position when the next click
                                    // reads it.
                                    guidanceSwitchRectInScreenOffset.value =
                                        it.positionOnScreen()
                                    guidanceSwitchRectWidth.intValue = it.size.width
                                },
                                onClick = {
                                    onExpandModeChanged(!guidanceEnabled)
                                    //updateToastContent
                                    val position =
                                        guidanceSwitchRectInScreenOffset.value
                                    val width =
                                    guidanceSwitchRectWidth.intValue.toFloat()
                                    toastDataState.value = toastDataState.value.double(
                                        position.copy(
                                            x = position.x - width
                                        ),
                                        width
                                    )
                                },
                                shape = RoundedCornerShape(20.getW()),
                                colors = ButtonDefaults.textButtonColors(
                                    containerColor = Color.c26000000
                                ),
                                contentPadding = PaddingValues(
                                    horizontal = 20.getW(),
                                    vertical = 16.getW()
                                )
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(8.getW()),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The icon follows guidanceEnabled as passed in. It switches
                                    // only once the parent recomposes with the value sent through
                                    // onExpandModeChanged.
                                    val guidanceIcon = if (guidanceEnabled) getPr(
                                        R.drawable.icon_get_ready_guidance_on
                                    ) else getPr(
                                        R.drawable.icon_get_ready_guidance_off
                                    )
                                    // Capped at 20 in both directions and tinted white, so either
                                    // icon matches the white label.
                                    Image(
                                        painter = guidanceIcon,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .widthIn(max = 20.getW())
                                            .heightIn(max = 20.getW()),
                                        colorFilter = ColorFilter.tint(Color.White)
                                    )
                                    PoppinsText(
                                        text = getSr(R.string.lft_getready_page_title),
                                        color = Color.White,
                                        fontSize = getFs(18),
                                        fontWeight = FontWeight.W500,
                                        letterSpacing = getFs(0.2),
                                        textAlign = TextAlign.Center,
                                        lineHeight = getFs(24),
                                        maxLines = 1,
                                        autoSize = true
                                    )
                                }
                            }
                        }

                        TextButton(
                            onClick = onTapSkip,
                            shape = RoundedCornerShape(20.getW()),
                            colors = ButtonDefaults.textButtonColors(
                                containerColor = Color.c26000000
                            ),
                            contentPadding = PaddingValues(
                                horizontal = 30.getW(),
                                vertical = 16.getW()
                            )
                        ) {
                            // Centre alignment with Trim.None keeps the full 24 line height and
                            // centres the glyphs within it, so the label sits in the middle of the
                            // button.
                            PoppinsText(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .align(Alignment.CenterVertically),
                                text = getSr(R.string.lft_skip),
                                fontSize = getFs(18),
                                style = LocalTextStyle.current.copy(
                                    fontWeight = FontWeight.W500,
                                    lineHeight = getFs(24),
                                    fontSize = getFs(18),
                                    letterSpacing = getFs(0.2),
                                    lineHeightStyle = LineHeightStyle(
                                        alignment = LineHeightStyle.Alignment.Center,
                                        trim = LineHeightStyle.Trim.None
                                    ),
                                    color = Color.White,
                                    textAlign = TextAlign.Center
                                ),
                                maxLines = 1
                            )
                        }
                    }
                }
            }
        }
    } else {
        // The bottom system-bar inset is applied inside the fixed 40 bottom padding, so the
        // buttons keep that margin above the navigation bar.
        Column(
            modifier = modifier
                .padding(horizontal = 20.getW()).padding(bottom = 40.getW())
                .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Bottom)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Weight 1 gives this box all height not used by the text and buttons, which pushes
            // them to the bottom. The box keeps that space while the animation is hidden, so
            // nothing shifts when the animation appears.
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                //countdown animation progress
                if (prepareViewShowTimeSeconds.value) {
                    // Drawn only inside the last 4.2 s. Its progress comes from the state above
                    // rather than being driven by LottieAnimation itself.
                    LottieAnimation(progress = {
                        animatable.value
                    }, composition = prepareCountDownAnimation.value, modifier = Modifier
                        .widthIn(max = 360.getW())
                        .heightIn(max = 360.getW())
                        .align(Alignment.Center))
                }
            }
            //init view parts
            ResizableText(
                modifier = Modifier,
                text = getSr(R.string.lft_get_ready),
                color = colorConfig.getReadyTitleColor,
                fontSize = getFs(42),
                fontWeight = FontWeight.W800,
                fontFamily = poppinsFontFamily,
                letterSpacing = getFs(1),
                overflow = TextOverflow.Clip,
                maxLines = 1,
                //SHADOW
                style = TextStyle(
                    shadow = Shadow(
                        color = Color.c19121217,
                        offset = Offset(0f, 2f),
                        blurRadius = 4f
                    )
                )
            )
            // Truncated to whole seconds, so 65999 ms is passed on as 65. The Int conversion
            // relies on the remaining seconds fitting in an Int.
            val currentLeftSeconds = stageRemainTime.longValue / 1000
            PoppinsText(
                modifier = Modifier
                    .padding(top = 40.getW()),
                text = formatMinSecTime(currentLeftSeconds.toInt()),
                color = colorConfig.getReadyCountDownColor,
                fontSize = getFs(48),
                fontWeight = FontWeight.W600,
                lineHeight = getFs(60)
            )
            PoppinsText(
                modifier = Modifier
                    .fillMaxWidth(),
                text = getNextUpAnnotatedString(
                    getSr(R.string.lft_next_up),
                    nextUpTitle,
                    colorConfig.getReadyActionNameColor
                ),
                color = colorConfig.getReadyNextUpColor,
                fontSize = getFs(16),
                fontWeight = FontWeight.W500,
                letterSpacing = getFs(0.2)
            )
            // guide - skip button
            // center parts
            Row(
                modifier = Modifier
                    .padding(top = 40.getW())
                    .fillMaxWidth(),
                horizontalArrangement = if (guidanceSwitchVisible) Arrangement.spacedBy(12.getW()) else Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When the switch is hidden, the skip button is alone and the row centres it
                // instead of spacing two buttons.
                if (guidanceSwitchVisible) {
                    TextButton(
                        modifier = Modifier.weight(1f).widthIn(min = 140.getW())
                            .onGloballyPositioned {
                                // Same bookkeeping as the compact switch: this rect is stored here
                                // and read back by the click handler below for toast placement.
                                guidanceSwitchRectInScreenOffset.value =
                                    it.positionOnScreen()
                                guidanceSwitchRectWidth.intValue = it.size.width
                            },
                        onClick = {
                            onExpandModeChanged(!guidanceEnabled)
                            //updateToastContent
                            val position =
                                guidanceSwitchRectInScreenOffset.value
                            val width =
                                guidanceSwitchRectWidth.intValue.toFloat()
                            toastDataState.value = toastDataState.value.double(
                                position.copy(
                                    x = position.x - width
                                ),
                                width
                            )
                        },
                        shape = RoundedCornerShape(20.getW()),
                        colors = ButtonDefaults.textButtonColors(
                            containerColor = colorConfig.getReadyButtonColor
                        ),
                        contentPadding = PaddingValues(
                            horizontal = 20.getW(),
                            vertical = 16.getW()
                        )
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.getW()),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Same rule as the compact switch: the icon reflects the incoming
                            // guidanceEnabled, not the tap itself.
                            val guidanceIcon = if (guidanceEnabled) getPr(
                                R.drawable.icon_get_ready_guidance_on
                            ) else getPr(
                                R.drawable.icon_get_ready_guidance_off
                            )
                            // Tinted with the configured button text colour so the icon matches
                            // the label beside it.
                            Image(
                                painter = guidanceIcon,
                                contentDescription = null,
                                modifier = Modifier.size(24.getW()),
                                colorFilter = ColorFilter.tint(colorConfig.getReadyButtonTextColor)
                            )
                            PoppinsText(
                                text = getSr(R.string.lft_getready_page_title),
                                color = colorConfig.getReadyButtonTextColor,
                                fontSize = getFs(18),
                                fontWeight = FontWeight.W500,
                                letterSpacing = getFs(0.2),
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                autoSize = true
                            )
                        }
                    }
                }
                // Next to the switch, both buttons take weight 1 with a 140 minimum, so they share
                // the row width equally. Alone, the skip button sizes to its content with a 120
                // minimum.
                TextButton(
                    modifier = Modifier.then(
                        if (guidanceSwitchVisible) {
                            Modifier.weight(1f).widthIn(min = 140.getW())
                        } else {
                            Modifier.widthIn(min = 120.getW())
                        }
                    ),
                    onClick = onTapSkip,
                    shape = RoundedCornerShape(20.getW()),
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = colorConfig.getReadyButtonColor
                    ),
                    contentPadding = PaddingValues(horizontal = 20.getW(), vertical = 16.getW())
                ) {
                    PoppinsText(
                        text = getSr(R.string.lft_skip),
                        color = colorConfig.getReadyButtonTextColor,
                        fontSize = getFs(18),
                        fontWeight = FontWeight.W500,
                        letterSpacing = getFs(0.2),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        autoSize = true
                    )
                }
            }
        }
    }
}
