package com.zaldanor.android.compose.color

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.zaldanor.android.compose.model.GlColorScheme
import com.zaldanor.android.compose.ui.theme.GlTextColor

/**
 * Colours of the registered GlColorScheme, light or dark as GlComposeConfig.ComposeTheme last
 * chose for text.
 */
object GlColor {
    private var lightColorScheme: GlColorScheme = GlColorScheme()
    private var darkColorScheme: GlColorScheme = GlColorScheme(g9 = Color(0xFFEBEBEB))

    fun registerCustomColorScheme(lightColorScheme: GlColorScheme, darkColorScheme: GlColorScheme?) {
        this.lightColorScheme = lightColorScheme
        // A null dark scheme reuses the light one, as GlComposeConfig does for the Material scheme.
        this.darkColorScheme = darkColorScheme ?: lightColorScheme
    }

    private val colorScheme: GlColorScheme
        get() = if (GlTextColor.isDarkMode) darkColorScheme else lightColorScheme

    @Composable
    @ReadOnlyComposable
    fun g9(): Color = colorScheme.g9
}
