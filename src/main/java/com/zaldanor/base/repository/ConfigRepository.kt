/*
 * Fetches client configuration from the app server with the current language and country codes
 * from AppViewModel, exposing the reply as LiveData.
 */
package com.zaldanor.base.repository

import androidx.lifecycle.LiveData
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.user.GetConfigMessage
import com.zaldanor.network.model.Resource
import kotlin.LazyThreadSafetyMode

class ConfigRepository : BaseRepository() {

    fun getClientConfigMethod(): LiveData<Resource<GetConfigMessage>> {
        val message = GetConfigMessage(AppViewModel.instance.getLanguageCode(),
            AppViewModel.instance.getCountryCode()
        )
        return appServer.sendMessage(message)
    }

    companion object {
        /**
         * Synchronized lazy initialization creates one shared instance on first access, even
         * across threads.
         */
        val instance: ConfigRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ConfigRepository() }
    }
}
