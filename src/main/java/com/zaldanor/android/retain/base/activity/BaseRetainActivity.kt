package com.zaldanor.android.retain.base.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.route.guide.GuideBillingInitRequest
import com.zaldanor.android.core.route.guide.GuideRestoreRequest
import com.zaldanor.android.core.route.vipEvent.VipEventRequest
import com.zaldanor.android.picturexx.payment.dteain.DetainUtil
import com.zaldanor.android.ui.base.v2.BaseActivity

/**
 * Base of the close-retain pages (retain/memoNNNNN): the second-chance offer shown once when the user leaves a
 * purchase page, opened by DetainUtil.toConvertRetain with the sku to offer ("arg_sku"), where it came from
 * ("arg_page_from") and an extra. The page buys currentSku through GuidePurchaseRequest.
 */
abstract class BaseRetainActivity<VB : ViewBinding> : BaseActivity<VB>() {

    /** The sku the page offers; null when the opener named none. */
    val currentSku: String? by lazy { intent?.getStringExtra(DetainUtil.ARG_SKU) }

    /** Where the purchase page that led here was opened from, "" when unknown. */
    val pageFrom: String by lazy { intent?.getStringExtra(DetainUtil.ARG_PAGE_FROM) ?: "" }

    /** Shows the store's price of currentSku. */
    abstract fun changePrice()

    override fun doCreateView(savedInstanceState: Bundle?) {
        GuideBillingInitRequest(this, false).post()
    }

    /** The close button: logs it and leaves the offer. */
    fun closeClick() {
        VipEventRequest("retain_close", eventBundle()).post()
        finish()
    }

    /** The restore link: restores an earlier purchase through the billing route. */
    fun restoreClick() {
        GuideRestoreRequest(context = this).post()
    }

    /** Logs the continue button; the page posts the purchase. */
    fun trackContinue() {
        VipEventRequest("retain_continue", eventBundle()).post()
    }

    private fun eventBundle(): Bundle = logEventBundleOf(
        "from" to pageFrom,
        "name" to logPageName,
        "content" to currentSku
    )
}
