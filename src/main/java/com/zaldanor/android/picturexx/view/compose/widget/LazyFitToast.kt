/*
 * Shows the toast currently held in the shared toast state and clears that state once the toast's
 * duration has elapsed. The toast is first laid out invisibly to learn its pixel size. Once the
 * size is known, a visible copy is drawn. It animates scale, alpha and position from the toast's
 * custom offset to a spot centred horizontally in the window and above that offset. The preview
 * installs the app context and composition locals, then fills the dialog state.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.nav.LazyFitCompositionProvider
import com.zaldanor.android.picturexx.view.compose.nav.LocalDialogState
import com.zaldanor.android.picturexx.view.compose.nav.LocalToastState

import kotlinx.coroutines.delay

@Composable
fun LazyFitToast() {
    val toastState = LocalToastState.current
    val currentToast = toastState.value
    // Nothing is composed while the state is null. Writing null in onDismiss removes ToastContent
    // from composition.
    currentToast?.let {
        ToastContent(data = currentToast, onDismiss = { toastState.value = null })
    }
}

@Composable
private fun ToastContent(data: ToastData, onDismiss: () -> Unit) {
    val density = LocalDensity.current
    val windowInfo = LocalWindowInfo.current
    // Starts false so the animations below read their hidden targets on their first frame. Setting
    // it to true in the effect is what plays the entrance.
    var isVisible by remember { mutableStateOf(false) }
    var width by remember { mutableStateOf(0) }
    var height by remember { mutableStateOf(0) }
    // Keyed on both dimensions, so the flag is rebuilt whenever a measurement arrives. It stays
    // false until both width and height are non-zero.
    val isMeasured by remember(width, height) {
        mutableStateOf(width != 0 && height != 0)
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // Invisible copy of the toast, laid out only to measure its size
        Row(
            modifier = Modifier.onGloballyPositioned {
                // Sizes are in pixels and include the padding. They feed the centring and lift
                // maths below.
                width = it.size.width
                height = it.size.height
            }
                .background(color = Color.Transparent, shape = RoundedCornerShape(16.w))
                .padding(horizontal = 20.w, vertical = 12.w)
                .wrapContentHeight()
                .alpha(0f),
            horizontalArrangement = Arrangement.spacedBy(8.w),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = data.iconResId.pr,
                contentDescription = null,
                modifier = Modifier.widthIn(max = 24.w).heightIn(max = 24.w),
                colorFilter = data.iconColor?.let { color -> ColorFilter.tint(color) },
            )
            PoppinsText(
                text = data.message,
                color = Color.Black,
                fontSize = 16.fs,
                fontWeight = FontWeight.W500,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // The animated copy is only composed after measurement, because its target position
        // depends on width and height.
        if (isMeasured) {
            val containerCenterX = windowInfo.containerSize.width / 2f
            // This is the gap kept between the toast's bottom edge and the custom offset's y.
            val offset12 = with(density) { 12.dp.toPx() }
            // The easing's second control point has y 1.29, above 1, so the scale briefly goes
            // past 1 before settling.
            val scale by animateFloatAsState(
                targetValue = if (isVisible) 1f else 0.6f,
                animationSpec = tween(250, easing = CubicBezierEasing(0.54f, 0.51f, 0.85f, 1.29f)),
                label = "toast_scale"
            )
            val alpha by animateFloatAsState(
                targetValue = if (isVisible) 1f else 0.1f,
                animationSpec = tween(250),
                label = "toast_alpha"
            )
            // With the width as an Int, width / 2 is integer division. Example: window width 1080
            // and toast width 401 give 540 - 200 = 340, so the left edge lands there and the toast
            // sits centred.
            val translationX by animateFloatAsState(
                targetValue = if (isVisible) containerCenterX - (width / 2) else data.customOffset.x,
                animationSpec = tween(250),
                label = "toast_translate_x"
            )
            // The target puts the toast above the offset. Example: offset y 900, 12dp at density
            // 2.75 = 33px, height 120 gives 900 - 33 - 120 = 747 for the top edge.
            val translationY by animateFloatAsState(
                targetValue = if (isVisible) data.customOffset.y - offset12 - height else data.customOffset.y,
                animationSpec = tween(250),
                label = "toast_translate_y"
            )
            // Keyed on data, so a different ToastData restarts the timer. If composition leaves
            // before the delay ends, the coroutine is cancelled and onDismiss is not called.
            LaunchedEffect(data) {
                isVisible = true
                delay(data.durationMillis)
                onDismiss()
            }
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .offset { IntOffset(translationX.toInt(), translationY.toInt()) }
                    .graphicsLayer {
                        scaleX = scale
                        scaleY = scale
                        // Scaling from the top-left corner keeps that corner at the offset
                        // position while the size grows from 0.6 to 1.
                        transformOrigin = TransformOrigin(0f, 0f)
                    }
                    .alpha(alpha)
            ) {
                // This uses the same padding, spacing and corner radius as the measuring copy, so
                // the measured size matches what is drawn here.
                Row(
                    modifier = Modifier
                        .background(color = Color.White.copy(alpha = 0.8f), shape = RoundedCornerShape(16.w))
                        .padding(horizontal = 20.w, vertical = 12.w)
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.spacedBy(8.w),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = data.iconResId.pr,
                        contentDescription = null,
                        modifier = Modifier.widthIn(max = 24.w).heightIn(max = 24.w),
                        colorFilter = data.iconColor?.let { color -> ColorFilter.tint(color) }
                    )
                    // Unlike the measuring copy, this text uses autoSize instead of ellipsis
                    // overflow.
                    PoppinsText(
                        text = data.message,
                        color = Color.Black,
                        fontSize = 16.fs,
                        fontWeight = FontWeight.W500,
                        maxLines = 1,
                        autoSize = true
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun LazyFitToastPreview() {
    // The context is pushed before LazyFitCompositionProvider runs, so code that reads AppContext
    // can find it.
    AppContext.pushContext(LocalContext.current)
    LazyFitCompositionProvider {
        val dialogState = LocalDialogState.current
        LaunchedEffect(Unit) {
            // Runs once, because the key is Unit. It sets the dialog state to a DialogData whose
            // confirm and cancel both reset that state to null.
            dialogState.value = DialogData(
                title = "Are you sure?",
                message = "Changing options will reset current annotation.",
                confirmButton = "OK",
                cancelButton = "Cancel",
                onConfirm = { dialogState.value = null },
                onCancel = { dialogState.value = null }
            )
        }
    }
}
