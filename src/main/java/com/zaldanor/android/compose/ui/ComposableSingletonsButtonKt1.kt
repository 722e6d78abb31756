/*
 * Supplies fixed "button" label text as content for any RowScope slot.
 */
package com.zaldanor.android.compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val ComposableSingletonsButtonKt1: @Composable RowScope.() -> Unit = {
    Text("button")
}
