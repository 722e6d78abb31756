/*
 * Composables that set status and navigation bar colors by calling enableEdgeToEdge inside a
 * LaunchedEffect. The static variant runs once per key, and the dynamic variant runs again
 * whenever either observed color changes.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlinx.coroutines.delay

// 通用默认颜色
val DefaultStatusBarColor = Color.Transparent
val DefaultNavigationBarColor = Color.Transparent

/** 静态色状态栏与导航栏 */
@Composable
fun SystemBarColorEffect(
    key: Any? = null,
    activity: ComponentActivity?,
    statusBarColor: Color = DefaultStatusBarColor,
    navigationBarColor: Color = DefaultNavigationBarColor,
    delay: Long = 0L
) {
    if (activity == null) return
    // A null key becomes Unit, so the effect runs once when it enters composition and reruns only
    // when a non-null key changes.
    LaunchedEffect(key.takeIf { key != null } ?: Unit) {
        delay(delay)
        // Both SystemBarStyle.light arguments get the same color, so each bar keeps that scrim in
        // light and dark mode.
        activity.enableEdgeToEdge(
            SystemBarStyle.light(statusBarColor.toArgb(), statusBarColor.toArgb()),
            SystemBarStyle.light(navigationBarColor.toArgb(), navigationBarColor.toArgb())
        )
    }
}

/** 动态色状态栏与导航栏 */
@Composable
fun SystemBarColorEffectDynamic(
    context: ComponentActivity,
    statusBarColor: State<Color> = remember { mutableStateOf(DefaultStatusBarColor) },
    navigationBarColor: State<Color> = remember { mutableStateOf(DefaultNavigationBarColor) }
) {
    // Using the read values as keys restarts the effect whenever either State changes; the default
    // States are remembered and keep the transparent defaults.
    LaunchedEffect(statusBarColor.value, navigationBarColor.value) {
        context.enableEdgeToEdge(
            SystemBarStyle.light(statusBarColor.value.toArgb(), statusBarColor.value.toArgb()),
            SystemBarStyle.light(navigationBarColor.value.toArgb(), navigationBarColor.value.toArgb())
        )
    }
}
