/*
 * Builds a multi-page survey screen in Compose, with the page list and the answers chosen by an
 * integer survey type. SurveyComposition sets up the starting SurveyResult and the SurveyGroups
 * page list and hands them to SurveyContainerScreen through composition locals, along with a
 * back-click page name, a small-window flag and the caller's source tag. The container tracks its
 * position as a saveable group index and page index, and derives the current page, progress,
 * back-button state and bar colors from that pair. Submitting a page appends its answers to the
 * shared result and moves forward through getNext; a null from getNext ends the survey through
 * onSurveyCompleted. The back button either closes the survey for certain types or walks backward
 * with findPreviousPage, and an isForward flag sets the slide direction.
 */
package com.zaldanor.android.picturexx.view.compose.survey

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.MealEditType
import com.zaldanor.android.picturexx.bean.PlanSettingChangeType
import com.zaldanor.android.picturexx.ext.isProd
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.view.compose.nav.LocalIsPad
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyDurationKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyGroupConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyGroups
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.data.meal.MealProfile
import com.zaldanor.android.picturexx.view.compose.survey.layout.SurveyLayout
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyGetMyPlanPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.util.SurveyBgColor
import com.zaldanor.android.picturexx.view.compose.survey.util.surveyProgressColor
import com.zaldanor.android.picturexx.view.compose.survey.util.surveyProgressTrackColor
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyTopProgressView
import com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect
import com.zaldanor.utils.ui.ToastUtils
import com.google.gson.Gson
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UserProfile

/**
 * Default is an empty page list, used only when no provider is present; SurveyComposition always
 * provides the real one.
 */
val LocalSurveyGroups = compositionLocalOf<SurveyGroups> {
    SurveyGroups(emptyList())
}

/**
 * Shared as a MutableState so every page reads the same object that SurveyComposition remembers;
 * answers are appended to its value in place rather than replacing it.
 */
val LocalSurveyResult = compositionLocalOf<MutableState<SurveyResult>> {
    mutableStateOf(
        SurveyResult()
    )
}

/**
 * True when the window's container height is under 600dp, as computed in SurveyComposition.
 */
val LocalSurveyIsSmallDevice = compositionLocalOf<MutableState<Boolean>> {
    mutableStateOf(false)
}

/**
 * Holds the name of the page on which back was last pressed; onSelectionChanged clears it to empty
 * when a page is submitted.
 */
val LocalSurveyPreviousClicked = compositionLocalOf<MutableState<String>> {
    mutableStateOf("")
}

/**
 * Source tag that is copied into the "from" field of every analytics event sent here.
 */
val LocalSurveyFrom = compositionLocalOf {
    ""
}

// 可选的mealProfile，只有在surveyType为13时使用
@Composable
fun SurveyComposition(
    from: String,
    surveyType: Int,
    planSettingChangeType: PlanSettingChangeType?,
    durationRounds: Int,
    userProfile: UserProfile?,
    mealEditType: MealEditType?,
    mealProfile: MealProfile?,
    onSurveyCompleted: (SurveyResult?) -> Unit
) {
    // The starting answers depend on surveyType: 3 reads UserProfileManager.externalUserProfile, 1
    // and 5 read userProfile, 2 seeds only a duration answer, 6..11 read userProfile without a
    // fallback, 13 reads mealProfile, and any other type starts empty.
    val surveyResult = rememberSaveable(
        "surveyResult",
        init = {
            (
                    if (surveyType == 3) SurveyResult.fromUserProfile(
                        UserProfileManager.externalUserProfile
                    ) else if (surveyType == 1) (userProfile.let {
                        // A null profile gives an empty result instead of converting.
                        if (it == null)
                            SurveyResult()
                        else
                            SurveyResult.fromUserProfile(it) ?: SurveyResult()
                    }) else if (surveyType == 2) SurveyResult().apply {
                        // Type 2 stores durationRounds as the "duration" answer; for example, 3
                        // rounds gives value "3" with the key from
                        // SurveyDurationKeys.fromActionRounds(3).
                        append(
                            listOf(
                                SurveySelectedOption(
                                    key = SurveyDurationKeys.fromActionRounds(durationRounds),
                                    value = durationRounds.toString()
                                )
                            ),
                            "duration"
                        )
                    } else if (surveyType == 5) (userProfile.let {
                        (if (it == null)
                            SurveyResult()
                        else
                            SurveyResult.fromUserProfile(it) ?: SurveyResult()).apply {
                            // 删除workout_places、area、main_goal和focus_area
                            remove("workout_places")
                            remove("area")
                            remove("main_goal")
                            remove("focus_area")
                        }
                    }) else if (surveyType in 6..11) (SurveyResult.fromUserProfile(userProfile)) else if (surveyType == 13) (
                            if (mealProfile == null) SurveyResult()
                            else SurveyResult.fromMealProfile(mealProfile) ?: SurveyResult()) else SurveyResult()
                    ).let {
                    // Wrapped in a state holder so that this same object can be provided to every
                    // page below.
                    mutableStateOf(it)
                }
            }
    )
    val context = LocalContext.current
    val windowInfo = LocalWindowInfo.current
    val density = LocalDensity.current
    // When the context is not an Activity, nothing is composed and no locals are provided.
    if (context !is Activity) {
        return
    }
    val isPad = LocalIsPad.current
    // Recomputed when windowInfo changes; the pixel height is converted with the current density,
    // so 1200 px at density 2.5 is 480dp and counts as small.
    val isSmallContainer = remember(windowInfo) {
        mutableStateOf(
            density.run {
                windowInfo.containerSize.height.toDp() < 600.dp
            }
        )
    }
    // Remembered without keys, so the page list is built once per composition entry and does not
    // react to later changes of surveyType or the other arguments.
    val surveyGroups = remember {
        when (surveyType) {
            // Types 0 and 4 both build the start survey; type 4 passes needWelcome = false.
            0 -> SurveyGroups.createStartSurveyConfig(
                isPad = isPad.value
            )


            // Besides choosing the pages, type 1 writes the duration answer into the shared result
            // each time this block initializes.
            1 -> {
                surveyResult.value.append(
                    listOf(
                        SurveySelectedOption(
                            key = SurveyDurationKeys.fromActionRounds(durationRounds),
                            value = durationRounds.toString()
                        )
                    ),
                    "duration"
                )
                SurveyGroups.createPlanSettingSurveyConfig(planSettingChangeType)
            }

            2 -> {
                SurveyGroups.createPlanSettingSurveyConfig(planSettingChangeType)
            }

            // Type 3 is a single group named "part_3" that holds only the get-my-plan page.
            3 -> {
                SurveyGroups(
                    listOf(
                        SurveyGroupConfig(
                            name = "part_3",
                            displayName = "",
                            pages = listOf(
                                SurveyGetMyPlanPageConfig()
                            )
                        )
                    )
                )
            }


            4 -> SurveyGroups.createStartSurveyConfig(
                isPad = isPad.value,
                needWelcome = false
            )

            5 -> SurveyGroups.createSecondSurveyConfig()


            // Types 6..11 share one builder, which receives the type number itself.
            6, 7, 8, 9, 10, 11 -> SurveyGroups.createChangeMyProfileSurveyConfig(surveyType)


            12 -> SurveyGroups.createMealSurveyConfig()

            // Any unlisted type gets no groups, so the container finds no current page and shows
            // no page content.
            13 -> SurveyGroups.createMealEditPage(mealEditType = mealEditType)
            else -> SurveyGroups(emptyList())
        }
    }
    // Saved across configuration changes so that the back-click marker survives recreation.
    val previousClicked = rememberSaveable("previousClicked", init = {
        mutableStateOf("")
    })
    // Every composable under SurveyContainerScreen reads these values, so it must only be called
    // inside this provider.
    CompositionLocalProvider(
        LocalSurveyGroups provides surveyGroups,
        LocalSurveyResult provides surveyResult,
        LocalSurveyPreviousClicked provides previousClicked,
        LocalSurveyIsSmallDevice provides isSmallContainer,
        LocalSurveyFrom provides from,
    ) {
        // from and surveyType are passed explicitly as well as through the locals.
        SurveyContainerScreen(from, surveyType, onSurveyCompleted)
    }
}

/**
 * Requires the locals from SurveyComposition; the two saved indices are its only record of the
 * current position.
 */
@Composable
private fun SurveyContainerScreen(
    from: String,
    surveyType: Int,
    onSurveyCompleted: (SurveyResult?) -> Unit,
) {

    val surveyGroups = LocalSurveyGroups.current
    val surveyResult = LocalSurveyResult.current
    val previousClicked = LocalSurveyPreviousClicked.current
    val context = LocalContext.current

    // Makes the status and navigation bars transparent when the context is a ComponentActivity.
    SystemBarColorEffect(
        Unit,
        activity = context as? ComponentActivity,
        statusBarColor = Color.Transparent,
        navigationBarColor = Color.Transparent,
    )

    // The position starts at group 0, page 0 whatever that page's isSkip says, and is saved across
    // recreation.
    val surveyGroupIndex = rememberSaveable("surveyGroupIndex", init = { mutableIntStateOf(0) })
    val surveyPageIndex = rememberSaveable("surveyPageIndex", init = { mutableIntStateOf(0) })
    // Recomputed whenever either index changes: the page is prepared with the current answers
    // before it is shown, and an exposure event is logged from inside this block.
    val currentPageConfig = remember(surveyGroupIndex.readGroupIndex(), surveyPageIndex.readPageIndex()) {
        val group = surveyGroups.groups.getOrNull(surveyGroupIndex.readGroupIndex())
        val page = group?.pages?.getOrNull(surveyPageIndex.readPageIndex())
        page?.prepare(surveyResult.readSurveyResult())
        page?.let {
            "nativesurvey_page_exposure".send(
                logEventBundleOf(
                    "string1" to page.name,
                    "from" to from
                )
            )
        }
        mutableStateOf(page)
    }
    // Falls back to the standard track and progress colors with a null tint when the page defines
    // none.
    val topProgressColor = remember(currentPageConfig.readPageConfig()) {
        mutableStateOf(currentPageConfig.readPageConfig()?.topProgressColor
            ?: Triple(
                surveyProgressTrackColor,
                surveyProgressColor,
                null
            ))
    }
    val topBarTitle = remember(currentPageConfig.readPageConfig()) {
        mutableStateOf(currentPageConfig.readPageConfig()?.topBarTitle)
    }
    val isForward = remember {
        mutableStateOf(false)
    }
    // Types 1, 2 and 6..13 always show the back button; the other types ask the groups whether an
    // earlier page is reachable given the current answers.
    val hasPreviousPage = remember(surveyGroupIndex.readGroupIndex(), surveyPageIndex.readPageIndex()) {
        mutableStateOf(

            surveyType == 1 || surveyType == 2 || surveyType in 6..13 || surveyGroups.hasPreviousPage(
                surveyGroupIndex.readGroupIndex(),
                surveyPageIndex.readPageIndex(),
                surveyResult.readSurveyResult()
            )
        )
    }
    // Progress values for the top bar, recomputed only when the position changes.
    val groupProgress = remember(surveyGroupIndex.readGroupIndex(), surveyPageIndex.readPageIndex()) {
        mutableStateOf(
            surveyGroups.getGroupProgress(
                surveyGroupIndex.readGroupIndex(),
                surveyPageIndex.readPageIndex(),
                surveyResult.readSurveyResult()
            )
        )
    }
    // Used as a guard rather than a title: it holds the name of the last submitted page and is
    // cleared by the back button.
    val currentTopBarTitle = remember {
        mutableStateOf("")
    }
    // Remembered once; the lambda captures the state objects, so later index writes are still seen
    // through them.
    val onNextClicked = remember {
        fun() {
            onNextClick(
                isForward,
                surveyGroupIndex,
                surveyPageIndex,
                surveyGroups,
                surveyResult,
                onSurveyCompleted,
                from
            )
        }
    }
    // Sets isForward to false, moves the indices if an earlier page exists, and returns whether
    // one was found.
    val onPreviousAvailable = remember {
        fun(): Boolean {
            return findPreviousPage(surveyPageIndex, surveyGroupIndex, surveyGroups, surveyResult, isForward)
        }
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(SurveyBgColor)
    ) {
        // Top Progress
        SurveyTopProgressView(
            modifier = Modifier.zIndex(if (currentPageConfig.readPageConfig()?.isTop == true) 0f else 2f),
            showBack = hasPreviousPage.readHasPrevious(),
            progress = groupProgress.readGroupProgress(),
            title = topBarTitle.readTopBarTitle(),
            trackColor = topProgressColor.readTopProgressColors().first,
            progressColor = topProgressColor.readTopProgressColors().second,
            tint = topProgressColor.readTopProgressColors().third,
            onBackClicked = {
                onBackClick(
                    previousClicked,
                    from,
                    surveyType,
                    onSurveyCompleted,
                    onPreviousAvailable,
                    currentTopBarTitle,
                    currentPageConfig
                )
            }
        )
        // A change of page config starts the slide transition, and isForward is read when the
        // transition is built.
        AnimatedContent(
            targetState = currentPageConfig.readPageConfig(),
            modifier = Modifier
                .background(SurveyBgColor)
                .zIndex(1f),
            transitionSpec = {
                slideInHorizontally {
                    // Going forward, the new page enters from the right by a full width; going
                    // back, it enters from the left.
                    if (isForward.readIsForward()) it else -it
                } togetherWith slideOutHorizontally {
                    // The outgoing page leaves on the side opposite to where the new one enters.
                    if (isForward.readIsForward()) -it else it
                }
            }
        ) { config ->
            if (config == null) {
                // A null config, such as with an empty group list, draws nothing.
                return@AnimatedContent
            }
            val initialSelections = config.initialSelections
            val selectionConfig = config.selectionConfig
            // The page's own view draws the content, and its submit goes through
            // onSelectionChanged before the survey advances.
            SurveyLayout(
                initialSelections = initialSelections,
                surveyPageContentConfig = selectionConfig,
                onNextClicked = { selections ->
                    onSelectionChanged(
                        config,
                        previousClicked,
                        onNextClicked,
                        surveyGroups,
                        surveyResult,
                        currentTopBarTitle,
                        surveyGroupIndex,
                        surveyPageIndex,
                        from,
                        selections
                    )
                }
            ) { selections, selectionConfig, onSelectionChanged ->
                config.pageView.invoke(selections, selectionConfig, onSelectionChanged)
            }
        }
    }
}

/**
 * Typed accessors for the state holders; reading .value during composition subscribes the caller
 * to later changes.
 */
private fun MutableState<SurveyResult>.readSurveyResult() = this.value
private fun MutableIntState.readGroupIndex() = this.intValue
private fun MutableIntState.readPageIndex() = this.intValue
private fun MutableState<SurveyPageConfig?>.readPageConfig() = this.value
private fun MutableState<Triple<Color, Color, Color?>>.readTopProgressColors() =
    this.value

private fun MutableState<String?>.readTopBarTitle() = this.value
private fun MutableState<Boolean>.readIsForward() = this.value
private fun MutableState<Boolean>.writeIsForward(value: Boolean) {
    this.value = value
}

private fun MutableState<Boolean>.readHasPrevious() = this.value
private fun MutableState<List<Float>>.readGroupProgress() = this.value

private fun MutableIntState.writeGroupIndex(index: Int) {
    this.intValue = index
}

private fun MutableIntState.writePageIndex(index: Int) {
    this.intValue = index
}

/**
 * Sets the slide direction, then either moves to the next shown page or reports completion.
 */
private fun onNextClick(
    isForward: MutableState<Boolean>,
    surveyGroupIndex: MutableIntState,
    surveyPageIndex: MutableIntState,
    surveyGroups: SurveyGroups,
    surveyResult: MutableState<SurveyResult>,
    onSurveyCompleted: (SurveyResult?) -> Unit,
    from: String,
) {
    // Written before the indices so that the transition built for the new page uses the forward
    // direction.
    isForward.writeIsForward(true)

    getNext(
        surveyGroupIndex.readGroupIndex(),
        surveyPageIndex.readPageIndex(),
        surveyGroups,
        surveyResult.readSurveyResult()
    )?.apply {
        // Writing both indices changes the key of currentPageConfig, which switches the displayed
        // page.
        surveyGroupIndex.writeGroupIndex(first)
        surveyPageIndex.writePageIndex(second)
    } ?: run {
        // At the end, the finished result is passed to the caller and its answers are logged as
        // Gson JSON.
        onSurveyCompleted(surveyResult.readSurveyResult())
        "nativesurvey_result_click".send(
            logEventBundleOf(
                "content" to Gson().toJson(surveyResult.readSurveyResult().result),
                "from" to from
            )
        )
    }
}

/**
 * For example, with group sizes [3, 2] at (1, 0), the walk moves to (0, 2); at (0, 0) the group
 * index becomes -1, no page is found, and it returns false. Pages marked isTop or isAdvertisement,
 * and pages whose isSkip holds, are passed over.
 */
private fun findPreviousPage(
    surveyPageIndex: MutableIntState,
    surveyGroupIndex: MutableIntState,
    surveyGroups: SurveyGroups,
    surveyResult: MutableState<SurveyResult>,
    isForward: MutableState<Boolean>
): Boolean {
    var pageIndex = surveyPageIndex.readPageIndex() - 1
    var groupIndex = surveyGroupIndex.readGroupIndex()
    // Set to backward before the search, even when the search finds nothing.
    isForward.writeIsForward(false)
    // The walk starts at the page before the current one. Once it falls below zero, it continues
    // from the last page of the group before the one being walked. Indices are written back
    // only when a page is found.
    while (true) {
        surveyGroups.groups.getOrNull(
            groupIndex
        )?.pages?.let {
            val maxPageIndex = it.size
            if (pageIndex < 0) {
                groupIndex = groupIndex - 1
                if (groupIndex >= 0) {
                    val group = surveyGroups.groups.getOrNull(groupIndex)
                    // A group without a page list resets the page index to 0.
                    pageIndex = group?.pages?.let { it.size - 1 } ?: 0
                }
            }
        }
        val surveyPageConfig = surveyGroups.groups.getOrNull(
            groupIndex
        )?.pages?.getOrNull(pageIndex)
        // These pages cannot be returned to, so the walk keeps going past them.
        if (surveyPageConfig != null && (surveyPageConfig.isTop || surveyPageConfig.isAdvertisement || surveyPageConfig.isSkip(
                surveyResult.readSurveyResult()
            ))
        ) {
            // Only the page index is lowered here; crossing into the previous group happens at the
            // top of the next pass.
            pageIndex--
            continue
        }
        // A null page means the walk went past group 0 or landed on an index that does not exist.
        if (surveyPageConfig == null) {
            return false
        }
        surveyGroupIndex.writeGroupIndex(groupIndex)
        surveyPageIndex.writePageIndex(pageIndex)
        return true
    }
}

/**
 * Records the page as back-clicked, re-arms the submit guard, logs the event, then closes the
 * survey or goes one page back.
 */
private fun onBackClick(
    previousClicked: MutableState<String>,
    from: String,
    surveyType: Int,
    onSurveyCompleted: (SurveyResult?) -> Unit,
    onPreviousAvailable: () -> Boolean,
    currentTopBarTitle: MutableState<String>,
    currentPageConfig: MutableState<SurveyPageConfig?>,
) {
    val pageName = currentPageConfig.readPageConfig()?.name ?: ""
    previousClicked.value = pageName
    // Clearing the guard lets a page that was submitted before be submitted again after going
    // back.
    currentTopBarTitle.value = ""

    "nativesurvey_back_click".send(
        logEventBundleOf(
            "string1" to (currentPageConfig.readPageConfig()?.name ?: ""),
            "from" to from
        )
    )

    // These types do not move back: they close the survey with a null result.
    if (surveyType == 1 || surveyType == 2 || surveyType in 6..11 || surveyType == 13) {
        onSurveyCompleted(null)
    } else {
        // For the other types, the survey closes only when no earlier page exists.
        onPreviousAvailable.let {
            if (!it.invoke()) {
                onSurveyCompleted(null)
            }
        }
    }

}

/**
 * Stores the page's answers, logs the click together with the name of the page that comes next,
 * then advances.
 */
private fun onSelectionChanged(
    config: SurveyPageConfig,
    previousClicked: MutableState<String>,
    onNextClicked: () -> Unit,
    surveyGroups: SurveyGroups,
    surveyResult: MutableState<SurveyResult>,
    currentTopBarTitle: MutableState<String>,
    surveyGroupIndex: MutableIntState,
    surveyPageIndex: MutableIntState,
    from: String,
    selections: List<SurveySelectedOption>?
) {
    // 同一页面只处理一次点击
    if (currentTopBarTitle.value != config.name) {
        // The guard is set to this page's name before anything else, so that a second submit from
        // the same page is ignored.
        currentTopBarTitle.value = config.name
        // Null selections store nothing, but the survey still advances.
        selections?.apply {
            surveyResult.readSurveyResult().append(this, config.name)
        }

        // Joins only the non-null unitExtraInfo values; for example, "kg" and null give "kg".
        val type = selections?.mapNotNull { it ->
            it.unitExtraInfo
        }?.joinToString(",")
            ?: ""

        // Sent as "content": the event keys of the chosen options, separated by commas.
        val content = selections?.joinToString(",") {
            it.key.eventKey
        }
            ?: ""

        // The raw values are sent under "name", and the "value" field is always sent empty.
        val value = selections?.joinToString(",") { it ->
            it.value
        }
            ?: ""

        // Computed from the already updated answers so that the logged next page matches where
        // onNextClick will go, since it calls getNext again.
        val newPage = getNext(
            surveyGroupIndex.readGroupIndex(),
            surveyPageIndex.readPageIndex(),
            surveyGroups,
            surveyResult.readSurveyResult()
        )
        // Empty when the survey is about to end.
        val newPageName =
            newPage?.let { surveyGroups.groups.getOrNull(it.first)?.pages?.getOrNull(it.second) }?.name
                ?: ""


        "nativesurvey_page_click".send(
            logEventBundleOf(
                "string1" to config.name,
                "string2" to newPageName,
                "content" to content,
                "value" to "",
                "type" to type,
                "name" to value,
                "from" to from
            )
        )
        // Clears the back-click marker before advancing.
        previousClicked.value = ""
        onNextClicked()
    }

}

/**
 * For example, with group sizes [2, 3] at (0, 1), page 2 is out of range, so the walk moves to (1,
 * 0). At (1, 2), the group index becomes 2, which is past the end, the lookup fails, and null is
 * returned. Only isSkip is checked here, not isTop or isAdvertisement.
 */
private fun getNext(
    surveyGroupIndex: Int,
    surveyPageIndex: Int,
    surveyGroups: SurveyGroups,
    surveyResult: SurveyResult
): Pair<Int, Int>? {
    var pageIndex: Int = surveyPageIndex + 1
    var groupIndex: Int = surveyGroupIndex
    while (true) {
        surveyGroups.groups.getOrNull(groupIndex)?.pages?.let {
            if (pageIndex >= it.size) {
                groupIndex = groupIndex + 1
                if (groupIndex < surveyGroups.groups.size) {
                    pageIndex = 0
                }
            }
        }
        val pageConfig = surveyGroups.groups.getOrNull(groupIndex)?.pages?.getOrNull(pageIndex) ?: break
        if (!pageConfig.isSkip(surveyResult)) {
            return Pair(groupIndex, pageIndex)
        }
        // Moving into the next group is handled at the top of the following pass.
        pageIndex++
    }
    // The toast appears only outside production builds.
    if (!AppContext.isProd) {
        ToastUtils.showLong("survey completed")
    }
    return null
}


/**
 * Pushes the local context into AppContext before composing the start survey (type 0) with no
 * profiles.
 */
@Composable
private fun FirstSurveyPreview() {
    val context = LocalContext.current
    AppContext.pushContext(context)
    SurveyComposition(
        from = "launch",
        surveyType = 0,
        planSettingChangeType = null,
        durationRounds = 1,
        userProfile = null,
        mealEditType = null,
        mealProfile = null,
        onSurveyCompleted = {}
    )
}

/**
 * Opens the plan-settings survey (type 1) for a duration change of 1 round, with no user profile.
 */
@Composable
private fun DurationChangeSurveyPreview() {
    val context = LocalContext.current
    AppContext.pushContext(context)
    SurveyComposition(
        from = "launch",
        surveyType = 1,
        planSettingChangeType = PlanSettingChangeType.DURATION,
        durationRounds = 1,
        userProfile = null,
        mealEditType = null,
        mealProfile = null,
        onSurveyCompleted = {}
    )
}
