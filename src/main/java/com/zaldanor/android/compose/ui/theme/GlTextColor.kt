package com.zaldanor.android.compose.ui.theme

/**
 * Whether text colours are taken from the dark scheme. GlComposeConfig.ComposeTheme sets it before
 * its content composes.
 */
object GlTextColor {
    @Volatile
    internal var isDarkMode: Boolean = false
        private set

    fun enableDarkMode(enable: Boolean) {
        isDarkMode = enable
    }
}
