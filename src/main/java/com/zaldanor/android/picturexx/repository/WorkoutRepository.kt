/*
 * Wraps workout requests in a stateless singleton. Each method builds one message, hands it to the
 * inherited appServer.sendMessage and returns the resulting LiveData of Resource for the caller to
 * observe. Every method except getHomePlan puts the language and country codes from
 * AppViewModel.instance first, and reads them when it is called. No call depends on another having
 * run first.
 */
package com.zaldanor.android.picturexx.repository

import androidx.lifecycle.LiveData
import com.zaldanor.base.repository.BaseRepository
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.enums.GroupType
import com.fenroro.generatedAPI.kotlinAPI.workout.Get28DaysWorkoutPlanMessage
import com.fenroro.generatedAPI.kotlinAPI.workout.GetActionGroupMessage
import com.fenroro.generatedAPI.kotlinAPI.workout.GetWorkoutDashboardMessage
import com.fenroro.generatedAPI.kotlinAPI.workout.GetWorkoutPlanMessage
import com.fenroro.generatedAPI.kotlinAPI.workout.SaveExerciseRecordsMessage
import java.util.Date
import java.util.TimeZone

object WorkoutRepository : BaseRepository() {

    /**
     * The day number is forwarded unchanged, with no date or time zone attached.
     */
    fun getWorkoutDashboard(day: Int): LiveData<Resource<GetWorkoutDashboardMessage>> {
        return appServer.sendMessage(
            GetWorkoutDashboardMessage(
                AppViewModel.instance.languageCode,
                AppViewModel.instance.countryCode,
                day
            )
        )
    }

    /**
     * Pairs the date with the device's default time zone ID, the same way
     * WaterRepository.getDrinkRecord does.
     */
    fun getWorkoutPlan(date: Date): LiveData<Resource<GetWorkoutPlanMessage>> {
        return appServer.sendMessage(
            GetWorkoutPlanMessage(
                AppViewModel.instance.languageCode,
                AppViewModel.instance.countryCode,
                date,
                TimeZone.getDefault().id
            )
        )
    }

    /**
     * The record's time is not a parameter: Date() captures the moment of this call, so a record
     * saved late is stamped with the save time. The calories and activeTime values are forwarded
     * unchanged, in the message's order after the id.
     */
    fun saveExerciseRecords(groupType :GroupType,actionGroupId:Long,calories:Double,activeTime:Int): LiveData<Resource<SaveExerciseRecordsMessage>> {
        return appServer.sendMessage(
            SaveExerciseRecordsMessage(
                AppViewModel.instance.languageCode,
                AppViewModel.instance.countryCode,
                groupType,
                actionGroupId,
                Date(),
                calories,
                activeTime
            )
        )
    }

    /**
     * Sends only the locale codes and the group id.
     */
    fun getActionGroup(actionGroupId :Long): LiveData<Resource<GetActionGroupMessage>> {
        return appServer.sendMessage(
            GetActionGroupMessage(
                AppViewModel.instance.languageCode,
                AppViewModel.instance.countryCode,
                actionGroupId
            )
        )
    }

    /**
     * The message is built with no arguments, so unlike the other requests it carries no language
     * or country codes.
     */
    fun getHomePlan(): LiveData<Resource<Get28DaysWorkoutPlanMessage>> {
        return appServer.sendMessage(
            Get28DaysWorkoutPlanMessage(
            )
        )
    }
}
