/*
 * Sends the user-profile, weight, height, background-music, support-ticket and survey requests to
 * appServer, stamping most of them with language and country codes read from AppViewModel at call
 * time. Methods that return LiveData call appServer.sendMessage, while the others return a
 * Resource directly, mostly via sendMessageBlockingWithRetry. getUserProfiles and
 * updateUserProfiles each exist in both forms and build the same message either way. Weight and
 * height changes share ModifyUserWeightAndHeightMessage, with modWeightUnit and modHeightUnit each
 * sending nulls for the other half. No state is kept here.
 */
package com.zaldanor.android.picturexx.repository

import androidx.lifecycle.LiveData
import com.zaldanor.android.picturexx.ext.sendMessageBlockingWithRetry
import com.zaldanor.base.repository.BaseRepository
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.SupportType
import com.zaldanor.component.generatedAPI.kotlinAPI.support.SendSupportTicketMessage
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.common.AbTest
import com.fenroro.generatedAPI.kotlinAPI.enums.Difficulty
import com.fenroro.generatedAPI.kotlinAPI.enums.Goal
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.enums.PreviousPlan
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender
import com.fenroro.generatedAPI.kotlinAPI.enums.WalkingLevel
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutPlace
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutsLevel
import com.fenroro.generatedAPI.kotlinAPI.userprofile.GetH5ResultMessage
import com.fenroro.generatedAPI.kotlinAPI.userprofile.GetUserProfilesMessage
import com.fenroro.generatedAPI.kotlinAPI.userprofile.GetUserSurveyIdMessage
import com.fenroro.generatedAPI.kotlinAPI.userprofile.ModifyUserProfileMessage
import com.fenroro.generatedAPI.kotlinAPI.userprofile.ModifyUserWeightAndHeightMessage
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UpdateUserProfilesMessage
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UpdateWeightMessage
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UserProfile
import com.fenroro.generatedAPI.kotlinAPI.workout.ListBackgroundMusicsMessage
import com.fenroro.generatedAPI.kotlinAPI.workout.UpdateBackgroundMusicMessage
import java.util.Date

object ProfileRepository : BaseRepository() {
    /**
     * 获取UserProfiles
     * @return LiveData<Resource<GetUserProfilesMessage>>
     */
    fun getUserProfiles(): LiveData<Resource<GetUserProfilesMessage>> {
        // Builds the same message as getUserProfilesBlocking; only the send path differs, here
        // sendMessage returning LiveData instead of a Resource.
        return appServer.sendMessage(
            GetUserProfilesMessage(languageCode = AppViewModel.instance.languageCode, countryCode = AppViewModel.instance.countryCode)
        )
    }

    /**
     * 获取UserProfiles(阻塞)
     * @return Resource<GetUserProfilesMessage>
     */
    fun getUserProfilesBlocking(): Resource<GetUserProfilesMessage> {
        // Country comes from AppViewModel.instance.countryCode here, whereas PlanRepository uses
        // Locale.getDefault().country.
        return appServer.sendMessageBlockingWithRetry(
            GetUserProfilesMessage(
                languageCode = AppViewModel.instance.languageCode,
                countryCode = AppViewModel.instance.countryCode
            )
        )
    }
    /**
     * 获取H5问卷结果(阻塞)
     * @return Resource<GetH5ResultMessage>
     */
    fun getH5ResultMessageBlocking(): Resource<GetH5ResultMessage> {
        // Built with no arguments, so no language, country or user field goes into this request.
        return appServer.sendMessageBlockingWithRetry(
            GetH5ResultMessage()
        )
    }

    /**
     * 更新UserProfiles
     * @return LiveData<Resource<UpdateUserProfilesMessage>>
     */
    fun updateUserProfiles(userProfile: UserProfile): LiveData<Resource<UpdateUserProfilesMessage>> {
        // The whole UserProfile is sent as given, whereas modifyUserProfilesPropertiesBlocking
        // sends individual fields.
        return appServer.sendMessage(
            UpdateUserProfilesMessage(
                languageCode = AppViewModel.instance.languageCode,
                countryCode = AppViewModel.instance.countryCode,
                userProfile = userProfile
            )
        )
    }
/**
     * 更新UserProfiles(同步)
     * @return Resource<UpdateUserProfilesMessage>
     */
    fun updateUserProfilesBlocking(userProfile: UserProfile): Resource<UpdateUserProfilesMessage> {
        // Same message as updateUserProfiles, sent through sendMessageBlockingWithRetry so the
        // caller gets the Resource directly.
        return appServer.sendMessageBlockingWithRetry(
            UpdateUserProfilesMessage(
                languageCode = AppViewModel.instance.languageCode,
                countryCode = AppViewModel.instance.countryCode,
                userProfile = userProfile
            )
        )
    }

/**
     * 直接更新字段
     * @return Resource<ModifyUserProfileMessage>
     */
    fun modifyUserProfilesPropertiesBlocking(
        profileId: Long,
        age: Int?,
        gender: UserGender?,
        injuryAreas: MutableList<Int>?,
        difficulty: Difficulty?,
        workoutPlace: WorkoutPlace?,
        currentWeight: Double?,
        targetWeight: Double?,
        weightUnit: Unit?,
        goal: Goal?,
        focusedAreas: MutableList<Int>?,
        abTests: MutableList<AbTest>?,
        previousPlan: PreviousPlan?,
        workoutsLevel: WorkoutsLevel?,
        walkingLevel: WalkingLevel?,
        height: Double?,
        heightUnit: Unit?
    ): Resource<ModifyUserProfileMessage> {
        // Each argument is forwarded by name to the field of the same name, so nulls are passed
        // through as null and only profileId is always set. The argument order here differs from
        // the message's, with walkingLevel listed before workoutsLevel, but named arguments keep
        // each value in its own field.
        return appServer.sendMessageBlockingWithRetry(
            ModifyUserProfileMessage(
                languageCode = AppViewModel.instance.languageCode,
                countryCode = AppViewModel.instance.countryCode,
                profileId = profileId,
                age = age,
                gender = gender,
                injuryAreas = injuryAreas,
                difficulty = difficulty,
                workoutPlace = workoutPlace,
                currentWeight = currentWeight,
                targetWeight = targetWeight,
                weightUnit = weightUnit,
                goal = goal,
                focusedAreas = focusedAreas,
                abTests = abTests,
                previousPlan = previousPlan,
                walkingLevel = walkingLevel,
                workoutsLevel = workoutsLevel,
                height = height,
                heightUnit = heightUnit
            )
        )

    }


    fun updateWeight(value: Double, unit: Unit, recordTime: Date): LiveData<Resource<UpdateWeightMessage>> {
        // Sends one weight value with its unit and recordTime through sendMessage, so the caller
        // observes the returned LiveData rather than receiving a Resource.
        return appServer.sendMessage(
            UpdateWeightMessage(
                languageCode = AppViewModel.instance.languageCode,
                countryCode = AppViewModel.instance.countryCode,
                recordTime = recordTime,
                weight = value,
                unit = unit
            )
        )
    }



    /**
     * 获取BGM配置
     */
    fun getWorkoutBgmConfigBlocking(): Resource<ListBackgroundMusicsMessage> {
        // Only language and country go into this request.
        return appServer.sendMessageBlockingWithRetry(
            ListBackgroundMusicsMessage(
                languageCode = AppViewModel.instance.languageCode,
                countryCode = AppViewModel.instance.countryCode
            )
        )
    }

    /**
     * 更新BGM配置
     */
    fun updateWorkoutBgmBlocking(bgmId: Int, planType: PlanType): Resource<UpdateBackgroundMusicMessage> {
        // Unlike most requests here, this one carries no language or country code, only the music
        // id and the plan type.
        return appServer.sendMessageBlockingWithRetry(
            UpdateBackgroundMusicMessage(
                backgroundMusicId = bgmId,
                planType = planType
            )
        )
    }
    /**
     * 发送问题
     * @return Resource<SendSupportTicketMessage>
     */
    fun submitSupportTicketMethod(
        email: String,
        supportType: SupportType,
        content: String?,
        images: List<String>?,
        tags: List<String>?
    ): Resource<SendSupportTicketMessage> {
        // The val keyword and the name countryCode are split across lines but form one
        // declaration.
        val

                countryCode = AppViewModel.instance.countryCode
        val languageCode =  AppViewModel.instance.languageCode
        // Arguments are positional, so the order email, supportType, languageCode, countryCode,
        // content, images, tags must match the parameter order of the SendSupportTicketMessage
        // constructor.
        val message = SendSupportTicketMessage(email, supportType, languageCode, countryCode, content, images, tags)
        return appServer.sendMessageBlockingWithRetry(message)
    }


    fun modWeightUnit(
        profileId: Long,
        currentWeight: Double?,
        targetWeight: Double?,
        weightUnit: Unit?
    ): Resource<ModifyUserWeightAndHeightMessage> {
        // The weight fields are passed through and both height fields are sent as null. For
        // example, current 70.0 and target 65.0 with a unit send those three values plus null
        // height and heightUnit.
        return appServer.sendMessageBlockingWithRetry(
            ModifyUserWeightAndHeightMessage(
                languageCode = AppViewModel.instance.languageCode,
                countryCode = AppViewModel.instance.countryCode,
                profileId = profileId,
                currentWeight = currentWeight,
                targetWeight = targetWeight,
                weightUnit = weightUnit,
                height = null,
                heightUnit = null
            )
        )

    }


    fun modHeightUnit(profileId: Long,
                       height: Double?,
                       heightUnit: Unit?
    ): Resource<ModifyUserWeightAndHeightMessage> {
        // This mirrors modWeightUnit: the three weight fields are sent as null, and only height
        // and heightUnit carry values.
        return appServer.sendMessageBlockingWithRetry(
            ModifyUserWeightAndHeightMessage(
                languageCode = AppViewModel.instance.languageCode,
                countryCode = AppViewModel.instance.countryCode,
                profileId = profileId,
                currentWeight = null,
                targetWeight = null,
                weightUnit = null,
                heightUnit = heightUnit,
                height = height
            )
        )

    }

    //获取用户问卷ID
    suspend fun getGetUserSurveyId(): Resource<GetUserSurveyIdMessage> {
        // Declared suspend, but it calls sendMessageBlocking rather than the WithRetry variant the
        // other blocking methods here use, and it sends no language or country code.
        return appServer.sendMessageBlocking(
            GetUserSurveyIdMessage()
        )
    }
}
