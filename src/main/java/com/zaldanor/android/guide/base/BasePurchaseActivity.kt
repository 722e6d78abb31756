package com.zaldanor.android.guide.base

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.zaldanor.abtest.utils.AbtestUtils
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.route.guide.GuideBillingInitRequest
import com.zaldanor.android.core.route.guide.GuideCloseRequest
import com.zaldanor.android.core.route.vipEvent.VipEventRequest
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.picturexx.payment.dteain.DetainUtil
import com.zaldanor.android.picturexx.payment.skumanager.SkuManager
import java.util.Locale

/**
 * Base of the purchase pages (guide/memoNNNNN) and the membership page: opened by id through
 * OpenBillingActivityRequest with the extra "arg_page_from". It starts the billing client, asks the page for its
 * prices once the page has laid itself out (changePrice), and on back offers the close-retain page once
 * (showBackPressedCloseRetain, DetainUtil) before the page closes through the billing UI's close route.
 * Purchases and restore go through GuidePurchaseRequest / GuideRestoreRequest, posted by the pages.
 */
abstract class BasePurchaseActivity : AppCompatActivity() {

    /** Where the page was opened from ("arg_page_from"), "" when the opener named none. */
    val pageFrom: String by lazy { intent?.getStringExtra(ARG_PAGE_FROM) ?: "" }

    /** The page's memo id, from its package: guide.memo51013.activity → "51013". */
    val pageType: String by lazy {
        MEMO_PATTERN.find(javaClass.name)?.groupValues?.get(1) ?: javaClass.simpleName
    }

    /** The user's group in the conversion page test, "" when the user is in none. */
    val group: String
        get() = AbtestUtils.getStringVariableByTest(AB_CONVERSION_PAGE) ?: ""

    /** The id of the conversion page test the group belongs to, "" when none. */
    val abtestId: String
        get() = AbtestUtils.getVariableTestId(AB_CONVERSION_PAGE, group)

    /** How many times a purchase page has been opened on this install, this one included. */
    var openTimes: Int = 0
        private set

    /** Shows the store's prices of the page's skus; called once the page is laid out, and again by the page. */
    abstract fun changePrice()

    /** Whether leaving the page by back may show the close-retain page (once per install, DetainUtil). */
    open fun showBackPressedCloseRetain(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // the page is the context of the billing routes it posts (purchase, detain, close-retain), as the
        // framework's activities are
        AppContext.pushContext(this)
        super.onCreate(savedInstanceState)
        openTimes = PersistData.get(KEY_OPEN_TIMES, 0)
        if (savedInstanceState == null) {
            openTimes += 1
            PersistData.set(KEY_OPEN_TIMES, openTimes)
        }
        GuideBillingInitRequest(this, false).post()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackClose()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        AppContext.pushContext(this)
    }

    override fun onDestroy() {
        AppContext.popContext(this)
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        changePrice()
    }

    /**
     * The views of the pages' layouts are there once the layout is set; like the platform type the pages were
     * written against, a missing id gives null at the use.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T {
        return super.findViewById<T>(id) as T
    }

    private fun onBackClose() {
        trackClose()
        if (showBackPressedCloseRetain() && DetainUtil.canShowCloseRetain()) {
            DetainUtil.recordCloseRetainShow()
            DetainUtil.toConvertRetain(SkuManager.skuForCloseRetain, pageFrom, "", -1)
        }
        postUiCloseRequest()
    }

    /** Logs the page's close ("vip_close"). */
    fun trackClose() {
        VipEventRequest("vip_close", eventBundle()).post()
    }

    /** Closes the page through the billing UI's close route. */
    fun postUiCloseRequest() {
        GuideCloseRequest(this).post()
    }

    private fun eventBundle(): Bundle = logEventBundleOf(
        "from" to pageFrom,
        "name" to pageType,
        "group" to group,
        "string1" to abtestId,
        "code" to Locale.getDefault().country.ifEmpty { "unknown" },
        "step" to openTimes
    )

    companion object {
        const val ARG_PAGE_FROM = "arg_page_from"
        private const val AB_CONVERSION_PAGE = "conversion_page"
        private const val KEY_OPEN_TIMES = "purchase_page_open_times"
        private val MEMO_PATTERN = Regex("""\.memo(\d+)\.""")
    }
}
