// Replaces com.zaldanor.android.ui.FWKUiConfig of the maker's UI library, absent from the first commit.
package com.zaldanor.android.ui

/**
 * Switches of the UI framework, set by the application before its super.onCreate().
 */
object FWKUiConfig {

    /** When true, the base activities pad their content by the navigation bar's inset. */
    @JvmStatic
    var enableAutoAdapterNavigationBar: Boolean = true
}
