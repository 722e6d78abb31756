/*
 * Shows a camera-based heart rate measurement screen. Its content follows the HeartRateState that
 * HeartRateViewModel publishes as LiveData: Idle or no value yet, Analyzing with a running rate
 * and progress, and Result with a final rate. On entry the screen checks the camera permission and
 * asks for it if needed; only once it is granted does it place a PreviewView, which it hands to
 * the view model's startCamera and to startPreviewAnalysis. A lifecycle observer copies the host's
 * latest event into state, so the preview's update block calls openFlash on resume and
 * clearRecords on pause, and clearRecords runs again when the screen leaves composition. A refused
 * request shows a dialog whose confirm action opens the app's system settings page.
 */
package com.zaldanor.android.picturexx.view.compose.features.heart

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.features.heart.vm.HeartRateState
import com.zaldanor.android.picturexx.view.compose.features.heart.vm.HeartRateViewModel
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.theme.C1A000000
import com.zaldanor.android.picturexx.view.compose.theme.CFF0D0D0D
import com.zaldanor.android.picturexx.view.compose.theme.CFFF2E5E5
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.utils.UtilsApp
import com.zaldanor.utils.stability.LogUtils
import kotlinx.coroutines.launch

/**
 * isFinish picks the Result button's label and event name, and it is inverted before reaching
 * onBackClicked: isFinish = true sends false, while the top-bar back icon always sends false.
 * inspectionMode defaults to the local inspection flag, so previews skip startCamera and
 * startPreviewAnalysis.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HeartRateScreen(vm: HeartRateViewModel, isFinish: Boolean, inspectionMode: Boolean = LocalInspectionMode.current, onBackClicked: (Boolean) -> Unit) {

    // Becomes true either from the first permission check or from the launcher callback; nothing
    // in this screen sets it back to false.
    val cameraGranted = remember { mutableStateOf(false) }

    // Set only by a refused request; it shows OpenPermissionDialog and is cleared by the dialog's
    // onDismiss.
    val permissionDenied = remember { mutableStateOf(false) }

    val requestPermissionLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            cameraGranted.value = true
        } else {
            permissionDenied.value = true
        }
    }

    // Holds the LiveData's current value, which can be null before anything is set; the when below
    // treats null like Idle, but the bottom background image is drawn only for a real Idle.
    val heartRateState = vm.heartRateState.observeAsState()

    // Keyed on Unit, so the permission check runs once when the screen enters composition, not on
    // every recomposition; the answer to a request arrives later through the launcher callback
    // above.
    DisposableEffect(key1 = Unit) {
        val result = ActivityCompat.checkSelfPermission(AppContext.peekContext(), Manifest.permission.CAMERA)
        if (result != PackageManager.PERMISSION_GRANTED) {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            cameraGranted.value = true
        }
        // Calls clearRecords when the screen leaves composition, the same call the preview's
        // update block makes on ON_PAUSE.
        onDispose {
            vm.clearRecords()
        }
    }

    // Starts at ON_CREATE, which the update block ignores; the observer added below is then
    // brought up to the owner's current state, so an already resumed host delivers ON_RESUME right
    // away.
    val lifecycleEvent = remember {
        mutableStateOf<Lifecycle.Event>(Lifecycle.Event.ON_CREATE)
    }

    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the owner, so a new owner gets a fresh observer; removing it in onDispose stops
    // events from being written into state after the screen is gone.
    DisposableEffect(lifecycleOwner) {
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            lifecycleEvent.value = event
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
        }
    }

    // Tied to this composition, so the analysis coroutine launched from the preview factory is
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    Scaffold(topBar = {
        TopAppBar(title = {
            PoppinsText(text = "", modifier = Modifier)
        }, navigationIcon = {
            IconButton(onClick = {
                "heartrate_back_click".send()
                onBackClicked(false)
            }) {
                Image(R.drawable.icon_workout_history_back.pr, "")
            }
        }, colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.CFFFFF8F7))
    }, containerColor = Color.CFFFFF8F7) { innerPadding ->
        val orientationLand by LocalOrientationLand.current
        // Idle shows a bottom background image and Result shows a bottom action button, while
        // Analyzing shows neither; the Column drawn after them sits on top in drawing order.
        Box(modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(), contentAlignment = Alignment.TopStart) {
            if (heartRateState.value is HeartRateState.Idle) {
                // The pad variant is chosen when LocalOrientationLand reports landscape.
                Image(painter = (if (orientationLand) R.drawable.icon_heart_rate_bg_pad else R.drawable.icon_heart_rate_bg).pr, contentDescription = "", modifier = Modifier
                        .adjustableFillMaxWidth(0.2f)
                        .align(Alignment.BottomCenter), contentScale = ContentScale.FillWidth)
            } else if (heartRateState.value is HeartRateState.Result) {
                // For example, isFinish = false logs the start-training event and calls
                // onBackClicked(true).
                Button(
                        onClick = {
                            if (isFinish) {
                                "heartrate_finish_click".send()
                            } else {
                                "heartrate_starttraining_click".send()
                            }
                            onBackClicked(!isFinish)
                        },
                        modifier = Modifier
                                .padding(horizontal = 20.w)
                                .padding(bottom = 48.w)
                                .height(56.w)
                                .align(Alignment.BottomCenter),
                        shape = RoundedCornerShape(20.w),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.CFFF91D5F),
                ) {
                    // weight(1f) lets the label take the button's row, and maxLines = 1 with an
                    // ellipsis keeps a long translation on one line.
                    PoppinsText(
                            text = if (isFinish) R.string.lft_heartrate_finish_ok.sr else R.string.lft_heartrate_finish_start.sr,
                            modifier = Modifier
                                    .weight(1f),
                            color = Color.White,
                            fontSize = 20.fs,
                            fontWeight = FontWeight.W600,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                    )
                }
            }
            Column(
                    modifier = Modifier
                            .padding(top = 40.w)
                            .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A fixed square in which the preview or result image, the rate text and the
                // progress ring are stacked, all centered.
                Box(modifier = Modifier.width(240.w)
                        .height(240.w)) {
                    // Until the permission is granted nothing is drawn here for the camera, though
                    // the rate text and ring below still appear for their states.
                    if (cameraGranted.value) {
                        // Moving to Result removes the AndroidView and its PreviewView; if the
                        // state later leaves Result, the factory runs again, so startCamera and
                        // startPreviewAnalysis are called again.
                        if (heartRateState.value !is HeartRateState.Result) {
                            // The factory runs once per created view, so recomposition does not
                            // repeat the camera start or the analysis launch.
                            AndroidView(factory = { context ->
                                PreviewView(context).apply {
                                    if (!inspectionMode) {
                                        vm.startCamera(lifecycleOwner = lifecycleOwner, previewView = this)
                                        // Inside launch, this is the coroutine scope and
                                        // this@apply is the PreviewView; both are passed to
                                        // startPreviewAnalysis.
                                        scope.launch {
                                            startPreviewAnalysis(this, this@apply, vm)
                                        }
                                    }
                                }
                            },update = {
                                when (lifecycleEvent.value) {
                                    // update reads lifecycleEvent.value, so it runs again whenever
                                    // the observer stores a new event; only ON_RESUME and ON_PAUSE
                                    // lead to calls, and events such as ON_START fall through.
                                    Lifecycle.Event.ON_RESUME -> vm.openFlash()
                                    Lifecycle.Event.ON_PAUSE -> vm.clearRecords()
                                    else -> {}
                                }
                            }, modifier = Modifier
                                    .width(180.w)
                                    .height(180.w)
                                    .clipToBounds()
                                    .align(Alignment.Center))
                            // The mask has the preview's size and is drawn after it, so it lies
                            // over the camera image.
                            Image(painter = R.drawable.icon_heart_rate_mask.pr, contentDescription = "", modifier = Modifier
                                    .width(180.w)
                                    .height(180.w)
                                    .align(Alignment.Center))
                        } else {
                            // In Result the live preview is replaced by a static image of the same
                            // size.
                            Image(painter = R.drawable.icon_heart_rate_result.pr, contentDescription = "", modifier = Modifier
                                    .width(180.w)
                                    .height(180.w)
                                    .align(Alignment.Center))
                        }
                    }

                    // The 240 ring encloses the 180 preview, and the rate text is centered over
                    // it.
                    if (heartRateState.value is HeartRateState.Analyzing) {
                        // The cast repeats the is-check, so the Analyzing heartRate is shown;
                        // getRandomHeartRate is only the fallback for a null cast.
                        PoppinsText(
                                text = ((heartRateState.value as? HeartRateState.Analyzing)?.heartRate ?: vm.getRandomHeartRate()).toString(),
                                modifier = Modifier.align(Alignment.Center),
                                color = Color.White,
                                fontSize = 44.fs,
                                fontWeight = FontWeight.W800,
                                textAlign = TextAlign.Center,
                        )
                        // progress is a lambda, so the ring reads it when drawing; process = 0.5f
                        // fills half the ring, and 1f, a full ring, is used if the cast yields
                        // null.
                        CircularProgressIndicator(
                                progress = { (heartRateState.value as? HeartRateState.Analyzing)?.process ?: 1f },
                                modifier = Modifier
                                        .width(240.w)
                                        .height(240.w)
                                        .align(Alignment.Center),
                                color = Color.CFFF91D5F,
                                trackColor = Color.C1A000000,
                                strokeCap = StrokeCap.Round,
                                gapSize = 0.w,
                        )
                    }

                    if (heartRateState.value is HeartRateState.Result) {
                        PoppinsText(
                                text = ((heartRateState.value as? HeartRateState.Result)?.heartRate ?: vm.getRandomHeartRate()).toString(),
                                modifier = Modifier.align(Alignment.Center),
                                color = Color.White,
                                fontSize = 44.fs,
                                fontWeight = FontWeight.W800,
                                textAlign = TextAlign.Center,
                        )
                    }
                }

                // Chooses the text under the square: a prompt for Idle or no value, the measuring
                // text and animation for Analyzing, and the rate description for Result.
                when (heartRateState.value) {
                    is HeartRateState.Idle, null -> {
                        PoppinsText(
                                text = R.string.lft_heart_pagetitle2.sr,
                                modifier = Modifier.width(270.w),
                                color = Color.CFF0D0D0D,
                                fontSize = 18.fs,
                                textAlign = TextAlign.Center,
                        )
                    }

                    is HeartRateState.Analyzing -> {
                        // These remembered values live only while the Analyzing branch is
                        // composed, so each new Analyzing phase starts with isPlaying true and
                        // lastProcess 0f.
                        var isPlaying by remember { mutableStateOf(true) }
                        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("anim/heart_rate/heart_rate.json"))
                        // iterations = 1 gives a single pass from 0 to 1; the two effects below
                        // stop playback at the end and turn it back on when the progress moves.
                        val animProgress by animateLottieCompositionAsState(composition, isPlaying = isPlaying, iterations = 1)
                        var lastProcess by remember { mutableStateOf(0f) }
                        LaunchedEffect(animProgress) {
                            // stop once the single iteration has finished
                            if (animProgress >= 1f) {
                                isPlaying = false
                            }
                        }
                        // For example, process going from 0.5f to 0.6f differs from lastProcess,
                        // so 0.6f is stored and isPlaying is set again; a repeated 0.6f changes
                        // nothing. A first value of 0f equals lastProcess and is skipped, while
                        // isPlaying is already true.
                        LaunchedEffect((heartRateState.value as? HeartRateState.Analyzing)?.process) {
                            // play again whenever the measuring progress moves on
                            val process = (heartRateState.value as? HeartRateState.Analyzing)?.process ?: return@LaunchedEffect
                            if (process != lastProcess) {
                                lastProcess = process
                                isPlaying = true
                            }
                        }
                        PoppinsText(
                                text = R.string.lft_heartrate_measuring_desc.sr,
                                modifier = Modifier
                                        .padding(top = 40.w)
                                        .width(270.w),
                                color = Color.CFF0D0D0D,
                                fontSize = 20.fs,
                                textAlign = TextAlign.Center,
                        )
                        // The progress is given as a lambda reading animProgress, so the animation
                        // reads the current frame value when it draws.
                        LottieAnimation(
                                composition,
                                { animProgress },
                                modifier = Modifier.size(160.w, 160.w),
                        )
                    }

                    is HeartRateState.Result -> {
                        PoppinsText(
                                text = R.string.lft_heartrate_your_are_in.sr,
                                modifier = Modifier
                                        .padding(top = 40.w)
                                        .width(270.w),
                                color = Color.Black,
                                fontSize = 16.fs,
                                textAlign = TextAlign.Center,
                        )
                        // The description comes from getHeartRateDesc applied to the Result rate.
                        PoppinsText(
                                text = vm.getHeartRateDesc((heartRateState.value as? HeartRateState.Result)?.heartRate ?: vm.getRandomHeartRate()),
                                color = Color.CFFF91D5F,
                                fontSize = 24.fs,
                                fontWeight = FontWeight.W700,
                                textAlign = TextAlign.Center,
                                lineHeight = 32.fs,
                        )
                    }
                }

            }

        }
        // Placed in the Scaffold content, so the dialog can appear whatever the measurement state.
        if (permissionDenied.value) {
            OpenPermissionDialog(onDismiss = { permissionDenied.value = false })
        }
    }

}

/**
 * Opens the system app-details settings page for this package, where the camera permission can be
 * granted by hand. FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an
 * activity. Any exception, such as no activity matching the intent, is caught and only logged in
 * debug mode.
 */
private fun openSettingPage() {
    try {
        val context = AppContext
        // Uri.fromParts builds a package-scheme URI from the package name, which is the data that
        // ACTION_APPLICATION_DETAILS_SETTINGS reads.
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // 在新任务中打开应用程序信息页面
            data = Uri.fromParts("package", context.packageName, null) // 您的应用包名
        }
        UtilsApp.getApp().startActivity(intent)
    } catch (e: Exception) {
        if (AppContext.isDebugMode)
            LogUtils.e(Log.getStackTraceString(e))

    }
}

/**
 * Dialog with a title and one confirm text: tapping it opens settings and then dismisses, while
 * dismissing outside only clears the flag. The screen does not check the permission again
 * afterwards, so cameraGranted changes only on the next entry into composition.
 */
@Composable
private fun OpenPermissionDialog(onDismiss: () -> Unit) {
    AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                PoppinsText(
                        text = R.string.lft_ok.sr,
                        modifier = Modifier
                                .padding(horizontal = 12.w, vertical = 10.w)
                                .rippleClickable(
                                        onClick = {
                                            openSettingPage()
                                            onDismiss()
                                        }),
                        color = Color.CFFF91D5F,
                        fontSize = 15.fs,
                        fontWeight = FontWeight.W600,
                        letterSpacing = 0.1.fs,
                        textAlign = TextAlign.Center,
                        lineHeight = 20.fs,
                )
            },
            modifier = Modifier
                    .width(312.w)
                    .wrapContentHeight(),
            title = {
                PoppinsText(text = R.string.lft_camera_permission_title.sr)
            },
            shape = RoundedCornerShape(28.w),
            containerColor = Color.CFFF2E5E5,
    )
}

/**
 * Each preview first pushes the local context into AppContext, because HeartRateScreen's
 * permission check reads AppContext.peekContext(); it then sets the state directly on a fresh view
 * model before composing.
 */
@Preview
@Composable
private fun HeartRateScreenPreviewIdle() {
    AppContext.pushContext(context = LocalContext.current)
    val vm = HeartRateViewModel()
    vm.heartRateState.value = HeartRateState.Idle
    HeartRateScreen(vm, isFinish = true) {}
}

@Preview
@Composable
private fun HeartRateScreenPreview() {
    // Analyzing with process 0.5f draws a half-filled ring with 80 as the rate text.
    AppContext.pushContext(context = LocalContext.current)
    val vm = HeartRateViewModel()
    vm.heartRateState.value = HeartRateState.Analyzing(
            heartRate = 80,
            process = 0.5f
    )
    HeartRateScreen(vm, isFinish = true) {}
}

@Preview
@Composable
private fun HeartRateScreenPreviewResult() {
    AppContext.pushContext(context = LocalContext.current)
    val vm = HeartRateViewModel()
    // isFinish = false, so the Result button shows the start-training label and would call
    // onBackClicked(true).
    vm.heartRateState.value = HeartRateState.Result( heartRate = 80)
    HeartRateScreen(vm, isFinish = false) {}
}
