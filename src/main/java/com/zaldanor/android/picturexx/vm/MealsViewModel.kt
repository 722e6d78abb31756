/*
 * Holds the state of a food-logging screen (date, chosen food, meal type, serving name and serving
 * count) and turns it into server calls through MealsRepository, each wrapped by the inherited
 * request with its message class. initSingleEatingRecord copies that selection into
 * singleEatingRecord, which addEatingRecord then sends, so it must run first or the record keeps
 * earlier or default values. currentDate is lateinit, so getDietInfo and getMealInfo throw if they
 * are called before it is set.
 */
package com.zaldanor.android.picturexx.vm

import androidx.lifecycle.LiveData
import com.zaldanor.android.picturexx.repository.MealsRepository
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.diet.AddEatingRecordMessage
import com.fenroro.generatedAPI.kotlinAPI.diet.FoodItem
import com.fenroro.generatedAPI.kotlinAPI.diet.GetDietInfoMessage
import com.fenroro.generatedAPI.kotlinAPI.diet.GetFoodInfoByIdMessage
import com.fenroro.generatedAPI.kotlinAPI.diet.GetFoodInfoMessage
import com.fenroro.generatedAPI.kotlinAPI.diet.GetMealInfoMessage
import com.fenroro.generatedAPI.kotlinAPI.diet.RemoveEatingRecordMessage
import com.fenroro.generatedAPI.kotlinAPI.diet.SingleEatingRecord
import com.fenroro.generatedAPI.kotlinAPI.enums.MealType
import com.fenroro.generatedAPI.kotlinAPI.userprofile.CalculateInfo
import com.fenroro.generatedAPI.kotlinAPI.userprofile.GetCalculateInfoMessage
import java.util.Date

class MealsViewModel: BaseViewModel(){

    lateinit var currentDate: Date
    var currentFood: FoodItem? = null
    var calculateInfo: CalculateInfo? = null
    var mealType: MealType? = null
    var servingName: String? = null
    /**
     * One instance is reused for every add, and initSingleEatingRecord overwrites its fields in
     * place.
     */
    var singleEatingRecord: SingleEatingRecord = SingleEatingRecord()
    /**
     * May be fractional; initSingleEatingRecord splits it into whole and partial servings.
     */
    var numServings: Double = 1.0

    fun initSingleEatingRecord(){
        singleEatingRecord.foodUid = currentFood?.foodUid
        singleEatingRecord.brandName = currentFood?.brandName
        singleEatingRecord.name = currentFood?.name
        // Falls back to 0 when no food is selected or the food has no id.
        singleEatingRecord.foodId = currentFood?.foodId?:0
        // BREAKFAST is the fallback here and in getMealInfo, so a saved record and a meal query
        // agree when no meal type was chosen.
        singleEatingRecord.mealType = mealType ?: MealType.BREAKFAST
        singleEatingRecord.servingName = servingName?:""
        // whole servings and the fractional remainder are stored separately
        singleEatingRecord.piecemealNumber = numServings.toInt()
        // Example: 2.5 servings gives piecemealNumber 2 and piecemeal 0.5, because toInt
        // truncates. Values such as 2.3 leave a binary remainder close to 0.3, not exactly 0.3.
        singleEatingRecord.piecemeal= (numServings-numServings.toInt())
    }

    fun getDietInfo(): LiveData<Resource<GetDietInfoMessage>> {
        // Uses currentDate, so it must be assigned before this call.
        return request(GetDietInfoMessage::class.java, MealsRepository.getDietInfo(currentDate))
    }

    fun getMealInfo(): LiveData<Resource<GetMealInfoMessage>> {
        val mealType1 = mealType ?: MealType.BREAKFAST
        return request(GetMealInfoMessage::class.java, MealsRepository.getMealInfo(currentDate, mealType1))
    }

    fun getFoodInfo(foodName: String): LiveData<Resource<GetFoodInfoMessage>> {
        return request(GetFoodInfoMessage::class.java, MealsRepository.getFoodInfo(foodName))
    }

    fun getCalculateInfo_2(): LiveData<Resource<GetCalculateInfoMessage>> {
        return request(GetCalculateInfoMessage::class.java, MealsRepository.getCalculateInfo())
    }

    fun addEatingRecord(): LiveData<Resource<AddEatingRecordMessage>> {
        return request(AddEatingRecordMessage::class.java, MealsRepository.addEatingRecord(singleEatingRecord))
    }

    /**
     * Only the id is sent, not the local singleEatingRecord.
     */
    fun removeEatingRecord(recordId: Long): LiveData<Resource<RemoveEatingRecordMessage>>{
        return request(RemoveEatingRecordMessage::class.java, MealsRepository.removeEatingRecord(recordId))
    }

    /**
     * A null id is passed to the repository unchanged.
     */
    fun getFoodInfoById(foodId: Long?): LiveData<Resource<GetFoodInfoByIdMessage>>{
        return request(GetFoodInfoByIdMessage::class.java, MealsRepository.getFoodInfoById(foodId))
    }
}
