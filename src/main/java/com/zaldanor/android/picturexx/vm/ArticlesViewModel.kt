/*
 * Exposes article lookups as LiveData of Resource-wrapped GetArticlesMessage. Both public methods
 * end in getArticles, which hands the response class and the repository's result for the chosen
 * filters to the inherited request.
 */
package com.zaldanor.android.picturexx.vm

import androidx.lifecycle.LiveData
import com.zaldanor.android.picturexx.repository.ArticlesRepository
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.enums.MealType
import com.fenroro.generatedAPI.kotlinAPI.enums.PrimaryClz
import com.fenroro.generatedAPI.kotlinAPI.enums.Week
import com.fenroro.generatedAPI.kotlinAPI.explore.GetArticlesMessage

class ArticlesViewModel : BaseViewModel() {

    /**
     * Insights lookup: passes null for week and meal type, so only the primary and secondary class
     * filters reach the repository.
     */
    fun getInsightsArticles(
        primaryClz: PrimaryClz,
        secondaryClz: String?
    ): LiveData<Resource<GetArticlesMessage>> {
        return getArticles(primaryClz, secondaryClz, null, null)
    }

    fun getArticles(
        primaryClz: PrimaryClz,
        secondaryClz: String?,
        week: Week?,
        mealType: MealType?
    ): LiveData<Resource<GetArticlesMessage>> {
        // All four filters go to the repository unchanged, nulls included.
        return request(
            GetArticlesMessage::class.java,
            ArticlesRepository.getArticles(primaryClz, secondaryClz, week, mealType)
        )
    }
}
