/*
 * Renders the home workouts tab and the full printable-guide list in Compose, reading plans,
 * categories, favorites and VIP state from shared managers and the view model, and reporting taps
 * to callbacks that the caller supplies. WorkoutsTabScreen stacks a picks pager, an optional VIP
 * banner, a library header, an optional guides row, one card row per filtered category and a
 * suggestion card in a single LazyColumn. Video and target-area cards set the screen's shared
 * loading flag, build their action wrapper on an IO coroutine, then clear the flag and call back
 * on the main thread. Favorite icons refresh when the observed favorites list emits a new value.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab

import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender
import androidx.activity.ComponentActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.ActionGroupWrapper
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.ext.sendOpen
import com.zaldanor.android.picturexx.ext.sendClose
import com.zaldanor.android.picturexx.history.FavoriteHistoryManager
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect
import com.zaldanor.android.picturexx.vm.HomeSharedViewModel
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.vip.VipInfo
import com.fenroro.generatedAPI.kotlinAPI.enums.FocusedArea
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutCategory
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFF9500C7
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.text.style.TextAlign
import com.zaldanor.android.picturexx.bean.WorkoutCategoryKey
import com.zaldanor.android.picturexx.ext.getDisplayName
import com.zaldanor.android.picturexx.ext.getGroupSize
import com.zaldanor.android.picturexx.ext.toWorkoutCategoryKey
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetType
import com.fenroro.generatedAPI.kotlinAPI.workout.FavoriteRecord
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionGroupV2
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleAudioGroupV2
import com.fenroro.generatedAPI.kotlinAPI.workout.TargetAreaList
import androidx.compose.foundation.layout.wrapContentSize
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.picturexx.ext.getMinutes
import com.zaldanor.android.picturexx.ext.toAudioDataWrapper
import com.zaldanor.android.picturexx.ext.toFavoriteRecord
import com.zaldanor.android.picturexx.ext.toMinuteString
import com.zaldanor.android.picturexx.util.VipUtil
import com.zaldanor.android.picturexx.view.compose.theme.CFF7E7575
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.painter.ColorPainter
import com.zaldanor.android.picturexx.view.compose.theme.CFF999999
import com.zaldanor.android.picturexx.view.compose.theme.CFFEB0656
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.picturexx.ext.getCategoryItemName
import com.zaldanor.android.picturexx.view.compose.theme.CFF2A1700
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFEBD6
import java.util.Locale
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.Button
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontStyle
import com.zaldanor.android.picturexx.ext.shadowColor
import com.zaldanor.android.picturexx.ext.newLogoEnabled
import com.zaldanor.android.picturexx.ext.toIntOrZero
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.theme.CFF400011
import com.zaldanor.android.picturexx.view.compose.theme.CFF892F41
import com.zaldanor.android.picturexx.view.compose.theme.CFFE5BDC0
import com.zaldanor.android.picturexx.view.compose.theme.CFFF8EBEB
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFD9DC
import com.zaldanor.utils.ui.ToastUtils
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.picturexx.util.MultiPersistData
import com.zaldanor.android.picturexx.util.PersistData
import com.google.gson.Gson
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionSet
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutPlan
import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.zaldanor.android.picturexx.view.compose.widget.VipBanner
import com.zaldanor.android.picturexx.bean.ActionCreateFrom
import kotlinx.coroutines.withContext
import com.zaldanor.android.picturexx.ext.toActionDataWrapper
import com.zaldanor.android.picturexx.view.compose.theme.CFF937146

// Printable guides offered on the workouts tab; the military guide picks its cover and PDF by the user's gender.
private val printableGuideItems: List<PrintableGuideItem> = listOf(
    PrintableGuideItem.fixed(
        titleResId = R.string.lazyfit_tab2_printable_guide_taichi_title,
        imageResId = R.drawable.workout_printable_guide_taichi,
        fileName = "lazyfit_7days_taichiwalking.pdf"
    ),
    PrintableGuideItem.fixed(
        titleResId = R.string.lazyfit_tab2_printable_guide_chair_title,
        imageResId = R.drawable.workout_printable_guide_chair,
        fileName = "lazyfit_7days_chairworkout.pdf"
    ),
    PrintableGuideItem.fixed(
        titleResId = R.string.lazyfit_tab2_printable_guide_bed_pilates_title,
        imageResId = R.drawable.workout_printable_guide_bed_pilates,
        fileName = "lazyfit_7days_bedpilates.pdf"
    ),
    PrintableGuideItem(
        titleResId = R.string.lazyfit_tab2_printable_guide_military_calisthenics_title,
        imageResIdProvider = {
            if (UserProfileManager.userProfile.gender == UserGender.MALE) {
                // Only the MALE gender gets the male cover; the provider reads the profile when it
                // is invoked rather than once when the list is built.
                R.drawable.workout_printable_guide_military_male
            } else {
                // Every other gender value, including an unset one, falls through to the female
                // cover and, below, to the female PDF.
                R.drawable.workout_printable_guide_military_female
            }
        },
        fileNameProvider = {
            val fileName = if (UserProfileManager.userProfile.gender == UserGender.MALE) {
                "lazyfit_21days_militaryworkout_male.pdf"
            } else {
                "lazyfit_21days_militaryworkout_female.pdf"
            }
            fileName
        }
    )
)

/**
 * Top-level tab screen. Categories, favorites and VIP state come from observed LiveData, and the
 * callbacks are passed down unchanged to the sections that fire them. The screen's only own state
 * is isLoading, which cards raise and clear through setShowLoading and which also closes when the
 * dialog is dismissed. Open and close analytics events are tied to this composable entering and
 * leaving composition, so they follow the tab's presence on screen rather than individual
 * recompositions.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WorkoutsTabScreen(
    model: HomeSharedViewModel,
    onHeaderItemClicked:(ActionGroupWrapper)-> Unit,
    onCategoryItemClicked:(WorkoutCategory)-> Unit,
    onCategoryActionClicked:(DataWrapper.ActionDataWrapper)-> Unit,
    onCategoryAudioClicked:(DataWrapper.AudioDataWrapper)-> Unit,
    onTargetAreaItemClicked:(FocusedArea) -> Unit,
    onTargetAreaModuleClicked: () -> Unit,
    onPrintableGuideItemClicked: (String, String) -> Unit,
    onPrintableGuideSeeAllClicked: () -> Unit,
) {
    // The single argument is the nested prefetch count: while the column scrolls, up to three
    // items of each nested lazy row are composed ahead. The strategy is remembered so the same
    // instance is handed to the list state on every recomposition.
    val prefetchStrategy by remember { mutableStateOf(LazyListPrefetchStrategy(3)) }
    val lazyListState = rememberLazyListState(
        prefetchStrategy = prefetchStrategy
    )

    // Observed without an initial value, so this is null until the view model's LiveData emits;
    // the null-to-true change still re-keys the categories below.
    val workoutCategoryLoaded by model.workoutCategoryLoaded.observeAsState()
    // Reload the filtered categories whenever the loaded flag changes
    val categories = remember(workoutCategoryLoaded) {
        // Recomputed only when the loaded flag changes value, including the first emission;
        // nothing writes this state afterwards, so a later change inside PlanManager alone does
        // not reach the list until the flag changes again.
        mutableStateOf(PlanManager.getFilteredWorkoutTabCategories())
    }
    // Starts as an empty list so the cards can read it before the first emission; each new list
    // re-keys the favorite state inside every video and audio card.
    val historyData by FavoriteHistoryManager.historyData.observeAsState(initial = emptyList())

    // LaunchedEffect(Unit) runs once per entry into composition, so recompositions do not resend
    // the open event; it is paired with the close event on dispose just below.
    LaunchedEffect(Unit) { "workout".sendOpen() }

    // onDispose fires when the tab leaves composition, giving exactly one close event for each
    // open event above.
    DisposableEffect(Unit) { onDispose { "workout".sendClose() } }

    // Shared loading flag: cards set it true before building a workout and false before calling
    // back; when true the dialog below is shown over the whole tab.
    var isLoading by remember { mutableStateOf(false) }

    // In an IDE preview a fixed non-VIP VipInfo is used so the banner shows without the app view
    // model; the inspection flag stays fixed for a composition, so the remember call sits in the
    // same slot every time.
    val vipInfo = if (LocalInspectionMode.current) {
        remember {
            mutableStateOf(
                VipInfo().apply {
                    isVip = false
                }
            )
        }
    } else {
        // Observed without an initial value, so it starts as null; the banner check below treats
        // null the same as a non-VIP user.
        AppViewModel.getInstance().vipInfo.observeAsState()
    }

    // If the peeked context is not a ComponentActivity the cast yields null and
    // SystemBarColorEffect receives null.
    val context = AppContext.peekContext()
    val lifecycleOwner = context as? ComponentActivity
    SystemBarColorEffect(activity = lifecycleOwner)

    // A Box rather than a Column so the loading dialog can be drawn over the scrolling list.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.CFFFFF8F7)
            .statusBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {

                // Section order is fixed: picks, VIP banner, library header, printable guides, one
                // row per category, then the suggestion card.
                LazyColumn(
                    state = lazyListState
                ) {
                    // Fixed string keys let the list keep its scroll position when the optional
                    // VIP and guide items appear or disappear between recompositions.
                    item(key = "header1") {
                        PicksForYouView(
                            modifier = Modifier
                                .padding(top = 12.w),
                            onHeaderItemClicked = onHeaderItemClicked,)
                    }

                    // `!= true` shows the banner when vipInfo is null, when isVip is null and when
                    // it is false; only a confirmed VIP hides it.
                    if (vipInfo.value?.isVip != true) {
                        // Spacer and banner share one item, so the 36 gap disappears together with
                        // the banner for VIP users.
                        item(key = "vipBanner") {
                            Spacer(modifier = Modifier.height(36.w))
                            VipBanner("workout_vip_banner")
                        }
                    }

                    // The title and action text here are fixed English strings; the title area's
                    // click is a no-op, and only the action chip opens the target areas module.
                    item(key = "header2") {
                        HomeCategoryHeader(
                            modifier = Modifier,
                            title = "Browse Library",
                            subTitle = "",
                            showActionView = true,
                            actionText = "Target areas",
                            actionIcon = R.drawable.ic_target_areas_workouts_tab,
                            onActionStartViewClicked = { },
                            onActionButtonClicked = onTargetAreaModuleClicked
                        )
                    }

                    // The A/B switch is read on each recomposition of the list content, so the
                    // guides item is added or dropped with whatever the manager returns at that
                    // moment.
                    if (AbtestManager.isTab2PrintableGuideEnable()){
                        item(key = "printableGuide") {
                            // The 36 top padding is applied here by the caller; the section itself
                            // only adds spacing between its header and its row.
                            PrintableGuideSection(
                                modifier = Modifier
                                    .padding(top = 36.w),
                                onItemClick = onPrintableGuideItemClicked,
                                onButtonClick = onPrintableGuideSeeAllClicked
                            )
                        }
                    }

                    // Category names are the item keys, so they must be unique among the
                    // categories and differ from the fixed keys above, since a lazy list rejects
                    // duplicate keys at runtime.
                    itemsIndexed(
                        categories.value,
                        key = { _, item -> item.name }
                    ) { index, item ->
                        WorkoutCategoryItem(
                            category = item,
                            onActionClicked = onCategoryActionClicked,
                            onAudioClicked = onCategoryAudioClicked,
                            onCheckAllClicked = onCategoryItemClicked,
                            onTargetAreasModuleClicked = onTargetAreaModuleClicked,
                            targetAreaItemClicked = onTargetAreaItemClicked,
                            historyData = historyData,
                            setShowLoading = { isLoading = it }
                        )
                    }

                    // Last item of the column; its context is read inside the item so the click
                    // uses the context of this composition.
                    item(key = "suggest") {
                        // The click lambda captures this context, and askForSuggest decides from
                        // it whether the new-task flag is needed.
                        val tabContext = LocalContext.current
                        CategorySuggestItem(
                            modifier = Modifier
                            .padding(categoryPadding),
                            title = "Suggest new exercises",
                            subtitle = "Missed your favorite exercise?" +
                                " Drop a suggestion, and" +
                                " we’ll work on adding it!",
                            buttonTitle = "Suggest",
                            onSuggestClicked = {
                                tabContext.askForSuggest()
                            }
                        )
                    }

                }

        // Drawn after the LazyColumn inside the Box, so it sits above the list; dismissing it only
        // clears the flag and does not cancel any card's running coroutine.
        if (isLoading) {
            CommonLoadingDialog(
                onDismissRequest = {
                    isLoading = false
                }
            )
        }
    }

}

// Male users see the last guide first, followed by the others in their original order.
private fun printableGuideItemsForCurrentUser(): List<PrintableGuideItem> {
    // Gender is read on each call, so the order follows the current profile every time the section
    // or list screen recomposes.
    val gender = UserProfileManager.userProfile.gender
    return if (gender == UserGender.MALE) {
        // Moves the last entry, the military guide, to the front and keeps the rest in order, e.g.
        // [taichi, chair, bed pilates, military] becomes [military, taichi, chair, bed pilates];
        // last() needs a non-empty list, which the fixed four-entry list provides.
        printableGuideItems.let { items -> listOf(items.last()) + items.dropLast(1) }
    } else {
        printableGuideItems
    }
}

/**
 * Horizontal printable-guide row of the tab: a title with a view-all button above a LazyRow of
 * cards. Both callbacks are passed in from the tab screen; each card forwards its title and URL
 * through onItemClick.
 */
@Composable
private fun PrintableGuideSection(
    modifier: Modifier = Modifier,
    onItemClick: (String, String) -> Unit,
    onButtonClick: () -> Unit,
) {
    // Rebuilt on every recomposition, so a gender change reorders the row and swaps the military
    // cover and file the next time this runs.
    val itemList = printableGuideItemsForCurrentUser()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 20.w)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the title take all width left over after the button, so a long title
            // wraps to two lines instead of pushing the button off the row.
            PoppinsText(
                text = R.string.lazyfit_tab2_printable_guide_section_title.rs,
                modifier = Modifier.weight(1f),
                color = Color.CFF524344,
                fontSize = 22.fs,
                fontWeight = FontWeight.W600,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // Container color matches the page background and the content padding is zero, so the
            // button reads as plain text with an arrow.
            TextButton(
                onClick = onButtonClick,
                modifier = Modifier.padding(
                    start = 16.w,
                ),
                colors = ButtonDefaults.textButtonColors(Color.CFFFFF8F7),
                contentPadding = PaddingValues(0.w),
            ) {
                PoppinsText(
                    text = R.string.lazyfit_tab2_view_all_button.rs,
                    color = Color.CFF9500C7,
                    fontSize = 10.fs,
                    fontWeight = FontWeight.W600,
                    lineHeight = 10.fs,
                    letterSpacing = 0.6.sp,
                )
                Spacer(modifier = Modifier.width(4.w))
                // Color.Unspecified turns tinting off, so the arrow keeps the colors of its own
                // image.
                Icon(
                    painter = painterResource(R.mipmap.lazyfit_icon_printable_guide_forward),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier.size(15.w),
                )
            }
        }

        // Content padding of 20 on both ends lines the first card up with the title and lets the
        // last card scroll clear of the screen edge.
        LazyRow(
            modifier = Modifier
                .padding(top = 12.w)
                .fillMaxWidth(),
            contentPadding = PaddingValues(
                start = 20.w,
                top = 0.dp,
                end = 20.w,
                bottom = 0.dp,
            ),
            horizontalArrangement = Arrangement.spacedBy(12.w),
        ) {
            // Cards are keyed by file name; for the military guide that name depends on gender, so
            // a gender change gives it a new key and a fresh card.
            itemsIndexed(
                items = itemList,
                key = { _, item -> item.fileName() },
            ) { index, item ->
                PrintableGuideCard(item, index, onItemClick)
            }
        }
    }
}

/**
 * One guide card of fixed 256 width: cover image with a PDF badge, then a title of up to two
 * lines. A tap logs the title and position, then passes the title and the item's URL string to
 * onItemClick; both the tab row and the full list screen use this card.
 */
@Composable
internal fun PrintableGuideCard(
    item: PrintableGuideItem,
    index: Int,
    onItemClick: (String, String) -> Unit,
) {
    // The resolved title serves as the logged name, the image content description and the first
    // argument of onItemClick.
    val text = item.titleResId.sr
    Column(
        modifier = Modifier
            .width(256.w)
            .wrapContentHeight()
            .clip(SmoothRoundedCornerShape(10.w))
            .clickable {
                "workout_printableguideitem_click".send(logEventBundleOf("name" to text, "integer1" to index))
                // The URL string is computed from the item when tapped; this card does not open
                // it, the caller decides what to do with it.
                onItemClick(text, item.urlString())
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The fixed 256 by 171 box sets the cover size, and TopStart places the badge in the
        // top-left corner.
        Box(
            modifier = Modifier
                .width(256.w)
                .height(171.w),
            contentAlignment = Alignment.TopStart
        ) {
            // Crop fills the whole box and trims the overflowing edges instead of letterboxing the
            // cover.
            Image(
                painter = item.imageResId().pr,
                contentDescription = text,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(SmoothRoundedCornerShape(12.w)),
                contentScale = ContentScale.Crop
            )
            // The padding before background offsets the badge from the corner; the padding after
            // it is inner spacing inside the pink pill.
            PoppinsText(
                text = "PDF",
                modifier = Modifier
                    .padding(start = 12.w, top = 12.w)
                    .background(Color.CFFF91D5F, RoundedCornerShape(8.w))
                    .padding(horizontal = 10.w, vertical = 3.w),
                color = Color.White,
                fontSize = 12.fs,
                fontWeight = FontWeight.W700
            )
        }
        // Title under the cover, capped at two lines with an ellipsis so card heights stay
        // similar.
        PoppinsText(
            modifier = Modifier
                .padding(top = 12.w)
                .fillMaxWidth()
                .wrapContentHeight(),
            text = text,
            color = Color.CFF524344,
            fontSize = 18.fs,
            fontWeight = FontWeight.W500,
            letterSpacing = 0.2.fs,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Full-screen list of the same printable guides with a back button. It reuses PrintableGuideCard,
 * so taps log and report exactly as in the tab row, and it applies the same gender-based order.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkoutPrintableGuideListScreen(
    onBackClicked: () -> Unit,
    onPrintableGuideItemClicked: (String, String) -> Unit,
) {
    // Same order as the tab row, so the index logged for a guide matches between the two screens
    // for a given user.
    val items = printableGuideItemsForCurrentUser()
    val context = AppContext.peekContext()
    // A context that is not a ComponentActivity is passed on as null, as in the tab screen.
    SystemBarColorEffect(
        activity = context as? ComponentActivity
    )
    // Scaffold gives the top bar; only its top inset is applied to the list below, bottom padding
    // comes from contentPadding.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    PoppinsText(
                        text = R.string.printable_guide.sr,
                        fontWeight = FontWeight.W500,
                        color = Color.CFF524344,
                        fontSize = 18.fs,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.CFFFFF8F7),
                navigationIcon = {
                    CommonIconButton(
                        onBackClicked,
                        iconRes = R.drawable.icon_workout_history_back
                    )
                }
            )
        },
        containerColor = Color.CFFFFF8F7
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .padding(top = padding.calculateTopPadding())
                .fillMaxSize()
                .background(Color.CFFFFF8F7),
            contentPadding = PaddingValues(top = 24.w, bottom = 40.w),
            verticalArrangement = Arrangement.spacedBy(20.w, Alignment.Top),
        ) {
            // Keyed by file name as in the tab row; the spacedBy arrangement supplies the 20 gap
            // between cards.
            itemsIndexed(
                items = items,
                key = { _, item -> item.fileName() }
            ) { index, item ->
                PrintableGuideCard(item, index, onPrintableGuideItemClicked)
            }
        }
    }
}

// Draws one printable guide row: a tappable row with a cover image, a "PDF" badge and a title.
@Composable
internal fun PrintableGuideListItem(
    item: PrintableGuideItem,
    index: Int,
    onItemClick: (String, String) -> Unit,
) {
    // The resolved title is used for logging, the content description and the first argument of
    // onItemClick.
    val title = item.titleResId.sr
    Row(
        modifier = Modifier
            .padding(horizontal = 20.w)
            .fillMaxWidth()
            .clickable {
                "workout_printableguideitem_click".send(logEventBundleOf("name" to title, "integer1" to index)
                )
                // Like PrintableGuideCard, this row only reports the title and URL string; opening
                // them is up to the caller.
                onItemClick(title, item.urlString())
            }
            .padding(vertical = 4.w),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A smaller 145 by 100 cover than the card version, with the badge inset by 10 instead of
        // 12.
        Box(
            modifier = Modifier
                .width(145.w)
                .height(100.w),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = item.imageResId().pr,
                contentDescription = title,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(SmoothRoundedCornerShape(12.w)),

                contentScale = ContentScale.Crop
            )
            PoppinsText(
                text = "PDF",
                modifier = Modifier
                    .padding(start = 10.w, top = 10.w)
                    .background(Color.CFFF91D5F, RoundedCornerShape(8.w))
                    .padding(horizontal = 10.w, vertical = 3.w),
                color = Color.White,
                fontSize = 12.fs,
                fontWeight = FontWeight.W700
            )
        }
        Spacer(modifier = Modifier.width(12.w))
        // fillMaxWidth takes the space left after the cover and spacer; up to three lines before
        // the ellipsis.
        PoppinsText(
            text = title,
            modifier = Modifier
                .fillMaxWidth(),
            color = Color.CFF524344,
            fontSize = 17.fs,
            fontWeight = FontWeight.W500,
            lineHeight = 0.2.fs,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
    }
}

/**
 * Picks-for-you pager at the top of the tab. Its pages come from PlanManager's filtered plans,
 * reloaded each time the all-plans-loaded flag changes, and each page is a PickForYouItem that
 * reports its plan to onHeaderItemClicked.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PicksForYouView(modifier: Modifier, onHeaderItemClicked: (ActionGroupWrapper) -> Unit) {
    // Starts empty, so the pager has zero pages and draws nothing until the effect below fills it.
    var pageItems by remember { mutableStateOf(emptyList<ActionGroupWrapper>()) }
    // Observed without an initial value; the null first value still keys the effect, so one load
    // runs on first composition.
    val allPlansLoaded by PlanManager.allPlanLoaded.observeAsState()
    // Refresh the picks whenever the plan loading state changes.
    LaunchedEffect(allPlansLoaded) {
        // Runs on first composition and again on each change of the flag, replacing the whole list
        // with the current filtered plans.
        pageItems = PlanManager.getFilteredWorkoutPlans()
    }

    // The page count is a lambda that reads pageItems, so the pager sees the new size whenever the
    // list is replaced.
    val pagerState = rememberPagerState(
        pageCount = {
            pageItems.size
        }
    )
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        PoppinsText(
            text = R.string.lft_picks_for_you.rs,
            modifier = Modifier
                .padding(start = 20.w)
                .fillMaxWidth(),
            color = Color.CFF524344,
            fontSize = 22.fs,
            fontWeight = FontWeight.W600,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // Fixed 272-wide pages with 20 start and 60 end padding leave part of the next card in
        // view; pages are keyed by index, so a reloaded list reuses pages by position.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .padding(top = 20.w)
                .fillMaxWidth()
                .height(272.w),
            contentPadding = PaddingValues(
                start = 20.w,
                end = 60.w,
            ),
            pageSize = PageSize.Fixed(272.w),
            pageSpacing = 12.w,
            key = {
                it
            },
            pageContent = {
                PickForYouItem(pageItems[it], onHeaderItemClicked)
            })
    }
}

/**
 * Two-row horizontal staggered grid of category tiles under a title. A category named exactly
 * "Target area" gets the target-area tile, which calls onTargetAreaModuleClicked; all others get a
 * CategoryItemView that receives both callbacks.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CategoriesView(
    modifier: Modifier,
    categories: List<WorkoutCategory>,
    onCategoryItemClicked: (WorkoutCategory) -> Unit,
    onTargetAreaModuleClicked: () -> Unit
) {
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        PoppinsText(
            text = R.string.lft_categories.rs,
            modifier = Modifier
                .padding(start = 20.w)
                .fillMaxWidth(),
            color = Color(0xFF524344),
            fontSize = 22.fs,
            fontWeight = FontWeight.W600,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // One total height for the whole grid, shared between its two fixed rows.
        val CATEGORY_ITEM_HEIGHT = 108.w
        // With two fixed rows, items fill the first column top to bottom and then move on to the
        // next column.
        LazyHorizontalStaggeredGrid(
            rows = StaggeredGridCells.Fixed(2),
            modifier = Modifier
                .padding(top = 12.w)
                .fillMaxWidth()
                .height(CATEGORY_ITEM_HEIGHT),
            state = rememberLazyStaggeredGridState(),
            contentPadding = PaddingValues(start = 20.w, end = 20.w),
            verticalArrangement = Arrangement.spacedBy(12.w),
            horizontalItemSpacing = 8.w,
            content = {
                itemsIndexed(
                    items = categories, key = { index, item ->
                        item.name
                    }
                ) { index, item ->
                    if (item.name == "Target area") {
                        // Matched on the display name string, not on the category key used
                        // elsewhere in this file.
                        TargetAreaModuleItemView(onTargetAreaModuleClicked)
                    } else {
                        CategoryItemView(item, onCategoryItemClicked, onTargetAreaModuleClicked)
                    }
                }
            },
        )
    }
}

/**
 * One category row of the tab: title, a see-all button and a horizontal LazyRow of cards. The
 * category key chooses the card type: target areas use circular cards, the rest use video or audio
 * cards by action set type. The favorites list, click callbacks and the loading setter are handed
 * straight to the cards.
 */
@Composable
fun CategoryListItemView(
    workoutCategory: WorkoutCategory,
    favoriteRecordHistory: List<FavoriteRecord>,
    onCategoryActionClicked: (DataWrapper.ActionDataWrapper) -> Unit,
    onCategoryAudioClicked: (DataWrapper.AudioDataWrapper) -> Unit,
    onCategoryItemClicked: (WorkoutCategory) -> Unit,
    onTargetAreaItemClicked: (FocusedArea) -> Unit,
    onTargetAreaModuleClicked: () -> Unit,
    setShowLoading: (Boolean) -> Unit,
) {
    // Each category row keeps its own scroll state, remembered per row as long as the row stays
    // composed.
    val lazyListState = rememberLazyListState()
    Column(
        modifier = Modifier
            .padding(top = 36.w)
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        // Header row; the title takes all remaining width through weight and the button stays at
        // the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.w, vertical = 7.5.w),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PoppinsText(
                text = workoutCategory.getDisplayName(),
                color = Color.CFF524344,
                fontSize = 22.fs,
                fontWeight = FontWeight.W600,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Start,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // The see-all button applies the same target-areas rule as CategoryItemView: module
            // callback when a module is cached, otherwise the category callback.
            TextButton(
                onClick = {
                    // The target areas header opens the cached module when one is available
                    if (workoutCategory.key == WorkoutCategoryKey.TARGET_AREAS.key) {
                        // A cached target area module means the newer module screen can open;
                        // without one the category is opened like any other.
                        if (PlanManager.cachedTargetAreaModule != null) {
                            onTargetAreaModuleClicked.invoke()
                        } else {
                            onCategoryItemClicked.invoke(workoutCategory)
                        }
                    } else {
                        onCategoryItemClicked.invoke(workoutCategory)
                    }
                },
                modifier = Modifier.padding(start = 16.w),
                colors = ButtonDefaults.textButtonColors(
                    containerColor = Color.CFFFFF8F7,
                ),
                contentPadding = PaddingValues(0.w)
            ) {
                // One line with an ellipsis, so a long translation cannot push the title out of
                // the row.
                PoppinsText(text = R.string.lft_seeall.rs, color = Color.CFF937146, fontSize = 14.fs, fontWeight = FontWeight.W600,
                    maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        // Target-area cards are narrow circles, so they get 4 spacing; every other card type gets
        // 12.
        LazyRow(
            modifier = Modifier
                .padding(top = 12.w),
            state = lazyListState,
            contentPadding = PaddingValues(start = 20.w, end = 20.w),
            horizontalArrangement = Arrangement.spacedBy(if (workoutCategory.key.toWorkoutCategoryKey() == WorkoutCategoryKey.TARGET_AREAS) 4.w else 12.w)
        ) {
            // Items are keyed by position; the group size must not exceed simpleActionSets, which
            // the video and target branches index directly.
            items(workoutCategory.getGroupSize(), key = { it }) { index ->
                when (workoutCategory.key.toWorkoutCategoryKey()) {
                    WorkoutCategoryKey.TARGET_AREAS -> {
                        // Cards of the cached module take precedence position by position: with a
                        // module of 3 entries and a group size of 5, positions 0 to 2 draw module
                        // cards and positions 3 and 4 draw group cards when they have an action
                        // group.
                        val containerList = PlanManager.cachedTargetAreaModule?.targetAreaList
                        val targetAreaContainer = if (containerList != null) {
                            containerList.getOrNull(index) ?: null
                        } else {
                            null
                        }
                        // The group card is only the fallback when the module has no entry at this
                        // position and the action set holds a group; with neither, the slot is
                        // left empty.
                        if (targetAreaContainer == null && workoutCategory.simpleActionSets[index].simpleActionGroup != null) {
                            CategoryListItemTargetCardView(
                                index,
                                workoutCategory.simpleActionSets[index].simpleActionGroup!!, onCategoryActionClicked,
                                setShowLoading
                            )
                        } else if (targetAreaContainer != null) {
                            // A module entry wins even when the action set at this position also
                            // has a group.
                            CategoryListItemNewTargetCardView(targetAreaContainer, onTargetAreaItemClicked)
                        }
                    }
                    else -> {
                        // Only VIDEO and AUDIO draw a card; any other set type leaves the slot
                        // empty.
                        when (workoutCategory.simpleActionSets[index].type) {
                            ActionSetType.VIDEO -> {
                                // A video set without an action group draws nothing.
                                workoutCategory.simpleActionSets[index].simpleActionGroup?.let {
                                    // The category key is passed as a string; the video card turns
                                    // it back into a key for the favorite record and the plan type
                                    // lookup.
                                    CategoryListItemVideoCardView(
                                        workoutCategory.key, index, it, onCategoryActionClicked,
                                        favoriteHistories = favoriteRecordHistory,
                                        setStartGroupAction = setShowLoading
                                    )
                                }
                            }

                            ActionSetType.AUDIO -> {
                                // getOrNull plus the nullable audio group mean a missing set or a
                                // set without audio leaves the slot empty.
                                workoutCategory.simpleActionSets.getOrNull(index)?.let {
                                    it.simpleAudioGroup?.let { audio ->
                                        CategoryListItemAudioCardView(
                                            index,
                                            audio,
                                            favoriteRecordHistory, onCategoryAudioClicked
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Single audio card view
 * 單音頻卡片視圖
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun CategoryListItemAudioCardView(
    categoryId: Int,
    audio: SimpleAudioGroupV2,
    favoriteRecords: List<FavoriteRecord>,
    onItemClick: (DataWrapper.AudioDataWrapper) -> Unit,
) {
    // Create favorite record from audio
    val favoriteRecord = remember(audio) {
        // Built once per audio; the position passed in as categoryId is stored in the record
        // committed when the user favorites this card.
        audio.toFavoriteRecord(categoryId, ActionSetSourceType.PLAN)
    }
    
    // Favorite state
    val isFavorite = remember(favoriteRecords) {
        // Re-read from FavoriteHistoryManager each time the favorites list changes identity, which
        // is how the icon updates after a toggle.
        mutableStateOf(FavoriteHistoryManager.hasSetFavorite(audio))
    }

    // Item click handler with VIP check
    val itemClickHandler = remember(audio, categoryId, onItemClick) {
        {
            // The wrapper is built on each tap; only content needing VIP, for a user who is not
            // VIP, opens the purchase page, everything else goes to onItemClick.
            val audioDataWrapper = audio.toAudioDataWrapper(categoryId)
            if (audioDataWrapper.needVip() && !AppViewModel.isVip()) {
                // The purchase page is opened here directly with its source tag, and onItemClick
                // is not called.
                VipUtil.openPurchasePage("workout_tab_audio")
            } else {
                onItemClick(audioDataWrapper)
            }
        }
    }

    // Clip comes before clickable, so the press feedback keeps the rounded shape.
    Column(
        modifier = Modifier
            .width(256.w)
            .wrapContentSize()
            .clip(shape = SmoothRoundedCornerShape(10.w))
            .clickable(onClick = itemClickHandler),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .width(256.w)
                .height(176.w),
            contentAlignment = Alignment.TopStart
        ) {
            // The cover is loaded from coverUrl with an empty content description and cropped to
            // fill the box.
            GlideImage(
                model = audio.coverUrl,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(shape = SmoothRoundedCornerShape(12.w)),
                contentScale = ContentScale.Crop
            )
            
            // Favorite button
            CommonIconButton(
                onClick = remember(audio, favoriteRecord) {
                    {
                        // Looks up the stored record on each tap instead of trusting isFavorite,
                        // so the toggle acts on the manager's current data.
                        val existingRecord = FavoriteHistoryManager.getFavoriteRecord(audio)
                        if (existingRecord != null) {
                            // Deleting or committing only changes the manager; the icon changes
                            // once historyData emits and re-keys isFavorite.
                            FavoriteHistoryManager.deleteHistory(existingRecord)
                        } else {
                            FavoriteHistoryManager.commitHistory(favoriteRecord)
                        }
                    }
                },
                iconRes = if (isFavorite.value) {
                    R.drawable.icon_plan_detail_favorite_seted
                } else {
                    R.drawable.icon_workout_tab_favorite
                },
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }
        
        // Fixed 80 height keeps the covers of neighbouring cards aligned, whatever the title
        // length.
        Column(
            modifier = Modifier
                .padding(top = 12.w)
                .fillMaxWidth()
                .height(80.w),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PoppinsText(
                text = audio.name,
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF524344),
                fontSize = 18.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.fs,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            
            // Duration goes through getMinutes and then toMinuteString, the same pair the video
            // card uses.
            PoppinsText(
                text = audio.duration.getMinutes().toMinuteString(),
                modifier = Modifier.padding(top = 4.w),
                color = Color.CFF7E7575,
                fontSize = 14.fs,
                fontWeight = FontWeight.W600
            )
        }
    }
}

/**
 * Video card of a category row. A tap shows the loading dialog, logs the group with its position
 * and key, builds the action wrapper on IO with the plan type found for the key, then on Main
 * hides the loading and passes the wrapper to onItemClick. The heart toggles the favorite through
 * FavoriteHistoryManager.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun CategoryListItemVideoCardView(
    key: String,
    position: Int,
    simpleActionGroupV2: SimpleActionGroupV2,
    onItemClick: (DataWrapper.ActionDataWrapper) -> Unit,
    setStartGroupAction: (Boolean) -> Unit,
    favoriteHistories: List<FavoriteRecord>
) {
    // The scope belongs to this card's composition; its coroutines are cancelled when the card
    // leaves composition.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val favoriteRecord = remember(simpleActionGroupV2) {
        // Built once per group with this position, the CUSTOM source and the key turned back from
        // its string form; it is the record committed when the user favorites the card.
        simpleActionGroupV2.toFavoriteRecord(position, 1, ActionSetSourceType.CUSTOM, key = WorkoutCategoryKey.fromKey(key))
    }
    // Recomputed whenever the stored favorites change
    val isFavorite = remember(favoriteHistories) {
        // Same refresh rule as the audio card, but the lookup also matches the category key, so a
        // group can be a favorite under one category and not under another.
        mutableStateOf(FavoriteHistoryManager.hasSetFavorite(simpleActionGroupV2, key))
    }
    Column(
        modifier = Modifier
            .width(256.w)
            .wrapContentHeight()
            .clip(SmoothRoundedCornerShape(10.w))
            .clickable {
                // The loading flag is raised on the main thread before any work starts, so the
                // dialog appears at once.
                setStartGroupAction.invoke(true)
                "workout_customplan_click".send(logEventBundleOf(
                    "name" to simpleActionGroupV2.name,
                    "integer1" to position,
                    "key" to key
                ))
                // The wrapper is built off the main thread; when no plan type is found for the
                // key, MAT is used.
                coroutineScope.launch(Dispatchers.IO) {
                    val dataWrapper = simpleActionGroupV2.toActionDataWrapper(
                        position,
                        ActionCreateFrom.FROM_NORMAL,
                        1,
                        ActionSetSourceType.CUSTOM,
                        planType = PlanManager.getPlanTypeByWorkoutCategoryKey(key) ?: PlanType.MAT,
                        key = WorkoutCategoryKey.fromKey(key)
                    )
                    // State writes and the callback go back to the main thread; loading is cleared
                    // before onItemClick runs.
                    withContext(Dispatchers.Main) {
                        setStartGroupAction(false)
                        onItemClick.invoke(dataWrapper)
                    }
                }
            }
    ) {
        Box(
            modifier = Modifier
                .width(256.w)
                .height(176.w)
        ) {
            // The cover is loaded from coverUrl and cropped to the 256 by 176 box.
            val image = simpleActionGroupV2.coverUrl
            GlideImage(
                model = image,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(SmoothRoundedCornerShape(12.w)),
                contentScale = ContentScale.Crop
            )
            // Arguments are positional: click lambda, icon resource, then a modifier pinning the
            // heart to the top-end corner.
            CommonIconButton(
                {
                    // Toggle: remove the stored favorite if present, otherwise store this one
                    val storedRecord = FavoriteHistoryManager.getFavoriteRecord(simpleActionGroupV2, key)
                    // The toggle acts on the stored record for this group and key, not on the
                    // isFavorite flag.
                    if (storedRecord != null) {
                        FavoriteHistoryManager.deleteHistory(storedRecord)
                    } else {
                        FavoriteHistoryManager.commitHistory(favoriteRecord)
                    }
                },
                if (isFavorite.value) R.drawable.icon_plan_detail_favorite_seted else R.drawable.icon_workout_tab_favorite,
                Modifier.align(Alignment.TopEnd)
            )
        }
        // Fixed 80 height as in the audio card, so rows of mixed cards line up.
        Column(
            modifier = Modifier
                .padding(top = 12.w)
                .fillMaxWidth()
                .height(80.w)
        ) {
            PoppinsText(
                simpleActionGroupV2.name,
                modifier = Modifier.fillMaxWidth(),
                color = Color.CFF524344,
                fontSize = 18.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.fs,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // Calories are passed as text; the duration goes through getMinutes, as in the audio
            // card.
            CategoryKcalAndTimeView(
                simpleActionGroupV2.burnedCal.toString(),
                simpleActionGroupV2.duration.getMinutes()
            )
        }
    }
}

// Card composable for a new target area: draws a cover image and a centred name
// and reports clicks to the given callback.
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun CategoryListItemNewTargetCardView(list: TargetAreaList, onItemClick: (FocusedArea) -> Unit) {
    Column(
        modifier = Modifier
            .width(94.w)
            .wrapContentHeight()
            .clip(SmoothRoundedCornerShape(10.w))
            .clickable {
                // The callback runs before the analytics event is sent.
                onItemClick(list.focusedArea)
                "workout_newtargetarea_click".send(logEventBundleOf("name" to list.focusedArea.name, "key" to "target_areas"))
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 封面
        GlideImage(
            model = list.coverImageUrl,
            contentDescription = "",
            modifier = Modifier
                .size(80.w)
                .clip(RoundedCornerShape(50)),
            contentScale = ContentScale.Crop,
        )
        //名称
        Column (
            modifier = Modifier
                .padding(top = 12.w)
                .fillMaxWidth()
                .height(50.w),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PoppinsText(
                modifier = Modifier.fillMaxWidth(),
                text = list.name,
                color = Color.CFF524344,
                maxLines = 2,
                textAlign = TextAlign.Center,
                fontSize = 16.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.fs,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Circular card for a target area group, used when the cached module has no entry at this
 * position. A tap runs CategoryListItemTargetCardViewClick on an IO coroutine, which handles
 * loading, logging, building the wrapper and the callback.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun CategoryListItemTargetCardView(
    categoryIndex: Int,
    simpleActionGroupModelV2: SimpleActionGroupV2,
    onStarted: (DataWrapper.ActionDataWrapper)->Unit,
    onReeRelease: (Boolean)->Unit
){
    // Launched coroutines are cancelled if the card leaves composition.
    val scope = rememberCoroutineScope()
    Column (
        modifier = Modifier
            .width(110.w)
            .wrapContentHeight()
            .clip(SmoothRoundedCornerShape(10.w))
            .clickable {
                // Started on IO; the called function switches to Main itself for the loading flag
                // and the callback.
                scope.launch(Dispatchers.IO) {
                    CategoryListItemTargetCardViewClick(
                            onStarted,
                            simpleActionGroupModelV2,
                            categoryIndex,
                            onReeRelease
                        )
                }
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // RoundedCornerShape(50) is a percentage, so the square 100 cover is clipped to a circle.
        GlideImage(
            model = simpleActionGroupModelV2.coverUrl,
            contentDescription = "",
            modifier = Modifier
                .width(100.w)
                .height(100.w)
                .clip(RoundedCornerShape(50)),
            contentScale = ContentScale.Crop
        )
        // The name box has a fixed 80 height so neighbouring cards line up.
        Column (
            modifier = Modifier
                .padding(top = 12.w)
                .fillMaxWidth()
                .height(80.w)
                ,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PoppinsText(
                text = simpleActionGroupModelV2.name,
                modifier = Modifier
                    .fillMaxWidth(),
                color = Color(0xFF524344),
                fontSize = 18.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.fs,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

/**
 * Row with calories, a small grey dot and a duration. The value given as seconds is passed to
 * toMinuteString unchanged.
 */
@Composable
private fun CategoryKcalAndTimeView(kcal: String, seconds: Int){
    Row (
        modifier = Modifier
            .padding(top = 4.w)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(8.w, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The resource string is the format pattern and kcal fills its placeholder.
        PoppinsText(
            text = String.format((R.string.lft_n_calories).rs, kcal),
            color = Color.CFFEB0656,
            fontSize = 14.fs,
            fontWeight = FontWeight.W600,
        )
        // A grey ColorPainter clipped to 3 by 3 with rounded corners draws the dot between the two
        // texts.
        Image(
            painter = ColorPainter(Color.CFF999999),
            contentDescription = null,
            modifier = Modifier
                .width(3.w)
                .height(3.w)
                .clip(RoundedCornerShape(3.w))
        )
        // Formatted by toMinuteString only; no unit conversion happens here.
        PoppinsText(
            text = seconds.toMinuteString(),
            color = Color.CFF7E7575,
            fontSize = 14.fs,
            fontWeight = FontWeight.W600,
        )
    }
}

/**
 * Draws one workout category as a tappable row with its icon and name,
 * plus an optional "new" badge.
 */
@Composable
fun CategoryItemView(
    workoutCategory: WorkoutCategory,
    onCategoryItemClicked: (WorkoutCategory) -> Unit,
    onTargetAreaModuleClicked: () -> Unit
) {

    // Kept nullable: a key that toWorkoutCategoryKey cannot map gives null, which means the
    // default icon and no badge. Re-derived only when the key changes.
    val categoryKey by remember(workoutCategory.key) {
        mutableStateOf(workoutCategory.key.toWorkoutCategoryKey())
    }

    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {

        // Clip, then background, then the ripple, so both the fill and the press feedback keep the
        // rounded shape.
        Row(
            modifier = Modifier
                .height(50.w)
                .clip(SmoothRoundedCornerShape(20.w))
                .background(Color.CFFFFEBD6)
                .rippleClickable(onClick = {
                    // Target areas open the cached module directly when one is available
                    if(workoutCategory.key == WorkoutCategoryKey.TARGET_AREAS.key) {
                        // The same rule as the see-all button in CategoryListItemView, so both
                        // entry points open the same screen.
                        if(PlanManager.cachedTargetAreaModule != null) {
                            onTargetAreaModuleClicked()
                        } else {
                            onCategoryItemClicked(workoutCategory)
                        }
                    } else {
                        onCategoryItemClicked(workoutCategory)
                    }
                })
                .padding(horizontal = 16.w),
            horizontalArrangement = Arrangement.spacedBy(12.w, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null category key falls back to the default icon of WorkoutCategoryKey.
            Image(
                painter = (categoryKey?.getIconRes() ?: WorkoutCategoryKey.defaultIconRes).pr,
                contentDescription = null,
                modifier = Modifier
                    .width(24.w)
                    .height(24.w)
            )
            // The name comes from getCategoryItemName, not the category's raw name field.
            PoppinsText(
                workoutCategory.getCategoryItemName(),
                modifier = Modifier,
                fontSize = 14.fs,
                fontWeight = FontWeight.W600,
                color = Color.CFF2A1700
            )
        }

        // The badge sits in the same Box as the row and is aligned to its top-end corner, so it
        // overlaps the row's corner.
        categoryKey?.let { categoryKey ->
            if (categoryKey.newLogoEnabled) {
                // Locale.ROOT keeps the upper-casing independent of the device language's case
                // rules.
                PoppinsText(
                    modifier = Modifier
                        .background(
                            Color.CFFF91D5F,
                            RoundedCornerShape(6.w)
                        )
                        .padding(horizontal = 6.w, vertical = 1.w)
                        .align(Alignment.TopEnd),
                    text = R.string.lft_los_new.sr.uppercase(Locale.ROOT),
                    color = Color.White,
                    fontSize = 9.fs,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.12.fs,
                    lineHeight = 9.fs
                )
            }
        }
    }
}

/**
 * One page of the picks pager: a plan cover with a tinted shadow, the plan name, its progress
 * percentage, a play icon and an optional new badge. A tap logs the lowercase plan type, then
 * calls onHeaderItemClicked with the item.
 */
@Composable
fun PickForYouItem(
    item: ActionGroupWrapper,
    onHeaderItemClicked: (group: ActionGroupWrapper) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(272.w)
            .clip(SmoothRoundedCornerShape(12.w))
            .clickable {
                "workout_start_click".send(logEventBundleOf("type" to item.planType.name.lowercase()))
                onHeaderItemClicked.invoke(item)
            },
    ) {
        // coverUrl holds a drawable resource id; no cover and no shadow when it isn't one
        if (item.coverUrl.toIntOrZero() > 0) {
            // coverUrl is parsed to an int and used as the painter; toIntOrZero giving zero or
            // less skips both images.
            Image(
                modifier = Modifier.fillMaxSize(),
                painter = item.coverUrl.toIntOrZero().pr,
                contentScale = ContentScale.FillBounds,
                contentDescription = ""
            )

            // The shadow image is tinted with the plan type's shadow color so the white text stays
            // readable over the cover.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.w)
                    .align(Alignment.BottomCenter),
                painter = R.drawable.icon_workout_picks_for_you_shadow.pr,
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(item.planType.shadowColor()),
                contentDescription = ""
            )
        }

        // The 45 bottom padding keeps the name above the progress line, and the 48 end padding
        // keeps it off the play icon's column.
        PoppinsText(
            text = item.name,
            fontSize = 20.fs,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .padding(start = 12.w, bottom = 45.w, end = 48.w)
                .fillMaxWidth()
                .align(Alignment.BottomStart),
            lineHeight = 24.fs,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )

        // getExerciseProgress is shown as-is with a space and a percent sign.
        PoppinsText(
            text = "${item.getExerciseProgress()} %",
            fontSize = 14.fs,
            color = Color.CFFFFD9DC,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.3.fs,
            modifier = Modifier
                .padding(start = 12.w, bottom = 8.w, end = 48.w)
                .fillMaxWidth()
                .align(Alignment.BottomStart),
        )

        // A 48 square play icon placed 12 in from the bottom-end corner.
        Image(
            painter = R.drawable.icon_workout_tab_playing.pr,
            contentDescription = null,
            modifier = Modifier
                .padding(end = 12.w, bottom = 12.w)
                .align(Alignment.BottomEnd)
                .width(48.w)
                .height(48.w)
                .clip(RoundedCornerShape(30.w))
        )

        // The new badge depends on the plan type only, not on the item's own data.
        if (item.planType.newLogoEnabled) {
            PoppinsText(
                text = R.string.lft_los_new.sr,
                fontSize = 16.fs,
                color = Color.CFF400011,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.2.fs,
                modifier = Modifier
                    .padding(top = 12.w, end = 12.w)
                    .background(Color.CFFFFD9DC, RoundedCornerShape(12.w))
                    .border(0.5.w, Color.CFFE5BDC0, RoundedCornerShape(12.w))
                    .padding(horizontal = 10.w, vertical = 2.w)
                    .align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * Suggestion button that opens the feedback or chat bot page through an activity result launcher,
 * showing a success toast only when that page returns RESULT_OK.
 */
@Composable
internal fun WorkoutsSuggestionsView() {
    val resultLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                ToastUtils.showSuccess(R.string.lft_unsubscription_survey_submit_feedback_3)
            }
        }
    // Built once per composition of this view and reused on every tap.
    val intent = remember {
        LazyFitUtil.getFeedbackOrChatBotIntent(arrayListOf("from_tab2"))
    }
    Box(modifier = Modifier.fillMaxWidth()) {
        // The click sends the event and then launches the intent with the transition options for
        // the current context.
        Button(
            onClick = {
                "workout_suggestprogram_click".send()
                resultLauncher.launch(
                    intent, LazyFitUtil.transferAnimation(AppContext.peekContext())
                )
            },
            modifier = Modifier
                .padding(top = 44.w, bottom = 24.w)
                .width(320.w)
                .height(56.w)
                .align(Alignment.Center),
            shape = SmoothRoundedCornerShape(20.w),
            contentPadding = PaddingValues(horizontal = 20.w, vertical = 15.w),
            colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.CFFF8EBEB)
        ) {
            PoppinsText(
                text = R.string.lft_workout_plan_pop_feedback_title.sr,
                fontSize = 16.fs,
                color = Color.CFF892F41,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.2.fs,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

// Seeds empty plans and fake categories so the tab renders without a backend.
@Preview
@Composable
fun WorkoutsTabScreenPreview() {
    // The context is pushed so the AppContext.peekContext calls in the tab code can find one
    // during preview.
    AppContext.pushContext(LocalContext.current)
    // Gives every plan type a cached empty plan, so plan lookups in the picks section find an
    // entry.
    for (planType in PlanType.entries) {
        val workoutPlan = WorkoutPlan()
        workoutPlan.planType = planType
        workoutPlan.workoutPlanDays = ArrayList()
        PlanManager.cachedPlans[planType] = workoutPlan
    }
    // setValue rather than postValue, so the flag is already true when the tab reads it during
    // this composition.
    PlanManager.allPlanLoaded.setValue(true)
    val homeSharedViewModel = remember { HomeSharedViewModel() }
    // One fake category per WorkoutCategoryKey, using the key string as both key and name, each
    // holding a single video set.
    val list = WorkoutCategoryKey.entries.map {
        WorkoutCategory().apply {
            key = it.key
            name = it.key
            simpleActionSets = listOf(
                SimpleActionSet().apply {
                    type = ActionSetType.VIDEO
                    simpleActionGroup = SimpleActionGroupV2().apply {
                        name = "preview action".repeat(4)
                        actionIds = mutableListOf(1)
                        duration = 100
                        burnedCal = 200
                    }
                }
            ).toMutableList()
        }
    }
    val categories = list.toMutableList()
    // The fake categories go into both the JSON store and the in-memory list before the loaded
    // flag is set.
    MultiPersistData.set("plan", "key_workout_category_cache", Gson().toJson(categories))
    PlanManager.cachedWorkoutCategories.addAll(categories)
    // Setting this flag re-keys the tab's remembered categories, so the list is filtered from the
    // data seeded above.
    homeSharedViewModel.workoutCategoryLoaded.value = true
    WorkoutsTabScreen(
        model = homeSharedViewModel,
        onHeaderItemClicked = {

        },
        onCategoryItemClicked = {

        },
        onCategoryActionClicked = {

        },
        onCategoryAudioClicked = {

        },
        onTargetAreaItemClicked = {

        },
        onTargetAreaModuleClicked = {

        },
        onPrintableGuideItemClicked = { _, _ ->

        },
        onPrintableGuideSeeAllClicked = {

        },
    )
}

@Preview
@Composable
fun PicksForYouPreview() {
    // The context is pushed before PersistData is written.
    AppContext.pushContext(LocalContext.current)
    PersistData.set(
        "key_workout_cardio_show_time",
        System.currentTimeMillis()
    )
    // The cover id is stored as a string, matching the toIntOrZero check in PickForYouItem.
    val actionGroupWrapper = ActionGroupWrapper(
        PlanType.CHAIR_CARDIO,
        "test",
        R.drawable.icon_workout_header_beach.toString(),
        R.drawable.icon_workout_header_beach.toString(),
        ArrayList(),
        ActionSetType.VIDEO,
        ActionSetSourceType.CUSTOM
    )
    Box(
        modifier = Modifier
            .size(272.w),
        contentAlignment = Alignment.TopStart,
    ) {
        // The 272 box matches the page width and height the pager uses.
        PickForYouItem(actionGroupWrapper) {}
    }
}

@Preview
@Composable
fun CategoriesPreview() {
    // Categories with empty action sets are enough here, since the grid only draws names and
    // icons.
    CategoriesView(
        modifier = Modifier,
        categories = WorkoutCategoryKey.entries.map {
            WorkoutCategory().apply {
                key = it.key
                name = it.key
                simpleActionSets = ArrayList()
            }
        },
        onCategoryItemClicked = { },
        onTargetAreaModuleClicked = { }
    )
}

// Horizontal padding of the tab's full-width sections (VIP banner, suggestion card).
private val categoryPadding: PaddingValues
    /**
     * A composable getter, so each read builds a new PaddingValues of 20 on each side.
     */
    @Composable get() = PaddingValues(horizontal = 20.w)

/**
 * Section header of the tab: a title (and an optional subtitle) with an optional action button at
 * the end, such as "Target areas".
 */
@Composable
private fun HomeCategoryHeader(
    modifier: Modifier,
    title: String,
    subTitle: String,
    showActionView: Boolean,
    actionText: String,
    actionIcon: Int,
    onActionStartViewClicked: () -> Unit,
    onActionButtonClicked: () -> Unit,
) {
    // The 36 top and 20 side padding come after the caller's modifier, so they are applied on top
    // of whatever the caller passes.
    Row(
        modifier = modifier
            .padding(top = 36.w)
            .padding(horizontal = 20.w)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title column is clickable on its own, separately from the action chip.
        Column(
            modifier = Modifier
                .weight(1f)
                .rippleClickable(onClick = onActionStartViewClicked),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PoppinsText(
                text = title,
                color = Color.CFF524344,
                fontSize = 22.fs,
                fontWeight = FontWeight.W600,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // An empty subtitle draws nothing, so no 4 gap is left under the title.
            if (subTitle.isNotEmpty()) {
                PoppinsText(
                    text = subTitle,
                    modifier = Modifier.padding(top = 4.w),
                    color = Color.CFF7E7575,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W500,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // When showActionView is false, the title column takes the full row width.
        if (showActionView) {
            Row(
                modifier = Modifier
                    .padding(start = 16.w)
                    .clip(SmoothRoundedCornerShape(20.w))
                    .background(Color.CFFFFEBD6)
                    .rippleClickable(onClick = onActionButtonClicked)
                    .padding(horizontal = 12.w, vertical = 8.w),
                horizontalArrangement = Arrangement.spacedBy(6.w, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = actionIcon.pr,
                    contentDescription = null,
                    modifier = Modifier.size(20.w)
                )
                PoppinsText(
                    text = actionText,
                    color = Color.CFF2A1700,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W600,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/** One category row of the tab (title, "see all" and its cards). */
@Composable
private fun WorkoutCategoryItem(
    category: WorkoutCategory,
    onActionClicked: (DataWrapper.ActionDataWrapper) -> Unit,
    onAudioClicked: (DataWrapper.AudioDataWrapper) -> Unit,
    onCheckAllClicked: (WorkoutCategory) -> Unit,
    onTargetAreasModuleClicked: () -> Unit,
    targetAreaItemClicked: (FocusedArea) -> Unit,
    historyData: List<FavoriteRecord>,
    setShowLoading: (Boolean) -> Unit,
) {
    // Arguments are positional; the target-area item callback comes before the module callback to
    // match CategoryListItemView's parameter order.
    CategoryListItemView(
        category,
        historyData,
        onActionClicked,
        onAudioClicked,
        onCheckAllClicked,
        targetAreaItemClicked,
        onTargetAreasModuleClicked,
        setShowLoading
    )
}

/** The card at the end of the tab that asks the user to suggest new exercises. */
@Composable
private fun CategorySuggestItem(
    modifier: Modifier,
    title: String,
    subtitle: String,
    buttonTitle: String,
    onSuggestClicked: () -> Unit,
) {
    // The caller's modifier comes first, so its padding wraps outside the 44 top and 24 bottom
    // gaps.
    Column(
        modifier = modifier
            .padding(top = 44.w, bottom = 24.w)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PoppinsText(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = Color.CFF524344,
            fontSize = 22.fs,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center
        )
        PoppinsText(
            text = subtitle,
            modifier = Modifier
                .padding(top = 8.w)
                .fillMaxWidth(),
            color = Color.CFF7E7575,
            fontSize = 14.fs,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center
        )
        // The button has a fixed 320 by 56 size and its title is cut to one line with an ellipsis.
        Button(
            onClick = onSuggestClicked,
            modifier = Modifier
                .padding(top = 20.w)
                .width(320.w)
                .height(56.w),
            shape = SmoothRoundedCornerShape(20.w),
            contentPadding = PaddingValues(horizontal = 20.w, vertical = 15.w),
            colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.CFFF8EBEB)
        ) {
            PoppinsText(
                text = buttonTitle,
                fontSize = 16.fs,
                color = Color.CFF892F41,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.2.fs,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/** Opens the feedback (or chat bot) page tagged as coming from the workouts tab. */
private fun Context.askForSuggest() {
    "workout_suggestprogram_click".send()
    // Same intent and tag as WorkoutsSuggestionsView, but started without waiting for a result.
    val intent = LazyFitUtil.getFeedbackOrChatBotIntent(arrayListOf("from_tab2"))
    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
    // not an Activity.
    if (this !is android.app.Activity) {
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // The transition options are built from this same context and passed as a Bundle.
    startActivity(intent, LazyFitUtil.transferAnimation(this).toBundle())
}

/** The "Target area" tile of the categories grid. */
@Composable
private fun TargetAreaModuleItemView(onClick: () -> Unit) {
    // Same pill shape and colors as CategoryItemView, but with a single click action and no badge.
    Row(
        modifier = Modifier
            .height(50.w)
            .clip(SmoothRoundedCornerShape(20.w))
            .background(Color.CFFFFEBD6)
            .rippleClickable(onClick = onClick)
            .padding(horizontal = 16.w),
        horizontalArrangement = Arrangement.spacedBy(12.w, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = WorkoutCategoryKey.TARGET_AREAS.getIconRes().pr,
            contentDescription = null,
            modifier = Modifier
                .width(24.w)
                .height(24.w)
        )
        // When getCategoryItemName is null, the fixed "Target area" text is shown.
        PoppinsText(
            WorkoutCategoryKey.TARGET_AREAS.getCategoryItemName ?: "Target area",
            modifier = Modifier,
            fontSize = 14.fs,
            fontWeight = FontWeight.W600,
            color = Color.CFF2A1700
        )
    }
}

/**
 * Click work of a target-area card: shows loading, logs the tap, builds the action wrapper of the
 * group, then hides loading and hands the wrapper on, on the main thread.
 */
private suspend fun CategoryListItemTargetCardViewClick(
    onCategoryActionClicked: (DataWrapper.ActionDataWrapper) -> Unit,
    actionGroup: SimpleActionGroupV2,
    index: Int,
    setShowLoading: (Boolean) -> Unit,
) {
    // Runs on the caller's IO coroutine; only the state write is moved to Main, the analytics call
    // stays on IO.
    withContext(Dispatchers.Main) { setShowLoading(true) }
    "workout_targetarea_click".send(
        logEventBundleOf(
            "name" to actionGroup.name,
            "integer1" to index,
            "key" to "target_areas"
        )
    )
    // Unlike the video card, no plan type is passed, so the wrapper builder's default is used.
    val actionWrapper = actionGroup.toActionDataWrapper(
        index,
        ActionCreateFrom.FROM_NORMAL,
        1,
        ActionSetSourceType.CUSTOM,
        key = WorkoutCategoryKey.TARGET_AREAS
    )
    // Loading is cleared before the callback on the main thread, the same order as in the video
    // card.
    withContext(Dispatchers.Main) {
        setShowLoading(false)
        onCategoryActionClicked(actionWrapper)
    }
}
