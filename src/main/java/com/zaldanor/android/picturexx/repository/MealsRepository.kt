/*
 * Covers the diet requests, from day and meal reads to record edits and food lookups. Each method
 * builds one message carrying the current language and country codes and returns the LiveData from
 * appServer.sendMessage. The date-based reads also send the device's default time zone ID, which
 * is read again on each call.
 */
package com.zaldanor.android.picturexx.repository

import androidx.lifecycle.LiveData
import com.zaldanor.base.repository.BaseRepository
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.diet.AddEatingRecordMessage
import com.fenroro.generatedAPI.kotlinAPI.diet.GetDietInfoMessage
import com.fenroro.generatedAPI.kotlinAPI.diet.GetFoodInfoByIdMessage
import com.fenroro.generatedAPI.kotlinAPI.diet.GetFoodInfoMessage
import com.fenroro.generatedAPI.kotlinAPI.diet.GetMealInfoMessage
import com.fenroro.generatedAPI.kotlinAPI.diet.RemoveEatingRecordMessage
import com.fenroro.generatedAPI.kotlinAPI.diet.SingleEatingRecord
import com.fenroro.generatedAPI.kotlinAPI.enums.MealType
import com.fenroro.generatedAPI.kotlinAPI.userprofile.GetCalculateInfoMessage
import java.util.Date
import java.util.TimeZone

object MealsRepository : BaseRepository() {
    fun getDietInfo(date: Date): LiveData<Resource<GetDietInfoMessage>> {
        return appServer.sendMessage(
            GetDietInfoMessage(
                AppViewModel.instance.languageCode, AppViewModel.instance.countryCode,
                date, TimeZone.getDefault().id
            )
        )
    }

    /**
     * mealType is non-null here, unlike the optional meal type taken by the article query.
     */
    fun getMealInfo(date: Date, mealType: MealType): LiveData<Resource<GetMealInfoMessage>> {
        return appServer.sendMessage(
            GetMealInfoMessage(
                AppViewModel.instance.languageCode, AppViewModel.instance.countryCode,
                date, TimeZone.getDefault().id, mealType
            )
        )
    }

    /**
     * The record is sent as given; this method does not fill in or check any of its fields.
     */
    fun addEatingRecord(
        singleEatingRecord: SingleEatingRecord
    ): LiveData<Resource<AddEatingRecordMessage>> {
        return appServer.sendMessage(
            AddEatingRecordMessage(
                AppViewModel.instance.languageCode, AppViewModel.instance.countryCode,
                singleEatingRecord
            )
        )
    }

    /**
     * recordId is passed through without any check, so a repeated or unknown id is sent unchanged.
     */
    fun removeEatingRecord(recordId: Long): LiveData<Resource<RemoveEatingRecordMessage>> {
        return appServer.sendMessage(
            RemoveEatingRecordMessage(
                AppViewModel.instance.languageCode, AppViewModel.instance.countryCode,
                recordId
            )
        )
    }

    /**
     * foodName is sent verbatim; no trimming or empty-string check happens here.
     */
    fun getFoodInfo(foodName: String): LiveData<Resource<GetFoodInfoMessage>> {
        return appServer.sendMessage(
            GetFoodInfoMessage(
                AppViewModel.instance.languageCode, AppViewModel.instance.countryCode,
                foodName
            )
        )
    }

    /**
     * A null foodId is replaced with 0 before sending, so null becomes 0 while 42 stays 42. The
     * message therefore always gets a non-null id.
     */
    fun getFoodInfoById(foodId:Long?): LiveData<Resource<GetFoodInfoByIdMessage>> {
        return appServer.sendMessage(
            GetFoodInfoByIdMessage(
                AppViewModel.instance.languageCode, AppViewModel.instance.countryCode,
                foodId?:0
            )
        )
    }

    /**
     * Takes no input beyond the language and country codes.
     */
    fun getCalculateInfo(): LiveData<Resource<GetCalculateInfoMessage>> {
        return appServer.sendMessage(
            GetCalculateInfoMessage(
                AppViewModel.instance.languageCode, AppViewModel.instance.countryCode
            )
        )
    }
}
