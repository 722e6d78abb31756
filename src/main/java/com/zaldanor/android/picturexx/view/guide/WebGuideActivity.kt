/*
 * Opens the web guide screen for a user profile. start packs the profile into an intent extra, and
 * beforeCreate reads it back into the view model before the view is built.
 */
package com.zaldanor.android.picturexx.view.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.vm.WebGuideViewModel
import com.zaldanor.base.activity.CommonActivity
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UserProfile

class WebGuideActivity : CommonActivity() {

    private val vm: WebGuideViewModel by viewModels()

    override fun beforeCreate(savedInstanceState: Bundle?) {
        super.beforeCreate(savedInstanceState)
        // as? gives null if the extra is missing or not a UserProfile, so vm.userProfile may be
        // null.
        vm.userProfile = intent.getSerializableExtra(EXTRA_USER_PROFILE) as? UserProfile
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web_guide
    }

    override fun doCreateView(savedInstanceState: Bundle?) {

    }

    companion object {

        private const val EXTRA_USER_PROFILE = "user_profile"

        fun start(ctx: Context?, userProfile: UserProfile?) {
            // A null context makes start do nothing.
            ctx?.apply {
                val intent = Intent(this, WebGuideActivity::class.java)
                intent.putExtra(EXTRA_USER_PROFILE, userProfile)
                startActivity(intent)
            }
        }

    }

}
