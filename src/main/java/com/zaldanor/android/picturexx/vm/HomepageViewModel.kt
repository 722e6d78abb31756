/*
 * Exposes homepage network calls as LiveData<Resource> results through BaseViewModel.request. The
 * calls cover three dashboard variants for the date selected in CalendarGlobalLiveData,
 * subscribed-module updates, water intake records and weight updates. Each call builds a new
 * request from its repository. The public fields hold dashboard and plan state for the screen, but
 * nothing in this class writes them.
 */
package com.zaldanor.android.picturexx.vm

import androidx.lifecycle.LiveData
import com.zaldanor.android.picturexx.repository.HomepageRepository
import com.zaldanor.android.picturexx.repository.ProfileRepository
import com.zaldanor.android.picturexx.repository.WaterRepository
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.drink.SaveDrinkRecordMessage
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import com.fenroro.generatedAPI.kotlinAPI.homepage.CaloriesDashboard
import com.fenroro.generatedAPI.kotlinAPI.homepage.DailyGoals
import com.fenroro.generatedAPI.kotlinAPI.homepage.GetDashboardMessage
import com.fenroro.generatedAPI.kotlinAPI.homepage.GetDashboardV2Message
import com.fenroro.generatedAPI.kotlinAPI.homepage.GetDashboardV3Message
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UpdateSubscribeModulesMessage
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UpdateWeightMessage
import java.util.Date

class HomepageViewModel : BaseViewModel() {

    /**
     * Read and written by callers; false until set.
     */
    var isCreatePlan = false

    var caloriesDashboard: CaloriesDashboard? = null

    var dailyGoals: DailyGoals? = null

    /**
     * Empty at creation; filled by callers.
     */
    var dailyData = ArrayList<Int>()

    fun getDashboardMessage(): LiveData<Resource<GetDashboardMessage>> {
        // Uses the selected calendar date, or the current moment when no date is selected. The V2
        // and V3 calls resolve the date the same way.
        val date = CalendarGlobalLiveData.calendarLiveData.value?.time?: Date()
        return request(GetDashboardMessage::class.java, HomepageRepository.getDashboardMessage(date))
    }

    fun getDashboardV2Message(): LiveData<Resource<GetDashboardV2Message>> {
        val date = CalendarGlobalLiveData.calendarLiveData.value?.time?: Date()
        return request(GetDashboardV2Message::class.java, HomepageRepository.getDashboardV2Message(date))
    }

    fun getDashboardV3Message(): LiveData<Resource<GetDashboardV3Message>> {
        val date = CalendarGlobalLiveData.calendarLiveData.value?.time?: Date()
        return request(GetDashboardV3Message::class.java, HomepageRepository.getDashboardV3Message(date))
    }

    /**
     * The module value goes to the repository unchanged.
     */
    fun updateSubscribeModules(module: Int): LiveData<Resource<UpdateSubscribeModulesMessage>> {
        return request(
            UpdateSubscribeModulesMessage::class.java,
            HomepageRepository.updateSubscribeModules(module)
        )
    }

    /**
     * 记录饮水记录
     */
    fun saveDrinkRecord(value: Double, date: Date): LiveData<Resource<SaveDrinkRecordMessage>> {
        // The repository takes the date first, so the two arguments are passed in its order rather
        // than this method's.
        return request(
            SaveDrinkRecordMessage::class.java,
            WaterRepository.saveDrinkRecord(date, value)
        )
    }

    /**
     * 记录初始体重
     */
    fun updateWeight(
        value: Double,
        unit: Unit,
        recordTime: Date
    ): LiveData<Resource<UpdateWeightMessage>> {
        // Value, unit and record time are forwarded unchanged to the profile repository.
        return request(
            UpdateWeightMessage::class.java,
            ProfileRepository.updateWeight(value, unit, recordTime)
        )
    }

}
