/*
 * Builds the workout history screen: a top bar with a back button over a list of past workouts
 * grouped by day. HomeHistoryScreen sends an open event when it enters composition and a close
 * event when it leaves, sets the status bar color, and hosts HistoryContentView.
 * HistoryContentView loads the history once. It keeps one entry per dateActionHash, sorts newest
 * first, and puts a day-title string before each day's entries in one mixed list. With no items it
 * shows EmptyHistoryView instead. Tapping an entry shows a loading dialog while the entry is
 * converted to a DataWrapper on Dispatchers.IO; the dialog is then hidden and the wrapper is
 * handed to the caller on Main.
 */
package com.zaldanor.android.picturexx.view.compose.home.history

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.ext.sendClose
import com.zaldanor.android.picturexx.ext.sendOpen
import com.zaldanor.android.picturexx.ext.toDataWrapper
import com.zaldanor.android.picturexx.ext.yearDayName
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonHistoryItemView
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect
import com.zaldanor.android.picturexx.view.compose.widget.DefaultStatusBarColor
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily
import com.fenroro.generatedAPI.kotlinAPI.exercise.ExerciseHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeHistoryScreen(
    onBackClick: () -> Unit = {},
    onEmptyStartFirstWorkoutClicked: () -> Unit = {},
    onHistoryItemClicked: (DataWrapper) -> Unit = {}
) {

    // Drives the loading dialog. It is set true on a tap and set false when the conversion
    // finishes or the dialog is dismissed.
    val isHistoryItemClicked = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // Keyed on Unit, so the open event is sent once each time the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        "workouthistory".sendOpen()
    }
    // Pairs with the open event: onDispose sends the close event when the screen leaves
    // composition.
    DisposableEffect(Unit) {
        onDispose {
            "workouthistory".sendClose()
        }
    }

    // The safe cast gives null when the current context is not a ComponentActivity, and that null
    // is passed on to SystemBarColorEffect as is.
    val activity = AppContext.peekContext() as? ComponentActivity
    SystemBarColorEffect(
        activity = activity,
        statusBarColor = DefaultStatusBarColor
    )
    Scaffold(
        containerColor = Color.CFFFFF8F7,
        topBar = {
            TopAppBar(
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.CFFFFF8F7
                ),
                title = {
                    PoppinsText(
                        text = R.string.lft_workout_history.rs,
                        color = Color.CFF201A1A,
                        fontSize = 18.fs,
                        fontWeight = FontWeight.W600
                    )
                },
                navigationIcon = {
                    CommonIconButton(onBackClick, R.drawable.icon_workout_history_back)
                },
            )
        }
    ) { innerPadding ->

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.CFFFFF8F7)
        ) {
            // Only the scaffold's top padding is applied. The bottom is set to 0, so the list is
            // not inset at the bottom.
            HistoryContentView(
                modifier = Modifier
                    .padding(
                        top = innerPadding.calculateTopPadding(),
                        bottom = 0.w,
                    )
                    .adjustableFillMaxWidth(),
                onHistoryItemClicked = {
                    isHistoryItemClicked.value = true
                    coroutineScope.launch(Dispatchers.IO) {
                        // The conversion runs on Dispatchers.IO. The result is carried back to
                        // Main before any state is changed or the callback is called.
                        val dataWrapper: DataWrapper
                        dataWrapper = it.toDataWrapper()
                        withContext(Dispatchers.Main) {
                            // The flag is cleared before the callback, so the dialog is gone by
                            // the time the caller navigates. If the user dismissed the dialog
                            // earlier, this coroutine still runs, and the callback still fires.
                            isHistoryItemClicked.value = false
                            onHistoryItemClicked(dataWrapper)
                        }
                    }
                },
                onEmptyStartFirstWorkoutClicked = onEmptyStartFirstWorkoutClicked
            )

            // The dialog sits inside the same Box as the list, so it draws on top of the list.
            if (isHistoryItemClicked.value) {
                CommonLoadingDialog {
                    isHistoryItemClicked.value = false
                }
            }
        }
    }
}


@Composable
fun HistoryContentView(
    modifier: Modifier,
    onHistoryItemClicked: (ExerciseHistory) -> Unit,
    onEmptyStartFirstWorkoutClicked: () -> Unit
) {

    // Holds String day titles and ExerciseHistory entries mixed in one list. It starts empty, so
    // the empty view also shows until loading finishes.
    val historyItems = remember {
        mutableStateOf<List<Any>>(listOf())
    }

    LaunchedEffect(Unit) {
        val items = mutableListOf<Any>()
        val list = ExerciseHistoryManager.loadOrFetchData()

        // keep only the first entry per date/action hash
        val newList = list.distinctBy { it.dateActionHash }.toMutableList()
        // Newest date comes first. This keeps every entry of one day next to each other, which the
        // grouping below depends on.
        if (newList.size > 1) {
            newList.sortByDescending { it.date }
        }
        // a day title followed by that day's entries
        newList.forEach {
            // Because entries of a day come one after another, each title is added only before
            // that day's first entry. For example, entries e1 and e2 on day A and e3 on an older
            // day B give [A, e1, e2, B, e3]. The contains check scans the whole list.
            val title = it.date.yearDayName()
            if (!items.contains(title)) {
                items.add(title)
            }
            items.add(it)
        }
        // The list is assigned once, after it is fully built, so the screen recomposes with
        // complete data only.
        historyItems.value = items
    }


    // Returning here skips the LazyColumn, so only the empty view is drawn.
    if (historyItems.value.isEmpty()) {
        EmptyHistoryView(onEmptyStartFirstWorkoutClicked)
        return
    }

    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(top = 24.w, bottom = 48.w),
        verticalArrangement = Arrangement.spacedBy(
            12.w
        )
    ) {
        // A title is keyed by its own text, which is unique because of the contains check. An
        // entry is keyed by its Int position, which cannot clash with a String key. The content
        // types 0 and 1 let titles and entries reuse their own kind of layout.
        items(count = historyItems.value.size, key = {
            val item = historyItems.value[it]
            if (item is String) item else it
        }, contentType = {
            when (historyItems.value[it]) {
                is String -> 0
                is ExerciseHistory -> 1
                else -> 2
            }
        }) {
            when (val item = historyItems.value[it]) {
                is String -> {
                    // The index is passed so that the first row's title gets no top gap.
                    HistoryTimeTitleView(item, it)
                }

                is ExerciseHistory -> {
                    CommonHistoryItemView(item, onHistoryItemClicked)
                }
            }
        }

    }
}

@Composable
fun HistoryTimeTitleView(time: String, index: Int) {
    // A 36 top gap separates each day group from the one above it. The title at index 0 gets 0.
    PoppinsText(
        modifier = Modifier.padding(
            start = 20.w,
            top = if (index == 0) 0.w else 36.w
        ),
        text = time,
        color = Color.CFF847374,
        fontSize = 14.fs,
        fontWeight = FontWeight.W500
    )
}


@Composable
fun EmptyHistoryView(onEmptyStartFirstWorkoutClicked: () -> Unit) {
    // The column is centered both ways inside a box that fills the whole screen.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = R.drawable.icon_workout_history_empty_pic.pr,
                contentDescription = "",
                modifier = Modifier
                    .width(
                        288.w
                    )
                    .wrapContentHeight(),
                contentScale = ContentScale.FillWidth
            )

            // The top padding of 36 is applied first, which puts the gap below the image. The
            // horizontal padding of 20 then insets the full-width text on both sides.
            ResizableText(
                modifier = Modifier
                    .padding(
                        top = 36.w
                    )
                    .padding(
                        horizontal = 20.w
                    )
                    .fillMaxWidth(),
                text = R.string.lft_no_workout_history.rs,
                color = Color.CFF201A1A,
                fontSize = 20.fs,
                fontWeight = FontWeight.W600,
                fontFamily = poppinsFontFamily,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Clip,
            )

            // The button calls the same callback as the screen's onEmptyStartFirstWorkoutClicked
            // parameter, which does nothing by default.
            TextButton(
                onClick = { onEmptyStartFirstWorkoutClicked() },
                modifier = Modifier
                    .padding(
                        top = 16.w,
                    )
                    .adjustableFillMaxWidth()
                    .height(
                        48.w
                    )
                    .clip(SmoothRoundedCornerShape(20.w))
                    .padding(
                        horizontal = 20.w
                    ),
                colors = ButtonDefaults.textButtonColors(containerColor = Color.CFFF91D5F)
            ) {
                PoppinsText(
                    text = R.string.lft_no_workout_start_creating.rs,
                    color = Color.White,
                    fontSize = 16.fs,
                    fontWeight = FontWeight.W600
                )
            }
        }
    }
}


/**
 * Renders the screen with its default empty callbacks. Clicks therefore do nothing in the preview.
 */
@Composable
@Preview
fun HomeHistoryScreenPreview() {
    // The preview context is pushed first so that AppContext.peekContext in HomeHistoryScreen has
    // a context to return.
    AppContext.pushContext(LocalContext.current)
    HomeHistoryScreen()
}
