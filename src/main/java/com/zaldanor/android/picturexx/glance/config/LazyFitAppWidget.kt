/*
 * Renders a home-screen widget in small, medium and large layouts from the WidgetState flow
 * returned by WidgetModelRepository.loadModel(). Each container collects that flow with Loading as
 * the starting value and draws a theme-tinted background. It then picks a layout by state: an
 * empty Box for Loading, a sign-up layout for Empty, or a plan layout for Data. The small and
 * medium plan layouts share TodayExercisePlanContent for the day, kcal and time lines. The medium
 * and large plan layouts put a cover bitmap from WidgetUrlImage underneath the text. Every layout
 * ends in PlayButton, which opens DeeplinkLauncherActivity with a fixed view URI.
 */
package com.zaldanor.android.picturexx.glance.config

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.components.SquareIconButton
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentHeight
import androidx.glance.layout.wrapContentWidth
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.glance.data.room.TodayPlanContent
import com.zaldanor.android.picturexx.glance.data.room.WidgetState
import com.zaldanor.android.picturexx.glance.theme.LazyFitGlanceTheme
import com.zaldanor.android.picturexx.repository.WidgetModelRepository
import com.zaldanor.android.picturexx.view.deeplink.DeeplinkLauncherActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Small layout: everything sits inside one padded, centered Box, and the Data case shows the plan
 * text without icons next to a 64dp play button.
 */
@Composable
internal fun SmallContainer(repository: WidgetModelRepository) {
    // Loading is the value until the flow's first emission, so the first frame always takes the
    // Loading branch.
    val planContentState by repository.loadModel().collectAsState(WidgetState.Loading)

    // Keyed on the state value, so this block runs again only when the collected value changes by
    // equality, not on every recomposition.
    LaunchedEffect(planContentState) {
        println("LazyFitWidgetTest SmallContent LaunchedEffect planContentState: $planContentState")
    }

    // The corner drawable is tinted with the theme's onPrimary color, and the 12dp padding insets
    // every state's content from the widget edge.
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(
                ImageProvider(R.drawable.widget_component_corner),
                colorFilter = ColorFilter.tint(GlanceTheme.colors.onPrimary)
            )
            .padding(12.dp),
        contentAlignment = Alignment.Center
    ) {
        // The delegated property is bound to a local val because Kotlin cannot smart-cast a
        // delegated property; the local makes state.todayPlanContent reachable in the Data branch.
        when (val state = planContentState) {
            is WidgetState.Loading -> {
                // Loading draws an empty Box, so only the tinted background shows until data
                // arrives.
                Box {}
            }

            is WidgetState.Empty -> {
                SmallEmptyContent(GlanceModifier.fillMaxSize())
            }

            is WidgetState.Data -> {
                TodayExercisePlanContent(
                    modifier = GlanceModifier.fillMaxSize(),
                    content = state.todayPlanContent,
                    verticalAlignment = Alignment.CenterVertically,
                    showIcons = false
                )
            }
        }
    }
}

/**
 * Draws the logo centered in whatever width the fixed 64dp play button leaves over. For example, a
 * 150dp-wide content area gives the logo Box 86dp.
 */
@Composable
private fun SmallEmptyContent(modifier: GlanceModifier) {
    val context = LocalContext.current
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // defaultWeight gives this Box only the space left after the unweighted PlayButton has
        // been measured. The logo therefore never pushes the button out of the row.
        Box(
            modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
            contentAlignment = Alignment.Center
        ) {
            // The 52x18dp logo is cropped to fill its fixed size, not scaled to fit inside it.
            Image(
                provider = ImageProvider(R.drawable.icon_widget_logo),
                contentDescription = null,
                modifier = GlanceModifier.size(width = 52.dp, height = 18.dp),
                contentScale = ContentScale.Crop
            )
        }
        PlayButton(context, 64.dp, 64.dp)
    }
}

/**
 * Medium layout: unlike the small container, the outer Box has no padding. This lets the cover
 * bitmap in MediumContent reach the widget edges, while the child Columns add their own 12dp
 * inset.
 */
@Composable
internal fun MediumContainer(repository: WidgetModelRepository) {
    // Loading again seeds the state until the repository's flow emits.
    val planContentState by repository.loadModel().collectAsState(WidgetState.Loading)

    LaunchedEffect(planContentState) {
        println("LazyFitWidgetTest MediumContent LaunchedEffect planContentState: $planContentState")
    }


    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(
                ImageProvider(R.drawable.widget_component_corner),
                colorFilter = ColorFilter.tint(GlanceTheme.colors.onPrimary)
            )
    ) {
        // The state is bound to a local so the Data branch can smart-cast and read
        // todayPlanContent.
        when (val state = planContentState) {
            is WidgetState.Loading -> {
                Box {}
            }

            is WidgetState.Empty -> {
                MediumEmptyContent()
            }

            is WidgetState.Data -> {
                MediumContent(state.todayPlanContent)

            }
        }
    }
}

/**
 * Empty medium layout: the logo sits at the top and the headline is pushed down by a weighted
 * column. A bottom row then holds the subtitle and a 48dp play button.
 */
@Composable
internal fun MediumEmptyContent() {
    val context = LocalContext.current

    Column(
        modifier = GlanceModifier
            .fillMaxSize()
            .padding(12.dp)
    ) {
        Image(
            provider = ImageProvider(R.drawable.icon_widget_logo),
            contentDescription = null,
            modifier = GlanceModifier.size(width = 42.dp, height = 14.dp),
        )

        // defaultWeight makes this column absorb all vertical space between the logo and the
        // bottom row. Bottom alignment keeps the headline directly above that row.
        Column(
            modifier = GlanceModifier
                .wrapContentHeight()
                .fillMaxWidth()
                .defaultWeight(),
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = context.getString(R.string.lft_widget_personalized_fitness_plan),
                modifier = GlanceModifier.wrapContentWidth().wrapContentHeight(),
                style = TextStyle(
                    color = GlanceTheme.colors.inversePrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            )

        }

        // The 12dp top padding is the only gap between the headline and the subtitle row.
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // The subtitle is weighted so it wraps within the width left beside the 48dp button
            // instead of overlapping it.
            Text(
                text = context.getString(R.string.lft_widget_answer_questions),
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .defaultWeight(),
                style = TextStyle(
                    color = GlanceTheme.colors.secondary,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium
                )
            )
            PlayButton(
                context = context,
                width = 48.dp,
                height = 48.dp,
            )
        }
    }

}

/**
 * A Data state whose content is null returns before emitting anything, leaving only the parent's
 * tinted background.
 */
@Composable
private fun MediumContent(content: TodayPlanContent?) {
    if (content == null) return
    // The bitmap is emitted first so that, inside the parent Box, the Column emitted next draws on
    // top of it. The 512dp size and 20dp radius become pixel values inside WidgetUrlImage.
    WidgetUrlImage(
        url = content.coverUrl, modifier = GlanceModifier.fillMaxSize(),
        512.dp, 512.dp, 20.dp, ContentScale.Crop
    )
    // The text overlay: the logo at the top, then the plan content, which is weighted to fill the
    // rest of the height.
    Column(modifier = GlanceModifier.fillMaxSize().padding(12.dp)) {
        Image(
            provider = ImageProvider(R.drawable.icon_widget_logo),
            contentDescription = null,
            modifier = GlanceModifier.size(width = 42.dp, height = 14.dp),
        )
        // The weight plus Bottom alignment place the day, kcal and time lines and the 48dp button
        // along the bottom edge over the image mask.
        TodayExercisePlanContent(
            modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
            content = content,
            verticalAlignment = Alignment.Bottom,
            showIcons = true,
            buttonSize = 48.dp
        )
    }
}

/**
 * Large layout: a Row is the root so the child composables receive a RowScope. That scope lets
 * them split the width into a weighted left panel and a fixed 160dp right column.
 */
@Composable
internal fun LargeContainer(repository: WidgetModelRepository) {
    val planContentState by repository.loadModel().collectAsState(WidgetState.Loading)

    LaunchedEffect(planContentState) {
        println("LazyFitWidgetTest LargeContent LaunchedEffect planContentState: $planContentState")
    }


    // Rounded-corner background only on API 31 and above
    val supportsAPS = remember { Build.VERSION.SDK_INT >= 31 }

    // Both background drawables get the same onPrimary tint. Only the drawable itself changes with
    // the API level.
    Row (
        modifier = GlanceModifier
            .fillMaxSize()
            .background(
                ImageProvider(
                    if (supportsAPS) {
                        R.drawable.widget_component_corner
                    } else {
                        R.drawable.widget_component
                    }
                ),
                colorFilter = ColorFilter.tint(GlanceTheme.colors.onPrimary)
            )
    ) {
        // The state is bound to a local so the Data branch can smart-cast.
        when (val state = planContentState) {
            is WidgetState.Loading -> {
                Box {}
            }

            is WidgetState.Empty -> {
                // The Row's own scope is passed down because defaultWeight is only callable with a
                // RowScope or ColumnScope receiver.
                LargeEmptyContent(this)

            }

            is WidgetState.Data -> {
                LargeContent(this, state.todayPlanContent)

            }
        }

    }
}

/**
 * Empty large layout: the left panel shows the logo, headline and subtitle. The right column shows
 * a calories label, a placeholder count and a wide play button.
 */
@Composable
internal fun LargeEmptyContent(scope: RowScope) {
    val context = LocalContext.current
    // apply puts the RowScope in scope, so the defaultWeight two lines below divides the parent
    // Row's width. Inside the Column lambda, the nearer ColumnScope receiver takes over.
    scope.apply {
        Column(
            modifier = GlanceModifier
                .padding(12.dp)
                .fillMaxHeight()
                .defaultWeight()
        ) {
            Image(
                provider = ImageProvider(R.drawable.icon_widget_logo),
                contentDescription = null,
                modifier = GlanceModifier.size(width = 42.dp, height = 14.dp),
            )
            // This column is weighted vertically and bottom-aligned, so the headline sits just
            // above the subtitle that follows.
            Column(
                modifier = GlanceModifier
                    .fillMaxHeight()
                    .defaultWeight(),
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = context.getString(R.string.lft_widget_personalized_fitness_plan),
                    modifier = GlanceModifier.wrapContentWidth().wrapContentHeight(),
                    style = TextStyle(
                        color = GlanceTheme.colors.inversePrimary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            // The subtitle is outside the weighted column, so it always keeps its natural height
            // at the bottom of the left panel.
            Text(
                text = context.getString(R.string.lft_widget_answer_questions),
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 12.dp),
                style = TextStyle(
                    color = GlanceTheme.colors.secondary,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }

    // This Column is emitted outside apply but still inside the caller's Row, so it becomes the
    // Row's second child. With a fixed 160dp width, a 400dp widget leaves 240dp for the weighted
    // left panel.
    Column(
        modifier = GlanceModifier
            .width(160.dp)
            .fillMaxHeight()
            .padding(horizontal = 12.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = context.getString(R.string.lft_widget_today_calories),
            modifier = GlanceModifier
                .padding(top = 8.dp),
            style = TextStyle(
                color = GlanceTheme.colors.secondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        )

        // The weighted column fills the height between the label and the button, so the big number
        // and its caption stay vertically centered.
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .defaultWeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The empty state always shows a literal zero as the calorie count.
            Text(
                text = "0",
                style = TextStyle(
                    color = GlanceTheme.colors.secondary,
                    fontSize = 48.sp,
                    fontWeight = FontWeight.Normal
                )
            )
            Text(
                text = context.getString(R.string.lft_widget_calories_burned),
                style = TextStyle(
                    color = GlanceTheme.colors.secondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
        // The button is wider than tall here, 120x48dp, unlike the square buttons in the other
        // layouts.
        PlayButton(
            context = context,
            width = 120.dp,
            height = 48.dp,
        )
    }
}

/**
 * Large data layout: the same two-panel split as the empty layout, but every text comes from
 * content. A null content returns before anything is emitted, leaving the Row empty.
 */
@Composable
private fun LargeContent(scope: RowScope, content: TodayPlanContent?) {
    if (content == null) return
    scope.apply {
        // The weighted Box stacks the cover bitmap and the text column in emission order, so the
        // text draws over the image.
        Box(
            modifier = GlanceModifier
                .fillMaxHeight()
                .defaultWeight()
        ) {
            WidgetUrlImage(
                url = content.coverUrl, modifier = GlanceModifier.fillMaxSize(),
                512.dp, 512.dp, 20.dp, ContentScale.Crop
            )
            Column(
                modifier = GlanceModifier
                    .fillMaxHeight()
                    .padding(12.dp)
            ) {
                Image(
                    provider = ImageProvider(R.drawable.icon_widget_logo),
                    contentDescription = null,
                    modifier = GlanceModifier.size(width = 42.dp, height = 14.dp),
                )

                // fillMaxHeight with Bottom alignment pins the day, kcal and time block to the
                // bottom of the panel, under the logo.
                Column(
                    modifier = GlanceModifier
                        .fillMaxHeight(),
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(
                        text = content.dayContent,
                        modifier = GlanceModifier.wrapContentWidth().wrapContentHeight(),
                        style = TextStyle(
                            color = GlanceTheme.colors.inversePrimary,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    // The row reads as fire icon, kcal, a 16dp gap (the kcal end padding), clock
                    // icon, time.
                    Row(
                        modifier = GlanceModifier
                            .padding(top = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            provider = ImageProvider(R.drawable.icon_widget_fire),
                            contentDescription = null,
                            modifier = GlanceModifier.size(width = 12.dp, height = 12.dp)
                        )
                        Text(
                            text = content.kcal,
                            modifier = GlanceModifier
                                .padding(start = 6.dp, end = 16.dp),
                            style = TextStyle(
                                color = GlanceTheme.colors.secondary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium
                            )
                        )

                        Image(
                            provider = ImageProvider(R.drawable.icon_widget_time),
                            contentDescription = null,
                            modifier = GlanceModifier.size(width = 12.dp, height = 12.dp)
                        )
                        Text(
                            text = content.time,
                            modifier = GlanceModifier
                                .padding(start = 6.dp),
                            style = TextStyle(
                                color = GlanceTheme.colors.secondary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium
                            )
                        )
                    }
                }

            }
        }
    }
    // Right column: the same structure as the empty layout, but the label, big value and caption
    // come from content's calorie fields.
    Column(
        modifier = GlanceModifier
            .width(160.dp)
            .fillMaxHeight()
            .padding(horizontal = 12.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The context is read here only to build the play button's intent.
        val context = LocalContext.current
        Text(
            text = content.todayCalories,
            modifier = GlanceModifier
                .padding(top = 8.dp),
            style = TextStyle(
                color = GlanceTheme.colors.secondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        )
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .defaultWeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = content.todayKcalValue,
                style = TextStyle(
                    color = GlanceTheme.colors.secondary,
                    fontSize = 48.sp,
                    fontWeight = FontWeight.Normal
                )
            )
            Text(
                text = content.kcalBurned,
                style = TextStyle(
                    color = GlanceTheme.colors.secondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
        PlayButton(
            context = context,
            width = 120.dp,
            height = 48.dp,
        )
    }
}

/**
 * Shared plan text plus play button. The small layout calls it with showIcons false and the
 * default 64dp button; the medium layout uses icons and 48dp. A null content returns before
 * drawing anything.
 */
@Composable
private fun TodayExercisePlanContent(
    modifier: GlanceModifier,
    content: TodayPlanContent?,
    verticalAlignment: Alignment.Vertical,
    showIcons: Boolean,
    buttonSize: Dp = 64.dp,
) {
    val context = LocalContext.current
    if (content == null) return
    // This 8dp padding adds to any padding the caller already applied. In the small layout it adds
    // to the outer 12dp, giving a 20dp inset from the widget edge.
    Row(
        modifier = modifier
            .padding(8.dp),
        verticalAlignment = verticalAlignment
    ) {
        // The text column is weighted so it takes the width left beside the fixed-size button.
        Column(
            modifier = GlanceModifier
                .wrapContentHeight()
                .defaultWeight()
        ) {
            Text(
                text = content.dayContent,
                modifier = GlanceModifier.wrapContentWidth().wrapContentHeight(),
                style = TextStyle(
                    color = GlanceTheme.colors.inversePrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Without icons the kcal and time lines start flush and use 11sp; with icons they
                // get a 12dp icon, a 6dp gap and 12sp text.
                if (showIcons) {
                    Image(
                        provider = ImageProvider(R.drawable.icon_widget_fire),
                        contentDescription = null,
                        modifier = GlanceModifier.size(width = 12.dp, height = 12.dp)
                    )
                }
                // Only the kcal line carries the 4dp top padding, which separates it from the day
                // heading.
                Text(
                    text = content.kcal,
                    modifier = GlanceModifier
                        .padding(start = if (showIcons) 6.dp else 0.dp, top = 4.dp),
                    style = TextStyle(
                        color = GlanceTheme.colors.secondary,
                        fontSize = if (showIcons) 12.sp else 11.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (showIcons) {
                    Image(
                        provider = ImageProvider(R.drawable.icon_widget_time),
                        contentDescription = null,
                        modifier = GlanceModifier.size(width = 12.dp, height = 12.dp)
                    )
                }
                Text(
                    text = content.time,
                    modifier = GlanceModifier
                        .padding(start = if (showIcons) 6.dp else 0.dp),
                    style = TextStyle(
                        color = GlanceTheme.colors.secondary,
                        fontSize = if (showIcons) 12.sp else 11.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
        PlayButton(
            context = context,
            width = buttonSize,
            height = buttonSize,
        )
    }
}

/**
 * Draws nothing until a bitmap has been loaded for url. It then fills the caller's modifier with
 * the bitmap and overlays a 140dp mask along the bottom edge.
 */
@Composable
private fun WidgetUrlImage(
    url: String,
    modifier: GlanceModifier,
    width: Dp,
    height: Dp,
    cornerRadius: Dp,
    contentScale: ContentScale,
) {
    val context = LocalContext.current
    // The density is read once and remembered without keys, so it stays fixed for the life of this
    // composable instance.
    val density = remember { context.resources.displayMetrics.density }
    val bitmapState = remember { mutableStateOf<Bitmap?>(null) }
    // Dp are converted to pixels by multiplying by density and truncating. For example, 512dp at
    // density 2.75 gives 1408, and 20dp at 2.75 gives 55.
    val targetWidthPx = remember { (width.value * density).toInt() }
    val targetHeightPx = remember { (height.value * density).toInt() }
    val cornerRadiusPx = remember { (cornerRadius.value * density).toInt() }

    // Keyed on url: a changed url cancels the running load and starts a new one, while
    // recompositions with the same url do not reload.
    LaunchedEffect(url) {
        // The load runs on the IO dispatcher so that blocking I/O stays off the main thread.
        val bitmap = withContext(Dispatchers.IO) {
            loadBitmap(
                context = context,
                url = url,
            )
        }
        // The state is written back on the main dispatcher, the thread Compose snapshot state is
        // usually written from.
        withContext(Dispatchers.Main) {
            bitmapState.value = bitmap
        }
    }

    // The whole Box is skipped while the state is still null, so the parent's background shows
    // where the image will go.
    bitmapState.value?.let { bitmap ->
        Box(
            modifier = modifier,
            contentAlignment = Alignment.BottomCenter
        ) {
            Image(
                provider = ImageProvider(bitmap),
                contentDescription = null,
                modifier = GlanceModifier.fillMaxSize(),
                contentScale = contentScale
            )
            // The mask is emitted after the bitmap so it draws over it. The BottomCenter alignment
            // anchors it to the bottom, and FillBounds stretches it to the full width at 140dp
            // tall.
            Image(
                provider = ImageProvider(R.drawable.icon_widget_image_mask),
                contentDescription = null,
                modifier = GlanceModifier.fillMaxWidth().height(140.dp),
                contentScale = ContentScale.FillBounds
            )
        }

    }
}

/**
 * A square icon button on the theme's primary color. Its click starts an explicit activity intent
 * that carries a view action and a fixed deep-link URI.
 */
@Composable
private fun PlayButton(
    context: Context,
    width: Dp = 48.dp,
    height: Dp = 48.dp
) {
    // The click action is built eagerly as an intent when the button is composed; nothing runs
    // until the user taps.
    SquareIconButton(
        imageProvider = ImageProvider(R.drawable.icon_workout_video_play_play),
        contentDescription = null,
        onClick = actionStartActivity(
            Intent(
                context.applicationContext,
                DeeplinkLauncherActivity::class.java
            )
                .setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse("lazyfit://widget/play"))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        ),
        modifier = GlanceModifier.size(width = width, height = height),
        backgroundColor = GlanceTheme.colors.primary,
    )
}

@PreviewLargeWidget
@Composable
private fun LazyFitAppWidgetPreviewLarge() {
    val context = LocalContext.current

    LazyFitGlanceTheme {

    }
}
