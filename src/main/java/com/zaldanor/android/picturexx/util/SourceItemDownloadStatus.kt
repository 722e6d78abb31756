/*
 * Per-item counterpart of the group status, with Done, Progress and Error each tied to its
 * DownloadSourceInfo, and no Complete event.
 */
package com.zaldanor.android.picturexx.util

import com.zaldanor.android.picturexx.bean.DownloadSourceInfo

sealed class SourceItemDownloadStatus {
    data class Done(val downloadSourceInfo: DownloadSourceInfo) : SourceItemDownloadStatus()
    data class Progress(
        val progress: Float,
        val downloadSourceInfo: DownloadSourceInfo
    ) : SourceItemDownloadStatus()
    data class Error(val t: Throwable, val downloadSourceInfo: DownloadSourceInfo) : SourceItemDownloadStatus()
}
