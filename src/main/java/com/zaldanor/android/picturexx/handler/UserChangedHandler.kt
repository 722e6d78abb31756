/*
 * Reacts to a user-change route request by comparing the old and new user ids. Switching between
 * two signed-in users, or logging out, wipes every per-user store through cleanCache. A first
 * login may start a background download of the start video, and a login after a logout opens the
 * first survey screen. The companion flag hasDeletedUser carries state between requests, so the
 * logout request must arrive before the following login for that login to count as a re-login.
 */
package com.zaldanor.android.picturexx.handler

import android.util.Log
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.history.FavoriteHistoryManager
import com.zaldanor.android.picturexx.history.MoodHistoryManager
import com.zaldanor.android.picturexx.history.WeightHistoryManager
import com.zaldanor.android.picturexx.manager.BadgeCollectManager
import com.zaldanor.android.picturexx.manager.LogActivitiesManager
import com.zaldanor.android.picturexx.manager.LoginManager
import com.zaldanor.android.picturexx.manager.MealDataManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.bean.DownloadGroupInfo
import com.zaldanor.android.picturexx.bean.DownloadSourceInfo
import com.zaldanor.android.picturexx.bean.SourceType
import com.zaldanor.android.picturexx.manager.DownloadManager
import com.zaldanor.android.picturexx.util.EncourageContentHelper
import com.zaldanor.android.picturexx.util.GlobalEvent
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.view.guide.NativeGuideActivity
import com.zaldanor.base.routers.UrlRouter
import com.zaldanor.base.routers.UserChangedRequest
import com.zaldanor.base.utils.BillingActivityUtils
import com.zaldanor.utils.stability.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.util.Locale

class UserChangedHandler : RouteHandler<Boolean> {
    override fun post(request: RouteRequest<Boolean>) {
        if (request is UserChangedRequest) {
            // Branches are tested in order: old "a" and new "b" land here, while old "a" with new
            // null lands in the next branch, and so does a request where both ids are null.
            if (request.newUserId != request.oldUserId && request.newUserId != null && request.oldUserId != null) {
                //切换用户，清除缓存
                cleanCache()
            } else if (request.newUserId == null) {
                //log out
                hasDeletedUser = true
                cleanCache()
            } else if (!hasDeletedUser && request.oldUserId == null && request.newUserId != null) {
                // login/register success
                if(LazyFitUtil.languageCode() != Locale.ENGLISH.language){
                    // Reached only when the language code differs from English; a null URL skips
                    // the download.
                    LazyFitUtil.getStartVideoDownloadUrl()?.let {
                        // The download runs in an IO scope that no screen owns, and the empty
                        // collect() drives the returned flow to completion while discarding its
                        // values.
                        CoroutineScope(Dispatchers.IO).launch {
                            DownloadManager.loadAllResources(
                                DownloadGroupInfo(
                                    "start_video",
                                    mutableListOf(DownloadSourceInfo(it, SourceType.START_VIDEO))
                                )
                            ).collect()
                        }
                        return
                    }
                }
            } else if (hasDeletedUser && request.newUserId != null && request.oldUserId == null) {
                // Cleared first, so only the first login after a logout opens the survey; later
                // logins go back to the first-login branch.
                hasDeletedUser = false
                // re-login
                var ctx = AppContext.peekContext()
                var intent = NativeGuideActivity.getFirstSurveyIntent(ctx, true)
                // The result-registry path is tried first. Any exception thrown while registering
                // or launching falls through to the plain startActivity call below, and the empty
                // callback ignores the survey's result.
                if(ctx is ActivityResultRegistryOwner){
                    try{
                        ctx.activityResultRegistry
                            .register(NativeGuideActivity.contractsKey,
                                ActivityResultContracts.StartActivityForResult()) {}
                            .launch(intent, LazyFitUtil.transferAnimation(ctx))
                        return
                    }catch (e: Exception){
                        if (AppContext.isDebugMode()) {
                            LogUtils.e(Log.getStackTraceString(e))
                        }
                    }
                }
                ContextCompat.startActivity(ctx, intent, LazyFitUtil.transferAnimation(ctx).toBundle())
            }
        }
    }

    /**
     * The user-changed event is posted last, so observers are told only after every store and flag
     * has been reset.
     */
    private fun cleanCache() {
        UserProfileManager.cleanUserProfile()
        ExerciseHistoryManager.cleanHistory()
        FavoriteHistoryManager.cleanHistory()
        MoodHistoryManager.cleanHistory()
        WeightHistoryManager.cleanHistory()
        PlanManager.cleanCache()
        PlanManager.cleanPlanCache()
        PersistData.remove("key_has_not_complete_second_plan_survey")
        PersistData.remove("key_has_complete_second_plan_survey")
        MealDataManager.clearMealPlan()
        BillingActivityUtils.setBillingOpenedTimesToday(0)
        BillingActivityUtils.setLatestBillingOpeningTime(0)
        LoginManager.clear()
        BadgeCollectManager.clear()
        LogActivitiesManager.clean()
        EncourageContentHelper.clean()
        GlobalEvent.userChanged.postValue(true)
    }

    companion object {
        /**
         * Kept in the companion, so every handler instance shares it for the life of the process;
         * it is not persisted.
         */
        var hasDeletedUser = false

    }

    override fun getUrl(): String {
        return UrlRouter.URL_USER_CHANGED
    }
}
