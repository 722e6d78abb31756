/*
 * Fetches dashboard data for a date in three message versions and updates subscribed modules, all
 * through appServer.sendMessage with the current language and country codes. Each of the three
 * dashboard calls sends the date with the device's default time zone ID. They differ only in the
 * message type and in the first version's extra trailing argument.
 */
package com.zaldanor.android.picturexx.repository

import androidx.lifecycle.LiveData
import com.zaldanor.base.repository.BaseRepository
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.homepage.GetDashboardMessage
import com.fenroro.generatedAPI.kotlinAPI.homepage.GetDashboardV2Message
import com.fenroro.generatedAPI.kotlinAPI.homepage.GetDashboardV3Message
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UpdateSubscribeModulesMessage
import java.util.Date
import java.util.TimeZone

object HomepageRepository : BaseRepository() {
    /**
     * This method always passes null as the final argument, so callers cannot set it.
     */
    fun getDashboardMessage(date: Date): LiveData<Resource<GetDashboardMessage>> {
        return appServer.sendMessage(
            GetDashboardMessage(
                AppViewModel.instance.languageCode, AppViewModel.instance.countryCode,
                date, TimeZone.getDefault().id, null
            )
        )
    }

    fun getDashboardV2Message(date: Date): LiveData<Resource<GetDashboardV2Message>> {
        return appServer.sendMessage(
            GetDashboardV2Message(
                AppViewModel.instance.languageCode, AppViewModel.instance.countryCode,
                date, TimeZone.getDefault().id
            )
        )
    }

    fun getDashboardV3Message(date: Date): LiveData<Resource<GetDashboardV3Message>> {
        return appServer.sendMessage(
            GetDashboardV3Message(
                AppViewModel.instance.languageCode, AppViewModel.instance.countryCode,
                date, TimeZone.getDefault().id
            )
        )
    }

    /**
     * module is a plain Int passed through as given; no validation is done here.
     */
    fun updateSubscribeModules(module:Int): LiveData<Resource<UpdateSubscribeModulesMessage>> {
        return appServer.sendMessage(
            UpdateSubscribeModulesMessage(
                AppViewModel.instance.languageCode, AppViewModel.instance.countryCode, module
            )
        )
    }

}
