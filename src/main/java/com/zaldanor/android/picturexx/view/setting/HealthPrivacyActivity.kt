/*
 * Activity whose only content is a PrivacyPolicyFragment, given an argument that sets the
 * delete-account flag to false.
 */
package com.zaldanor.android.picturexx.view.setting

import android.os.Bundle
import androidx.core.os.bundleOf
import com.zaldanor.android.base.agreement.view.PrivacyPolicyFragment
import com.zaldanor.android.ui.base.ContainerActivity

class HealthPrivacyActivity: ContainerActivity() {

    override fun doCreateView(savedInstanceState: Bundle?) {
        val fragment = PrivacyPolicyFragment()
        val bundle = bundleOf(
            "arg_show_delete_account_compat" to false // 兼容不显示删除账户功能
        )
        // Arguments are attached before toFragment so the fragment has them when it is created.
        fragment.arguments = bundle
        toFragment(fragment)
    }
}
