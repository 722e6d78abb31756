/*
 * Draws a scrollable ruler, as a row or a column of tick marks standing for evenly spaced values
 * from a minimum to a maximum, and reports the index of the tick under a fixed indicator on the
 * ruler's centre line. GlLazyScaleRuler pads its lazy list by half its own measured length, so the
 * item at the start of the content area sits under the indicator. A snapping fling settles items
 * there, and scroll changes become index callbacks that callers map back to values. With an anchor
 * value, a horizontal ruler also shades the stretch between the anchor tick and the indicator.
 * KeyScaleView and NormalScaleView draw labelled and plain ticks, and indexToScaleValue builds the
 * labels.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.picturexx.ext.toFeetAndInchString
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFD9DC
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.math.roundToInt

/**
 * Tick i stands for minValue + i * scaleStep, and onValueChange receives that index i, not the
 * value. keyInterval must be non-zero, because every index past 0 is taken modulo it. currentValue
 * and anchorValue are clamped into the range before use.
 */
@Composable
fun GlLazyScaleRuler(
    modifier: Modifier = Modifier,
    keyInterval: Int,
    scaleStep: Float,
    minValue: Float,
    maxValue: Float,
    currentValue: Float,
    scaleUiConfig: ScaleUiConfig,
    horizontal: Boolean = true,
    anchorValue: Float? = null,
    onValueChange: ((index: Int) -> Unit),
) {
    val density = LocalDensity.current
    // Half the ruler's length along its scroll axis. It stays 0.dp until the first size change,
    // and while it is zero no index is reported.
    var halfRulerSizeDp by remember {
        mutableStateOf(0.dp)
    }
    // Padding of half the ruler on both ends lets the first and last ticks scroll to the middle,
    // where the indicator sits.
    val paddingValues by remember(halfRulerSizeDp) {
        mutableStateOf(if (horizontal) PaddingValues(start = halfRulerSizeDp, end = halfRulerSizeDp) else PaddingValues(top = halfRulerSizeDp, bottom = halfRulerSizeDp))
    }
    // Read only as a key below, so that the start index and item count are rebuilt when the range
    // or step changes.
    val totalLength = remember(minValue, maxValue, scaleStep) {
        mutableFloatStateOf(maxValue - minValue + scaleStep)
    }
    // Keyed on the range only, so a currentValue that the caller feeds back from onValueChange
    // does not move the list; currentValue is read again only after the range or step changes.
    val currentIndex = remember(totalLength.floatValue) {
        val value = if (currentValue < minValue) {
            minValue
        } else if (currentValue > maxValue) {
            maxValue
        } else {
            currentValue
        }
        // Example: currentValue 15, minValue 10, step 1 gives (15 - 10) / 1 = index 5, while
        // currentValue 5 is clamped to 10 and gives index 0.
        mutableIntStateOf(((value - minValue) / scaleStep).roundToInt())
    }

    // A new state is built once the half size is first measured, so the list restarts at
    // currentIndex with the padding in place; the effects keyed on this state restart with it.
    val lazyListState = remember(halfRulerSizeDp, currentIndex.intValue) {
        LazyListState(currentIndex.intValue, 0)
    }
    // Snapping to the start of the padded content leaves the settled tick under the indicator.
    val snapFlingBehavior = rememberLftSnapFlingBehavior(lazyListState = lazyListState, snapPosition = SnapPosition.Start)
    // Computed once for the composable's life, with no keys. Example: anchorValue 30, minValue 10,
    // step 1 gives index 20; a null anchor stays null.
    val anchorIndex = remember {
        val value = anchorValue?.let {
            ((if (it < minValue) {
                minValue
            } else if (it > maxValue) {
                maxValue
            } else {
                it
            }) - minValue) / scaleStep
        }?.roundToInt()
        mutableStateOf(value)
    }

    // Truncates the span in steps and adds one for index 0. Example: 10 to 100 with step 1 gives
    // 90 + 1 = 91 items, indexes 0 to 90.
    val itemCount = remember(totalLength.floatValue) {
        val maxIndex =
            ((maxValue - minValue) / scaleStep).toInt()
        mutableIntStateOf(maxIndex + 1)
    }
    // Seed for the shaded length in Dp, from the indicator to the anchor tick, positive when the
    // current value is above the anchor. It is rebuilt on each currentValue change, which also
    // restarts the second effect.
    val firstOffset = remember(currentValue) {
        val startPadding = if (anchorValue != null) {
            currentValue - anchorValue
        } else {
            0f
        }
        // Counts only the spacing between ticks. Example: currentValue 15, anchor 30, step 1 gives
        // -15, that is 15 spacings on the far side of the indicator.
        val offsetDistance = scaleUiConfig.scaleSpace * (startPadding / scaleStep)
        mutableStateOf(offsetDistance)
    }
    // Reports only after the visible items have held still for 20 ms, so a fling is not reported
    // frame by frame.
    LaunchedEffect(key1 = lazyListState) {
        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo }
            .distinctUntilChanged()
            .debounce(20)
            .collect {
                // The item at the start of the content sits under the indicator
                if (halfRulerSizeDp > 0.dp) {
                    // Clamped to the last index, so the callback never points past maxValue.
                    onValueChange(lazyListState.firstVisibleItemIndex.coerceAtMost(itemCount.intValue - 1))
                }
            }
    }
    // Does work only with an anchor. snapshotFlow emits the current scroll offset at once, so each
    // restart re-derives the shading from the real scroll position, replacing the seed.
    LaunchedEffect(totalLength.floatValue, lazyListState, firstOffset) {
        if (anchorValue != null) {
            snapshotFlow { lazyListState.firstVisibleItemScrollOffset }.collect {
                val anchor = anchorIndex.value ?: return@collect
                // A visible item's offset is its pixel distance from the start of the content,
                // which lies under the indicator.
                val anchorItem = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { item -> item.index == anchor }
                // Distance from the anchor scale to the indicator, positive when the anchor lies before it
                firstOffset.value = if (anchorItem != null) {
                    // Negating makes an anchor before the indicator positive. Example: an offset
                    // of -48 px gives 48 px converted to Dp.
                    with(density) { (-anchorItem.offset).toDp() }
                } else if (anchor < lazyListState.firstVisibleItemIndex) {
                    // Once the anchor tick has scrolled out of view, the shade fills the whole
                    // half on the side where the anchor lies.
                    halfRulerSizeDp
                } else {
                    -halfRulerSizeDp
                }
            }
        }
    }

    // Integer division happens before the Dp conversion, so an odd size loses half a pixel: 401 px
    // gives 200 px.
    val contentModifier = modifier.onSizeChanged { size ->
        halfRulerSizeDp = with(density) {
            (if (horizontal) {
                size.width / 2
            } else {
                size.height / 2
            }).toDp()
        }
    }
    Box(
        modifier = contentModifier
    ) {
        // Only the horizontal branch draws the anchor shading; the vertical ruler still tracks the
        // offset but shows nothing for it.
        if (horizontal) {
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                state = lazyListState,
                contentPadding = paddingValues,
                reverseLayout = false,
                horizontalArrangement = Arrangement.spacedBy(scaleUiConfig.scaleSpace),
                verticalAlignment = Alignment.Bottom,
                flingBehavior = snapFlingBehavior
            ) {
                items(itemCount.intValue) {
                    // Key ticks at index 0 and every keyInterval-th index carry the value label;
                    // with minValue 10 and keyInterval 10, they read 10, 20, 30.
                    if (it == 0 || it % keyInterval == 0) {
                        // vertical = true means the tick mark itself stands upright, as it does on
                        // a horizontal ruler.
                        KeyScaleView(
                            value = indexToScaleValue(it, minValue, scaleStep), vertical = true, scaleUiConfig = scaleUiConfig
                        )
                    } else {
                        NormalScaleView(vertical = true, scaleUiConfig = scaleUiConfig)
                    }
                }
            }
            // Shades the range between the anchor value and the indicator
            if (anchorValue != null) {
                // Positive offset means the anchor is before the indicator, so the shade grows
                // leftwards from the centre inside the left half.
                if (firstOffset.value > 0.dp) {
                    Box(modifier = Modifier
                        .width(halfRulerSizeDp)
                        .height(scaleUiConfig.normalScaleHeight)
                        .align(Alignment.BottomStart)) {
                        // Aligned to the end of the left half, so it starts at the indicator; the
                        // gradient runs from 0.2 to 0.8 alpha, darkest next to the indicator.
                        Box(modifier = Modifier
                            .width(firstOffset.value)
                            .height(scaleUiConfig.normalScaleHeight)
                            .background(
                                Brush.horizontalGradient(
                                    listOf(
                                        Color.CFFFFD9DC.copy(alpha = 0.2f),
                                        Color.CFFFFD9DC.copy(alpha = 0.8f)
                                    )
                                )
                            )
                            .align(Alignment.CenterEnd))
                    }
                } else if (firstOffset.value < 0.dp) {
                    // Negative offset means the anchor is after the indicator, so the shade grows
                    // rightwards from the centre inside the right half.
                    Box(modifier = Modifier
                        .width(halfRulerSizeDp)
                        .height(scaleUiConfig.normalScaleHeight)
                        .align(Alignment.BottomEnd)) {
                        // Width is the negated offset, so it is positive; aligned to the start of
                        // the right half, it begins at the indicator and is darkest there.
                        Box(modifier = Modifier
                            .width(-firstOffset.value)
                            .height(scaleUiConfig.normalScaleHeight)
                            .background(
                                Brush.horizontalGradient(
                                    listOf(
                                        Color.CFFFFD9DC.copy(alpha = 0.8f),
                                        Color.CFFFFD9DC.copy(alpha = 0.2f)
                                    )
                                )
                            )
                            .align(Alignment.CenterStart))
                    }
                }
            }
        } else {
            // The vertical ruler aligns ticks to its start edge, where its indicator is drawn.
            LazyColumn(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.CenterStart),
                state = lazyListState,
                contentPadding = paddingValues,
                reverseLayout = false,
                verticalArrangement = Arrangement.spacedBy(scaleUiConfig.scaleSpace),
                horizontalAlignment = Alignment.Start,
                flingBehavior = snapFlingBehavior
            ) {
                items(itemCount.intValue) {
                    if (it == 0 || it % keyInterval == 0) {
                        KeyScaleView(
                            value = indexToScaleValue(it, minValue, scaleStep), vertical = false, scaleUiConfig = scaleUiConfig
                        )
                    } else {
                        NormalScaleView(vertical = false, scaleUiConfig = scaleUiConfig)
                    }
                }
            }
        }
        // Drawn after the list, so it paints on top of the ticks at the point where the padded
        // content starts.
        if (horizontal) {
            Box(
                modifier = Modifier
                    .height(scaleUiConfig.indicatorHeight)
                    .width(scaleUiConfig.indicatorWidth)
                    .clip(RoundedCornerShape(50, 50, 0, 0))
                    .background(scaleUiConfig.indicatorColor)
                    .align(Alignment.BottomCenter)
            )
        } else {
            // Width and height are swapped for the vertical ruler, and only the end-side corners
            // are rounded, so the marker points into the ruler from its start edge.
            Box(
                modifier = Modifier
                    .width(scaleUiConfig.indicatorHeight)
                    .height(scaleUiConfig.indicatorWidth)
                    .clip(RoundedCornerShape(0, 50, 50, 0))
                    .background(scaleUiConfig.indicatorColor)
                    .align(Alignment.CenterStart)
            )
        }
    }
}

/**
 * The modifier parameter applies only to the tick bar. Each item is keyScaleWidth long along the
 * scroll axis, and the label is measured without that bound and may overflow it, so label length
 * never changes tick spacing.
 */
@Composable
private fun KeyScaleView(
    modifier: Modifier = Modifier, value: Int, vertical: Boolean, scaleUiConfig: ScaleUiConfig
) {
    if (!vertical) {
        // Flat tick for the vertical ruler: the bar comes first with the label on its end side,
        // both top-aligned.
        Row(
            modifier = Modifier.height(scaleUiConfig.keyScaleWidth),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = modifier
                    .width(scaleUiConfig.keyScaleHeight)
                    .fillMaxHeight()
                    .background(scaleUiConfig.scaleColor)
            )
            PoppinsText(
                text = value.toString(),
                color = scaleUiConfig.scaleTextColor,
                fontSize = scaleUiConfig.scaleTextSize,
                modifier = Modifier
                    .padding(start = scaleUiConfig.scaleTextPaddingDp)
                    .wrapContentHeight(unbounded = true),
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    } else {
        // Upright tick for the horizontal ruler: the label sits above the bar, and since the row
        // aligns items to the bottom, all bars share one baseline.
        Column(
            modifier = Modifier.width(scaleUiConfig.keyScaleWidth),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PoppinsText(
                text = value.toString(),
                color = scaleUiConfig.scaleTextColor,
                fontSize = scaleUiConfig.scaleTextSize,
                modifier = Modifier
                    .padding(bottom = scaleUiConfig.scaleTextPaddingDp)
                    .wrapContentWidth(unbounded = true),
                textAlign = TextAlign.Center,
                maxLines = 1
            )
            Box(
                modifier = modifier
                    .height(scaleUiConfig.keyScaleHeight)
                    .fillMaxWidth()
                    .background(scaleUiConfig.scaleColor)
            )
        }
    }
}

/**
 * Plain tick. The height and width settings swap roles for the flat variant, so one config serves
 * both orientations.
 */
@Composable
private fun NormalScaleView(
    modifier: Modifier = Modifier, vertical: Boolean, scaleUiConfig: ScaleUiConfig
) {
    if (vertical) {
        Box(
            modifier = modifier
                .height(scaleUiConfig.normalScaleHeight)
                .width(scaleUiConfig.normalScaleWidth)
                .background(scaleUiConfig.scaleColor)
        )
    } else {
        Box(
            modifier = modifier
                .width(scaleUiConfig.normalScaleHeight)
                .height(scaleUiConfig.normalScaleWidth)
                .background(scaleUiConfig.scaleColor)
        )
    }
}

/**
 * Shows three rulers. Each callback turns the index back into a value with the same minimum and
 * step it passed in.
 */
@Preview
@Composable
private fun GlLazyScaleRulerPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val value = remember {
            mutableFloatStateOf(10f)
        }
        val start = remember {
            mutableFloatStateOf(10f)
        }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            PoppinsText(
                text = "${value.floatValue}",
                color = Color.Black,
                fontSize = getFs(32),
                textAlign = TextAlign.Center
            )
            GlLazyScaleRuler(
                keyInterval = 10,
                scaleStep = 1f,
                minValue = start.floatValue,
                maxValue = 100f,
                currentValue = value.floatValue,
                scaleUiConfig = ScaleUiConfig.default(),
            ) {
                // Example: index 5 gives 10 + 1 * 5 = 15.
                value.floatValue = start.floatValue + 1f * it
            }
        }
        val value1 = remember {
            mutableFloatStateOf(15f)
        }
        val start1 = remember {
            mutableFloatStateOf(10f)
        }
        Column(modifier = Modifier.padding(top = getW(30)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            PoppinsText(
                text = "${value1.floatValue}",
                color = Color.Black,
                fontSize = getFs(32),
                textAlign = TextAlign.Center
            )
            // Starts at 15 with an anchor at 30, so the shade first spans the 15 spacings to the
            // right of the indicator.
            GlLazyScaleRuler(
                keyInterval = 10,
                scaleStep = 1f,
                minValue = start1.floatValue,
                maxValue = 100f,
                currentValue = value1.floatValue,
                scaleUiConfig = ScaleUiConfig.default(),
                anchorValue = 30f
            ) {
                value1.floatValue = start1.floatValue + 1f * it
            }
        }

        val inchValue = remember {
            mutableFloatStateOf(65f)
        }
        val infoFootStepInch = remember {
            mutableFloatStateOf(3f)
        }
        Row(
            modifier = Modifier.padding(top = getW(50)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Vertical ruler in feet from 3 to 9, with a step of about 1/12 ft, or one inch. Key
            // ticks every 12 steps fall on whole feet. Example: 65 inches is 65 / 12 ≈ 5.42 ft,
            // which gives index (5.42 - 3) * 12 ≈ 29.
            GlLazyScaleRuler(
                modifier = Modifier.height(getW(400)),
                keyInterval = 12,
                scaleStep = 0.083333334f,
                minValue = infoFootStepInch.floatValue,
                maxValue = 9f,
                currentValue = inchValue.floatValue / 12,
                scaleUiConfig = ScaleUiConfig.default(),
                horizontal = false,
            ) {
                // The index counts inches above the 3 ft minimum: index 29 gives 3 * 12 + 29 = 65
                // inches.
                inchValue.floatValue = infoFootStepInch.floatValue * 12 + it
            }
            PoppinsText(
                text = inchValue.floatValue.toFeetAndInchString(),
                color = Color.Black,
                fontSize = getFs(32),
                modifier = Modifier.padding(start = getW(50)),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Label for a key tick, truncated toward zero. startScale receives minValue and minScale receives
 * the step. Example: index 20, start 10, step 1 gives 30; a fractional result such as 3.5 shows as
 * 3.
 */
private fun indexToScaleValue(index: Int, startScale: Float, minScale: Float): Int {
    return (startScale + index * minScale).toInt()
}
