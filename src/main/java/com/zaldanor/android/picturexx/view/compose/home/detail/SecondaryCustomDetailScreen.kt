/*
 * Shows one workout category as a scrolling list of audio and video cards, and logs an open event
 * and a close event for as long as the screen is shown. The screen walks category.simpleActionSets
 * by index and picks a card type for each set from its type. Each card turns its group into a
 * DataWrapper and hands it back through onItemClicked. Video cards build their wrapper on a
 * background thread and switch a loading dialog on and off through state that the screen owns.
 * Both analytics events use the same bundle helper.
 */
@file:OptIn(ExperimentalGlideComposeApi::class, ExperimentalMaterial3Api::class)

package com.zaldanor.android.picturexx.view.compose.home.detail

import androidx.compose.material3.ExperimentalMaterial3Api
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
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
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.ActionCreateFrom
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.WorkoutCategoryKey
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getMinutes
import com.zaldanor.android.picturexx.ext.getGroupSize
import com.zaldanor.android.picturexx.ext.mirrorForRtl
import com.zaldanor.android.picturexx.ext.sendClose
import com.zaldanor.android.picturexx.ext.sendOpen
import com.zaldanor.android.picturexx.ext.toActionDataWrapper
import com.zaldanor.android.picturexx.ext.toAudioDataWrapper
import com.zaldanor.android.picturexx.ext.toMinuteString
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.util.VipUtil
import com.zaldanor.android.picturexx.view.compose.theme.CFF7E7575
import com.zaldanor.android.picturexx.view.compose.theme.CFF999999
import com.zaldanor.android.picturexx.view.compose.theme.CFFEB0656
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect
import com.zaldanor.android.picturexx.view.compose.widget.DefaultStatusBarColor
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily
import com.zaldanor.base.viewmodel.AppViewModel
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionGroupV2
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionSet
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleAudioGroupV2
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun SecondaryCustomDetailScreen(
    category: WorkoutCategory,
    onBackClicked: () -> Unit,
    onItemClicked: (DataWrapper) -> Unit,
) {
    // Only video cards write this flag, through showLoadingChanged, and the screen reads it to
    // show or hide the loading dialog. remember keeps it across recompositions but not across a
    // configuration change.
    val showLoading = remember { mutableStateOf(false) }
    // Because the key is Unit, the open event is sent once when the screen enters composition, not
    // on each recomposition. Passing in a different category later does not send it again.
    LaunchedEffect(Unit) {
        "secondaryplandetail".sendOpen(getCommonBundle(category))
    }
    // onDispose runs when the screen leaves composition, so the close event pairs with the open
    // event. The bundle is built again at that point, so values such as planSettingsId are read at
    // close time.
    DisposableEffect(Unit) {
        onDispose {
            "secondaryplandetail".sendClose(getCommonBundle(category))
        }
    }

    // The as? cast passes null as the activity, instead of throwing, when the peeked context is
    // not a ComponentActivity.
    SystemBarColorEffect(
        activity = AppContext.peekContext() as? ComponentActivity,
        statusBarColor = DefaultStatusBarColor
    )

    // Only the top inset from the Scaffold is applied below. The list's own 40.w bottom content
    // padding takes the place of the bottom inset.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    ResizableText(
                        text = category.name,
                        modifier = Modifier.fillMaxWidth(),
                        color = Color(0xFF201A1AL),
                        fontSize = 22.fs,
                        fontFamily = poppinsFontFamily,
                        fontWeight = FontWeight.W500,
                        overflow = TextOverflow.Clip,
                        maxLines = 1
                    )
                },
                navigationIcon = {
                    CommonIconButton(
                        onClick = onBackClicked,
                        iconRes = R.drawable.icon_workout_history_back,
                        modifier = Modifier.mirrorForRtl()
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.CFFFFF8F7,
                ),
            )
        },
        containerColor = Color.CFFFFF8F7,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .background(Color.CFFFFF8F7)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // spacedBy puts 20.w between items only, while contentPadding adds 24.w above the
            // first card and 40.w below the last one.
            LazyColumn(
                modifier = Modifier,
                contentPadding = PaddingValues(top = 24.w, bottom = 40.w),
                verticalArrangement = Arrangement.spacedBy(20.w, Alignment.Top)
            ) {
                // count comes from getGroupSize, but each item reads simpleActionSets[index]
                // directly, so every index below that count must exist in the list. Keys are the
                // positions themselves, so they are unique but follow position rather than
                // content. contentType lets item compositions be reused only between sets of the
                // same type. The type!! below throws for a set whose type is null.
                items(
                    count = category.getGroupSize(),
                    key = { it },
                    contentType = { index -> category.simpleActionSets[index].type },
                ) { index ->
                    when (category.simpleActionSets[index].type!!) {
                        // When simpleAudioGroup is null, let skips the card and this item draws
                        // nothing.
                        ActionSetType.AUDIO -> category.simpleActionSets[index].simpleAudioGroup?.let {
                            CategoryListItemAudioCardView(
                                index = index,
                                audioGroup = it,
                                onItemClicked = { item ->
                                    // VIP-only audio opens the purchase page for non-VIP users
                                    if (!item.needVip() || AppViewModel.isVip()) {
                                        onItemClicked(item)
                                    } else {
                                        // In this branch the purchase page opens and onItemClicked
                                        // is not called.
                                        VipUtil.openPurchasePage("secondary_audio_detail")
                                    }
                                },
                            )
                        }

                        // category.key is passed as a plain String and only parsed with
                        // WorkoutCategoryKey.fromKey when the card is tapped. When
                        // simpleActionGroup is null, nothing is drawn.
                        ActionSetType.VIDEO -> category.simpleActionSets[index].simpleActionGroup?.let {
                            CategoryListItemVideoCardView(
                                index = index,
                                actionGroup = it,
                                onItemClicked = onItemClicked,
                                showLoadingChanged = { show -> showLoading.value = show },
                                key = category.key
                            )
                        }
                    }
                }
            }
            if (showLoading.value) {
                CommonLoadingDialog(onDismissRequest = { showLoading.value = false })
            }
        }
    }
}

/**
 * Draws a full-width audio card whose whole area is one click target. A tap wraps the group
 * together with its list index and passes the wrapper up; the VIP check is done by the caller.
 */
@Composable
private fun CategoryListItemAudioCardView(
    index: Int,
    audioGroup: SimpleAudioGroupV2,
    onItemClicked: (DataWrapper.AudioDataWrapper) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 20.w)
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                onItemClicked(audioGroup.toAudioDataWrapper(index))
            }
    ) {
        // wrapContentHeight lets the image height follow the loaded cover instead of a fixed size,
        // and clipping happens after sizing, so the corners are rounded on the final bounds.
        GlideImage(
            model = audioGroup.coverUrl,
            contentScale = ContentScale.Crop,
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(SmoothRoundedCornerShape(12.w))
        )
        // This title block sits inside the card's 20.w margin with another 20.w inset and a fixed
        // 80.w height. A two-line title plus the duration line has to fit in that height.
        Column(
            modifier = Modifier
                .padding(horizontal = 20.w)
                .fillMaxWidth()
                .height(80.w)
        ) {
            PoppinsText(
                text = audioGroup.name,
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF524344L),
                fontSize = 18.fs,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.fs,
            )
            // getMinutes first converts the raw duration to whole minutes, and toMinuteString then
            // formats that number for display.
            PoppinsText(
                text = audioGroup.duration.getMinutes().toMinuteString(),
                color = Color.CFF7E7575,
                fontSize = 14.fs,
                modifier = Modifier.padding(top = 4.w),
                fontWeight = FontWeight.W600,
            )
        }
    }
}

/**
 * Draws a video row with a fixed thumbnail on the left and the title, calories and minutes on the
 * right. A tap shows the loading dialog, builds the action wrapper on the IO dispatcher, then
 * hides the dialog and passes the wrapper up on the main thread.
 */
@Composable
private fun CategoryListItemVideoCardView(
    index: Int,
    actionGroup: SimpleActionGroupV2,
    onItemClicked: (DataWrapper.ActionDataWrapper) -> Unit,
    showLoadingChanged: (show: Boolean) -> Unit,
    key: String,
) {
    // This scope belongs to this card's composition. If the card leaves composition while the
    // conversion is running, the job is cancelled before the main-thread step runs.
    val scope = rememberCoroutineScope()
    Row(
        modifier = Modifier
            .padding(horizontal = 20.w)
            .fillMaxWidth()
            .clickable {
                // The loading dialog is turned on before the background work starts, so it shows
                // for the whole time toActionDataWrapper runs.
                showLoadingChanged(true)
                scope.launch(context = Dispatchers.IO) {
                    // day is set to the list position, rounds is fixed at 1 and the source type at
                    // CUSTOM for every card on this screen. Only the category key changes from one
                    // screen to the next.
                    val wrapper = actionGroup.toActionDataWrapper(
                        day = index,
                        createFrom = ActionCreateFrom.FROM_NORMAL,
                        rounds = 1,
                        actionSetSourceType = ActionSetSourceType.CUSTOM,
                        key = WorkoutCategoryKey.fromKey(key),
                    )
                    // Work goes back to Main before it touches Compose state or calls the
                    // navigation callback. The dialog is hidden first and the item is opened
                    // second.
                    withContext(context = Dispatchers.Main) {
                        showLoadingChanged(false)
                        onItemClicked(wrapper)
                    }
                }
            }
            .padding(vertical = 4.w),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The thumbnail is fixed at 145.w by 100.w and cropped, so every row's image lines up
        // whatever the cover's own size is.
        GlideImage(
            model = actionGroup.coverUrl,
            contentScale = ContentScale.Crop,
            contentDescription = "",
            modifier = Modifier
                .width(145.w)
                .height(100.w)
                .clip(SmoothRoundedCornerShape(12.w))
        )
        Spacer(modifier = Modifier.width(12.w))
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            PoppinsText(
                text = actionGroup.name,
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF524344L),
                fontSize = 17.fs,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.fs,
            )
            // burnedCal is turned into a String here because the kcal view puts it into a format
            // string rather than doing any arithmetic with it.
            CategoryKcalAndTimeView(
                calories = actionGroup.burnedCal.toString(),
                minutes = actionGroup.duration.getMinutes(),
            )
        }
    }
}

/**
 * Lays out one row: the calorie text, a small dot, then the minutes text, each spaced 8.w apart
 * and centred vertically.
 */
@Composable
private fun CategoryKcalAndTimeView(
    calories: String,
    minutes: Int,
) {
    Row(
        modifier = Modifier
            .padding(top = 4.w)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(8.w, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The localized template from the resource gets the calorie string through String.format,
        // which uses the default locale. For example, a calories value of "200" is placed into the
        // template's slot.
        PoppinsText(
            text = String.format(R.string.lft_n_calories.rs, calories),
            modifier = Modifier,
            color = Color.CFFEB0656,
            fontSize = 14.fs,
            fontWeight = FontWeight.W600
        )
        // The separator is a 3.w square filled with a single colour and clipped with a 3.w corner
        // radius, so it shows as a small dot.
        Image(
            painter = ColorPainter(color = Color.CFF999999),
            contentDescription = null,
            modifier = Modifier
                .width(3.w)
                .height(3.w)
                .clip(RoundedCornerShape(3.w))
        )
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
 * A null category or a null planType falls back to PlanType.MAT for the weekly index, but the type
 * field becomes an empty string. Otherwise type is the lowercased enum name, for example "mat" for
 * PlanType.MAT.
 */
private fun getCommonBundle(workoutCategory: WorkoutCategory?): Bundle {
    val planType = workoutCategory?.planType ?: PlanType.MAT
    val type = workoutCategory?.planType?.name?.lowercase() ?: ""
    return logEventBundleOf(
        "string3" to PlanManager.planSettingsId.toString(),
        "integer1" to ExerciseHistoryManager.getExerciseWeeklyIndexByPlanType(planType),
        "type" to type,
        "from" to "workout"
    )
}

/**
 * Builds a category with one VIDEO set and a long name and title, to exercise text clipping and
 * ellipsis. It then draws the full screen with callbacks that do nothing.
 */
@Composable
private fun SecondaryCustomDetailScreenPreview() {
    // The composition's context is pushed so that AppContext.peekContext inside the screen has a
    // context to return.
    AppContext.pushContext(LocalContext.current)
    val category = WorkoutCategory()
    category.key = "tailor-made_fitness_bonuses"
    category.name = "previewpreviewpreviewpreview"
    // With planType set to null, getCommonBundle takes its MAT fallback and an empty type string.
    category.planType = null
    val set = SimpleActionSet()
    set.type = ActionSetType.VIDEO
    val actionGroup = SimpleActionGroupV2()
    actionGroup.name = "preview actionpreview actionpreview actionpreview action"
    actionGroup.actionIds = arrayListOf()
    actionGroup.duration = 100
    actionGroup.burnedCal = 200
    set.simpleActionGroup = actionGroup
    category.simpleActionSets = mutableListOf(set)
    SecondaryCustomDetailScreen(
        category,
        {},
        {}
    )
}
