/*
 * Exposes one fixed light Material 3 colour scheme and a composable that applies it. LazyFitTheme
 * passes only colorScheme to MaterialTheme, so content inside it gets these colours whatever the
 * system's dark-mode setting. Typography and shapes stay at MaterialTheme's defaults.
 */
package com.zaldanor.android.picturexx.view.compose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/** The Material 3 light scheme made of the roles in Color.kt; the app has no dark scheme. */
val lightColors = lightColorScheme(
    primary = primary, onPrimary = onPrimary, primaryContainer = primaryContainer, onPrimaryContainer = onPrimaryContainer,
    inversePrimary = inversePrimary, secondary = secondary, onSecondary = onSecondary,
    secondaryContainer = secondaryContainer, onSecondaryContainer = onSecondaryContainer, tertiary = tertiary,
    onTertiary = onTertiary, tertiaryContainer = tertiaryContainer, onTertiaryContainer = onTertiaryContainer,
    background = background, onBackground = onBackground, surface = surface, onSurface = onSurface,
    surfaceVariant = surfaceVariant, onSurfaceVariant = onSurfaceVariant, surfaceTint = surfaceTint,
    inverseSurface = inverseSurface, inverseOnSurface = inverseOnSurface, error = error, onError = onError,
    errorContainer = errorContainer, onErrorContainer = onErrorContainer, outline = outline,
    outlineVariant = outlineVariant, scrim = scrim, surfaceBright = surfaceBright,
    surfaceContainer = surfaceContainer, surfaceContainerHigh = surfaceContainerHigh,
    surfaceContainerHighest = surfaceContainerHighest, surfaceContainerLow = surfaceContainerLow,
    surfaceContainerLowest = surfaceContainerLowest, surfaceDim = surfaceDim
)

/**
 * Composables inside this read the roles through MaterialTheme.colorScheme. Each call uses the
 * same lightColors value, so changing a colour means changing the role values, not this function.
 */
@Composable
fun LazyFitTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = lightColors, content = content)
}
