/*
 * Supplies the home-parent screen by inflating its layout binding; it does no setup after the view
 * is created and reports an empty page name.
 */
package com.zaldanor.android.picturexx.view.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zaldanor.android.picturexx.business.databinding.FragmentHomeParentBinding
import com.zaldanor.android.ui.base.v2.BaseFragment

class HomeParentFragment : BaseFragment<FragmentHomeParentBinding>() {
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeParentBinding {
        // The container is not passed, so the root view is inflated without a parent.
        return FragmentHomeParentBinding.inflate(inflater)
    }

    override fun doCreateView(savedInstanceState: Bundle?) {

    }

    override fun getLogPageName(): String {
        return ""
    }
}
