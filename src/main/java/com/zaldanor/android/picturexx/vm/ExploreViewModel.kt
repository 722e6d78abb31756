/*
 * Loads the explore feed and the workout dashboard as LiveData of Resource. Each does so by
 * passing its response class and a repository call to the inherited request.
 */
package com.zaldanor.android.picturexx.vm

import androidx.lifecycle.LiveData
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.picturexx.repository.ExploreRepository
import com.zaldanor.android.picturexx.repository.WorkoutRepository
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.explore.GetExploreMessage
import com.fenroro.generatedAPI.kotlinAPI.workout.GetWorkoutDashboardMessage

class ExploreViewModel : BaseViewModel() {

    fun getExplore(): LiveData<Resource<GetExploreMessage>> {
        return request(
            GetExploreMessage::class.java,
            ExploreRepository.getExplore()
        )
    }

    fun getWorkout(): LiveData<Resource<GetWorkoutDashboardMessage>> {
        // The plan day is read from PersistData under user_plan_day_num, and a missing value gives
        // day 1. For example, a stored 4 requests the day-4 dashboard. The as Int? cast throws if
        // a non-Int value is stored.
        val day = PersistData.get("user_plan_day_num") as Int? ?: 1
        return request(
            GetWorkoutDashboardMessage::class.java,
            WorkoutRepository.getWorkoutDashboard(day)
        )
    }

}
