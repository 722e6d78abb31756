/*
 * Turns A/B-test variables read through AbtestUtils into feature flags and values. Most isXEnable
 * methods read the string variable for a key constant through getAbStringValue and compare it with
 * "1" or a fixed group value, so an unset variable makes the flag false. Other helpers return raw
 * variable data, a test id, or a conversion page id that falls back to app config. One helper
 * checks whether the current user id appears as a whole token in a variable's data.
 */
package com.zaldanor.android.picturexx.manager

import com.zaldanor.abtest.utils.AbtestUtils
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.abtest.AbtestGetVariableRequest
import com.zaldanor.base.viewmodel.AppViewModel

object AbtestManager {

    fun isExtendDeadlineEnable(): Boolean {
        // The weight check runs first, so the A/B value is read only when the target weight is
        // below the current weight.
        return UserProfileManager.userProfile.targetWeight < UserProfileManager.userProfile.currentWeight &&
                getAbStringValue(onetime_extenddeadline_ab) == "1"
    }

    const val onetime_extenddeadline_ab = "onetime_extenddeadline_ab"

    fun isVideoErrorRetryEnable(): Boolean {
        return getAbStringValue(onetime_videoerrorretry_ab) == "1"
    }

    const val onetime_videoerrorretry_ab = "onetime_videoerrorretry_ab"

    fun isAppRateEnable(): Boolean {
        return getAbStringValue(onetime_apprate_ab) == "1"
    }


    const val onetime_apprate_ab = "onetime_apprate_ab"

    fun isOnboardingAppRateEnable(): Boolean {
        return getAbStringValue(onetime_onboardingapprate_ab) == "1"
    }

    const val onetime_onboardingapprate_ab = "onetime_onboardingapprate_ab"

    fun isOnboardingIosWinnerEnable(): Boolean {
        return getAbStringValue(onboarding_ioswinner_ab) == "111405"
    }

    const val onboarding_ioswinner_ab = "onboarding_ioswinner_ab"

    fun getAppRateVariable(): String {
        // Returns an empty string when the variable is missing or its variableData is null.
        return AbtestUtils.getAbtestingVariable(onetime_apprate_ab)?.variableData ?: return ""
    }


    fun isSoftwareDecodeFirstEnable(): Boolean {
        return getAbStringValue(onetime_software_decode_first) == "1"
    }

    const val onetime_software_decode_first = "onetime_software_decode_first"

    fun getAbStringValue(key: String): String {
        // orEmpty maps a null variable to "", so every equality check against "1" or a group value
        // fails when the test is not set.
        return AbtestUtils.getStringVariableByTest(key).orEmpty()
    }

    /**
     * Get Abtest Id
     */
    fun getAbtestId(abKey: String, abVariable: String): String {
        return AbtestUtils.getVariableTestId(abKey, abVariable)
    }


    const val onetime_newdownloaderforall_ab =
        "onetime_newdownloaderforall_ab"
    const val onetime_walking_ab = "onetime_walking_ab"
    const val onetime_tab2kaigeer_ab = "onetime_tab2kaigeer_ab"
    const val onetime_video4003retry_ab = "onetime_video4003retry_ab"
    const val onetime_stuckspot_ab = "onetime_stuckspot_ab"
    const val onetime_surveyop_ab = "onetime_surveyop_ab"
    const val onetime_surveyworkoutplace_ab = "onetime_surveyworkoutplace_ab"
    const val onetime_login_ab = "onetime_login_ab"

    fun isTab2KegelEnable(): Boolean {
        // Like several flags below, this one is on only for one exact group value, not for "1".
        return getAbStringValue(onetime_tab2kaigeer_ab) == "110702"
    }

    fun isVideo4003RetryEnable(): Boolean {
        return getAbStringValue(onetime_video4003retry_ab) == "1"
    }

    fun isStuckSpotEnable(): Boolean {
        return getAbStringValue(onetime_stuckspot_ab) == "110578"
    }

    fun isSurveyOpEnable(): Boolean {
        return getAbStringValue(onetime_surveyop_ab) == "110832"
    }

    fun isSurveyWorkoutPlaceEnable(): Boolean {
        return getAbStringValue(onetime_surveyworkoutplace_ab) == "110748"
    }


    fun isNewDownloaderForAllEnable(): Boolean {
        return getAbStringValue(onetime_newdownloaderforall_ab) == "1"
    }

    fun isWebLoginEnable(): Boolean {
        return getAbStringValue(onetime_login_ab) == "1"
    }


    fun isWalkingEnable(): Boolean {
        return getAbStringValue(onetime_walking_ab) == "110662"
    }

    const val layer_plan_actions = "layer_plan_actions"

    fun getAbtestGroup(abKey: String): String {
        // Returns "" when the variable is missing, when variableData is null, or when reading it
        // throws.
        val variable = AbtestUtils.getAbtestingVariable(abKey) ?: return ""
        return try {
            variable.variableData ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 是否是chair11 abtest
     */
    fun chair11Abtest(): Boolean {
        // Reads the layer_plan_actions key and is true only for that one group value.
        return  getAbStringValue(layer_plan_actions) == "111025"
    }

    fun isVideoSwitchEnable(): Boolean {
        return getAbStringValue(onetime_video_switch_ab) == "1"
    }

    private const val onetime_video_switch_ab = "onetime_video_switch_ab"

    fun isTaiChiEnable(): Boolean {
        return getAbStringValue(onetime_taichi_ab) == "111127"
    }

    const val onetime_taichi_ab = "onetime_taichi_ab"

    fun getConversionPageId(): Int {
        val abValue = AbtestGetVariableRequest("conversion_page").toResult()
        // When the request gives null, the two config values are joined as text and parsed, so
        // values "3" and "1" give "31" and then 31. The parse throws if the joined text is not a
        // valid integer.
        return abValue ?: "${AppContext.getConfig("BUI_DEFAULT_MEMO")}${AppContext.getConfig("BUI_DEFAULT_MEMO_INDEX")}".toInt()
    }

    fun isWebsiteMmsEnable(): Boolean {
        // Qualifying the call with the object name reaches the same getAbStringValue as the
        // unqualified calls elsewhere.
        return AbtestManager.getAbStringValue(onetime_websitemms_ab) == "1"
    }
    const val onetime_websitemms_ab = "onetime_websitemms_ab"

    fun isTab2PrintableGuideEnable(): Boolean {
        return AbtestManager.getAbStringValue(onetime_tab2printableguide_ab) == "1"
    }

    const val onetime_tab2printableguide_ab = "onetime_tab2printableguide_ab"

    fun isFixVideoSizeEnable(): Boolean {
        return getAbStringValue(onetime_fixvideosize_ab) == "1"
    }

    // Checks whether the current user id appears in the variable data
    fun isFixVideoSizeTargetUser(): Boolean {
        // The user id must match as a whole token, so a user id of 12 does not match data containing "123".
        val userId = Regex.escape("${AppViewModel.userId}")
        // The lookarounds let commas, spaces or other non-alphanumeric characters bound the id, so
        // id 12 matches "5,12,7" but not "a12". Missing variable data becomes "", which never
        // matches.
        return Regex("(?<![A-Za-z0-9])$userId(?![A-Za-z0-9])")
            .containsMatchIn(AbtestUtils.getAbtestingVariable(onetime_fixvideosize_ab)?.variableData ?: "")
    }

    private const val onetime_fixvideosize_ab = "onetime_fixvideosize_ab"

    fun isCreativeEnable(): Boolean {
        // Only the single matching group value turns this on. Any other value, including "",
        // leaves it off.
        return getAbStringValue(onetime_creative_ab) == "111252"
    }
    const val onetime_creative_ab = "onetime_creative_ab"

    fun isChatBotEnable(): Boolean {
        // Like isCreativeEnable, this is on only for its one group value.
        return getAbStringValue(onetime_chatbot_ab) == "111259"
    }
    const val onetime_chatbot_ab = "onetime_chatbot_ab"
    const val onetime_secondsurvey_ab = "onetime_secondsurvey_ab"
    const val onetime_planbed_ab = "onetime_planbed_ab"
    const val onetime_planchair_ab = "onetime_planchair_ab"
    const val onetime_waterbottle_ab = "onetime_waterbottle_ab"
}
