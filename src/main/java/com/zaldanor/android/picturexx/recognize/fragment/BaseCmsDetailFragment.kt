/*
 * Shows CMS detail content for a list of item ids that subclasses supply, and closes the page on
 * back. initData shows progress and asks GetCmsDetailImpRequest's result for the detail for those
 * ids under getCmsUid. Either outcome hides progress and stops the swipe-refresh spinner. Success
 * hands the ids and data to updateCmsUi and turns refresh off; failure goes to updateLoadFailedUi
 * and leaves pull-to-refresh available for a retry.
 */
package com.zaldanor.android.picturexx.recognize.fragment

import android.os.Bundle
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.ext.finish
import com.zaldanor.base.recognize.CmsDetailListener
import com.zaldanor.base.recognize.ICmsDetail
import com.zaldanor.base.routers.business.GetCmsDetailImpRequest

abstract class BaseCmsDetailFragment : BaseCmsFragment() {

    private fun quitPage() {
        finish()
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        super.doCreateView(savedInstanceState)
    }

    /**
     * Base keys for every event logged from this page; logCmsEvent adds any event-specific keys on
     * top.
     */
    override fun getBasicBundle(): Bundle = logEventBundleOf("name" to "result_detail")

    abstract fun getItemIds(): List<Long>

    abstract fun getCmsUid(): String

    override fun goBack() {
        quitPage()
    }

    override fun initData() {
        // The ids are read once so that the success callback renders against the same list that
        // was requested.
        val itemIds = getItemIds()
        showProgress()
        GetCmsDetailImpRequest().toResult()
            .getDetail(itemIds, getCmsUid(), this, object : CmsDetailListener {
                override fun onFail(throwable: Throwable?) {
                    hideProgress()
                    updateLoadFailedUi(throwable)
                    binding.srl.isRefreshing = false
                }

                override fun onSuccess(data: Any?) {
                    hideProgress()
                    updateCmsUi(itemIds, data)
                    binding.srl.isRefreshing = false
                    // After a successful load, pull-to-refresh is off, so only a failed load can
                    // be retried by pulling.
                    binding.srl.isEnabled = false
                }

            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
