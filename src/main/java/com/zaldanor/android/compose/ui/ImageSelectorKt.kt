/*
 * Lets the user either take a camera photo or pick images from the system photo picker, and hands
 * the result back as local files in the app cache directory. Two entry points offer the same
 * choice: a dropdown menu and a modal bottom sheet. Both read and clear the `visible` flag of the
 * passed `VisibleSate`, and both keep a remembered camera target file. Both get their picker
 * launcher from `albumLauncher`, which copies each picked uri into the cache through `saveAsFile`
 * on the IO dispatcher. Camera results are reported with `fromTake` true, picker results with
 * false, and when capture is hidden, raising the flag opens the picker directly.
 */
package com.zaldanor.android.compose.ui

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import com.zaldanor.android.compose.R
import com.zaldanor.android.compose.extensions.getPr
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.ui.components.state.VisibleSate
import com.zaldanor.android.ui.base.RuntimePermissionActivity
import com.zaldanor.utils.permission.PermissionUtils
import com.zaldanor.utils.permission.callback.OnGetPermissionCallback
import com.zaldanor.utils.stability.LogUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun ImageSelectMenu(
    visibleSate: VisibleSate,
    maxImageCount: Int,
    visibleCapture: Boolean = true,
    onImageUrlDone: (images: List<File>, fromTake: Boolean) -> Unit,
) {
    // A count below one renders nothing and registers no launchers, so the picker branches below
    // only ever see a count of one or more.
    if (maxImageCount < 1) {
        return
    }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The camera target is remembered across recompositions, so the file whose uri is given to the
    // camera is the same file reported back in the result callback.
    val imageFile = remember {
        mutableStateOf(File(context.cacheDir, "${System.currentTimeMillis()}.jpg"))
    }
    // The picker callback takes only the file list, so this adapter adds `fromTake` = false. It is
    // remembered per `onImageUrlDone`, so a new lambda is built only when the caller passes a
    // different callback.
    val albumLauncher = albumLauncher(
        maxImageCount,
        coroutineScope,
        context,
        remember(onImageUrlDone) {
            { list ->
                onImageUrlDone.invoke(
                    list, false
                )
            }
        })
    val captureLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.TakePicture()) {
            // `TakePicture` yields true only when the camera wrote the image to the uri. On cancel
            // nothing is reported and the same target file is reused for the next attempt.
            if (it) {
                onImageUrlDone.invoke(listOf(imageFile.value), true)
                // A fresh timestamped target is set after each success, so the next capture does
                // not overwrite the file just handed to the caller.
                imageFile.value = File(context.cacheDir, "${System.currentTimeMillis()}.jpg")
            }
        }

    if (visibleCapture) {
        // Menu expansion follows the shared flag, and dismissing it by tapping outside clears that
        // flag.
        DropdownMenu(expanded = visibleSate.visible, onDismissRequest = remember(visibleSate) {
            {
                visibleSate.visible = false
            }
        }) {
            DropdownMenuItem(text = { Text(text = "Take Photo") }, onClick = {
                visibleSate.visible = false
                if (context is RuntimePermissionActivity) {
                    PermissionUtils.checkPermission(
                        context, 65289,
                        object : OnGetPermissionCallback {
                            override fun onGetPermission() {
                                // The authority is the package name plus ".provider".
                                // `FileProvider` throws if no provider with that authority exposes
                                // a path covering the cache directory.
                                val uri = FileProvider.getUriForFile(
                                    context,
                                    context.packageName + ".provider",
                                    imageFile.value,
                                )
                                captureLauncher.launch(uri)
                            }
                        }
                    )
                }
            }, leadingIcon = { Icon(painter = getPr(id = R.drawable.icon_takephoto_line), null) })
            // Only images can be picked; the number allowed is set by `maxImageCount` inside
            // `albumLauncher`.
            DropdownMenuItem(text = { Text(text = "Choose from Photos") }, onClick = {
                visibleSate.visible = false
                albumLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }, leadingIcon = { Icon(painter = getPr(id = R.drawable.icon_choosefromalbum), null) })
        }
    } else {
        // The flag is cleared before launching because it is read during composition; left set,
        // the next recomposition would launch the picker again.
        if (visibleSate.visible) {
            visibleSate.visible = false
            albumLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImageSelectBottomSheet(
    visibleSate: VisibleSate,
    maxImageCount: Int,
    visibleCapture: Boolean = true,
    onImageUrlDone: (images: List<File>, fromTake: Boolean) -> Unit,
) {
    if (maxImageCount < 1) {
        return
    }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val imageFile = remember {
        mutableStateOf(File(context.cacheDir, "${System.currentTimeMillis()}.jpg"))
    }
    val albumLauncher = albumLauncher(
        maxImageCount,
        coroutineScope,
        context,
        remember(onImageUrlDone) {
            { list ->
                onImageUrlDone.invoke(
                    list, false
                )
            }
        })
    val captureLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.TakePicture()) {
            if (it) {
                onImageUrlDone.invoke(listOf(imageFile.value), true)
                imageFile.value = File(context.cacheDir, "${System.currentTimeMillis()}.jpg")
            }
        }

    // The sheet state lets the click handlers animate the sheet away before the flag removes it
    // from composition.
    val sheetState = rememberModalBottomSheetState()
    // Without the capture option the sheet is never shown; a raised flag falls through to the else
    // branch and opens the picker directly.
    if (visibleSate.visible && visibleCapture) {
        ModalBottomSheet(
            onDismissRequest = remember(visibleSate) {
                {
                    visibleSate.visible = false
                }
            },
            sheetState = sheetState,
            containerColor = MaterialTheme.colorScheme.surface,
        ) {
            Column(
                modifier = Modifier.padding(top = 16.dp, bottom = 40.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // As in the menu, a context that is not a `RuntimePermissionActivity`
                            // makes this row do nothing, and the sheet stays open.
                            if (context is RuntimePermissionActivity) {
                                PermissionUtils.checkPermission(
                                    context,
                                    65289,
                                    object : OnGetPermissionCallback {
                                        override fun onGetPermission() {
                                            // The hide animation runs in its own coroutine, and
                                            // the flag is cleared only after it completes, so the
                                            // sheet slides out instead of vanishing. The camera
                                            // launch below does not wait for the animation.
                                            coroutineScope
                                                .launch { sheetState.hide() }
                                                .invokeOnCompletion {
                                                    visibleSate.visible = false
                                                }
                                            val uri = FileProvider.getUriForFile(
                                                context,
                                                context.packageName + ".provider",
                                                imageFile.value,
                                            )
                                            captureLauncher.launch(uri)
                                        }
                                    }
                                )
                            }
                        }
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(painter = getPr(R.drawable.icon_takephoto_line), contentDescription = null)
                    GlText(text = getSr(R.string.text_take_photo), fontSize = 18.sp)
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Same hide-then-clear order as the camera row; the picker is launched
                            // at once, while the sheet is still animating away.
                            coroutineScope
                                .launch { sheetState.hide() }
                                .invokeOnCompletion {
                                    visibleSate.visible = false
                                }
                            albumLauncher.launch(
                                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            )
                        }
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(
                        8.dp
                    ),
                    verticalAlignment = Alignment.Top,
                ) {
                    Icon(
                        painter = getPr(R.drawable.icon_choosefromalbum),
                        contentDescription = null
                    )
                    GlText(text = getSr(R.string.text_select_from_photos), fontSize = 18.sp)
                }
            }
        }
    } else {
        if (visibleSate.visible) {
            visibleSate.visible = false
            albumLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }
}

// Single picker when only one image is allowed, multi picker otherwise; picked images are copied to the cache dir.
@Composable
private fun albumLauncher(
    maxImageCount: Int,
    scope: CoroutineScope,
    context: Context,
    onImageUrlDone: (images: List<File>) -> Unit,
): ManagedActivityResultLauncher<PickVisualMediaRequest, *> {
    // A count of exactly one uses the single picker. Any larger count uses the multiple picker,
    // whose limit must be above one, which this branch guarantees.
    return if (maxImageCount == 1) {
        rememberLauncherForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
        ) {
            // Copying runs on the IO dispatcher, so `onImageUrlDone` is invoked on a background
            // thread, not the main thread.
            scope.launch(Dispatchers.IO) {
                // The uri is null when the user closes the picker without choosing, and then no
                // callback is made.
                it?.let { uri ->
                    val file = File(context.cacheDir, "${System.currentTimeMillis()}.jpg")
                    // `saveAsFile` catches its own errors, so this file is reported even if the
                    // copy did not finish.
                    uri.saveAsFile(context, file)
                    onImageUrlDone.invoke(listOf(file))
                }
            }
        }
    } else {
        rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(maxImageCount)) { uris ->
            scope.launch(Dispatchers.IO) {
                // An empty list means the picker was cancelled, and no callback is made.
                if (uris.isNotEmpty()) {
                    val files = uris.mapIndexed { index, uri ->
                        val file = File(context.cacheDir, "${System.currentTimeMillis()}_$index.jpg")
                        uri.saveAsFile(context, file)
                        file
                    }
                    // A single callback delivers all files, in the order the picker returned the
                    // uris.
                    onImageUrlDone.invoke(files)
                }
            }
        }
    }
}

// Copies the content behind the uri into the given file.
private fun Uri.saveAsFile(context: Context, file: File) {
    try {
        val temFile = file
        val contentResolver = context.contentResolver
        // `use` closes both streams even when copying throws. If `openInputStream` returns null,
        // the output file is still created but stays empty.
        contentResolver.openInputStream(this).use { inputStream ->
            FileOutputStream(temFile).use { outputStream ->
                inputStream?.copyTo(outputStream)
            }
        }
    } catch (e: Exception) {
        // Any failure is swallowed and logged only in debug mode, so the caller never learns that
        // the copy failed.
        if (AppContext.isDebugMode()) {
            LogUtils.e(Log.getStackTraceString(e))
        }
    }
}
