/*
 * Shows a badge share screen: a card with the badge art, the achievement time and the badge name,
 * above a bottom bar with Save and More actions. Every time the card is drawn, its drawing is
 * recorded into a Picture and copied into an ARGB bitmap, which is passed up into the screen's
 * state. Both actions read the latest bitmap and do nothing until one exists. Save passes it to
 * ShareUtil.saveImage on the main thread. More runs shareBitmap on the IO dispatcher, which writes
 * a PNG to the cache and switches to the main thread to open the share sheet.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.zaldanor.android.picturexx.view.compose.share

import kotlinx.coroutines.withContext
import androidx.core.content.FileProvider
import java.io.FileOutputStream
import java.io.File
import androidx.compose.material3.ExperimentalMaterial3Api
import android.graphics.Bitmap
import android.graphics.Picture
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.draw
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.badge.BadgeInfoData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.manager.BadgeManager
import com.zaldanor.android.picturexx.util.ActivityStackManager
import com.zaldanor.android.picturexx.util.ShareUtil
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF785830
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFF910031
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFD9DC
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFE6E6
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF3F3
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.ui.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun BadgeShareScreen(badgeInfoData: BadgeInfoData, onShareCloseClick: () -> Unit) {
    // Holds the most recent bitmap captured from the card. It is null until the card has drawn
    // once, so Save and More are no-ops before then. It is read only inside the click handlers.
    val contentBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val scope = rememberCoroutineScope()
    // The context comes from AppContext rather than LocalContext, so the preview below has to push
    // one before this screen runs.
    val context = AppContext.peekContext()

    // as? passes null when the peeked context is not a ComponentActivity, for example when it is
    // the application.
    SystemBarColorEffect(activity = context as? ComponentActivity)

    // A Unit key runs this once each time the screen enters composition, not on recomposition, so
    // the exposure event is sent once per appearance.
    LaunchedEffect(Unit) {
        "medalshare_exposure".send()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                },
                actions = {
                    CommonIconButton({ onShareCloseClick.invoke() },R.drawable.icon_video_music_setting_close)
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.CFFFFF8F7,
                )
            )
        },
        containerColor = Color.CFFFFF8F7
    ) { innerPadding ->
        Column(
            Modifier.padding(top = innerPadding.calculateTopPadding())
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives the scrolling card column all the height the action bar leaves
            // free, so the bar stays pinned at the bottom while the card scrolls.
            Column(
                Modifier.weight(1f)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.size(20.w))
                // Called from the card's draw pass with a new bitmap on every draw, replacing the
                // previous one.
                BadgeShareContentView(badgeInfoData = badgeInfoData) {
                    contentBitmap.value = it
                }
                Spacer(Modifier.size(44.w))
            }
            ShareBottomActionBar(
                onSaveClick = {
                    contentBitmap.value?.let { bitmap ->
                        "medalshare_save_click".send()
                        // The file name is built from the current epoch milliseconds, as
                        // img_<millis>.png. This runs on the main thread inside the click, and no
                        // toast is shown when the returned Uri is null.
                        val uri = ShareUtil.saveImage(bitmap, "LazyFit", "img_${System.currentTimeMillis()}.png", null, true)
                        if (uri != null) {
                            ToastUtils.showShort("Save success")
                        }
                    }
                },
                onMoreClick = {
                    contentBitmap.value?.let { bitmap ->
                        "medalshare_share_click".send()
                        // PNG compression and file writing run off the main thread. The scope
                        // belongs to this composition, so leaving the screen cancels a share that
                        // has not finished.
                        scope.launch(Dispatchers.IO) {
                            shareBitmap(bitmap)
                        }
                    }
                }
            )
        }
    }
}

/**
 * Draws the badge card and records its rendering so that every draw pass hands a full-size bitmap
 * of the card to onSave. drawWithCache comes first in the chain, so its drawContent covers the
 * later clip and gradient background as well: the captured bitmap has the rounded corners and
 * stays transparent outside them.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun BadgeShareContentView(
    badgeInfoData: BadgeInfoData,
    onSave: (Bitmap) -> Unit,
) {
    // One Picture is remembered and reused as the recorder across all draw passes.
    val picture = remember { Picture() }
    val modifier = Modifier
        .drawWithCache {
            // Sizes are read once per cache build and truncated to whole pixels, so a width of
            // 320.6 px records 320.
            val width = this.size.width.toInt()
            val height = this.size.height.toInt()
            // On each draw, the content is recorded into the picture first and then the picture is
            // replayed onto the real canvas, so the screen shows exactly what was captured.
            onDrawWithContent {
                // capture bitmap start
                val pictureCanvas =
                    Canvas(
                        picture.beginRecording(
                            width,
                            height
                        )
                    )

                // This overload of draw sends drawContent to the picture canvas with the given
                // density, direction and size, instead of the on-screen canvas.
                this.draw(
                    this,
                    this.layoutDirection,
                    pictureCanvas,
                    size,
                ) {
                    this@onDrawWithContent.drawContent()
                }
                // Recording has to end before the picture is drawn or its width and height are
                // used for the bitmap.
                picture.endRecording()
                drawContext.canvas.nativeCanvas.drawPicture(picture)
                try {
                    // ARGB_8888 keeps the transparent corners. A zero-sized picture makes
                    // createBitmap throw, and the catch below absorbs that.
                    val bitmap = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)
                    val canvas = android.graphics.Canvas(bitmap)
                    canvas.drawColor(android.graphics.Color.TRANSPARENT)
                    canvas.drawPicture(picture)
                    // A new bitmap is allocated on every draw pass and handed up to the caller.
                    onSave(bitmap)
                } catch (e: Exception) {
                    // A failure is logged only in debug mode; otherwise it is swallowed, and the
                    // last bitmap stays in the screen's state.
                    if (AppContext.isDebugMode()) LogUtils.e(Log.getStackTraceString(e))
                }
            }
        }
        .widthIn(max = 320.w)
        .clip(RoundedCornerShape(24.w))
        .background(Brush.verticalGradient(listOf(Color.CFFFFE6E6, Color.CFFFFF3F3)))

    Box(modifier = modifier) {
        Column(
            Modifier.padding(vertical = 20.w),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box {
                Image(
                    painter = R.drawable.icon_medal_share_content_bg.pr,
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth()
                )
                // The badge icon is loaded from the URL and centred over the background art at
                // 150.w.
                GlideImage(
                    model = badgeInfoData.displayIconUrl,
                    contentDescription = "",
                    modifier = Modifier.size(150.w).align(Alignment.Center),
                    requestBuilderTransform = {
                        it.addListener(object : RequestListener<Drawable> {
                            // Returning false lets Glide carry on with its normal failure handling
                            // for the target. Only the log line is added, and only in debug mode.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                if (AppContext.isDebugMode())
                                    Log.e("BadgeShareContent", "onLoadFailed: $e")
                                return false
                            }

                            // Returning false lets Glide deliver the drawable to the target as
                            // usual.
                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                if (AppContext.isDebugMode())
                                    Log.e("BadgeShareContent", "onResourceReady: $resource")
                                return false
                            }

                        })
                    }
                )
            }
            // The achievement time is shown at 80% opacity and ellipsized when it overflows.
            PoppinsText(
                text = badgeInfoData.shareAchieveTimeStr,
                modifier = Modifier.padding(top = 12.w).alpha(0.8f),
                color = Color.CFF785830,
                fontSize = 16.fs,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )
            PoppinsText(
                text = badgeInfoData.displayName(),
                modifier = Modifier.padding(top = 4.w),
                color = Color.CFF910031,
                fontSize = 24.fs,
                fontWeight = FontWeight.W800,
                textAlign = TextAlign.Center,
                lineHeight = 32.fs,
            )
            Image(
                painter = R.drawable.icon_share_logo.pr,
                contentDescription = "",
                modifier = Modifier.padding(top = 28.w, bottom = 8.w)
            )
        }
    }
}

@Composable
private fun ShareBottomActionBar(
    onSaveClick: () -> Unit,
    onMoreClick: () -> Unit
) {
    // The border is drawn before fillMaxWidth and background, both using the same top-rounded
    // shape. The 36.w bottom padding is applied before navigationBarsPadding, so the navigation
    // bar inset is added on top of it.
    val modifier = Modifier
        .border(BorderStroke(1.w, Color.CFFFFD9DC), RoundedCornerShape(topStart = 22.w, topEnd = 22.w))
        .fillMaxWidth()
        .background(Color.White, RoundedCornerShape(topStart = 22.w, topEnd = 22.w))
        .padding(start = 20.w, top = 16.w, end = 20.w, bottom = 36.w)
        .navigationBarsPadding()

    Box(modifier = modifier) {
        Column(horizontalAlignment = Alignment.Start) {
            PoppinsText(
                text = R.string.lft_share_tap_to_share.sr,
                modifier = Modifier.fillMaxWidth(),
                color = Color.CFF201A1A,
                fontSize = 20.fs,
                fontWeight = FontWeight.W500,
                lineHeight = 24.fs,
            )
            Row(
                modifier = Modifier.padding(top = 24.w),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The clip comes before rippleClickable, so the ripple is limited to the 8.w
                // rounded rectangle.
                ShareItemView(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.w))
                        .rippleClickable { onSaveClick() },
                    label = R.string.lft_share_save.sr,
                    iconRes = R.drawable.icon_share_save
                )
                // The padding is applied before the clip and the click, so the 24.w gap between
                // the two items is not clickable.
                ShareItemView(
                    modifier = Modifier
                        .padding(start = 24.w)
                        .clip(RoundedCornerShape(8.w))
                        .rippleClickable { onMoreClick() },
                    label = R.string.lft_share_more.sr,
                    iconRes = R.drawable.icon_share_more
                )
            }
        }
    }
}

/**
 * Shows one action as a 52.w icon above its centred label. The caller's modifier carries the click
 * and clip.
 */
@Composable
private fun ShareItemView(modifier :Modifier, label: String, @DrawableRes iconRes: Int) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = iconRes.pr,
            contentDescription = "",
            modifier = Modifier.size(52.w))
        PoppinsText(
            text = label,
            modifier = Modifier.padding(top = 4.w),
            color = Color.CFF847374,
            fontSize = 16.fs,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
            lineHeight = 24.fs,
        )
    }
}

@Preview
@Composable
private fun BadgeShareScreenPreview() {
    val context = LocalContext.current
    // Pushing the preview's context lets AppContext.peekContext inside BadgeShareScreen return a
    // context here.
    AppContext.pushContext(context)
    // first() throws NoSuchElementException when the badge list is empty.
    BadgeShareScreen(BadgeManager.getAvailableBadgeInfoList().first(), {})
}

/**
 * Shares the badge card through the Android share sheet: the bitmap is written as a PNG into the
 * app's cache and handed over as a content Uri of the app's FileProvider (authority
 * "<package>.provider", the cache directory among its paths). The share sheet is an activity, so it is started from
 * the top activity: the peeked context may be the application, which cannot start one outside a task.
 */
private suspend fun shareBitmap(bitmap: Bitmap) {
    val context = AppContext.peekContext()
    val uri = try {
        // mkdirs returns false when the directory already exists; that result is ignored, and the
        // file is then written into the existing directory.
        val dir = File(context.cacheDir, "share").apply { mkdirs() }
        val file = File(dir, "badge_share_${System.currentTimeMillis()}.png")
        // use closes the stream even when compress throws. PNG is lossless, so the quality value
        // 100 does not change the output.
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        // getUriForFile throws if the file lies outside the provider's configured paths. The catch
        // below turns that, and any write error, into null.
        FileProvider.getUriForFile(context, context.packageName + ".provider", file)
    } catch (e: Exception) {
        LogUtils.e("BadgeShareScreen", "shareBitmap failed", e)
        null
    } ?: return
    withContext(Dispatchers.Main) {
        // Falls back to the peeked context when there is no top activity.
        ShareUtil.share(ActivityStackManager.getTopActivity() ?: context, data = uri)
    }
}
