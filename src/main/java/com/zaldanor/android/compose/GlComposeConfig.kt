/*
 * Keeps app-wide theme and image settings in one singleton, which setup code fills through its
 * setters before any screen is composed. ComposeTheme later reads this shared state on each
 * composition to pick a color scheme, sync text colors and the system bars, and wrap content in
 * MaterialTheme.
 */
package com.zaldanor.android.compose

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.zaldanor.android.compose.animation.ClickAnimateType
import com.zaldanor.android.compose.color.GlColor
import com.zaldanor.android.compose.interfaces.GlImageCacheInterface
import com.zaldanor.android.compose.model.GlColorScheme
import com.zaldanor.android.compose.ui.theme.GlTextColor
import com.zaldanor.android.compose.ui.theme.glTypography

object GlComposeConfig {
    /**
     * Dark theme needs both this flag and the system dark setting, so by default the theme follows
     * the system.
     */
    private var enableDarkMode: () -> Boolean = { true }
    /**
     * When this returns true on Android 12 (S) or later, colors come from the device wallpaper
     * instead of the registered schemes.
     */
    private var enableDynamicColor: () -> Boolean = { false }
    private var lightColorScheme: ColorScheme = lightColorScheme()
    private var darkColorScheme: ColorScheme = darkColorScheme()
    private var typography : Typography = glTypography
    private var shapes : Shapes = Shapes()
    /**
     * These stay null until set and are read elsewhere in the library.
     */
    internal var glImageCacheManager: GlImageCacheInterface? = null
    internal var loadingImageHolder: Drawable? = null
    internal var failureImageHolder: Drawable? = null
    internal var clickAnimateType: ClickAnimateType = ClickAnimateType.ripple

    fun setDefaultImagePlaceHolder(loadingImageHolder: Drawable?, failureImageHolder: Drawable?) {
        this.loadingImageHolder = loadingImageHolder
        this.failureImageHolder = failureImageHolder
    }

    fun registerCustomColorScheme(
        customGlLightColorScheme: GlColorScheme,
        customGlDarkColorScheme: GlColorScheme?,
        lightColorScheme: ColorScheme,
        darkColorScheme: ColorScheme?,
    ) {
        this.lightColorScheme = lightColorScheme
        // A null dark scheme reuses the light one, so dark mode still has a scheme.
        this.darkColorScheme = darkColorScheme ?: lightColorScheme
        // The Gl schemes go to GlColor separately, so both color systems are registered in one
        // call.
        GlColor.registerCustomColorScheme(customGlLightColorScheme, customGlDarkColorScheme)
    }

    fun registerImageCacheManager(glImageCacheInterface: GlImageCacheInterface) {
        glImageCacheManager = glImageCacheInterface
    }

    fun setDefaultClickAnimateType(type: ClickAnimateType) {
        clickAnimateType = type
    }

    /**
     * 是否使用暗色主题
     */
    @Composable
    fun useDarkTheme(): Boolean {
        // For example, if the system is dark but the flag returns false, the result is false and
        // the light scheme is used.
        return enableDarkMode() && isSystemInDarkTheme()
    }

    @Composable
    fun ComposeTheme(
        content: @Composable () -> Unit
    ) {

        val useDarkTheme = useDarkTheme()
        // This runs before the scheme is chosen, so text colors match the same dark or light
        // decision.
        GlTextColor.enableDarkMode(useDarkTheme)
        val colorScheme = if (enableDynamicColor() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val context = LocalContext.current
            if (useDarkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        } else {
            if (useDarkTheme) darkColorScheme else lightColorScheme
        }

        val view = LocalView.current
        // Previews have no real activity window, so the window changes are skipped there.
        if (!view.isInEditMode) {
            // SideEffect runs after each successful composition, which keeps the bars in step with
            // theme changes.
            SideEffect {
                val window = (view.context as? Activity)?.window ?: return@SideEffect
                // In a light theme the status bar icons are drawn dark so they stay visible.
                WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !useDarkTheme
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // This removes the contrast scrim the system would otherwise draw behind the
                    // navigation bar.
                    window.isNavigationBarContrastEnforced = false
                }
            }
        }

        MaterialTheme(
            colorScheme = colorScheme,
            typography = typography,
            shapes = shapes,
            content = content
        )

    }
}
