/*
 * Calls the callback with true at once, without ever suspending.
 */
package com.zaldanor.android.picturexx.view.compose.sheet

private suspend fun completeDownload(completion: (Boolean) -> Unit) {
    completion(true)
}
