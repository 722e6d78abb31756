/*
 * Shows the post-workout finish flow as a horizontal pager: a well-done page first, then one page
 * per newly achieved badge. Each page's button either scrolls to the next page with a 600 ms
 * animation or, on the last page, sends the finish event to the view model. The badge list is read
 * once and sets the page count. When the screen leaves composition, it reports the dismissal to
 * the view model.
 */
package com.zaldanor.android.picturexx.view.compose.finish

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.util.TryOnceMoreHelper
import com.zaldanor.android.picturexx.view.compose.finish.subview.BadgeSubview
import com.zaldanor.android.picturexx.view.compose.finish.subview.WellDoneSubview
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.vm.WorkoutFinishUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutFinishViewModel
import kotlinx.coroutines.launch

@Composable
fun WorkoutFinishScreen(vm: WorkoutFinishViewModel) {
    // Because of remember, findNewAchievedBadge runs only when this screen first enters
    // composition, and recompositions reuse that list.
    val newBadges = remember { mutableStateOf(TryOnceMoreHelper.findNewAchievedBadge()) }
    // First page is the "well done" page, followed by one page per newly achieved badge
    val pagerState = rememberPagerState(pageCount = { 1 + newBadges.value.size })
    val coroutineScope = rememberCoroutineScope()
    // Since enabled is false, this handler intercepts no back presses and its empty body never
    // runs.
    BackHandler(enabled = false) {
    }
    Box(modifier = Modifier.background(Color.CFFFFF8F7), contentAlignment = Alignment.TopStart) {
        // Each page uses its index as its key.
        HorizontalPager(pagerState, modifier = Modifier.fillMaxSize(), key = { it }) { page ->
            when (page) {
                0 -> {
                    WellDoneSubview(
                        vm,
                        nextPageClicked = {
                            if (page >= pagerState.pageCount - 1) {
                                // This branch runs when there are no new badges: pageCount is 1,
                                // so page 0 is also the last page. With two badges, pageCount is 3
                                // and the click scrolls to page 1 instead.
                                vm.sendEvent(WorkoutFinishUiEvent.WellDoneFinishClicked)
                            } else {
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(page = 1, animationSpec = tween(durationMillis = 600))
                                }
                            }
                        },
                        tryOnceMoreClicked = {
                            vm.sendEvent(WorkoutFinishUiEvent.TryOnceMoreClicked)
                        },
                        onMeasureHeartRateClicked = {
                            vm.sendEvent(WorkoutFinishUiEvent.MeasureHeartRateClicked)
                        }
                    )
                }

                in 1..newBadges.value.size -> {
                    // Page k shows badge k - 1, and getOrNull renders nothing if the index falls
                    // outside the list.
                    newBadges.value.getOrNull(page - 1)?.let {
                        BadgeSubview(
                            it,
                            onFinishClick = {
                                if (page >= pagerState.pageCount - 1) {
                                    // On the last badge page the click finishes the flow. For
                                    // example, with two badges, page 2 meets 2 >= 3 - 1, while
                                    // page 1 scrolls on to page 2.
                                    vm.sendEvent(WorkoutFinishUiEvent.WellDoneFinishClicked)
                                } else {
                                    coroutineScope.launch {
                                        pagerState.animateScrollToPage(page + 1, animationSpec = tween(durationMillis = 600))
                                    }
                                }
                            }
                        )
                    }
                }

                else -> {}
            }
        }
    }
    DisposableEffect(Unit) {
        // This sends the dismissal event whenever the screen leaves composition, whichever button
        // led there.
        onDispose {
            vm.sendEvent(WorkoutFinishUiEvent.WellDoneScreenDismissed)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun WorkoutFinishScreenPreview() {
    // Registers the preview's context with AppContext before the screen and a new view model are
    // created.
    AppContext.pushContext(LocalContext.current)
    WorkoutFinishScreen(WorkoutFinishViewModel())
}
