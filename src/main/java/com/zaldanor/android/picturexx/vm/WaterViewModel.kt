/*
 * Loads, saves and deletes water-drink records through WaterRepository. Each call returns LiveData
 * of Resource from the inherited request.
 */
package com.zaldanor.android.picturexx.vm

import androidx.lifecycle.LiveData
import com.zaldanor.android.picturexx.repository.WaterRepository
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.drink.GetDrinkRecordMessage
import com.fenroro.generatedAPI.kotlinAPI.drink.RemoveDrinkRecordMessage
import com.fenroro.generatedAPI.kotlinAPI.drink.SaveDrinkRecordMessage
import java.util.Date

class WaterViewModel: BaseViewModel(){

    /**
     * Must be set before getDrinkRecord, which reads it.
     */
    lateinit var currentDate: Date

    fun getDrinkRecord():LiveData<Resource<GetDrinkRecordMessage>>{
        return request(GetDrinkRecordMessage::class.java, WaterRepository.getDrinkRecord(currentDate))
    }

    /**
     * Saving uses the date argument, not currentDate, and passes date before drinkSize to the
     * repository, which is the reverse of this method's order.
     */
    fun saveDrinkRecord(drinkSize: Double, date: Date):LiveData<Resource<SaveDrinkRecordMessage>>{
        return request(SaveDrinkRecordMessage::class.java, WaterRepository.saveDrinkRecord(date, drinkSize))
    }

    fun removeDrinkRecord(id: Long):LiveData<Resource<RemoveDrinkRecordMessage>>{
        return request(RemoveDrinkRecordMessage::class.java, WaterRepository.removeDrinkRecord(id))
    }
}
