/*
 * Shows a PDF guide for a URL as a scrolling column of page images, with a back button and a print
 * action in the top bar. The PDF file is obtained and its pages are rendered to bitmaps through
 * PrintableGuidePdfLoader off the main thread. The result drives a three-way UI state: Loading,
 * Content or Error. Content holds both the file, which the print action hands to
 * PrintPdfProxyActivity, and the rendered bitmaps. Those bitmaps are recycled when that Content
 * leaves composition. Printing does nothing until Content exists.
 */
package com.zaldanor.android.picturexx.view.compose.home.printableguide

import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonLoadingDialog
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.ui.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkoutPrintableGuideScreen(title: String, url: String, onBackClicked: () -> Unit) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    // The state is remembered per url, so a new url starts again from Loading instead of showing
    // the previous guide's pages.
    val uiState = remember(url) {
        mutableStateOf<PrintableGuideUiState>(PrintableGuideUiState.Loading)
    }
    // This is null in the Loading and Error states. It gates the print action and is the key that
    // decides which bitmaps get recycled.
    val loadedState = uiState.value as? PrintableGuideUiState.Content
    // The safe cast passes null when there is no hosting activity or it is not a
    // ComponentActivity.
    SystemBarColorEffect(activity = activity as? ComponentActivity)
    LaunchedEffect(url) {
        // Loading is reset explicitly because this effect restarts whenever url changes.
        uiState.value = PrintableGuideUiState.Loading
        // Loading and rendering run on the IO dispatcher, and the state is assigned once with the
        // finished result. The UI therefore never sees a half-rendered page list.
        uiState.value = withContext(Dispatchers.IO) {
            try {
                val pdfFile = PrintableGuidePdfLoader.load(context, url)
                // Pages are rendered to the physical screen width in pixels, so a 1080-pixel-wide
                // display passes 1080 to render.
                val screenWidth = context.resources.displayMetrics.widthPixels
                PrintableGuideUiState.Content(
                    file = pdfFile,
                    pages = PrintableGuidePdfLoader.render(pdfFile, screenWidth)
                )
            } catch (t: Throwable) {
                // Any failure in loading or rendering is logged with its full stack trace and
                // becomes the Error state.
                LogUtils.e("WorkoutPrintableGuide load failed url=$url, error=${t.stackTraceToString()}")
                PrintableGuideUiState.Error
            }
        }
    }
    if (uiState.value is PrintableGuideUiState.Error) {
        // Keying on the state value makes the toast show once each time Error is entered, not on
        // every recomposition.
        LaunchedEffect(uiState.value) {
            ToastUtils.showShort(R.string.lft_failed_to_load_data)
        }
    }
    // Rendered page bitmaps are released once the loaded content leaves composition
    DisposableEffect(loadedState) {
        // Because the effect is keyed on loadedState, disposal recycles only the pages of the
        // Content being replaced or removed. The isRecycled check stops a bitmap from being
        // recycled twice.
        onDispose {
            loadedState?.pages?.forEach { page ->
                if (!page.isRecycled) {
                    page.recycle()
                }
            }
        }
    }

    Scaffold(
        containerColor = Color.CFFFFF8F7,
        topBar = {
            TopAppBar(
                title = {
                    PoppinsText(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.CFF201A1A,
                        fontSize = 22.fs,
                        fontWeight = FontWeight.W500,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                navigationIcon = {
                    CommonIconButton(
                        onClick = onBackClicked,
                        iconRes = R.drawable.icon_workout_history_back,
                    )
                },
                actions = {
                    CommonIconButton(
                        onClick = {
                            loadedState?.let { content ->
                                "workout_printableguide_click".send()
                                // The analytics event is sent before the print activity starts.
                                // The plain context is used when no activity is available.
                                PrintPdfProxyActivity.start(
                                    activity ?: context,
                                    title,
                                    content.file
                                )
                            }
                        },
                        iconRes = R.drawable.icon_printable_guide_print,
                        colorFilter = ColorFilter.tint(Color.CFF201A1A)
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.CFFFFF8F7,
                ),
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.CFFFFF8F7)
                .padding(top = innerPadding.calculateTopPadding())
        ) {
            when (val state = uiState.value) {
                // Nothing is drawn for Error, because the failure is reported only by the toast
                // above.
                PrintableGuideUiState.Error -> Unit
                // The dialog stays visible only as long as the state remains Loading.
                PrintableGuideUiState.Loading -> CommonLoadingDialog {}
                is PrintableGuideUiState.Content -> {
                    PdfPageList(pages = state.pages)
                }
            }
        }
    }
}

/**
 * Lays out the rendered bitmaps as a vertical list with 12-unit padding around it and 12-unit gaps
 * between pages.
 */
@Composable
private fun PdfPageList(pages: List<Bitmap>) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 12.w, vertical = 12.w),
        verticalArrangement = Arrangement.spacedBy(12.w)
    ) {
        // Each page fills the list width. FillWidth scales its height to keep the page's aspect
        // ratio, and the light background shows behind the rounded clip.
        items(pages) { page ->
            Image(
                bitmap = page.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(6.w))
                    .background(Color(0xFFEDE4E4)),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
