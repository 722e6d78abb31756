/*
 * Offers two requests that take no parameters, explore content and guidelines. Their only inputs
 * are the current language and country codes, and each returns the LiveData that appServer
 * produces for its message.
 */
package com.zaldanor.android.picturexx.repository

import androidx.lifecycle.LiveData
import com.zaldanor.base.repository.BaseRepository
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.explore.GetExploreMessage
import com.fenroro.generatedAPI.kotlinAPI.explore.GetGuideLinesMessage

object ExploreRepository : BaseRepository() {
    fun getExplore(): LiveData<Resource<GetExploreMessage>> {
        return appServer.sendMessage(
            GetExploreMessage(
                AppViewModel.instance.languageCode, AppViewModel.instance.countryCode
            )
        )
    }

    /**
     * Same shape as getExplore; only the message type differs.
     */
    fun getGuideLines(): LiveData<Resource<GetGuideLinesMessage>> {
        return appServer.sendMessage(
            GetGuideLinesMessage(
                AppViewModel.instance.languageCode, AppViewModel.instance.countryCode
            )
        )
    }


}
