/*
 * Decides, after the policy-agreement step at launch, whether the user goes straight on or is
 * first routed through a login screen or one of three native guide screens. init loads the stored
 * user profile on the IO dispatcher and sets the close-retain SKU. It then branches on three
 * things: whether a profile id exists, whether a user with an email is logged in, and what
 * AutoLoginHelper.checkAndLogin reports. The branches that launch nothing invoke request.method
 * directly; the guide launchers invoke it from the result callback of the activity they start. All
 * three guide launchers share NativeGuideActivity.contractsKey and set
 * AfterSplashAgreePolicyHandler.openedGuide before launching.
 */
package com.zaldanor.android.picturexx.manager

import android.app.Activity
import android.util.Log
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.analysis.LogEventRequest
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.handler.AfterSplashAgreePolicyHandler
import com.zaldanor.android.picturexx.payment.skumanager.SkuManager
import com.zaldanor.android.picturexx.util.AutoLoginHelper
import com.zaldanor.android.picturexx.util.DynamicAbTagManager
import com.zaldanor.android.picturexx.util.ExternalSurveyParser
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.view.compose.login.LoginActivity
import com.zaldanor.android.picturexx.view.guide.NativeGuideActivity
import com.zaldanor.base.routers.business.AfterSplashAgreePolicyRequest
import com.zaldanor.base.utils.AbTestUtil
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.network.model.Status
import com.zaldanor.utils.stability.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LaunchManager {

    /**
     * Compares the string form of the "fromWebsite" entry, so any stored value whose toString is
     * exactly "1" counts; a missing entry gives null and so false.
     */
    fun isWebUser(): Boolean {
        return AppViewModel.instance.otherConfig.get("fromWebsite")?.toString() == "1"
    }

    /**
     * Only the profile fetch, and in the profile-id branch the fill call, are moved to the IO
     * dispatcher. The context parameter is used only to start LoginActivity; the guide screens use
     * request.context and launch only if it is an ActivityResultRegistryOwner.
     */
    suspend fun init(
        context: Activity,
        request: AfterSplashAgreePolicyRequest,
    ) {
        DynamicAbTagManager.setAbTags()
        val oldUserProfileRes = withContext(Dispatchers.IO) {
            UserProfileManager.getUserProfileBlocking()
        }
        // A failed fetch, or a success with no userProfile, leaves UserProfileManager.userProfile
        // as it was, so hasProfileId below reads whatever value was already held.
        if (oldUserProfileRes.status == Status.SUCCESS) {
            oldUserProfileRes.data?.userProfile?.let {
                UserProfileManager.userProfile = it
            }
        }

        updateSkuForCloseRetainIfNeeded()
        //没有profilesId为<=0||profilesId前面已经更新
        val hasProfileId = UserProfileManager.userProfile.profilesId > 0
        // Captured before any login happens, so the event in onLoginSuccess can report the id held
        // before this login; it is 0 when there is no user.
        val oldUserId = AppViewModel.instance.user.value?.userId ?: 0L
        // Counts as logged in only when a user exists and has a non-empty email; a user with a
        // null or empty email is treated as not logged in.
        val hasLogin = AppViewModel.instance.user.value != null &&
                (AppViewModel.instance.user.value?.email?.length ?: 0) > 0
        val isVip = AppViewModel.isVip()
        // Without a profile id, a logged-in user first tries to rebuild the profile from the H5
        // result. Auto-login below runs only when that fetch does not succeed, or when filling the
        // parsed profile returns false.
        if (!hasProfileId) {
            if (hasLogin) {
                val h5Result = UserProfileManager.getGetH5ResultBlocking()
                if (h5Result.status == Status.SUCCESS) {
                    val userProfile = ExternalSurveyParser.jsonToUserProfile(h5Result.data?.resultData)
                    if (userProfile == null) { // no usable survey result, start from part 1
                        startPart1Survey(request)
                        return
                    }
                    // A successful fill continues straight on; a false result falls through to the
                    // auto-login path.
                    if (UserProfileManager.fillUserProfileBlocking(userProfile)) {
                        request.method.invoke()
                        return
                    }
                }
            }
            // The callback switches to the main dispatcher so that the screen launches below run
            // on the main thread.
            AutoLoginHelper.checkAndLogin { isLogin, hasProfile ->
                withContext(Dispatchers.Main) {
                    if (isLogin) {
                        if (hasProfile) {
                            checkShowWebGuide(request)
                        } else {
                            // When an external profile is already held, the plan page is shown
                            // instead of part 1 of the survey.
                            if (UserProfileManager.externalUserProfile != null) {
                                startGetMyPlanPage(request)
                            } else {
                                startPart1Survey(request)
                            }
                        }
                    } else {
                        // A user who is not logged in sees the login screen only as a web user
                        // with web login enabled; otherwise the normal guide check runs.
                        if (isWebUser() && AbtestManager.isWebLoginEnable()) {
                            // Has three exits. Success routes by the profile state after login.
                            // Start-as-new forces the guide to begin at part 1. Cancel runs the
                            // default guide check.
                            LoginActivity.start(
                                context = context,
                                onLoginSuccess = {
                                    if (UserProfileManager.userProfile.profilesId > 0) {
                                        request.method.invoke()
                                    } else if (UserProfileManager.externalUserProfile == null) {
                                        startPart1Survey(request)
                                    } else {
                                        // Sent only on the external-profile path, carrying the
                                        // login key, the new user id and the pre-login id from
                                        // oldUserId.
                                        LogEventRequest(
                                            eventName = "mejorsurveyh5_login_submit_click",
                                            bundle = bundleOf(
                                                "string1" to AppViewModel.instance.loginInfo.loginKey,
                                                "string2" to AppViewModel.userId.toString(),
                                                "string3" to oldUserId.toString(),
                                                )
                                        ).post()
                                        startGetMyPlanPage(request)
                                    }
                                },
                                onStartAsNew = { checkShowWebGuide(request, true) },
                                onCancel = {
                                    checkShowWebGuide(request)
                                }
                            )
                        } else {
                            checkShowWebGuide(request)
                        }
                    }
                }
            }
        } else {
            // With a profile id already known, there is no H5 lookup and no login screen. On a
            // login without a profile, the held external profile is filled first, and the plan
            // page is the fallback when filling returns false.
            AutoLoginHelper.checkAndLogin { isLogin, hasProfile ->
                withContext(Dispatchers.Main) {
                    if (isLogin) {
                        if (hasProfile) {
                            checkShowWebGuide(request)
                        } else {
                            if (UserProfileManager.externalUserProfile != null) {
                                var fillSuccess = false
                                // The fill runs on IO and its result is carried out of the block
                                // through fillSuccess.
                                withContext(Dispatchers.IO) {
                                    fillSuccess = UserProfileManager.fillUserProfileBlocking(UserProfileManager.externalUserProfile!!)
                                }
                                if (fillSuccess) {
                                    request.method.invoke()
                                } else {
                                    startGetMyPlanPage(request)
                                }
                            } else {
                                startPart1Survey(request)
                            }
                        }
                    } else {
                        checkShowWebGuide(request)
                    }
                }
            }
        }
    }

    // Picks the close-retain SKU by conversion page variant
    private fun updateSkuForCloseRetainIfNeeded() {
        // Matched with contains, so any page id that includes one of these digit runs matches. The
        // first matching branch wins, and no match leaves skuForCloseRetain unchanged.
        val abConversionPageId = AbTestUtil.getConversionPageId().toString()

        when {
            abConversionPageId.contains("50972") -> {
                SkuManager.skuForCloseRetain = "mejor_sub_yearly_3dt"
            }

            abConversionPageId.contains("50996") -> {
                SkuManager.skuForCloseRetain = "lazyfit_pro_sub_yearly_7dt"
            }

            abConversionPageId.contains("51013") -> {
                SkuManager.skuForCloseRetain = "lazyfit_sub_yearly_7dt"
            }
        }
    }

    /**
     * Either completion flag in PersistData skips the guide for a user with a profile. For
     * example, with profilesId 5, both flags false and no "web_guide_complete" key, the event is
     * sent, the native flag is set and the flow continues. If the key exists, a guide is shown
     * instead.
     */
    internal fun checkShowWebGuide(
        request: AfterSplashAgreePolicyRequest,
        startFromPart1: Boolean = false
    ) {
        if (UserProfileManager.userProfile.profilesId > 0) {
            if (PersistData.get("lazyfit_web_guide_complete", false)) {
                request.method.invoke()
                return
            }
            if (PersistData.get("native_first_guide_completed", false)) {
                request.method.invoke()
                return
            }
            // contains tests only whether the key exists, so a stored false for web_guide_complete
            // still leads to the guide branch.
            if (!PersistData.contains("web_guide_complete")) {
                "app_reinstalled_exposure".send()
                // Setting this flag makes the earlier check skip the guide on every later launch.
                PersistData.set("native_first_guide_completed", true)
                request.method.invoke()
            } else {
                // startFromPart1 is true only when the login screen's start-as-new callback calls
                // this; the guide then begins at part 1 instead of the first survey.
                if (startFromPart1) {
                    startPart1Survey(request)
                } else {
                    startFirstSurvey(request)
                }
            }
        } else {
            //没有画像信息
            if (startFromPart1) {
                startPart1Survey(request)
            } else {
                startFirstSurvey(request)
            }
        }
    }

    /**
     * If request.context is not an ActivityResultRegistryOwner, nothing launches and
     * request.method is not invoked. A thrown exception is logged only in debug mode, and the flow
     * likewise stops here.
     */
    private fun startFirstSurvey(request: AfterSplashAgreePolicyRequest) {
        val activity = request.context as? ActivityResultRegistryOwner
        if (activity != null) {
            try {
                val intent = NativeGuideActivity.getFirstSurveyIntent(request.context, false)
                val key = NativeGuideActivity.contractsKey
                // Set before register and launch, so it stays true even if either of them throws.
                AfterSplashAgreePolicyHandler.openedGuide = true
                activity.activityResultRegistry.register(
                    key,
                    ActivityResultContracts.StartActivityForResult()
                ) {
                    // Runs for any result, including a cancelled one, so leaving the guide always
                    // continues the flow.
                    request.method.invoke()
                }.launch(intent, LazyFitUtil.transferAnimation(request.context))
            } catch (e: Exception) {
                if (AppContext.isDebugMode) LogUtils.e(
                    Log.getStackTraceString(
                        e
                    )
                )
            }
        }
    }

    /**
     * Uses the same launch pattern as startFirstSurvey but starts at part 1; it is internal so
     * other code in the module can route here directly.
     */
    internal fun startPart1Survey(request: AfterSplashAgreePolicyRequest) {
        val activity = request.context as? ActivityResultRegistryOwner
        if (activity != null) {
            try {
                val intent = NativeGuideActivity.getPart1SurveyIntent(request.context, false)
                // All three launchers register under this same key, so a later registration
                // replaces the callback stored by an earlier one.
                val key = NativeGuideActivity.contractsKey
                AfterSplashAgreePolicyHandler.openedGuide = true
                activity.activityResultRegistry.register(
                    key,
                    ActivityResultContracts.StartActivityForResult()
                ) {
                    request.method.invoke()
                }.launch(intent, LazyFitUtil.transferAnimation(request.context))
            } catch (e: Exception) {
                if (AppContext.isDebugMode) LogUtils.e(
                    Log.getStackTraceString(
                        e
                    )
                )
            }
        }
    }

    /**
     * Uses the same launch-and-continue pattern for the plan page; its intent takes only the
     * context, without the false argument passed to the survey intents.
     */
    internal fun startGetMyPlanPage(request: AfterSplashAgreePolicyRequest) {
        val activity = request.context as? ActivityResultRegistryOwner
        if (activity != null) {
            try {
                val intent = NativeGuideActivity.getMyPlanPageIntent(
                    request.context
                )
                val key = NativeGuideActivity.contractsKey
                AfterSplashAgreePolicyHandler.openedGuide = true
                activity.activityResultRegistry.register(
                    key,
                    ActivityResultContracts.StartActivityForResult()
                ) {
                    request.method.invoke()
                }.launch(intent, LazyFitUtil.transferAnimation(request.context))
            } catch (e: Exception) {
                if (AppContext.isDebugMode) LogUtils.e(
                    Log.getStackTraceString(
                        e
                    )
                )
            }
        }
    }

}
