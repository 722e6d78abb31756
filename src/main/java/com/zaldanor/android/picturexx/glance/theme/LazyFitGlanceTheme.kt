/*
 * Wraps Glance widget content in GlanceTheme with one fixed light Material 3 scheme.
 * ColorProviders gets only LightColors, so the same colors apply in light and dark mode.
 */
package com.zaldanor.android.picturexx.glance.theme

import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.glance.GlanceTheme
import androidx.glance.material3.ColorProviders

/**
 * Any color role not set here keeps the default from lightColorScheme.
 */
private val LightColors = lightColorScheme(
  primary = Color(0xFFF91D5F),
  onPrimary = Color(0xFFFFFFFF),
  primaryContainer = Color(0xFFF8EBEB),
  onPrimaryContainer = Color(0xFF400011),
  inversePrimary = Color(0xFF190E0F),
  secondary = Color(0xFF6B5A5C),
  onSecondary = Color(0xFFFCFCFC),
  tertiary = Color(0xFF9F8C8D),
  onBackground = Color(0xFF190E0F),
  onSurface = Color(0xFF190E0F),
  inverseSurface = Color(0xFF190E0F)
)

@Composable
fun LazyFitGlanceTheme(
  content: @Composable () -> Unit
) {
  GlanceTheme(
    colors = ColorProviders(LightColors),
    content = content
  )
}
