/*
 * Submits the onboarding user profile and, if that succeeds, completes the guide. The profile is
 * built from the survey answers, or taken from the external profile when there are no answers.
 * After the blocking fill call, the code switches to the main dispatcher to update UI state and
 * navigation.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.MutableState
import com.zaldanor.android.picturexx.ext.calcPlanType
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun submitUserProfile(
    surveyResult: MutableState<SurveyResult>,
    onNextClicked: (List<SurveySelectedOption>?) -> Unit,
    showLoading: MutableState<Boolean>
) {
    // Without survey answers the externally provided profile is submitted instead
    val userProfile = if (surveyResult.value.isEmpty() && UserProfileManager.externalUserProfile != null) {
        UserProfileManager.externalUserProfile!!
    } else {
        surveyResult.value.toUserProfile()
    }
    val success = UserProfileManager.fillUserProfileBlocking(userProfile)
    // Loading is hidden whether or not the fill succeeded. On failure nothing else changes, so no
    // plan type is stored and the flow does not advance.
    withContext(Dispatchers.Main) {
        showLoading.value = false
        if (success) {
            // The plan type is derived from the same profile that was submitted, whether it came
            // from the survey or from the external profile.
            val planType = userProfile.calcPlanType()
            PlanManager.selectedPlanType = planType
            PersistData.set("native_first_guide_completed", true)
            onNextClicked(null)
        }
    }
}
