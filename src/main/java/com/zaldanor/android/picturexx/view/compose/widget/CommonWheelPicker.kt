/*
 * Shows a vertical wheel picker of strings: a LazyColumn exactly visibleCount rows tall, with
 * blank rows above and below so the first and last items can reach the center row, under a fade
 * mask and over an optional highlight bar. The LazyListState drives all behavior. One effect turns
 * the first visible index into the centered item and reports it. Another scrolls back to
 * startLimit when a scroll ends short of it. Each row's text scale is derived from its offset in
 * the current layout info.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.view.compose.theme.CFFF4F4F4
import kotlin.math.abs
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

/**
 * items must not be empty, and initialIndex must be a valid index into items, because the initial
 * item is read with items[initialIndex]. onItemChanged receives the centered item and whether it
 * differs from the initial one.
 */
@Composable
fun CommonWheelPicker(
    modifier: Modifier = Modifier,
    items: List<String>,
    initialIndex: Int = 0,
    visibleCount: Int = 3,
    itemModifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current,
    itemHeight: Dp = 50.w,
    showHighlight: Boolean = true,
    highlightColor: Color = Color.CFFF4F4F4,
    startLimit: Int? = null,
    onItemChanged: (String, Boolean) -> Unit
) {
    val density = LocalDensity.current
    // The pixel height is computed once on first composition and is not recomputed when itemHeight
    // or density change later.
    val itemHeightPx = remember { mutableFloatStateOf(with(density) { itemHeight.toPx() }) }
    // Number of blank rows on each side, for example 3 visible rows give 1, 5 give 2, and 4 give
    // 1.
    val visibleItemsMiddle = remember { mutableIntStateOf((visibleCount - 1) / 2) }
    // Keyed on items, so a new list resets the value that onItemChanged compares against.
    val initItem = remember(items) { mutableStateOf(items[initialIndex]) }
    // Placing list index initialIndex first puts item initialIndex in the center row, because
    // blank rows come before the items.
    val listState = rememberLazyListState(initialIndex, 0)
    val flingBehavior = rememberLftSnapFlingBehavior(listState)
    // Transparent at both ends and opaque in the middle, it serves as an alpha mask that fades
    // rows toward the top and bottom.
    val gradientBrush = remember {
        Brush.verticalGradient(
            0f to Color.Transparent,
            0.5f to Color.Black,
            1f to Color.Transparent
        )
    }
    // The joined string is the key, so a change in item text restarts collection. The first
    // visible list index equals the index of the centered item. With one blank row, index 2 means
    // items[2] sits in the middle. distinctUntilChanged reports each item once, starting with the
    // current one.
    LaunchedEffect(listState, items.joinToString()) {
        snapshotFlow { listState.firstVisibleItemIndex}
            .mapNotNull { items.getOrNull(it) }
            .distinctUntilChanged()
            .collect { key ->
                onItemChanged(key, key != initItem.value)
            }
    }
    LaunchedEffect(listState, startLimit) {
        snapshotFlow { listState.isScrollInProgress }
            .distinctUntilChanged()
            .collect { isScrolling ->
                if (!isScrolling) {
                    // As above, this index is the index of the centered item, so startLimit counts
                    // items and not list rows.
                    val currentIndex = listState.firstVisibleItemIndex
                    if (startLimit != null && currentIndex < startLimit) {
                        // Once scrolling stops before startLimit, scroll back to startLimit
                        listState.animateScrollToItem(startLimit)
                    }
                }
            }
    }

    Box(
        modifier = modifier.padding(vertical = 8.w, horizontal = 0.dp),
        contentAlignment = Alignment.Center
    ) {
        // Drawn before the list, so it sits behind it, centered by the Box and 6 units taller than
        // a row.
        if (showHighlight) {
            Image(
                painter = ColorPainter(highlightColor),
                contentDescription = "",
                modifier = Modifier
                    .height(itemHeight + 6.w)
                    .clip(RoundedCornerShape(12.w)),
            )
        }

        // With 3 rows of 50 this is 148.5 units, just under three full rows.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .height(itemHeight * (visibleCount * 0.99f))
                .fadingEdge(gradientBrush),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = flingBehavior,
        ) {
            // Leading blank rows let the first item scroll down to the center row.
            items(visibleItemsMiddle.intValue) {
                Box(Modifier.height(itemHeight), contentAlignment = Alignment.Center) {

                }
            }
            items(items.size) { index ->
                val scale = remember {
                    derivedStateOf {
                        // A row not found in visibleItemsInfo, or a picker with no blank rows,
                        // gets scale 0.8. Otherwise the scale shrinks with distance from the top
                        // of the viewport.
                        val firstIndex = when {
                            listState.layoutInfo
                                .visibleItemsInfo
                                .firstOrNull { it.index == index } == null -> 0.8f

                            (visibleItemsMiddle.intValue == 0) -> 0.8f
                            else -> {
                                // The lookup matches visible list indices against index, which
                                // counts items and not list rows.
                                val offset = listState.layoutInfo
                                    .visibleItemsInfo
                                    .firstOrNull { it.index == index }!!
                                    .offset

                                // For example, an offset of 25px with 50px rows gives 1 - 0.5 ×
                                // 0.2 = 0.9, and an offset of one full row gives 0.8.
                                1 - abs(offset.toFloat()) / itemHeightPx.floatValue * 0.2f
                            }
                        }

                        firstIndex
                    }
                }

                val item = items[index]

                Box(Modifier.height(itemHeight), contentAlignment = Alignment.Center) {
                    PoppinsText(
                        text = item,
                        modifier = Modifier
                            .wrapContentSize()
                            .then(itemModifier)
                            .scale(scale.value),
                        textAlign = TextAlign.Center,
                        fontSize = textStyle.fontSize,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = textStyle,
                    )
                }
            }
            // Trailing blank rows let the last item scroll up to the center row.
            items(visibleItemsMiddle.intValue) {
                Box(Modifier.height(itemHeight), contentAlignment = Alignment.Center) {

                }
            }
        }
    }
}

/**
 * The offscreen layer confines the DstIn blend to this layer, so the mask multiplies only the
 * list's pixels by the brush alpha and not whatever lies beneath.
 */
private fun Modifier.fadingEdge(brush: Brush): Modifier = this
    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    .drawWithContent {
        drawContent()
        drawRect(brush = brush, blendMode = BlendMode.DstIn)
    }

/**
 * Shows a full-width, white-backed picker of five items with three visible rows, no start limit
 * and a callback that does nothing.
 */
@Composable
private fun WheelPickerPreview() {
    Box(
        modifier = Modifier
            .wrapContentSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart,
    ) {

        val items = listOf("Item 1", "Item 2", "Item 3", "Item 4", "Item 5")
        val itemHeight = 48.w
        val itemFontStyle = TextStyle(color = Color.Black, fontSize = 24.fs)

        CommonWheelPicker(
            Modifier.fillMaxWidth(),
            items = items,
            initialIndex = 0,
            visibleCount = 3,
            textStyle = itemFontStyle,
            itemHeight = itemHeight,
            showHighlight = true,
            startLimit = null,
            onItemChanged = { _, _ -> }
        )
    }
}
