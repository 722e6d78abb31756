/*
 * Turns download status updates into workout UI events on the view model. Only Done and Error
 * statuses do anything. Each is matched against the view model's pending next-resource entry. A
 * match sends a completion or error event, but only while the insert view is in its downloading
 * state. Error statuses are also recorded.
 */
package com.zaldanor.android.picturexx.vm

import com.zaldanor.android.picturexx.util.SourceGroupDownloadStatus
import kotlinx.coroutines.flow.FlowCollector

class DownloadStatusCollector(private val model: WorkoutVideoViewModel) :
    FlowCollector<SourceGroupDownloadStatus> {
    override suspend fun emit(value: SourceGroupDownloadStatus) {
        // Progress and Complete statuses are ignored, so intermediate progress never reaches the
        // UI.
        when (value) {
            is SourceGroupDownloadStatus.Progress -> {

            }

            is SourceGroupDownloadStatus.Complete -> {}

            is SourceGroupDownloadStatus.Done -> {
                // Nothing happens when no next resource is pending.
                model.needDownloadNextResource?.let { needDownloadNextResourceCache ->
                    if (model.isNeedDownloadResourceDone(
                            needDownloadNextResourceCache, value.downloadSourceInfo
                        )
                    ) {
                        if (model.workoutPlayInsertViewUiState.value is WorkoutPlayInsertViewUiState.WorkoutPlayDownloading) {
                            model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingDownloadNextResourceComplete)
                        }
                    }
                }
            }

            is SourceGroupDownloadStatus.Error -> {
                model.needDownloadNextResource?.let { needDownloadNextResourceCache ->
                    if (model.isNeedDownloadResourceError(
                            needDownloadNextResourceCache, value.downloadSourceInfo
                        )
                    ) {
                        if (model.workoutPlayInsertViewUiState.value is WorkoutPlayInsertViewUiState.WorkoutPlayDownloading) {
                            model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingDownloadNextResourceError)
                        }
                    }
                }
                // This runs whether or not the error matched the pending resource, so every failed
                // source is added to this list.
                model.downloadErrorWalkingResourceList.add(value.downloadSourceInfo)
            }
        }
    }
}
