/*
 * Models the events of downloading a group of sources as a sealed hierarchy, so a when over it can
 * cover every case without an else branch.
 */
package com.zaldanor.android.picturexx.util

import com.zaldanor.android.picturexx.bean.DownloadGroupInfo
import com.zaldanor.android.picturexx.bean.DownloadSourceInfo

sealed class SourceGroupDownloadStatus {
    data class Done(val downloadSourceInfo: DownloadSourceInfo) : SourceGroupDownloadStatus()
    /**
     * Holds overall group progress and the current item's progress; the item may be null.
     */
    data class Progress(
        val progress: Float,
        val downloadGroupSourceInfo: DownloadGroupInfo,
        val itemProgress: Float,
        val downloadSourceInfo: DownloadSourceInfo? = null
    ) : SourceGroupDownloadStatus()
    data class Error(val t: Throwable, val downloadSourceInfo: DownloadSourceInfo) : SourceGroupDownloadStatus()
    data class Complete(val success:Boolean) : SourceGroupDownloadStatus()
}
