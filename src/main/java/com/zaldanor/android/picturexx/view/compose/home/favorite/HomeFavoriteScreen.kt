/*
 * Renders the favorites screen: a scaffold with a back button over a list built from
 * FavoriteHistoryManager.historyData. FavoriteContentView observes that data and fills a local
 * list off the main thread. In that list, String entries render as time titles, FavoriteItemData
 * entries render as cards, and an empty list shows EmptyFavoriteView. Analytics events go out on
 * open, on close, on first exposure with the current favorite count, and on back and card clicks.
 * Clicking a card passes its DataWrapper up through onHistoryItemClicked to the caller of
 * HomeFavoriteScreen.
 */
package com.zaldanor.android.picturexx.view.compose.home.favorite

import com.zaldanor.android.picturexx.ext.sendClose
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.FavoriteItemData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.ActionSetSourceInfo
import com.zaldanor.android.picturexx.ext.ActionSetSourceInfoType
import com.zaldanor.android.picturexx.ext.coverUrl
import com.zaldanor.android.picturexx.ext.create
import com.zaldanor.android.picturexx.ext.displayName
import com.zaldanor.android.picturexx.ext.getMinutes
import com.zaldanor.android.picturexx.ext.actionSetSourceInfo
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.sendOpen
import com.zaldanor.android.picturexx.ext.toMinuteString
import com.zaldanor.android.picturexx.ext.workoutName
import com.zaldanor.android.picturexx.history.FavoriteHistoryManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF5C3F42
import com.zaldanor.android.picturexx.view.compose.theme.CFF785830
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect
import com.zaldanor.android.picturexx.view.compose.widget.DefaultStatusBarColor
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionSetSource
import com.fenroro.generatedAPI.kotlinAPI.workout.FavoriteRecord
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Owns the loading-dialog flag and routes back navigation and item clicks to the caller's lambdas,
 * which default to no-ops so previews can call it with no arguments.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeFavoriteScreen(
    onBack: () -> Unit = {},
    onHistoryItemClicked: (DataWrapper) -> Unit = {}
) {
    // Remembered across recompositions; the dialog below shows only while this is true, and its
    // dismiss callback sets it back to false.
    val loadDialogState = remember { mutableStateOf(false) }

    // Keyed on Unit, so the open event fires once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        "myfavorites".sendOpen()
    }

    // Pairs with the open event: onDispose runs when the screen leaves composition, so each open
    // is matched by one close.
    DisposableEffect(Unit) {
        onDispose {
            "myfavorites".sendClose()
        }
    }

    // The count is read once, at first composition; if historyData holds no value yet, 0 is
    // logged.
    LaunchedEffect(Unit) {
        "myfavorites_exposure".send(logEventBundleOf(
                "count" to (FavoriteHistoryManager.historyData.value?.size ?: 0)
            )
        )
    }

    // The safe cast as? passes null instead of throwing when the peeked context is not a
    // ComponentActivity.
    SystemBarColorEffect(
        activity = AppContext.peekContext() as? ComponentActivity,
        statusBarColor = DefaultStatusBarColor
    )

    // The top bar, the scaffold and the body box all use the same background color, so the bar
    // blends into the content.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    CommonIconButton(
                        onClick = {
                            "myfavorites_back_click".send(logEventBundleOf(
                                    "count" to (FavoriteHistoryManager.historyData.value?.size ?: 0)
                                )
                            )
                            onBack()
                        },
                        iconRes = com.zaldanor.android.picturexx.business.R.drawable.icon_workout_history_back
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.CFFFFF8F7
                ),
            )
        },
        containerColor = Color.CFFFFF8F7,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.CFFFFF8F7)
        ) {
            // Only the scaffold's top inset is applied and the bottom padding is zero, so the list
            // can run to the bottom edge.
            FavoriteContentView(
                modifier = Modifier
                    .padding(top = paddingValues.calculateTopPadding(), bottom = 0.w),
                onHistoryItemClicked = onHistoryItemClicked,
            )

            if (loadDialogState.value) {
                // Dismissing clears the flag, which removes the dialog on the next recomposition.
                CommonLoadingDialog {
                    loadDialogState.value = false
                }
            }
        }
    }
}

/**
 * Observes the favorites LiveData and keeps a derived list in local state, which is rebuilt each
 * time the observed value changes.
 */
@Composable
fun FavoriteContentView(
    modifier: Modifier,
    onHistoryItemClicked: (DataWrapper) -> Unit,
) {
    // observeAsState yields null until the LiveData delivers a value.
    val favorites = FavoriteHistoryManager.historyData.observeAsState()
    // Holds mixed entries: Strings are section titles, FavoriteItemData are cards, and any other
    // type renders nothing.
    val favoriteItems = remember { mutableStateOf<List<Any>>(listOf()) }
    val coroutineScope = rememberCoroutineScope()

    // Keyed on the observed value, so each new favorites list restarts this effect.
    LaunchedEffect(favorites.value) {
        // The load runs in the composable's remembered scope, not the effect's own. A load already
        // running is therefore not cancelled when the key changes; it continues until it finishes
        // or the composable leaves composition.
        coroutineScope.launch(Dispatchers.IO) {
            loadFavoriteItems(favorites, favoriteItems)
        }
    }

    // The list starts empty and is filled asynchronously, so the empty view also shows until the
    // first load completes, even when favorites exist.
    if (favoriteItems.value.isEmpty()) {
        EmptyFavoriteView()
    } else {
        LazyColumn(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(12.w),
            contentPadding = PaddingValues(top = 24.w, bottom = 48.w)
        ) {
            // LazyColumn requires unique keys. Titles are keyed by their own text and cards by
            // their index, so two equal title strings would give duplicate keys. A card's key also
            // changes when entries above it are added or removed.
            items(
                count = favoriteItems.value.size,
                key = {
                    val item = favoriteItems.value[it]
                    return@items if (item is String) {
                        item
                    } else it
                },
                contentType = {
                    val item = favoriteItems.value[it]
                    return@items if (item is String) {
                        // Titles share content type 0, so their compositions can be reused for one
                        // another; entries that are neither String nor FavoriteRecord fall to type
                        // 3.
                        0
                    } else if (item is FavoriteRecord) {
                        1
                    } else {
                        3
                    }
                }
            ) {
                // Reads by index from the same state value that count and key were computed from.
                val item = favoriteItems.value[it]

                if (item is String) {
                    // The index is passed so the first title can drop its top spacing.
                    FavoriteTimeTitleView(item, it)
                } else if (item is FavoriteItemData) {
                    // The click lambda goes down unchanged, so the card reports straight to the
                    // screen's caller.
                    FavoriteItemView(item, onHistoryItemClicked)
                }
            }
        }
    }
}

/**
 * Example: the title at index 0 gets no top padding, while a title at index 5 gets 36.w on top of
 * the list's 12.w item spacing.
 */
@Composable
fun FavoriteTimeTitleView(time: String, index: Int) {
    PoppinsText(
        text = time,
        modifier = Modifier
            .padding(start = 20.w)
            .padding(top = if (index == 0) 0.w else 36.w),
        color = Color.CFF5C3F42,
        fontWeight = FontWeight.W500,
        fontSize = 14.fs,
        letterSpacing = 0.3.fs,
    )
}

@Composable
fun EmptyFavoriteView() {
    // Fills the available space and centers the picture, title and description as one column.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Fixed at 288.w wide; FillWidth scales the picture to that width, and the height
            // follows its aspect ratio.
            Image(
                painter = R.drawable.icon_workout_favorite_empty_pic.pr,
                contentDescription = "",
                modifier = Modifier
                    .width(288.w)
                    .wrapContentHeight(),
                contentScale = ContentScale.FillWidth,
            )

            PoppinsText(
                text = R.string.lft_favorite_empty_title.rs,
                color = Color.CFF201A1A,
                fontSize = 20.fs,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 36.w)
                    .padding(horizontal = 20.w)
                    .fillMaxWidth()
            )

            // The description is capped at three lines and ends with an ellipsis beyond that.
            PoppinsText(
                text = R.string.lft_favorite_empty_desc.rs,
                color = Color.CFF847374,
                fontSize = 16.fs,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
                letterSpacing = 0.2.fs,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .padding(horizontal = 20.w)
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * Draws one card 88.w high: a cropped cover on the left and a vertically centered text column on
 * the right. A click logs an event and forwards the card's actionData.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun FavoriteItemView(
    data: FavoriteItemData,
    onHistoryItemClicked: (DataWrapper) -> Unit,
    padding: Dp = 20.w,
) {
    // Modifier order matters here. The outer padding insets the card, the background is drawn on
    // that inset area, and the inner 8.w by 4.w padding insets the content. Because clickable
    // comes after the inner padding, only the area inside it reacts to taps.
    Row(
        modifier = Modifier
            .padding(horizontal = padding)
            .fillMaxWidth()
            .height(88.w)
            .background(color = Color.CFFFEF1F1, shape = SmoothRoundedCornerShape(radius = 12.w))
            .padding(horizontal = 8.w, vertical = 4.w)
            .clickable {
                "myfavorites_detail_click".send(logEventBundleOf(
                        "count" to (FavoriteHistoryManager.historyData.value?.size ?: 0)
                    )
                )
                // Hands the DataWrapper, not the FavoriteRecord, to the caller.
                onHistoryItemClicked(data.actionData)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fills a fixed 100.w by 80.w frame; Crop cuts off any overflow, and clip then rounds the
        // corners by 6.w.
        GlideImage(
            model = data.favoriteRecord.coverUrl,
            contentDescription = "",
            modifier = Modifier
                .size(100.w, 80.w)
                .clip(RoundedCornerShape(6.w)),
            contentScale = ContentScale.Crop
        )

        // weight(1f) gives this column all the width left after the image and its 12.w start gap.
        Column(
            modifier = Modifier
                .padding(start = 12.w)
                .weight(1f)
                .fillMaxHeight()
                .align(Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            // Equal-weight spacers above and below split the free height, which centers the text
            // block vertically in the card.
            Spacer(modifier = Modifier.weight(1f))

            // The label comes from the record's source info type, through fixedPlanType and
            // displayName.
            PoppinsText(
                text = data.favoriteRecord.actionSetSourceInfo.type.fixedPlanType.displayName,
                color = Color.CFF785830,
                fontSize = 11.fs,
                fontWeight = FontWeight.W700,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.wrapContentWidth()
            )

            PoppinsText(
                text = data.favoriteRecord.workoutName,
                color = Color.CFF201A1A,
                fontSize = 16.fs,
                fontWeight = FontWeight.W600,
                letterSpacing = 0.2.fs,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.wrapContentWidth()
            )

            Spacer(modifier = Modifier.size(8.w))

            // The cast depends on isVideo() being true only for ActionDataWrapper; any data that
            // is not video must be an AudioDataWrapper, or the cast throws ClassCastException.
            if (data.actionData.isVideo()) {
                val actionData = data.actionData as DataWrapper.ActionDataWrapper
                // Video cards show calories and minutes; total seconds are converted with
                // getMinutes before display.
                FavoriteKcalAndTime(
                    kcal = actionData.getTotalCalories().toString(),
                    time = actionData.getTotalSeconds().getMinutes()
                )
            } else {
                // Audio cards show only the duration, converted to minutes.
                val actionData = data.actionData as DataWrapper.AudioDataWrapper
                PoppinsText(
                    text = actionData.duration.getMinutes().toMinuteString(),
                    color = Color(0xFF847374),
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W500,
                    letterSpacing = 0.2.fs,
                )
            }

            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Lays out the calorie text, a small dot and the minute text in one row, 8.w apart and aligned to
 * the start.
 */
@Composable
private fun FavoriteKcalAndTime(
    kcal: String,
    time: Int
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.w, Alignment.Start)
    ) {
        // The calorie value is inserted into the localized format string lft_n_calories.
        PoppinsText(
            text = String.format(R.string.lft_n_calories.rs, kcal),
            color = Color(0xFF847374),
            fontSize = 14.fs,
            fontWeight = FontWeight.W500,
            letterSpacing = 0.2.fs,
        )

        // A 2.w square filled by a solid color painter and clipped with rounded corners, used as a
        // dot separator.
        Image(
            painter = ColorPainter(Color.CFF847374),
            contentDescription = null,
            modifier = Modifier
                .width(2.w)
                .height(2.w)
                .clip(RoundedCornerShape(2.w))
        )

        PoppinsText(
            text = time.toMinuteString(),
            color = Color.CFF847374,
            fontSize = 14.fs,
            fontWeight = FontWeight.W500,
            letterSpacing = 0.2.fs,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Renders the screen with whatever historyData currently holds.
 */
@Preview
@Composable
fun HomeFavoriteScreenPreview() {
    // Pushes the context before the screen composes, because the screen reads
    // AppContext.peekContext().
    AppContext.pushContext(LocalContext.current)

    HomeFavoriteScreen()
}

/**
 * Seeds one favorite record so the preview shows the list instead of the empty view.
 */
@Preview
@Composable
fun HomeFavoriteScreenPreview1() {
    AppContext.pushContext(LocalContext.current)

    // Writing historyData here reaches FavoriteContentView through its observer, which reloads the
    // derived list.
    FavoriteHistoryManager.historyData.value = mutableListOf(
        FavoriteRecord.create(
            ActionSetSourceType.PLAN,
            SimpleActionSet.create(ActionSetType.VIDEO, null, null),
            "preview_test",
            ActionSetSource.create(
                ActionSetSourceType.PLAN,
                ActionSetSourceInfo(
                    PlanManager.planSettingsId,
                    ActionSetSourceInfoType.plan(PlanType.CARDIO, 1)
                ).toJsonString()
            ),
            1
        )
    )

    HomeFavoriteScreen()
}
