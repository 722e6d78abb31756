/*
 * Fetches the install event for an Adjust id from appServer and hands back its Resource unchanged.
 */
package com.zaldanor.android.picturexx.repository

import com.zaldanor.android.picturexx.ext.sendMessageBlockingWithRetry
import com.zaldanor.base.repository.BaseRepository
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.adjust.GetAdjustInstallEventMessage

object AdjustRepository : BaseRepository() {

    /**
     * Callers wait for the result, because the method returns the Resource directly.
     */
    fun getAdjustInstallEvent(adjustId: String): Resource<GetAdjustInstallEventMessage> {
        return appServer.sendMessageBlockingWithRetry(
            GetAdjustInstallEventMessage(adjustId)
        )
    }

}
