/*
 * Answers requests for the billing user-id route with the current user's id, taken from the app
 * view model's user, then from the user persisted under "key_user", and 0 when neither lookup
 * succeeds.
 */
package com.zaldanor.base.routers.abtest

import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.billing.UrlBilling
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.user.User
import com.zaldanor.utils.stability.LogUtils
import io.reactivex.Observable

class GetUserIdHandlerBilling : RouteHandler<Long> {
    override fun getUrl(): String {
        return UrlBilling.URL_GET_USER_ID
    }

    override fun getDependency(): Observable<*>? {
        return super.getDependency()
    }

    /**
     * A null user gives 0L straight away, with no fallback; only a thrown exception, such as a
     * failed cast to User, falls back to the persisted user.
     */
    override fun execute(request: RouteRequest<Long>): Long {
        return try {
            (AppViewModel.getInstance().user.value as User?)?.userId ?: 0L
        } catch (e: Exception) {
            // Fall back to the persisted user
            try {
                (PersistData.get("key_user") as User?)?.userId ?: 0L
            } catch (e: Exception) {
                // The second failure is logged only in debug mode, and the caller still receives
                // 0L.
                if (AppContext.isDebugMode())
                    LogUtils.e(Log.getStackTraceString(e))
                0L
            }
        }
    }

    override fun post(request: RouteRequest<Long>) {
        super.post(request)
    }
}
