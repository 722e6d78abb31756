/*
 * Shows one target area as a list of its action groups, each row with a cover image, name,
 * calories and minutes, under a title giving the area name and group count. The layout follows
 * LocalOrientationLand: landscape splits the screen into a blurred background image on the left
 * and the list on the right, while portrait puts a header image at the top of one scrolling list
 * under a pinned top bar. Every row shares the screen's isShowLoading flag through
 * onLoadingChange. A tap raises the flag, converts the group to an ActionDataWrapper on the IO
 * dispatcher, then clears the flag and calls onItemClicked on the main thread.
 */
@file:OptIn(ExperimentalGlideComposeApi::class, ExperimentalMaterial3Api::class)

package com.zaldanor.android.picturexx.view.compose.home.detail

import kotlinx.coroutines.withContext
import com.zaldanor.android.picturexx.ext.toActionDataWrapper
import androidx.compose.material3.ExperimentalMaterial3Api
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.request.RequestOptions
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getMinutes
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.toMinuteString
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFF7E7575
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFF999999
import com.zaldanor.android.picturexx.view.compose.theme.CFFEB0656
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.CommonMaskButton
import com.zaldanor.android.picturexx.view.compose.widget.GlAdditionalTopAppBar
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect
import com.zaldanor.utils.ui.glide.BlurTransformation
import com.fenroro.generatedAPI.kotlinAPI.enums.FocusedArea
import com.fenroro.generatedAPI.kotlinAPI.workout.TargetAreaActionGroup
import com.fenroro.generatedAPI.kotlinAPI.workout.TargetAreaList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds a sample area with eight action groups, each carrying three action ids, so the preview
 * renders the title with a count of eight and a full list.
 */
@Preview
@Composable
private fun TargetAreaDetailScreenPreview() {
    // Title reads strings through AppContext and the screen peeks it for the activity, so the
    // preview's context is pushed before TargetAreaDetailScreen runs.
    AppContext.pushContext(LocalContext.current)
    val targetAreaList = TargetAreaList().apply {
        name = "BELLY"
        coverImageUrl = ""
        backgroundImageUrl = ""
        focusedArea = FocusedArea.BELLY
        targetAreaActionGroupList = mutableListOf(
            TargetAreaActionGroup().apply {
                name = "Core1"
                coverUrl = ""
                backgroundUrl = ""
                burnedCal = 100
                duration = 60
                actionIds = mutableListOf(1, 2, 3)
            },
            TargetAreaActionGroup().apply {
                name = "Core2"
                coverUrl = ""
                backgroundUrl = ""
                burnedCal = 100
                duration = 60
                actionIds = mutableListOf(1, 21, 3)
            },
            TargetAreaActionGroup().apply {
                name = "Core3"
                coverUrl = ""
                backgroundUrl = ""
                burnedCal = 100
                duration = 60
                actionIds = mutableListOf(1, 2, 31)
            },
            TargetAreaActionGroup().apply {
                name = "Core4"
                coverUrl = ""
                backgroundUrl = ""
                burnedCal = 100
                duration = 60
                actionIds = mutableListOf(1, 24, 3)
            },
            TargetAreaActionGroup().apply {
                name = "Core5"
                coverUrl = ""
                backgroundUrl = ""
                burnedCal = 100
                duration = 60
                actionIds = mutableListOf(1, 2, 53)
            },
            TargetAreaActionGroup().apply {
                name = "Core6"
                coverUrl = ""
                backgroundUrl = ""
                burnedCal = 100
                duration = 60
                actionIds = mutableListOf(1, 72, 3)
            },
            TargetAreaActionGroup().apply {
                name = "Core7"
                coverUrl = ""
                backgroundUrl = ""
                burnedCal = 100
                duration = 60
                actionIds = mutableListOf(1, 25, 3)
            },
            TargetAreaActionGroup().apply {
                name = "Core8"
                coverUrl = ""
                backgroundUrl = ""
                burnedCal = 100
                duration = 60
                actionIds = mutableListOf(1, 2, 13)
            }
        )
    }
    TargetAreaDetailScreen(
        targetAreaList = targetAreaList,
        onBackClicked = {},
        onItemClicked = {}
    )
}

/**
 * onItemClicked receives the converted group only after loading ends, and always on the main
 * thread; onBackClicked is wired straight to the bar's back button.
 */
@Composable
fun TargetAreaDetailScreen(
    targetAreaList: TargetAreaList,
    onBackClicked: () -> Unit,
    onItemClicked: (DataWrapper.ActionDataWrapper) -> Unit
) {
    // The state is remembered, so the bar's scrolled state survives recomposition; the pinned
    // behavior keeps the bar in place and only tracks whether content sits under it.
    val topAppBarState = rememberTopAppBarState()
    val topAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)
    // One flag for the whole screen: any row's tap sets it true, and it returns to false when that
    // row's load finishes or when the dialog is dismissed.
    val isShowLoading = remember {
        mutableStateOf(false)
    }
    // This is a State read through .value at each use, so a change of orientation recomposes the
    // screen and switches between the two layouts.
    val isLand = LocalOrientationLand.current
    // The cast yields null when the peeked context is not a ComponentActivity, and that null is
    // passed on to SystemBarColorEffect as it is.
    val activity = AppContext.peekContext() as? ComponentActivity
    SystemBarColorEffect(activity = activity, statusBarColor = Color.Transparent)
    // The nested scroll connection is attached only in portrait, matching the scrollBehavior
    // passed to the bar; in landscape the bar gets no behavior, so there is nothing for the list's
    // scrolling to drive.
    val modifier = Modifier.then(
        if (isLand.value) Modifier else Modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection)
    )
    // The bar keeps its place because the behavior is pinned. Its colour switches to Color.CFFFFF8F7
    // only once portrait content has scrolled under it; in landscape both colours are transparent.
    Scaffold(
        modifier = modifier,
        topBar = {
            GlAdditionalTopAppBar(
                title = {},
                scrollBehavior = if (isLand.value) null else topAppBarScrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                    scrolledContainerColor = if (isLand.value) Color.Transparent else Color.CFFFFF8F7
                ),
                navigationIcon = {
                    CommonMaskButton(
                        iconRes = R.drawable.icon_workout_history_back,
                        onClick = onBackClicked
                    )
                }
            )
        },
        containerColor = Color.CFFFFF8F7
    ) { paddings: PaddingValues ->
        if (isLand.value) {
            // Two children with equal weight 1f, so the image side and the list side each take
            // half the width.
            Row(
                modifier = Modifier.fillMaxSize()
            ) {
                // 左侧背景
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The blurred copy fills the whole half as a backdrop; the sharp copy drawn
                    // after it sits on top at full width, centred by the Box.
                    GlideImage(
                        model = targetAreaList.backgroundImageUrl,
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxSize()
                            .blur(
                                radiusX = 200.dp,
                                radiusY = 200.dp,
                                edgeTreatment = BlurredEdgeTreatment.Rectangle
                            ),
                        contentScale = ContentScale.FillHeight,
                        requestBuilderTransform = {
                            // Modifier.blur has no effect below Android 12, so blur the bitmap instead
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                                // On older versions the bitmap itself is blurred during loading;
                                // from S onward the request is returned unchanged and the blur
                                // modifier does the work.
                                it.apply(RequestOptions.bitmapTransform(BlurTransformation(25, 10)))
                            } else {
                                it
                            }
                        }
                    )
                    // Drawn after the blurred copy, so it lies above it; FillWidth keeps the whole
                    // width of the image visible, with the blur showing above and below it.
                    GlideImage(
                        model = targetAreaList.backgroundImageUrl,
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )
                }

                // 右侧列表
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The top padding of 40.w stands in for the header image, which landscape does
                    // not have. The bottom padding adds the scaffold's bottom inset to 20.w, so
                    // the last row can scroll clear of it.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(
                            top = 40.w,
                            bottom = 20.w + paddings.calculateBottomPadding()
                        ),
                        verticalArrangement = Arrangement.spacedBy(20.w, Alignment.Top)
                    ) {
                        // title
                        item(key = "title") {
                            // Count is the size of the group list, so it matches the number of
                            // rows built below.
                            Title(
                                Modifier.padding(start = 20.w),
                                targetAreaList.name,
                                targetAreaList.targetAreaActionGroupList.size
                            )
                        }

                        // Keys are list positions, so eight groups get keys 0 to 7. These never
                        // clash with the String key "title", and they stay unique even when two
                        // groups are equal.
                        items(
                            count = targetAreaList.targetAreaActionGroupList.size,
                            key = { it }
                        ) { index ->
                            val targetAreaGroup = targetAreaList.targetAreaActionGroupList[index]
                            // Index is the group's position in the list; it is passed through to
                            // toActionDataWrapper when the row is tapped.
                            CategoryListItemVideoCardView(
                                index = index,
                                item = targetAreaGroup,
                                onItemClicked = onItemClicked,
                                onLoadingChange = { isLoading ->
                                    isShowLoading.value = isLoading
                                }
                            )
                        }
                    }
                }
            }
        } else {
            // Only the bottom scaffold padding is applied, so the header image starts at the very
            // top and lies under the transparent bar until scrolling turns the bar opaque.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(bottom = 20.w + paddings.calculateBottomPadding()),
                verticalArrangement = Arrangement.spacedBy(20.w, Alignment.Top)
            ) {
                // headerImage
                item(key = "headerImage") {
                    // The same background URL as in landscape, shown once, unblurred, as the
                    // list's first item.
                    val headerUrl = targetAreaList.backgroundImageUrl
                    // Crop fills the full width and cuts away any overflow, so the header's height
                    // follows the loaded image.
                    GlideImage(
                        model = headerUrl, contentDescription = "",
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.Crop
                    )
                }

                // title
                item(key = "title") {
                    // Same title as in landscape; here it follows the header image instead of
                    // sitting under top padding.
                    Title(
                        Modifier.padding(start = 20.w),
                        targetAreaList.name,
                        targetAreaList.targetAreaActionGroupList.size
                    )
                }

                // Same position keys and row construction as in landscape, so both layouts share
                // the list content and differ only in what surrounds it.
                items(
                    count = targetAreaList.targetAreaActionGroupList.size,
                    key = { it }
                ) { index ->
                    val targetAreaGroup = targetAreaList.targetAreaActionGroupList[index]
                    // Each row reports through the same callback, so whichever row was tapped last
                    // decides what the shared flag holds.
                    CategoryListItemVideoCardView(
                        index = index,
                        item = targetAreaGroup,
                        onItemClicked = onItemClicked,
                        onLoadingChange = { isLoading ->
                            isShowLoading.value = isLoading
                        }
                    )
                }
            }
        }
    }

    // The dialog is composed outside the Scaffold, so it covers both layouts. Dismissing it only
    // clears the flag; a load already started still runs and still calls onItemClicked when it
    // completes.
    if (isShowLoading.value) {
        CommonLoadingDialog(
            onDismissRequest = { isShowLoading.value = false }
        )
    }
}

/**
 * The count is formatted into the lft_n_workouts string; for the preview's eight groups, the
 * second line is that string with 8 filled in.
 */
@Composable
private fun Title(modifier: Modifier, name: String, count: Int) {
    Column(modifier = modifier) {
        PoppinsText(
            text = name,
            color = Color.CFF524344,
            fontSize = 22.fs,
            fontWeight = FontWeight.W600
        )
        // The string is resolved through AppContext and not from a composition local, so it
        // depends on a context having been pushed there.
        PoppinsText(
            text = AppContext.getString(R.string.lft_n_workouts, count),
            color = Color.CFF847374,
            fontSize = 15.fs,
            fontWeight = FontWeight.W500,
            letterSpacing = 0.5.fs
        )
    }
}

/**
 * Index and item come from the list position; the whole row is the click target, and the loading
 * state is reported upward through onLoadingChange.
 */
@Composable
private fun CategoryListItemVideoCardView(
    index: Int,
    item: TargetAreaActionGroup,
    onItemClicked: (DataWrapper.ActionDataWrapper) -> Unit,
    onLoadingChange: (Boolean) -> Unit
) {
    // The scope belongs to this row's place in the composition, so a load in flight is cancelled
    // if the row leaves the composition before it finishes.
    val coroutineScope = rememberCoroutineScope()
    Row(
        modifier = Modifier
            .padding(horizontal = 20.w)
            .fillMaxWidth()
            .clickable {
                // The flag is raised synchronously, before the coroutine starts, so the dialog can
                // appear on the next frame and not after the IO work begins.
                onLoadingChange(true)
                // The conversion runs on the IO dispatcher; each tap launches its own load, and
                // nothing here cancels an earlier one.
                coroutineScope.launch(Dispatchers.IO) {
                    loadCategoryActionGroup(
                        item = item,
                        index = index,
                        onItemClicked = onItemClicked,
                        onLoadingChange = onLoadingChange,
                    )
                }
            }
            .padding(vertical = 4.w),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 145 by 100 cover with Crop keeps every row the same height whatever the
        // image's shape; the smooth corner clip is applied after sizing.
        GlideImage(
            model = item.coverUrl,
            contentDescription = "",
            modifier = Modifier
                .width(145.w)
                .height(100.w)
                .clip(SmoothRoundedCornerShape(12.w)),
            contentScale = ContentScale.Crop
        )
        // Fixed 12.w gap; the text column then takes all the remaining width through fillMaxWidth.
        Spacer(Modifier.width(12.w))
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // At most two lines with an ellipsis, so a long group name cannot push the calories
            // line out of the row's height.
            PoppinsText(
                modifier = Modifier.fillMaxWidth(),
                text = item.name,
                color = Color.CFF524344,
                fontSize = 18.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.fs,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // Calories are passed as text; the duration goes through getMinutes to give the
            // whole-number minutes shown on the right.
            CategoryKcalAndTimeView(
                item.burnedCal.toString(),
                item.duration.getMinutes()
            )
        }
    }
}

/**
 * Lays out calories, a small dot, then minutes, left-aligned with 8.w between the pieces.
 */
@Composable
private fun CategoryKcalAndTimeView(calories: String, minutes: Int) {
    Row(
        modifier = Modifier
            .padding(top = 4.w)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(8.w, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The calories string is dropped into the format string that lft_n_calories resolves to
        // through rs; with 100 calories, 100 fills its placeholder.
        PoppinsText(
            text = String.format(R.string.lft_n_calories.rs, calories),
            modifier = Modifier,
            color = Color.CFFEB0656,
            fontSize = 14.fs,
            fontWeight = FontWeight.W600
        )

        // A 3 by 3 grey square clipped with a 3.w corner radius, which rounds it into a dot
        // between the two labels.
        Image(
            painter = ColorPainter(Color.CFF999999),
            contentDescription = null,
            modifier = Modifier
                .width(3.w)
                .height(3.w)
                .clip(RoundedCornerShape(3.w))
        )

        // The formatting of the minute count is left to toMinuteString.
        PoppinsText(
            text = minutes.toMinuteString(),
            modifier = Modifier,
            color = Color.CFF7E7575,
            fontSize = 14.fs,
            fontWeight = FontWeight.W600
        )
    }
}

/**
 * Loads the tapped action group of a target area as a workout, then hides the loading dialog and
 * hands the workout on, both on the main thread.
 */
private suspend fun loadCategoryActionGroup(
    item: TargetAreaActionGroup,
    index: Int,
    onItemClicked: (DataWrapper.ActionDataWrapper) -> Unit,
    onLoadingChange: (Boolean) -> Unit,
) {
    // This runs on the dispatcher of the caller, the IO dispatcher when started from a row tap. If
    // it throws, neither callback below runs and the flag stays raised.
    val wrapper = item.toActionDataWrapper(index)
    // Both callbacks change Compose state or navigate, so they are moved to the main thread; the
    // flag is cleared before the wrapper is handed on, so the dialog is gone before the next
    // screen takes over.
    withContext(Dispatchers.Main) {
        onLoadingChange(false)
        onItemClicked(wrapper)
    }
}
