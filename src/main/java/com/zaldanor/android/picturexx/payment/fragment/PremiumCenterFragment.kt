/*
 * Shows the premium center screen: the source read from arguments tags the open event, destroy
 * logs a close event, and the views get a manage-membership entry, a back button that finishes,
 * and two entries that send email through ShareUtil. doCreateView reads the source first, then
 * runs initView, initToolbar and initListener in turn.
 */
package com.zaldanor.android.picturexx.payment.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.zaldanor.android.core.ext.finish
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.payment.R
import com.zaldanor.android.picturexx.payment.databinding.FragmentPremiumCenterBinding
import com.zaldanor.base.fragment.BaseFragment
import com.zaldanor.base.routers.OpenManageMembershipActivityRequest
import com.zaldanor.base.share.ShareUtil
import com.zaldanor.android.ui.StatusBarUtil

class PremiumCenterFragment : BaseFragment<FragmentPremiumCenterBinding>() {

    companion object {
        const val ARG_FROM = "arg_from"
    }

    override fun getLayoutId(): Int = R.layout.fragment_premium_center

    /**
     * Stays empty when the caller passed no ARG_FROM, so the open event still carries a from key.
     */
    private var from: String = ""
    override fun doCreateView(savedInstanceState: Bundle?) {
        from = arguments?.getString(ARG_FROM) ?: ""
        logEvent("premium_center_page", bundleOf("from" to from))
        initView()
        initToolbar()
        initListener()
    }

    override fun onDestroy() {
        logEvent("premium_center_page_close")
        super.onDestroy()
    }

    private fun initView() {
        binding.tvPrivilegeManageMembership.visibility = View.VISIBLE
        binding.tvPrivilegeManageMembership.setSingleClickListener {
            logEvent("premium_center_manage_membership")
            OpenManageMembershipActivityRequest("premium_privileges").post()
        }
    }

    private fun initToolbar() {
        // Pads the toolbar container down by the status bar height so its controls sit below the
        // status bar.
        binding.actionContainer.setPadding(0, StatusBarUtil.getStatusBarHeight(), 0, 0)

        binding.backIv.setOnClickListener {
            finish()
        }
    }

    private fun initListener() {
        binding.feedBackLayout.setOnClickListener {
            // Skips the click once the fragment is detached, since sendEmail needs an activity.
            activity ?: return@setOnClickListener
            ShareUtil.sendEmail(activity!!)
        }
        binding.contactUsTv.setOnClickListener {
            activity ?: return@setOnClickListener
            ShareUtil.sendEmail(activity!!)
        }

    }


}
