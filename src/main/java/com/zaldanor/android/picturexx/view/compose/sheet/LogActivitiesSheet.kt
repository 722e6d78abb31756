/*
 * Shows a modal bottom sheet where the user picks an activity to log, and reports the choice to
 * the caller wrapped in a LogActivityItemWrapper. A fixed AI entry sits pinned at the top,
 * followed by a scrolling list with an optional recent section and the full catalogue, each under
 * its own sticky header. Every click path first animates the sheet closed and only then calls the
 * caller's callback, so the hide animation plays before the sheet leaves composition. Two
 * ActivityItem overloads draw the same row for the two data types, `Activity` and
 * `RecentActivity`, and fall back to a local icon when there is no URL.
 */
package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.LogActivityItemWrapper
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.manager.LogActivitiesManager
import com.zaldanor.android.picturexx.manager.RecentActivity
import com.zaldanor.android.picturexx.view.compose.nav.LocalIsPad
import com.zaldanor.android.picturexx.view.compose.theme.CFF765659
import com.zaldanor.android.picturexx.view.compose.theme.CFFECE0E0
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.fenroro.generatedAPI.kotlinAPI.explore.Activity

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
internal fun LogActivitiesSheet(
    onDismissRequest: () -> Unit,
    onActivityClicked: (LogActivityItemWrapper) -> Unit
) {
    // Coroutine scope tied to this composable, used to run the suspending hide() animation from
    // click handlers.
    val scope = rememberCoroutineScope()
    // The sheet can only be closed through the close button or an item click
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden }
    )
    // Both lists are read once, on first composition, and kept by remember, so changes made to
    // LogActivitiesManager while the sheet is open don't show until it is composed again; toList()
    // takes its own copy of the catalogue.
    val activities = remember { mutableStateOf(LogActivitiesManager.allActivities.toList()) }
    val recentActivities = remember { mutableStateOf(LogActivitiesManager.recentActivities) }
    // With a Unit key the effect runs once each time the sheet enters composition, so the exposure
    // event fires once per opening and not on recomposition.
    LaunchedEffect(Unit) {
        "activitieslist_exposure".send()
    }

    // Read through a property delegate, so on a pad layout the sheet content is capped at 70% of
    // the available height; on phones it fills it.
    val isPad by LocalIsPad.current
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = Modifier
            .wrapContentHeight()
            .statusBarsPadding()
            .navigationBarsPadding(),
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        shape = RoundedCornerShape(topStart = 20.w, topEnd = 20.w),
        containerColor = Color.CFFFFF8F7,
        contentColor = Color.CFFFFF8F7,
        dragHandle = null
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(if (isPad) 0.7f else 1f)
        ) {
            // Close path: log the click, animate the sheet away, then tell the caller to remove
            // it.
            SheetTopBar {
                "activitieslist_close_click".send()
                // invokeOnCompletion fires when the hide job ends, whether it finishes or is
                // cancelled, so onDismissRequest still runs if the animation is interrupted.
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    onDismissRequest()
                }
            }
            // The AI entry lives outside the LazyColumn, so it stays fixed while the sections
            // below scroll.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 20.w)
                    .clip(RoundedCornerShape(topStart = 20.w, topEnd = 20.w))
            ){
                // A synthetic Activity with id -1 and an empty iconUrl; the empty URL makes
                // ActivityItem draw AI_ACTIVITY_ICON instead of loading an image, and its click
                // logs "-1" as string1.
                ActivityItem(Activity().apply {
                    activityId = -1
                    iconUrl = ""
                    activityName = LogActivityItemWrapper.AI_ACTIVITY_NAME.sr
                }) { activity ->
                    "activitieslist_activity_click".send(logEventBundleOf(
                        "string1" to activity.activityId.toString(),
                        "string2" to activity.activityName
                    ))
                    // As with closing, the caller hears about the choice only after the hide job
                    // completes.
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        onActivityClicked(LogActivityItemWrapper(activity))
                    }
                }
            }
            // Rounded clipping keeps the row backgrounds inside the card shape while the list
            // scrolls.
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 20.w)
                    .clip(RoundedCornerShape(20.w))
            ) {
                // When the recent list is empty, neither its sticky header nor its rows are added,
                // so the catalogue header comes first.
                if (recentActivities.value.isNotEmpty()) {
                    stickyHeader { RecentActivitiesHeader() }
                    // The array overload of items is used, with no keys, so rows are identified by
                    // position.
                    items(recentActivities.value.toTypedArray()) { recentActivity ->
                        ActivityItem(recentActivity) { clicked ->
                            scope.launch { sheetState.hide() }.invokeOnCompletion {
                                // Recent picks go through the wrapper's recentActivity parameter,
                                // while catalogue and AI picks pass an Activity, so the caller can
                                // tell the two kinds apart; this branch sends no analytics event.
                                onActivityClicked(LogActivityItemWrapper(recentActivity = clicked))
                            }
                        }
                    }
                }
                // This header is always added, even when the catalogue list is empty.
                stickyHeader {
                    ActivitiesHeader()
                }
                items(activities.value.toTypedArray()) { activity ->
                    ActivityItem(activity) { clicked ->
                        "activitieslist_activity_click".send(logEventBundleOf(
                            "string1" to clicked.activityId.toString(),
                            "string2" to clicked.activityName
                        ))
                        // Same hide-then-callback order as the other click paths.
                        scope.launch { sheetState.hide() }.invokeOnCompletion {
                            onActivityClicked(LogActivityItemWrapper(clicked))
                        }
                    }
                }
            }
        }

    }
}

/**
 * Top row with the sheet title and a close button; onClose is called by the button and does no
 * closing itself.
 */
@Composable
private fun SheetTopBar(
    onClose: () -> Unit
) {
    // Fixed 48.w height with vertical centring keeps the title and the button on one line.
    Row(
        modifier = Modifier
            .padding(start = 20.w, end = 4.w, top = 20.w)
            .fillMaxWidth()
            .height(48.w),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title all width the button doesn't use, so a long translation is
        // cut with an ellipsis instead of pushing the button off screen.
        PoppinsText(
            text = R.string.lft_explore_log_activities.sr,
            modifier = Modifier.weight(1f),
            color = Color(0xFF201A1A),
            fontSize = 22.fs,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        CommonIconButton(
            onClick = onClose,
            iconRes = R.drawable.icon_video_music_setting_close,
        )
    }
}

/** Sticky header of the recently logged activities. */
@Composable
private fun RecentActivitiesHeader() {
    SectionHeader(R.string.lft_log_activity_recent.sr)
}

/** Sticky header of the full activity catalogue. */
@Composable
private fun ActivitiesHeader() {
    SectionHeader(R.string.lft_ios_aismartlog_activity_section_title.sr)
}

/**
 * Fixed-height section label used as a sticky header in the list.
 */
@Composable
internal fun SectionHeader(text: String) {
    // The opaque background matches the sheet's container colour, so rows scrolling under a pinned
    // header are covered instead of showing through the text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.w)
            .background(Color.CFFFFF8F7)
    ) {
        PoppinsText(
            text = text,
            modifier = Modifier
                .padding(start = 12.w)
                .align(Alignment.CenterStart),
            color = Color(0xFF757575),
            fontSize = 14.fs,
            fontWeight = FontWeight.W500,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Draws one 72.w row for a catalogue Activity: an icon, the single-line name, an arrow button and
 * a bottom divider.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ActivityItem(activity: Activity, onClicked: (Activity) -> Unit) {
    // The whole row is clickable, and the arrow button calls the same callback, so both report the
    // same activity.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.w)
            .background(Color.CFFFEF1F1)
            .clickable { onClicked(activity) }
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty iconUrl selects the bundled AI icon, drawn untinted; any other value is
            // loaded by Glide and tinted.
            if (activity.iconUrl.isEmpty()) {
                Image(
                    painter = LogActivityItemWrapper.AI_ACTIVITY_ICON.pr,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 12.w)
                        .size(42.w)
                )
            } else {
                GlideImage(
                    model = activity.iconUrl,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 12.w)
                        .size(42.w),
                    colorFilter = ColorFilter.tint(Color.CFF765659)
                )
            }
            // weight(1f) lets the name fill the space between icon and arrow and ellipsize at one
            // line.
            PoppinsText(
                text = activity.activityName,
                modifier = Modifier
                    .padding(start = 12.w)
                    .weight(1f),
                color = Color(0xFF201A1A),
                fontSize = 17.fs,
                fontWeight = FontWeight.W600,
                letterSpacing = 0.2.fs,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            CommonIconButton(
                onClick = { onClicked(activity) },
                iconRes = R.drawable.icon_log_activities_arrow
            )
        }
        // A hairline divider 0.5.w high drawn from a solid-colour painter, pinned to the row's
        // bottom edge and inset 12.w at the start, level with the icon.
        Image(
            painter = ColorPainter(Color.CFFECE0E0),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 12.w)
                .height(0.5.w)
                .align(Alignment.BottomCenter)
        )
    }
}

/**
 * Same row layout for a RecentActivity, whose name comes from `name` and whose iconUrl may be
 * null.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ActivityItem(activity: RecentActivity, onClicked: (RecentActivity) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.w)
            .background(Color.CFFFEF1F1)
            .clickable { onClicked(activity) }
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Null and empty URLs both fall back to the bundled icon; the branch order is reversed
            // from the Activity overload but gives the same result.
            if (!activity.iconUrl.isNullOrEmpty()) {
                GlideImage(
                    model = activity.iconUrl,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 12.w)
                        .size(42.w),
                    colorFilter = ColorFilter.tint(Color.CFF765659)
                )
            } else {
                Image(
                    painter = LogActivityItemWrapper.AI_ACTIVITY_ICON.pr,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 12.w)
                        .size(42.w)
                )
            }
            PoppinsText(
                text = activity.name,
                modifier = Modifier
                    .padding(start = 12.w)
                    .weight(1f),
                color = Color(0xFF201A1A),
                fontSize = 17.fs,
                fontWeight = FontWeight.W600,
                letterSpacing = 0.2.fs,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            CommonIconButton(
                onClick = { onClicked(activity) },
                iconRes = R.drawable.icon_log_activities_arrow
            )
        }
        Image(
            painter = ColorPainter(Color.CFFECE0E0),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 12.w)
                .height(0.5.w)
                .align(Alignment.BottomCenter)
        )
    }
}

/**
 * Preview of a single catalogue row.
 */
@Preview
@Composable
private fun LogActivitySheetActivityItemPreview() {
    // Registers the preview's context with AppContext before the row is drawn.
    AppContext.pushContext(LocalContext.current)
    // A non-empty iconUrl makes this preview take the Glide branch, not the fallback icon.
    ActivityItem(Activity().apply {
        activityId = 0
        iconUrl = "https://cms-cache.example/media/activities/icon_childcare.png"
        activityName = "test"
    }) {}
}

/**
 * Preview of the whole sheet, seeded with catalogue data.
 */
@Preview
@Composable
private fun LogActivitiesSheetPreview() {
    AppContext.pushContext(LocalContext.current)
    // Appends to the manager's shared catalogue before the sheet reads it on first composition;
    // the recent list is not seeded, so its section only appears if the manager already holds
    // entries.
    LogActivitiesManager.allActivities.addAll(listOf(*arrayOf(
        Activity().apply {
            activityId = 0
            // An empty iconUrl, as on the other two entries, makes each row draw the fallback
            // icon.
            iconUrl = ""
            activityName = "test"
        },
        Activity().apply {
            activityId = 1
            iconUrl = ""
            activityName = "test"
        },
        Activity().apply {
            activityId = 2
            iconUrl = ""
            activityName = "test"
        },
    )))
    LogActivitiesSheet(onDismissRequest = { }, onActivityClicked = { })
}
