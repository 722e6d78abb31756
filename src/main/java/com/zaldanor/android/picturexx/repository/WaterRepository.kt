/*
 * Builds drink-record request messages and passes each one to the inherited appServer.sendMessage,
 * returning its LiveData so callers can observe the Resource result. Every request carries the
 * language and country codes read from AppViewModel.instance at the moment of the call, and the
 * object keeps no state of its own.
 */
package com.zaldanor.android.picturexx.repository

import androidx.lifecycle.LiveData
import com.zaldanor.base.repository.BaseRepository
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.drink.GetDrinkRecordMessage
import com.fenroro.generatedAPI.kotlinAPI.drink.RemoveDrinkRecordMessage
import com.fenroro.generatedAPI.kotlinAPI.drink.SaveDrinkRecordMessage
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import java.util.Date
import java.util.TimeZone

object WaterRepository : BaseRepository() {
    /**
     * Sends the device's default time zone ID along with the date, so the date is paired with
     * whatever zone the device is set to at call time.
     */
    fun getDrinkRecord(date: Date): LiveData<Resource<GetDrinkRecordMessage>> {
        return appServer.sendMessage(
            GetDrinkRecordMessage(
                AppViewModel.instance.languageCode,
                AppViewModel.instance.countryCode,
                date,
                TimeZone.getDefault().id
            )
        )
    }

    /**
     * The amount is always tagged as Unit.ML, so callers must pass millilitres; unlike
     * getDrinkRecord, no time zone ID is sent.
     */
    fun saveDrinkRecord(date: Date,value: Double): LiveData<Resource<SaveDrinkRecordMessage>> {
        return appServer.sendMessage(
            SaveDrinkRecordMessage(
                AppViewModel.instance.languageCode,
                AppViewModel.instance.countryCode,
                date,
                value,
                Unit.ML
            )
        )
    }

    /**
     * Sends only the locale codes and the given id.
     */
    fun removeDrinkRecord(id:Long): LiveData<Resource<RemoveDrinkRecordMessage>> {
        return appServer.sendMessage(
            RemoveDrinkRecordMessage(
                AppViewModel.instance.languageCode,
                AppViewModel.instance.countryCode,
                id
            )
        )
    }



}
