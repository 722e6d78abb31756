package com.zaldanor.android.compose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldanor.android.compose.ComposeResolution
import kotlin.math.min

/**
 * Dp per design unit: the screen's smallest width divided into the design width, in the density
 * Compose draws with. A context already adapted by ResolutionManager gets 1, so `20.w` equals
 * `20.dp` there; elsewhere the same physical size is reached. Without a design width it is 1.
 */
@Composable
@ReadOnlyComposable
internal fun designScale(): Float {
    val designWidthDp = ComposeResolution.designWidthDp
    if (designWidthDp <= 0) {
        return 1f
    }
    val metrics = LocalContext.current.resources.displayMetrics
    val smallestPx = min(metrics.widthPixels, metrics.heightPixels)
    return smallestPx / designWidthDp.toFloat() / LocalDensity.current.density
}

// Size scaled to the design width
val Number.w: Dp
    @Composable
    @ReadOnlyComposable
    get() = (toFloat() * designScale()).dp

// Font size scaled to the design width; the user's font scale still applies on top
val Number.fs: TextUnit
    @Composable
    @ReadOnlyComposable
    get() = (toFloat() * designScale()).sp

// Painter of a drawable resource
val Int.pr: Painter
    @Composable
    get() = painterResource(this)

// String resource, following configuration changes
val Int.sr: String
    @Composable
    @ReadOnlyComposable
    get() = stringResource(this)

// String read straight from the resources of the current context
val Int.rs: String
    @Composable
    @ReadOnlyComposable
    get() = LocalContext.current.resources.getString(this)
