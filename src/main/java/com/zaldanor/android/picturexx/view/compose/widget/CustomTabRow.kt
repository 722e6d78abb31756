/*
 * Lays out a row of equal-width tabs inside a shaped Surface and draws an animated indicator
 * beneath the selected one. CustomTabRow composes the tabs content twice in a SubcomposeLayout:
 * first to find the tallest natural height, then to measure each tab at a fixed share of the row
 * width. From those widths it builds one CustomTabPosition per tab. The indicator is composed
 * during placement and reads the selected position through customTabIndicatorOffset, which
 * animates its left edge and width. The preview shows three styles: a thin bar, an invisible
 * indicator with per-tab highlights, and a full-height pill.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFF8EBEB
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFDDB7

/**
 * selectedTabIndex must lie in 0 until the number of tabs emitted, because it indexes tabPositions
 * directly. contentColor only paints the indicator and is not passed to the Surface.
 */
@Composable
fun CustomTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(12.w),
    containerColor: Color = TabRowDefaults.containerColor,
    contentColor: Color = MaterialTheme.colorScheme.primary,
    indicatorHeight: Dp = 2.w,
    indicatorShape: Shape = RoundedCornerShape(4.w),
    tabs: @Composable @UiComposable () -> Unit
) {
    // 创建 Surface 作为根布局
    Surface(
        modifier = modifier.selectableGroup(),
        shape = shape,
        color = containerColor,
    ) {
        // The row always takes the full width it is offered, because layoutWidth comes from
        // constraints.maxWidth rather than from the tabs' own widths.
        SubcomposeLayout(modifier = Modifier.fillMaxWidth()) { constraints ->
            val layoutWidth = constraints.maxWidth

            // In the first pass the tabs are composed under a separate slot id and measured with
            // the row's own constraints, only to learn their natural height. These placeables are
            // never placed, so this copy is never drawn.
            val tabPlaceholderMeasurables =
                subcompose(SubComposeID.PRE_CALCULATE_ITEM, tabs)
            val tabPlaceholderPlaceables = tabPlaceholderMeasurables.map {
                it.measure(constraints)
            }
            val baseSize = tabPlaceholderPlaceables.maxOf {
                it.width
            }
            // maxOf throws on an empty list, so tabs must emit at least one child.
            val maxHeight = tabPlaceholderPlaceables.maxOf {
                it.height
            }

            // The second pass composes the same content again under its own slot id, and these are
            // the measurables that are actually placed.
            val tabMeasurables = subcompose(CustomTabSlots.Tabs, tabs)
            // Integer division splits the width evenly and drops the remainder: 1000 px over 3
            // tabs gives 333 px each, leaving 1 px unused at the right.
            val tabChildSize = if (tabMeasurables.size > 0) {
                layoutWidth / tabMeasurables.size
            } else {
                0
            }
            var tabHeight = 0
            tabMeasurables.forEach {
                tabHeight = maxOf(it.maxIntrinsicHeight(tabChildSize), tabHeight)
            }
            // 行高取预测量中最高的 tab
            tabHeight = maxHeight

            val tabPlaceables = tabMeasurables.map { measurable ->
                // 测量子composable，使用固定宽度和最高 tab 的高度
                measurable.measure(
                    constraints.copy(
                        minWidth = tabChildSize,
                        maxWidth = tabChildSize,
                        minHeight = maxHeight
                    )
                )
            }

            // 计算位置信息
            val tabPositions = List(tabMeasurables.size) {
                // Positions are converted to Dp for the indicator modifier. With 333 px at density
                // 2.5, each width is 133.2 dp and the tab at index 2 starts at 266.4 dp.
                CustomTabPosition(
                    left = tabChildSize.toDp() * it,
                    width = tabChildSize.toDp()
                )
            }

            // The indicator is subcomposed inside the placement block, after tabPositions exists.
            // It is placed before the tabs so that the tabs are drawn on top of it.
            layout(layoutWidth, tabHeight) {
                // 模拟 Indicator
                val tabIndicatorMeasurables = subcompose(CustomTabSlots.Indicator) {
                    // The Box is measured at the full row size. customTabIndicatorOffset shrinks
                    // it to the selected tab's width, pins it to the bottom-start corner and
                    // shifts it right by that tab's left. The trailing fillMaxWidth then fills
                    // only that width, and height sets the thickness.
                    Box(
                        modifier = Modifier
                            .customTabIndicatorOffset(tabPositions[selectedTabIndex])
                            .fillMaxWidth()
                            .height(indicatorHeight)
                            .background(
                                color = contentColor,
                                shape = indicatorShape
                            )
                    )
                }
                // 测量 Indicator
                tabIndicatorMeasurables.forEach { measurable ->
                    val placeable = measurable.measure(
                        Constraints.fixed(layoutWidth, tabHeight)
                    )
                    placeable.placeRelative(0, 0)
                }

                // 放置子 Composable
                tabPlaceables.forEachIndexed { index, placeable ->
                    // 计算每个子 Composable 的位置
                    val xPosition = index * tabChildSize
                    // Tabs are laid out left to right by index with no gaps, which matches the
                    // left values stored in tabPositions.
                    placeable.placeRelative(xPosition, 0)
                }
            }
        }
    }
}

/**
 * composed gives each call site its own animation state. The indicator therefore keeps its current
 * place and slides from the old tab to the new one when selectedTabIndex changes.
 */
private fun Modifier.customTabIndicatorOffset(
    tabPosition: CustomTabPosition
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        // The name and value only appear in the layout inspector and have no effect on layout.
        name = "tabIndicatorOffset"
        value = tabPosition
    }
) {
    // Both animations use 250 ms FastOutSlowInEasing, so the edge and the width move together. The
    // width only changes when the row width or tab count changes, because all tabs share one
    // width.
    val animatedWith = animateDpAsState(
        targetValue = tabPosition.width,
        animationSpec = tween(
            durationMillis = 250,
            easing = FastOutSlowInEasing
        )
    )
    val animatedOffset = animateDpAsState(
        targetValue = tabPosition.left,
        animationSpec = tween(
            durationMillis = 250,
            easing = FastOutSlowInEasing
        )
    )
    // fillMaxWidth plus wrapContentSize lets the narrower indicator sit at the bottom-left of the
    // full-size box before offset moves it to the tab's left edge.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = animatedOffset.value)
        .width(animatedWith.value)
}

@Composable
@PreviewLightDark
fun CustomTabRowPreview() {
    Column {
        // This row has three empty tabs and the default indicatorHeight of 2.w. selectedTabIndex
        // is fixed at 1, so the bar stays under the middle tab and clicks change nothing.
        CustomTabRow(
            selectedTabIndex = 1,
            modifier = Modifier
                .fillMaxWidth()
                .height(100.w),
            containerColor = Color.CFFF8EBEB
        ) {
            repeat(3) {
                Tab(
                    selected = false,
                    onClick = { },
                ) {

                }
            }
        }
        // remember keeps the selection across recompositions. A click writes it, which recomposes
        // the row and retargets the indicator animation.
        var selectedIndex by remember {
            mutableStateOf(0)
        }
        // contentColor is Transparent here, so the sliding indicator cannot be seen. Each tab
        // instead shows its selection with its own padded, rounded background.
        CustomTabRow(
            selectedTabIndex = selectedIndex,
            modifier = Modifier
                .padding(top = 20.w)
                .padding(horizontal = 20.w)
                .height(48.w)
                .fillMaxWidth(),
            shape = RoundedCornerShape(24.w),
            containerColor = Color.CFFF8EBEB,
            contentColor = Color.Transparent,
            indicatorHeight = 44.w,
            indicatorShape = RoundedCornerShape(50)
        ) {
            mutableListOf("aa", "bb", "cc", "dd").forEachIndexed { index, s ->
                Tab(
                    selected = index == selectedIndex,
                    onClick = { selectedIndex = index },
                ) {
                    Box(
                        modifier = Modifier
                            .padding(4.w)
                            .fillMaxSize()
                            .background(
                                color = if (index == selectedIndex) Color.CFFFFDDB7 else Color.Transparent,
                                shape = RoundedCornerShape(50)
                            )
                    ) {
                        PoppinsText(
                            s,
                            modifier = Modifier.align(Alignment.Center),
                            color = if (index == selectedIndex) Color.CFF201A1A else Color.CFF524344,
                            fontSize = if (index == selectedIndex) 16.fs else 14.fs,
                            fontWeight = FontWeight(if (index == selectedIndex) 600 else 500),
                            letterSpacing = 0.1.fs,
                            lineHeight = 20.fs,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }

        var selectedIndex2 by remember {
            mutableStateOf(0)
        }
        // The indicator is as tall as the row (48.w) and filled with CFFFFDDB7, so the full-height
        // pill itself marks the selection and slides behind the text.
        CustomTabRow(
            selectedTabIndex = selectedIndex2,
            modifier = Modifier
                .padding(top = 20.w)
                .padding(horizontal = 20.w)
                .height(48.w)
                .fillMaxWidth(),
            shape = RoundedCornerShape(24.w),
            containerColor = Color.CFFF8EBEB,
            contentColor = Color.CFFFFDDB7,
            indicatorHeight = 48.w,
            indicatorShape = RoundedCornerShape(50)
        ) {
            mutableListOf("aa", "bb", "cc", "dd").forEachIndexed { index, s ->
                Tab(
                    selected = index == selectedIndex2,
                    onClick = { selectedIndex2 = index },
                ) {
                    PoppinsText(
                        s,
                        modifier = Modifier,
                        color = if (index == selectedIndex2) Color.CFF201A1A else Color.CFF524344,
                        fontSize = if (index == selectedIndex2) 16.fs else 14.fs,
                        fontWeight = FontWeight(if (index == selectedIndex2) 600 else 500),
                        letterSpacing = 0.1.fs,
                        lineHeight = 20.fs,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
