package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A Material 3 [TopAppBar] with two additions: [titleCenter] is drawn centred over the whole bar
 * (the start-aligned [title] stays in its slot), and [additionalContent] is laid out under the bar
 * on the same background. The background follows [colors] and turns to its scrolled colour once
 * content scrolls under the bar ([scrollBehavior]), so the bar and the additional content change
 * colour together.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GlAdditionalTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    titleCenter: (@Composable () -> Unit)? = null,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null,
    additionalContent: (@Composable () -> Unit)? = null,
) {
    // Same rule as the Material bar: any overlap counts as scrolled.
    val overlapped = (scrollBehavior?.state?.overlappedFraction ?: 0f) > 0.01f
    val containerColor by animateColorAsState(
        targetValue = if (overlapped) colors.scrolledContainerColor else colors.containerColor,
        animationSpec = tween(durationMillis = 500, easing = FastOutLinearInEasing),
        label = "GlAdditionalTopAppBarContainer"
    )
    // The bar itself is transparent; the column behind it carries the colour for both parts.
    val barColors = TopAppBarDefaults.topAppBarColors(
        containerColor = Color.Transparent,
        scrolledContainerColor = Color.Transparent,
        navigationIconContentColor = colors.navigationIconContentColor,
        titleContentColor = colors.titleContentColor,
        actionIconContentColor = colors.actionIconContentColor,
    )
    Column(modifier = modifier.background(containerColor)) {
        Box {
            TopAppBar(
                title = title,
                navigationIcon = navigationIcon,
                actions = actions,
                windowInsets = windowInsets,
                colors = barColors,
                scrollBehavior = scrollBehavior,
            )
            if (titleCenter != null) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .windowInsetsPadding(windowInsets),
                    contentAlignment = Alignment.Center
                ) {
                    titleCenter()
                }
            }
        }
        additionalContent?.invoke()
    }
}
