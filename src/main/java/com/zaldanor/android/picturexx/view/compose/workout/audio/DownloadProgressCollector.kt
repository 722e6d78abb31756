/*
 * Maps each group download status onto a progress callback that takes a fraction and a Boolean,
 * true only for Progress statuses, and raises the shared completion flag when a group finishes
 * successfully.
 */
package com.zaldanor.android.picturexx.view.compose.workout.audio

import androidx.compose.runtime.MutableState
import com.zaldanor.android.picturexx.util.SourceGroupDownloadStatus
import kotlinx.coroutines.flow.FlowCollector

class DownloadProgressCollector(
    private val onDownloadProgressChanged: (Float, Boolean) -> Unit,
    private val downloadCompleted: MutableState<Boolean>
) : FlowCollector<SourceGroupDownloadStatus> {
    override suspend fun emit(status: SourceGroupDownloadStatus): Unit {
            when (status) {
                is SourceGroupDownloadStatus.Complete -> {
                    // Complete reports full progress even when the group failed; only success sets
                    // the flag, and nothing here ever resets it.
                    onDownloadProgressChanged(1F, false)

                    if (status.success) {
                        downloadCompleted.value = true
                    }
                }

                is SourceGroupDownloadStatus.Error -> {
                    // An error drops progress back to 0.
                    onDownloadProgressChanged(0F, false)
                }

                is SourceGroupDownloadStatus.Progress -> {
                    onDownloadProgressChanged(status.progress, true)
                }

                // A single item finishing is not reported; the group's Complete follows.
                is SourceGroupDownloadStatus.Done -> Unit
            }
    }
}
