/*
 * Back-stack helpers on an observable list of NavKeys, with the last element as the top: navTo
 * pushes, pop trims down to a chosen entry, and back drops the top without ever removing the last
 * remaining entry.
 */
package com.zaldanor.android.picturexx.view.compose.nav

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation3.runtime.NavKey

/**
 * Appends even if the target is already present, so duplicates can build up.
 */
fun <T : NavKey> SnapshotStateList<T>.navTo(target: T) {
    add(target)
}

fun <T : NavKey> SnapshotStateList<T>.pop(target: T) {
    // Empty or single-entry stacks are left as they are.
    if (size < 2) {
        return
    }
    // The first equal match wins; for [A, B, C, B] with target B, index is 1 and C plus the later
    // B are removed.
    val index = indexOfFirst { it == target }
    // A target not in the list gives -1 and leaves the list unchanged.
    if (index > -1) {
        removeRange(index + 1, size)
    }
}

/**
 * Removes the top only while at least two entries exist, so [A] stays [A].
 */
fun <T : NavKey> SnapshotStateList<T>.back() {
    if (size > 1) {
        removeLastOrNull()
    }
}
