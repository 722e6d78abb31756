/*
 * Collects onboarding survey answers, each with a default, and copies them into a GuideRequestBody
 * with enums reduced to their value fields. The body is serialized to JSON with Gson and submitted
 * through GuideRepository.saveAnswerBlocking. Unlike the other view models, the result is returned
 * directly as a Resource rather than as LiveData. The companion object holds action names as plain
 * string constants.
 */
package com.zaldanor.android.picturexx.vm

import com.zaldanor.android.picturexx.repository.GuideRepository
import com.zaldanor.android.picturexx.repository.GuideRequestBody
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.network.model.Resource
import com.google.gson.Gson
import com.fenroro.generatedAPI.kotlinAPI.enums.ActivityLevel
import com.fenroro.generatedAPI.kotlinAPI.enums.FocusedArea
import com.fenroro.generatedAPI.kotlinAPI.enums.Goal
import com.fenroro.generatedAPI.kotlinAPI.enums.SubscribeModule
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender
import com.fenroro.generatedAPI.kotlinAPI.guide.SaveAnswerV2Message
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UserProfile

class WebGuideViewModel:BaseViewModel() {

    var userProfile: UserProfile? = null
    var age: Int = 18
    var height: Double = 170.0
    var heightUnit: Unit = Unit.CM
    var weight: Double = 68.0
    var weightUnit: Unit = Unit.KG
    var targetWeight: Double = 68.0
    var activityLevel: ActivityLevel = ActivityLevel.SEDENTARY
    var goal: Goal = Goal.LOSE_WEIGHT_FOR_GOOD
    var gender: UserGender = UserGender.FEMALE
    var focusedAreas: MutableList<FocusedArea> = mutableListOf()

    /**
     * The order of this list is kept in the projects field of the request.
     */
    var homeModelList:ArrayList<SubscribeModule> = arrayListOf(SubscribeModule.WORKOUT, SubscribeModule.MEALS, SubscribeModule.STEPS, SubscribeModule.WATER)

    companion object{
        const val ACTION_SURVEY_COMPLETE = "surveyComplete"
        const val ACTION_GET_HISTORY = "getHistory"
        const val ACTION_LOG_EVENT = "logEvent"
        const val ACTION_UPDATE_PROFILE = "updateProfile"
        const val ACTION_UPDATE_HISTORY = "updateHistory"
    }

    fun uploadGuideResult(): Resource<SaveAnswerV2Message> {
        val guideRequestBody = GuideRequestBody()
        guideRequestBody.age = age
        guideRequestBody.height = height
        guideRequestBody.height_unit = heightUnit.value
        guideRequestBody.current_weight = weight
        guideRequestBody.target_weight = targetWeight
        guideRequestBody.weight_unit = weightUnit.value
        guideRequestBody.activity_level = activityLevel.value
        guideRequestBody.goal = goal.value
        guideRequestBody.gender = gender.value
        // Any areas added earlier are discarded, so every upload sends exactly one focus area,
        // FULL_BODY.
        focusedAreas.clear()
        focusedAreas.add(FocusedArea.FULL_BODY)
        guideRequestBody.focus_area = focusedAreas.map { focusedArea -> focusedArea.value }
        guideRequestBody.projects = homeModelList.map { subscribeModule -> subscribeModule.value }

        // A new Gson instance is created on each call, and the JSON string is what the repository
        // receives.
        return GuideRepository.saveAnswerBlocking(Gson().toJson(guideRequestBody))
    }
}
