/*
 * Drives the app under Robolectric against the class-wide local backend from BackendTest and
 * checks each purchase path: the home banner's route to a purchase page and its prices, repeated
 * buy taps with the detain offer, back press with the retain offer, restore, a paid user, opening
 * pages by id, manage membership with its cancel survey, and the premium center. The helpers build
 * on AppStart: startOf drains every activity start into started while waiting for a match, create
 * builds an activity and runs the main looper once, and shown flattens the visible texts into one
 * string. Tests that make the guest paid change the server's stored user directly and reset those
 * fields in finally, so the other tests on the same server still meet an unpaid user.
 */
package com.zaldanor.android.picturexx.payment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.detain.memo27314.activity.Detain27314AActivity
import com.zaldanor.android.guide.memo51013.R
import com.zaldanor.android.guide.memo51013.activity.Vip51013TmpActivity
import com.zaldanor.android.membership.memo26285.activity.ManageMemberShip26285AActivity
import com.zaldanor.android.picturexx.splash.AppStart
import com.zaldanor.android.picturexx.splash.BackendTest
import com.zaldanor.android.picturexx.splash.MainActivity
import com.zaldanor.android.picturexx.util.VipUtil
import com.zaldanor.android.picturexx.repository.LoginRepository
import com.zaldanor.android.picturexx.view.membership.CancelSubSurveySheet
import com.zaldanor.android.retain.memo27315.activity.Retain27315AActivity
import com.zaldanor.android.ui.base.ContainerActivity
import com.zaldanor.base.routers.OpenBillingActivityRequest
import com.zaldanor.base.routers.OpenManageMembershipActivityRequest
import com.zaldanor.base.routers.OpenPremiumCenterFragmentRequest
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginType
import com.zaldanor.component.generatedAPI.kotlinAPI.user.InitialiseMessage
import com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginInfo
import com.zaldanor.network.ApiServer
import com.google.android.material.textfield.TextInputLayout
import localbackend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.DateFormat
import java.time.Duration
import java.util.Date
import java.util.concurrent.TimeUnit
import com.zaldanor.android.picturexx.business.R as BusinessR
import com.zaldanor.android.picturexx.payment.R as PaymentR

/**
 * The purchase jobs: the VIP banner's purchase page with its prices, a purchase that never completes and the detain
 * offer after it, the retain offer on closing, restore, and a paid user (made paid by this test alone) who is sold
 * nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PurchaseJobsTest : BackendTest() {
    /**
     * The shared AppStart helper; this class uses its settle, texts, click and seedProfile.
     */
    private val start = AppStart()

    /** Every activity start the app asked for, in the order this test took them. */
    private val started = mutableListOf<Intent>()

    /**
     * Runs only the main-thread tasks already queued; unlike start.settle it neither sleeps nor
     * waits for the app's network threads to answer.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Waits (the app's network threads answer meanwhile) for the app to start an activity that [match]es, taking
     * every start asked for until then; null when none came in about 20 seconds.
     */
    private fun startOf(from: Activity, match: (Intent) -> Boolean): Intent? {
        // Holds the first matching start; later matches are still recorded in started but are not
        // returned.
        var found: Intent? = null
        start.settle {
            // Each round drains every pending start, not just up to the match, so starts after the
            // match are not left behind for a later nextStartedActivity read on the same activity.
            generateSequence { shadowOf(from).nextStartedActivity }.forEach { started += it; if (found == null && match(it)) found = it }
            found != null
        }
        // Null when the match never came during settle's 400 rounds of 50 ms.
        return found
    }

    /** Creates the activity of [intent] as the system would and lets its main-thread work run. */
    private fun create(cls: Class<out Activity>, intent: Intent): Activity =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    /**
     * Joining with " | " lets one assertion match neighbouring texts in their order, as in
     * "Premium | <date> | Next billing date".
     */
    private fun shown(activity: Activity): String = start.texts(activity.window.decorView).joinToString(" | ")

    /** A returning user's start from the launcher up to home on My plan. */
    private fun home(): Activity {
        // The profile is saved for this device's guest before launch, so the app's own guest
        // sign-in at its start finds a returning user.
        assertTrue(start.seedProfile())
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = create(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch)
        // The start shows a dialog, and the test confirms it with the positive button before
        // waiting for MainActivity.
        start.settle { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The !! fails the test when MainActivity is not started within about 20 seconds.
        val main = startOf(splash) { it.component?.className == MainActivity::class.java.name }!!
        val home = create(MainActivity::class.java, main)
        // The "Stage 1" text marks the point where home has loaded on My plan.
        start.settle { shown(home).contains("Stage 1") }
        // Drains the starts home made while loading, so later reads on home see only new starts;
        // they are kept in started for the paid-user check.
        generateSequence { shadowOf(home).nextStartedActivity }.forEach { started += it }
        return home
    }

    /** The default purchase page as its pre-page hands it over, opened from the home banner. */
    private fun purchasePage(): Activity = create(
        Vip51013TmpActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), Vip51013TmpActivity::class.java)
            .putExtra("arg_page_from", VipUtil.HOME_VIP_BANNER)
    )

    /**
     * The !! fails at once on a missing id; idle runs the click's main-thread work but does not
     * wait for network answers.
     */
    private fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        idle()
    }

    @Test
    fun vipBannerOpensTheConfiguredPurchasePageWithItsPrices() {
        // A full start from the launcher, because the banner lives on home.
        val home = home()
        start.click(home, "Premium")
        val banner = startOf(home) { it.getStringExtra("arg_page_from") == VipUtil.HOME_VIP_BANNER }!!
        // The memo number of the default purchase page comes from app config, so the expected
        // class name is built from it rather than written out.
        val configured = AppContext.getConfig("BUI_DEFAULT_MEMO")
        assertEquals("com.zaldanor.android.guide.memo$configured.activity.Vip${configured}AActivity", banner.component!!.className)
        val prePage = create(Class.forName(banner.component!!.className).asSubclass(Activity::class.java), banner)
        // the pre-page hands over to the page itself after its 1.2 s title animation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        // Takes whatever the pre-page starts first after the animation.
        val next = startOf(prePage) { true }!!
        assertEquals("Vip${configured}TmpActivity", next.component!!.shortClassName.substringAfterLast('.'))
        // The page is created from the pre-page's own intent, so any extras it handed over reach
        // the page.
        val page = create(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
        val shown = shown(page)
        assertTrue(shown, shown.contains("Free for 7 days, then $59.99 per year (only $5.00 per month)"))
        assertTrue(shown, shown.startsWith("Unlock Premium privileges") && shown.contains("Remind me before my trial ends"))
    }

    @Test
    fun buyingEndsUnpaidAndTheDetainOfferShowsAsOftenAsTheCounterAllows() {
        // The page is created straight from its intent with the banner origin, without running the
        // start.
        val page = purchasePage()
        // Five taps in a row; each tap records what it started, or null when nothing was started.
        val offers = (1..5).map {
            tap(page, R.id.continue_tv)
            shadowOf(page).nextStartedActivity
        }
        // No tap completes a purchase, so the user is still unpaid after all five.
        assertFalse(AppViewModel.isVip())
        // four detain offers in a device's life, then none
        assertTrue(offers.take(4).all { it?.component?.className == Detain27314AActivity::class.java.name })
        assertNull(offers[4])
        val detain = create(Detain27314AActivity::class.java, offers[0]!!)
        // The offer receives the sku it sells in the "arg_sku" extra.
        assertEquals("lazyfit_sub_yearly_7dt", detain.intent.getStringExtra("arg_sku"))
        assertTrue(shown(detain), shown(detain).contains("Then USD 59.99/year"))
    }

    @Test
    fun closingShowsTheRetainOfferOnce() {
        // The first close of a page in this test is expected to start the retain offer.
        val first = purchasePage()
        (first as Vip51013TmpActivity).onBackPressedDispatcher.onBackPressed()
        idle()
        val retain = shadowOf(first).nextStartedActivity
        // The page finishes on back whether or not an offer follows.
        assertTrue(first.isFinishing)
        assertEquals(Retain27315AActivity::class.java.name, retain?.component?.className)
        val offer = create(Retain27315AActivity::class.java, retain!!)
        assertTrue(shown(offer), shown(offer).contains("USD 59.99"))

        // A fresh page of the same kind, so a missing offer here comes from the once-only limit
        // and not from the page.
        val second = purchasePage()
        (second as Vip51013TmpActivity).onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(second.isFinishing)
        // Null because the retain offer was already shown once.
        assertNull(shadowOf(second).nextStartedActivity)
    }

    @Test
    fun restoreReportsNothingToRestore() {
        val page = purchasePage()
        val links = ArrayList<View>()
        // Finds the link by its text rather than by id; single() fails if it matches no view or
        // more than one.
        page.window.decorView.findViewsWithText(links, "Restore membership", View.FIND_VIEWS_WITH_TEXT)
        links.single().performClick()
        idle()
        assertEquals("No purchases to restore", ShadowToast.getTextOfLatestToast())
        // Restore found nothing, so the user stays unpaid.
        assertFalse(AppViewModel.isVip())
    }

    @Test
    fun aPaidUserSeesNoVipBannerAndNoPurchasePage() {
        assertTrue(start.seedProfile())
        // Looks up the server's stored guest for this device's id, so the test can change the
        // server's side of the user directly.
        val guest = server.store.userByDevice(AppViewModel.getInstance().deviceInfo.deviceId)!!
        // the one paid user: made paid here, by the test; no purchase in the app completes
        guest.paidSku = "lazyfit_sub_yearly_7dt"
        try {
            // The start signs this guest in and receives the paid state from the server.
            val home = home()
            val shown = shown(home)
            assertTrue(shown, AppViewModel.isVip() && shown.contains("Stage 1"))
            assertFalse(shown, shown.contains("Premium"))
            // Calls the banner's route directly, since no banner is shown to tap.
            VipUtil.openPurchasePage(VipUtil.HOME_VIP_BANNER)
            idle()
            // Drains what the route started; started then holds every start of this test,
            // including those of the start itself.
            generateSequence { shadowOf(home).nextStartedActivity }.forEach { started += it }
            // neither the start nor the banner's route opened a purchase page
            assertTrue(started.toString(), started.none { it.component?.className?.contains(".guide.memo") == true })
        } finally {
            // Resets the paid state on the shared server even when an assertion fails.
            guest.paidSku = null
        }
    }

    @Test
    fun everyPageOpensByItsIdAndAnUnknownIdFallsBackToTheConfiguredPage() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A "1" is appended to each memo number, so "51013" becomes the id "510131" for
        // Vip51013AActivity; the id "123451" matches none of them and must land on the memo51013
        // page.
        val pages = listOf("10000", "26758", "26842", "27313", "27474", "27475", "50973", "50982", "50983", "51013", "51661")
            .associate { "${it}1" to "com.zaldanor.android.guide.memo$it.activity.Vip${it}AActivity" } +
            ("123451" to "com.zaldanor.android.guide.memo51013.activity.Vip51013AActivity")
        for ((id, page) in pages) {
            // toResult() must report true for each id before its start is read.
            assertTrue(id, OpenBillingActivityRequest("test", id).toResult() == true)
            // These requests start from the application context, so the start is read from the
            // application's shadow rather than from an activity.
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(id, page, intent?.component?.className)
            val activity = create(Class.forName(page).asSubclass(Activity::class.java), intent)
            // Non-empty texts show the page could be created from that intent and drew something.
            assertTrue(page, shown(activity).isNotEmpty())
        }
        // The membership request is sent with post(), and its start is read from the application
        // as well.
        OpenManageMembershipActivityRequest("settings").post()
        val membership = shadowOf(app).nextStartedActivity
        assertEquals(ManageMemberShip26285AActivity::class.java.name, membership?.component?.className)
        assertTrue(shown(create(ManageMemberShip26285AActivity::class.java, membership)).isNotEmpty())
    }

    /**
     * Signs this device's guest in as the start does, with a subscription to [sku] that the server holds from 30 days
     * ago to 61 days ahead (the one paid user: made paid by this test), takes the server's VIP card as the start does,
     * and opens manage membership as Settings does; the subscription is dropped again after [check].
     */
    private fun manageMembership(sku: String, check: (page: Activity, from: Date, until: Date) -> Unit) {
        // Signs in and sets the paid dates itself, without running the start.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val vm = AppViewModel.getInstance()
        // The blocking guest sign-in returns the user and token; the !! fails the test when the
        // server sends no data.
        val login = ApiServer.instance.sendMessageBlocking(InitialiseMessage(LoginInfo().apply { loginType = LoginType.GUEST }, vm.deviceInfo)).data!!
        // Stores the user and token in the view model, as the start does, so later requests carry
        // this guest.
        vm.updateUserAndToken(login.user, login.accessToken, login.userAdditionalData)
        val guest = server.store.userByDevice(vm.deviceInfo.deviceId)!!
        // Server times are epoch seconds: paidFrom is now minus 2,592,000 s (30 days) and
        // paidUntil is now plus 5,270,400 s (61 days).
        val now = System.currentTimeMillis() / 1000
        guest.paidSku = sku
        guest.paidFrom = now - TimeUnit.DAYS.toSeconds(30)
        guest.paidUntil = now + TimeUnit.DAYS.toSeconds(61)
        try {
            // Fetches the VIP card after the dates are set, so the view model gets the paid plan
            // that the server now holds.
            vm.updateUserVipInfo(LoginRepository.getVipCard().data!!.vipInfo)
            // count() only drains the pending starts, so the next read on the application is the
            // membership page.
            generateSequence { shadowOf(app).nextStartedActivity }.count()
            OpenManageMembershipActivityRequest("setting_manage_membership").post()
            val page = create(ManageMemberShip26285AActivity::class.java, shadowOf(app).nextStartedActivity)
            // Converts the server's seconds back to milliseconds, so check sees the same instants
            // the page formats.
            check(page, Date(guest.paidFrom!! * 1000), Date(guest.paidUntil!! * 1000))
        } finally {
            guest.paidSku = null
            guest.paidFrom = null
            // Dropping all three fields leaves the shared server's guest unpaid for the other
            // tests.
            guest.paidUntil = null
        }
    }

    @Test
    fun manageMembershipShowsTheServersPlanAndCancellingSendsTheSurveyTicket() = manageMembership("lazyfit_sub_quarter") { page, from, until ->
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // MEDIUM dates in the default locale, the format the page's dates are expected to have.
        val date = DateFormat.getDateInstance(DateFormat.MEDIUM)
        val shown = shown(page)
        // The plan's texts must appear as neighbours in this order in the joined string.
        val plan = "Premium | ${date.format(from)} | Next billing date | ${date.format(until)} | 3-month billing"
        assertTrue(shown, shown.contains(plan))

        // cancelling shows the survey, then Google Play's page of this subscription
        tap(page, BusinessR.id.b_tv_change)
        // The first start after the tap is the store's subscription page; its data carries the sku
        // of the plan being cancelled.
        assertTrue(shadowOf(app).nextStartedActivity.dataString!!.contains("sku=lazyfit_sub_quarter"))
        // The survey is found by its tag; the cast fails the test when no such sheet is shown.
        val sheet = (page as FragmentActivity).supportFragmentManager.findFragmentByTag("CancelSubSurveySheet") as CancelSubSurveySheet
        val survey = sheet.requireView()
        // Picks the second reason; its label becomes the ticket's content.
        survey.findViewById<View>(BusinessR.id.ll_select_item2)!!.performClick()
        survey.findViewById<View>(BusinessR.id.tv_continue)!!.performClick()
        survey.findViewById<TextInputLayout>(BusinessR.id.til_email)!!.editText!!.setText("member@example.com")
        survey.findViewById<View>(BusinessR.id.tv_submit)!!.performClick()
        // Submitting goes over the network, so the test waits for the thanks toast instead of
        // idling once.
        start.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Thanks for your feedback!", ShadowToast.getTextOfLatestToast())
        // single() requires exactly one ticket with this email, so a duplicate submit would fail
        // the test.
        val ticket = server.store.tickets.single { it.optString("email") == "member@example.com" }
        assertEquals(AppViewModel.getUserId(), ticket.getLong("user_id"))
        assertEquals("I do not use it enough", ticket.getString("content"))
        // Tags may come back as an array, so they are matched through their string form.
        assertTrue(ticket.toString(), ticket.get("tags").toString().contains("from_cancel_vip"))
    }

    @Test
    fun aCancelReasonsChosenSubOptionReachesTheSurveyTicket() = manageMembership("lazyfit_sub_quarter") { page, _, _ ->
        tap(page, BusinessR.id.b_tv_change)
        val sheet = (page as FragmentActivity).supportFragmentManager.findFragmentByTag("CancelSubSurveySheet") as CancelSubSurveySheet
        val survey = sheet.requireView()
        // Picks the first reason and then its second sub-option; the ticket's content joins the
        // two, with the sub-option in parentheses.
        survey.findViewById<View>(BusinessR.id.ll_select_item1)!!.performClick()
        survey.findViewById<View>(BusinessR.id.ll_sub_item2)!!.performClick()
        survey.findViewById<View>(BusinessR.id.tv_continue)!!.performClick()
        survey.findViewById<TextInputLayout>(BusinessR.id.til_email)!!.editText!!.setText("reason@example.com")
        survey.findViewById<View>(BusinessR.id.tv_submit)!!.performClick()
        // Waits for the ticket to reach the server instead of waiting for the toast.
        start.settle { server.store.tickets.any { it.optString("email") == "reason@example.com" } }
        val ticket = server.store.tickets.single { it.optString("email") == "reason@example.com" }
        assertEquals("It is too expensive(I found a cheaper option)", ticket.getString("content"))
    }

    @Test
    fun aWebsiteSubscriptionHasNoBillingPeriodAndItsCancelLeadsToSupport() = manageMembership("web_yearly") { page, _, until ->
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val shown = shown(page)
        // a sku outside the app's catalogue was bought on the website: no store period, and support instead of the store
        assertTrue(shown, shown.contains("Premium | ") && shown.contains("Next billing date | ${DateFormat.getDateInstance(DateFormat.MEDIUM).format(until)}"))
        // A website sku has no store billing period, so the row is hidden.
        assertEquals(View.GONE, page.findViewById<View>(BusinessR.id.b_ll_billing_period)!!.visibility)
        assertEquals("Contact us", page.findViewById<TextView>(BusinessR.id.b_tv_change)!!.text.toString())
        tap(page, BusinessR.id.b_tv_change)
        val support = shadowOf(app).nextStartedActivity
        assertEquals(ContainerActivity::class.java.name, support?.component?.className)
        // The container activity receives the fragment class to show as a serializable extra; its
        // string form must name FeedbackFragment.
        assertTrue(support.toString(), support!!.getSerializableExtra("__action_open_fragment_extra_class").toString().contains("FeedbackFragment"))
    }

    @Test
    fun premiumCenterOpensAndItsManageRowLeadsToManageMembership() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Runs without a start or sign-in; the center must still show its manage row.
        OpenPremiumCenterFragmentRequest("setting_my_premium_service").post()
        // The request starts from the application context, so the start is read there.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ContainerActivity::class.java.name, intent?.component?.className)
        val center = create(ContainerActivity::class.java, intent)
        val row = center.findViewById<TextView>(PaymentR.id.tv_privilege_manage_membership)!!
        assertTrue(shown(center), row.visibility == View.VISIBLE && row.text.toString() == "Premium service")
        // The row is clicked directly and opens manage membership through the app's start.
        row.performClick()
        idle()
        assertEquals(ManageMemberShip26285AActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // Contact us writes to the build's support address
        tap(center, PaymentR.id.contact_us_tv)
        // Contact us starts an intent whose data is a mailto URI built from the build's support
        // address.
        assertEquals("mailto:support@app.example", shadowOf(app).nextStartedActivity?.dataString)
    }
}
