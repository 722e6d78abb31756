/*
 * Wraps three badge calls to the app server: listing every badge, listing the ones the user has
 * achieved, and recording badges for the user. Each message is stamped with the language from
 * AppViewModel and the country of the device's default Locale. Both values are read again on every
 * call, so a change to either applies to the next request. Each result comes back directly as a
 * Resource.
 */
package com.zaldanor.android.picturexx.repository

import com.zaldanor.android.picturexx.ext.sendMessageBlockingWithRetry
import com.zaldanor.base.repository.BaseRepository
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.badge.Badge
import com.fenroro.generatedAPI.kotlinAPI.badge.ListBadgesMessage
import com.fenroro.generatedAPI.kotlinAPI.badge.ListUserBadgesMessage
import com.fenroro.generatedAPI.kotlinAPI.badge.RecordUserBadgesMessage
import java.util.Locale

object BadgeRepository : BaseRepository() {

    fun getAllBadgeList(): Resource<ListBadgesMessage> {
        return appServer.sendMessageBlockingWithRetry(
            ListBadgesMessage(
                languageCode = AppViewModel.instance.languageCode,
                countryCode = Locale.getDefault().country
            )
        )
    }

    fun getAchievedBadgeList(): Resource<ListUserBadgesMessage> {
        return appServer.sendMessageBlockingWithRetry(
            ListUserBadgesMessage(
                languageCode = AppViewModel.instance.languageCode,
                countryCode = Locale.getDefault().country
            )
        )
    }

    /**
     * The badges are copied into a new mutable list, so the message does not hold the caller's own
     * list.
     */
    fun commitUserBadges(badges: List<Badge>): Resource<RecordUserBadgesMessage> {
        return appServer.sendMessageBlockingWithRetry(
            RecordUserBadgesMessage(
                languageCode = AppViewModel.instance.languageCode,
                countryCode = Locale.getDefault().country,
                badges = badges.toMutableList()
            )
        )
    }

}
