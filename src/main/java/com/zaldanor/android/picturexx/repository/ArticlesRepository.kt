/*
 * Builds an article query from a required primary class plus an optional secondary class, week and
 * meal type, tags it with the app's current language and country codes, and hands it to appServer,
 * returning the LiveData it produces.
 */
package com.zaldanor.android.picturexx.repository

import androidx.lifecycle.LiveData
import com.zaldanor.base.repository.BaseRepository
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.enums.MealType
import com.fenroro.generatedAPI.kotlinAPI.enums.PrimaryClz
import com.fenroro.generatedAPI.kotlinAPI.enums.Week
import com.fenroro.generatedAPI.kotlinAPI.explore.GetArticlesMessage

object ArticlesRepository : BaseRepository() {
    fun getArticles(
        primaryClz: PrimaryClz, secondaryClz: String?,
        week: Week?,
        mealType: MealType?
    ): LiveData<Resource<GetArticlesMessage>> {
        // Null filters are forwarded as null, unchanged.
        return appServer.sendMessage(
            GetArticlesMessage(
                AppViewModel.instance.languageCode, AppViewModel.instance.countryCode,
                primaryClz,
                secondaryClz,
                week,
                mealType
            )
        )
    }

}
