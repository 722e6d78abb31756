package com.zaldanor.android.picturexx.handler

import android.app.Activity
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.picturexx.manager.LaunchManager
import com.zaldanor.base.routers.UrlRouter
import com.zaldanor.base.routers.business.AfterSplashAgreePolicyRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AfterSplashAgreePolicyHandler: RouteHandler<Any> {

    companion object {
        /**
         * True once the onboarding guide (survey or get-my-plan page) has been opened in this process;
         * the start conversion page is not shown right after it.
         */
        @Volatile
        var openedGuide: Boolean = false
    }

    override fun getUrl(): String {
        return UrlRouter.URL_AFTER_SPLASH_AGREE_POLICY
    }

    /**
     * Returns at once, and LaunchManager.init runs later on an IO thread. If the request's context
     * is not an Activity, nothing is initialised.
     */
    override fun post(request: RouteRequest<Any>) {
        if (request is AfterSplashAgreePolicyRequest) {
            CoroutineScope(Dispatchers.IO).launch {
                (request.context as? Activity)?.let {
                    LaunchManager.init(it, request)
                }
            }
        }
    }
}
