/*
 * Runs the whole download flow for the next day's resource group, discarding every status and
 * suspending until the flow ends.
 */
package com.zaldanor.android.picturexx.vm

import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.manager.DownloadManager

import kotlinx.coroutines.flow.collect

suspend fun preloadNextDayResources(nextDayActionData: DataWrapper.ActionDataWrapper) {
    DownloadManager.loadAllResources(nextDayActionData.getDownloadGroupInfo()).collect()
}
