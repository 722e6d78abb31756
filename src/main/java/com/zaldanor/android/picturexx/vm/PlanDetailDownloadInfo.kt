/*
 * Pairs a downloading flag with a Float progress, and equality compares both fields.
 */
package com.zaldanor.android.picturexx.vm

data class PlanDetailDownloadInfo(val isDownloading: Boolean, val progress: Float)
