package com.zaldanor.android.core.route

import androidx.test.core.app.ApplicationProvider
import com.zaldanor.android.core.route.guide.GuideRestoreRequest
import com.zaldanor.android.core.route.guide.UrlGuide
import com.zaldanor.android.picturexx.handler.UserChangedHandler
import com.zaldanor.android.picturexx.splash.route.AfterStartConversionPageRequest
import com.zaldanor.android.picturexx.splash.BackendTest
import com.zaldanor.android.picturexx.view.home.CustomHomeFragment
import com.zaldanor.base.routers.UserChangedRequest
import com.zaldanor.base.routers.billing.GuideRestoreHandler
import com.zaldanor.base.routers.business.GetCustomHomeFragmentRequest
import com.zaldanor.base.utils.BillingActivityUtils
import io.reactivex.functions.Consumer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The router as the app's requests use it, with the handlers the application registered at its start (no handler is
 * registered here): toResult, post and a subscribed answer, and a request whose url has no handler.
 */
@RunWith(RobolectricTestRunner::class)
class RouterRulesTest : BackendTest() {

    @Test
    fun registeredHandlersAnswerToResultPostAndSubscribers() {
        // toResult: the home page MainActivity asks for comes from GetCustomHomeFragmentHandler
        assertTrue(GetCustomHomeFragmentRequest().toResult() is CustomHomeFragment)

        // post: a sign-out as AppViewModel posts it; UserChangedHandler clears the per-user stores
        BillingActivityUtils.setBillingOpenedTimesToday(2)
        UserChangedRequest(oldUserId = 7L, newUserId = null).post()
        assertEquals(0, BillingActivityUtils.getBillingOpenedTimesToday())
        assertTrue(UserChangedHandler.hasDeletedUser)

        // subscribe: AfterStartConversionPageHandler answers through onResult; the request is then no longer
        // waiting, so a late answer under its id is dropped
        val answers = mutableListOf<Boolean>()
        val errors = mutableListOf<Throwable>()
        val request = AfterStartConversionPageRequest(ApplicationProvider.getApplicationContext())
        request.subscribe(Consumer { answers += it }, Consumer { errors += it })
        Router.onResponse(request.id, true)
        assertEquals(listOf(false), answers)
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test
    fun aRequestWithoutHandlerFailsAsTheRouterSays() {
        // the restore handler taken out: a fresh one replaces the registered one, then leaves
        GuideRestoreHandler().let { Router.register(it); Router.unregister(it) }

        // a subscriber (RestoreGuide's way) gets the router's error, not an answer
        val answers = mutableListOf<Boolean>()
        val errors = mutableListOf<Throwable>()
        GuideRestoreRequest().subscribe(Consumer { answers += it }, Consumer { errors += it })
        assertEquals(emptyList<Boolean>(), answers)
        assertTrue(errors.single() is IllegalStateException)
        assertEquals("no handler for ${UrlGuide.URL_RESTORE}", errors.single().message)

        // toResult gives null, and a plain post is dropped without failing
        assertNull(GuideRestoreRequest().toResult())
        GuideRestoreRequest().post()
    }
}
