/*
 * Keeps the signed-in user's profile in a PersistData cache, plus a separate survey copy that
 * stays stored until a server update succeeds, and syncs both with the server through blocking
 * ProfileRepository calls. The fill and update methods write locally first, then push. A
 * successful push clears the survey copy. If the pushed profile has no server id (profilesId <=
 * 0), the profile is fetched again so the cache picks up the assigned id. The
 * isUpdatingUserProfile flag lets only one guarded update run at a time. Rest time, a tracking
 * JSON string and the survey motivation are derived from the cached profile.
 */
package com.zaldanor.android.picturexx.manager

import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.ext.bmi
import com.zaldanor.android.picturexx.ext.create
import com.zaldanor.android.picturexx.ext.cm
import com.zaldanor.android.picturexx.ext.feet
import com.zaldanor.android.picturexx.ext.kg
import com.zaldanor.android.picturexx.ext.lbs
import com.zaldanor.android.picturexx.ext.targetKg
import com.zaldanor.android.picturexx.ext.targetLbs
import com.zaldanor.android.picturexx.repository.ProfileRepository
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.util.SurveyResultParser
import com.zaldanor.base.utils.toInteger
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.network.model.Resource
import com.zaldanor.network.model.Status
import com.zaldanor.utils.stability.LogUtils
import com.fenroro.generatedAPI.kotlinAPI.common.AbTest
import com.fenroro.generatedAPI.kotlinAPI.enums.ActivityLevel
import com.fenroro.generatedAPI.kotlinAPI.enums.Difficulty
import com.fenroro.generatedAPI.kotlinAPI.enums.FocusedArea
import com.fenroro.generatedAPI.kotlinAPI.enums.Goal
import com.fenroro.generatedAPI.kotlinAPI.enums.InjuryArea
import com.fenroro.generatedAPI.kotlinAPI.enums.PreviousPlan
import com.fenroro.generatedAPI.kotlinAPI.enums.SubscribeModule
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender
import com.fenroro.generatedAPI.kotlinAPI.enums.WalkingLevel
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutPlace
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutsLevel
import com.fenroro.generatedAPI.kotlinAPI.userprofile.GetH5ResultMessage
import com.fenroro.generatedAPI.kotlinAPI.userprofile.GetUserProfilesMessage
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

object UserProfileManager {

    val defaultHeightUnit = Unit.FIXED_INCH
    val defaultActivityLevel = ActivityLevel.SEDENTARY
    val defaultGoal = Goal.LOSE_WEIGHT_FOR_GOOD
    val defaultWeightUnit = Unit.LBS
    /**
     * The same mutable list instance is handed to both lazily built default profiles, so changing
     * it before either is first built changes what they contain.
     */
    val defaultFocusedAreas = mutableListOf(FocusedArea.FULL_BODY)
    val defaultWorkoutPlace = WorkoutPlace.CHAIR
    val defaultDifficulty = Difficulty.SIMPLE
    val defaultInjuryAreas = mutableListOf<InjuryArea>()
    val defaultProjects = mutableListOf(
        SubscribeModule.WORKOUT,
        SubscribeModule.MEALS,
        SubscribeModule.STEPS,
        SubscribeModule.WATER
    )
    const val defaultIgnoreStretchingInMat = false
    const val defaultAge = 25
    /**
     * Read in defaultHeightUnit, just as the default weights below are read in defaultWeightUnit.
     */
    const val defaultHeight = 5.7
    const val defaultWeight = 165.0
    const val defaultTargetWeight = 165.0

    var externalUserProfile: UserProfile? = null


    /**
     * Fallback returned by the userProfile getter when nothing is cached. Because it is lazy,
     * AppViewModel.userId is read once, at first access, and that value is kept for the rest of
     * the process.
     */
    private val EMPTY_USER_PROFILE: UserProfile by lazy{
        UserProfile.create(
            profilesId = 0L,
            userId = if (LazyFitUtil.isComposePreviewModel()) {
                0L
            } else {
                AppViewModel.userId
            },
            gender = UserGender.FEMALE,
            age = defaultAge,
            height = defaultHeight,
            heightUnit = defaultHeightUnit,
            activityLevel = defaultActivityLevel,
            goal = defaultGoal,
            currentWeight = defaultWeight,
            weightUnit = defaultWeightUnit,
            targetWeight = defaultTargetWeight,
            focusedAreas = defaultFocusedAreas,
            workoutPlace = defaultWorkoutPlace,
            difficulty = defaultDifficulty,
            injuryAreas = defaultInjuryAreas,
            ignoreStretchingInMat = defaultIgnoreStretchingInMat,
            projects = defaultProjects
        )
    }
    // only for compose preview
    val EMPTY_USER_PROFILE_FOR_COMPOSE_PREVIEW:UserProfile by lazy{
        // Unlike EMPTY_USER_PROFILE it never reads AppViewModel, so it can be built where no app
        // state exists.
        UserProfile.create(
            profilesId = 0L,
            userId = 0L,
            gender = UserGender.FEMALE,
            age = defaultAge,
            height = defaultHeight,
            heightUnit = defaultHeightUnit,
            activityLevel = defaultActivityLevel,
            goal = defaultGoal,
            currentWeight = defaultWeight,
            weightUnit = defaultWeightUnit,
            targetWeight = defaultTargetWeight,
            focusedAreas = defaultFocusedAreas,
            workoutPlace = defaultWorkoutPlace,
            difficulty = defaultDifficulty,
            injuryAreas = defaultInjuryAreas,
            ignoreStretchingInMat = defaultIgnoreStretchingInMat,
            projects = defaultProjects
        )
    }

    /**
     * Set only inside the synchronized block of updateUserProfilesBlocking but cleared outside it
     * from several threads, so it is volatile to make those clears visible. When the pushed
     * profile has no id, it stays true until the id refetch finishes.
     */
    @Volatile
    private var isUpdatingUserProfile = false

    
    /**
     * Each read goes back to PersistData. Two reads in one method can therefore differ if another
     * thread writes in between. Each write also refreshes the conversion-page keys before caching.
     */
    var userProfile: UserProfile
        set(value) {
            updatePersistParamsForConversionPage(value)
            PersistData.set<UserProfile>("key_user_profile_cache", value)
        }
        get() = PersistData.get<UserProfile>("key_user_profile_cache") ?: EMPTY_USER_PROFILE
    
    /**
     * Storing null marks that no survey profile is waiting to be uploaded.
     */
    var surveyTempProfile: UserProfile?
        set(value) {
            PersistData.set<UserProfile?>("key_survey_temp_user_profile_cache", value)
        }
        get() = PersistData.get<UserProfile?>("key_survey_temp_user_profile_cache")

    /**
     * Raw survey JSON. It is empty until some other code stores it, and motivation parses it.
     */
    val surveyHistory: String
        get() = PersistData.get("key_user_survey_history", "")


    /**
     * Returns right away after the local writes. The upload runs on IO and its result is
     * discarded. If it fails, or is skipped because another update is running, the profile stays
     * in surveyTempProfile for uploadTempUserProfile to retry.
     */
    fun fillUserProfile(userProfile: UserProfile) {
        UserProfileManager.userProfile = userProfile
        surveyTempProfile = userProfile
        CoroutineScope(Dispatchers.IO).launch {
            // synchronize user profile
            updateUserProfilesBlocking(userProfile)
        }
    }

    /**
     * Same as fillUserProfile, but runs on the caller's thread. Returns false when the server
     * rejects the update or another guarded update is already running.
     */
    fun fillUserProfileBlocking(userProfile: UserProfile): Boolean {
        UserProfileManager.userProfile = userProfile
        surveyTempProfile = userProfile
        return updateUserProfilesBlocking(userProfile)
    }
    
    fun getUserProfileBlocking(): Resource<GetUserProfilesMessage?> {
        return ProfileRepository.getUserProfilesBlocking()
    }

    fun getGetH5ResultBlocking(): Resource<GetH5ResultMessage?> {
        return ProfileRepository.getH5ResultMessageBlocking()
    }

    fun uploadTempUserProfile(){
        surveyTempProfile?.let {
            // Mutates the stored survey profile so the upload carries the id currently cached
            // locally. The update's result is ignored.
            it.profilesId = userProfile.profilesId
            updateUserProfilesBlocking(it)
        }
    }

    /**
     * Skips the isUpdatingUserProfile guard and writes the local cache only after the server
     * accepts the profile. The async id refetch it may start also resets the guard flag when it
     * ends.
     */
    fun forceUpdateUserProfile(userProfile: UserProfile): Boolean {
        surveyTempProfile = userProfile
        val res = ProfileRepository.updateUserProfilesBlocking(userProfile)
        if (res.status == Status.SUCCESS) {
            surveyTempProfile = null
            UserProfileManager.userProfile = userProfile
            if (userProfile.profilesId <= 0L) {
                fillUserProfileId()
            }
            return true
        }
        return false
    }

    /**
     * Only non-null arguments describe changes; nulls are passed to the repository as null. Lists
     * are copied into mutable lists. On success the cache is replaced only if the response carries
     * a profile, yet true is returned either way.
     */
    fun modifyUserProfileProperties(
        age: Int? = null,
        gender: UserGender? = null,
        injuryAreas: List<Int>? = null,
        difficulty: Difficulty? = null,
        workoutPlace: WorkoutPlace? = null,
        currentWeight: Double? = null,
        targetWeight: Double? = null,
        weightUnit: Unit? = null,
        goal: Goal? = null,
        focusedAreas: List<Int>? = null,
        abTests: List<AbTest>? = null,
        previousPlan: PreviousPlan? = null,
        workoutsLevel: WorkoutsLevel? = null,
        walkingLevel: WalkingLevel? = null,
        height: Double? = null,
        heightUnit: Unit? = null
    ):Boolean{
        val res = ProfileRepository.modifyUserProfilesPropertiesBlocking(
            profileId = userProfile.profilesId,
            age = age,
            gender = gender,
            injuryAreas = injuryAreas?.toMutableList(),
            difficulty = difficulty,
            workoutPlace = workoutPlace,
            currentWeight = currentWeight,
            targetWeight = targetWeight,
            weightUnit = weightUnit,
            goal = goal,
            focusedAreas = focusedAreas?.toMutableList(),
            abTests = abTests?.toMutableList(),
            previousPlan = previousPlan,
            workoutsLevel = workoutsLevel,
            walkingLevel = walkingLevel,
            height = height,
            heightUnit = heightUnit
        )
        if (res.status == Status.SUCCESS) {
            res.data?.userProfile?.let {
                userProfile = it
                surveyTempProfile = null
            }
            return true
        }
        return false
    }

    fun updateUserProfilesBlocking(userProfile: UserProfile): Boolean {
        // Check and set under one lock, so of two concurrent callers the second sees true and
        // returns false without a network call. The flag is released on failure, on success with
        // an id, or by fillUserProfileIdBlocking.
        synchronized(this) {
            if (isUpdatingUserProfile){
                return false
            }
            isUpdatingUserProfile = true
        }
        // Runs before the request, so these keys change even when the server rejects the update.
        // This method never writes the cached profile itself; callers do that.
        updatePersistParamsForConversionPage(userProfile)

        val response = ProfileRepository.updateUserProfilesBlocking(userProfile)
        if (response.status == Status.SUCCESS) {
            surveyTempProfile = null
            // The server assigns the id, so the profile is fetched again to learn it. The guard
            // flag is released by that fetch, not here.
            if ((userProfile.profilesId <= 0L)) {
                fillUserProfileIdBlocking()
            }else{
                isUpdatingUserProfile = false
            }
            return true
        }
        isUpdatingUserProfile = false
        return false
    }

    /**
     * Converts the cached height into the requested unit (feet for FIXED_INCH, cm for anything
     * else) and sends both to the server. Asking for the unit already stored returns true without
     * a request.
     */
    fun modHeightUnit(heightUnit: Unit): Boolean{
        if (heightUnit == userProfile.heightUnit) {
            return true
        }
        val newHeight = if (heightUnit == Unit.FIXED_INCH) {
            userProfile.feet
        } else {
            userProfile.cm
        }

        val res = ProfileRepository.modHeightUnit(userProfile.profilesId, newHeight, heightUnit)
        if (res.status == Status.SUCCESS) {
            res.data?.userProfile?.let {
                userProfile = it
            }
            return true
        }
        return false
    }


    /**
     * Same pattern as modHeightUnit, converting both current and target weight: LBS gets pounds,
     * any other unit gets kilograms.
     */
    fun modWeightUnit(weightUnit:Unit): Boolean{
        if (weightUnit == userProfile.weightUnit) {
            return true
        }
        val newWeight = if (weightUnit == Unit.LBS) {
            userProfile.lbs
        } else {
            userProfile.kg
        }
        val newTargetWeight = if (weightUnit == Unit.LBS) {
            userProfile.targetLbs
        } else {
            userProfile.targetKg
        }
        val response = ProfileRepository.modWeightUnit(
            userProfile.profilesId,
            newWeight,
            newTargetWeight,
            weightUnit
        )
        if (response.status == Status.SUCCESS) {
            response.data?.userProfile?.let {
                userProfile = it
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Async form used by forceUpdateUserProfile. It replaces the cache only on success but always
     * clears the guard flag when it ends.
     */
    private fun fillUserProfileId() {
        CoroutineScope(Dispatchers.IO).launch {
            val userProfileResource =
                getUserProfileBlocking()
            if (userProfileResource.status == Status.SUCCESS) {
                userProfileResource.data?.userProfile?.let {
                    userProfile = it
                }
            }
            isUpdatingUserProfile  = false
        }
    }

    /**
     * Runs on the caller's thread and clears the flag whether or not the fetch succeeds, so a
     * failed fetch still releases the guard.
     */
    private fun fillUserProfileIdBlocking() {
        val userProfileResource =
            getUserProfileBlocking()
        if (userProfileResource.status == Status.SUCCESS) {
            userProfileResource.data?.userProfile?.let {
                userProfile = it
            }
        }
        isUpdatingUserProfile  = false
    }

    /**
     * Mirrors selected profile fields under separate keys. The flexible flag is true only for
     * WorkoutPlace.NO_PREFFERENCE, and bmi comes from the profile extension.
     */
    private fun updatePersistParamsForConversionPage(surveyInfo: UserProfile){
        PersistData.set(
            "key_is_select_flexible_in_survey",
            surveyInfo.workoutPlace == WorkoutPlace.NO_PREFFERENCE
        )
        PersistData.set("key_user_profile_age", surveyInfo.age)
        PersistData.set("key_user_profile_level", surveyInfo.difficulty.value)
        PersistData.set("key_user_profile_bmi", surveyInfo.bmi())
        PersistData.set("key_user_profile_gender", surveyInfo.gender.value)
    }

    /**
     * Order of precedence: a stored override above -1 wins. Next, if the new logic is enabled, the
     * value is picked by difficulty, and a weight of 200 lbs or more or an age of 55 or more
     * raises it. For example, SIMPLE at 210 lbs and age 30 gives 15. Otherwise the older rule
     * applies.
     */
    val restTime: Int
        get() {
            val restTime = PersistData.get("key_user_reset_rest_time", -1)
            if (restTime > -1) {
                return restTime
            }
            if (LazyFitUtil.newRestTimeLogicEnabled()) {
                return when (userProfile.difficulty) {
                    Difficulty.SIMPLE -> if (userProfile.lbs >= 200 || userProfile.age >= 55) {
                        15
                    } else {
                        10
                    }

                    Difficulty.MODERATE -> if (userProfile.lbs >= 200 || userProfile.age >= 55) {
                        10
                    } else {
                        5
                    }

                    Difficulty.DIFFICULT -> 5
                }
            }
            // Older rule: 10 only when age is under 55 and weight is under 200 lbs, otherwise 30.
            // For example, age 60 at 150 lbs gives 30.
            if ( userProfile.age < 55 && !(userProfile.lbs >= 200)) {
                return 10
            }
            return 30
        }

    fun need30SecondsEvery2min():Boolean{
        // Checks only that the key exists, so a stored -1, which restTime ignores, still makes
        // this return false.
        if (PersistData.contains("key_user_reset_rest_time")){
            return false
        }
        // Same condition as the older restTime rule that returns 10.
        return  userProfile.age < 55 && !(userProfile.lbs >= 200)
    }

    /**
     * Combines the plan id and type from PlanManager with profile fields into one JSON string.
     * List fields are joined with commas, for example focus areas [1, 3] become "1,3", and
     * ignoreStretching is stored as an integer.
     */
    val trackContent:String
        get() {
            val focusedAreas = userProfile.focusedAreas.map { it.toString() }
            val trackMap = JSONObject().apply {
                put("id", PlanManager.planSettingsId)
                put("type", PlanManager.selectedPlanType.value)
                put("level", userProfile.activityLevel.value)
                put("goal", userProfile.goal.value)
                put("focus", focusedAreas.joinToString(","))
                put("difficulty", userProfile.difficulty.value)
                put("injury", userProfile.injuryAreas.joinToString(","))
                put("stretching", userProfile.ignoreStretching.toInteger())
            }
            return trackMap.toString()
        }

    /**
     * After this, userProfile reads return EMPTY_USER_PROFILE. The conversion-page keys and the
     * survey history remain stored.
     */
    fun cleanUserProfile(){
        PersistData.remove("key_user_profile_cache")
        surveyTempProfile = null
    }

    /**
     * Follows parameter, then parameters (a string that is parsed again as JSON), then contentMap,
     * then motivates, and returns the first entry. Any missing key along the way gives "".
     */
    val motivation: String
        get() {
            if (surveyHistory.length == 0) {
                return ""
            }

            // Parsed outside the try, so a non-empty history that is not valid JSON throws to the
            // caller instead of returning "".
            val jsonParameter = JSONObject(surveyHistory)
            try {
                if (jsonParameter.has("parameter")) {
                    val parameterObject = jsonParameter.getJSONObject("parameter")
                    if (parameterObject.has("parameters")) {
                        val parameterJsonStr = parameterObject.getString("parameters")
                        val paramJsonObj = JSONObject(parameterJsonStr)
                        if (paramJsonObj.has("contentMap")) {
                            val contentMapObject = paramJsonObj.getJSONObject("contentMap")!!
                            val motivates =
                                SurveyResultParser.getNameAndType(contentMapObject, "motivates")
                            val motivatesList =
                                SurveyResultParser.run { (motivates.first as? JSONArray).convertJSONArrayToMutableList() }
                            val firstOrNull = motivatesList.firstOrNull()
                            val motivatesStr = firstOrNull ?: ""
                            return motivatesStr
                        }
                    }
                }
            } catch (e: Exception) {
                // Errors inside the try are swallowed, logged only in debug builds, and the getter
                // falls through to "".
                if (AppContext.isDebugMode()) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }
            return ""
        }
    
    fun isCardioExerciseAvailable(): Boolean{
        // injuryAreas holds Int codes, so they are compared to the enum values. A knee or back
        // entry makes this false.
        return !userProfile.injuryAreas.contains(InjuryArea.KNEE.value) && !userProfile.injuryAreas.contains(InjuryArea.BACK.value)
    }

}
