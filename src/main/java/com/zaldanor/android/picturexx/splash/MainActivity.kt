package com.zaldanor.android.picturexx.splash

import android.content.Intent
import android.os.Bundle
import com.zaldanor.android.ui.base.RuntimePermissionActivity
import androidx.databinding.DataBindingUtil
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.ActivityMainBinding
import com.zaldanor.base.routers.business.GetCustomHomeFragmentRequest

/**
 * The home activity: holds the home fragment that GetCustomHomeFragmentRequest returns (the Compose app). Its
 * view models are shared with that fragment. Single task: the widget's deep link brings it back through
 * [onNewIntent], the link itself comes through GlobalEvent.deeplinkLauncherUrl. Its base puts it on AppContext as it
 * comes to the front, so what home's screens launch on AppContext.peekContext() starts from it.
 */
class MainActivity : RuntimePermissionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main)
        if (savedInstanceState == null) {
            GetCustomHomeFragmentRequest().toResult()?.let {
                supportFragmentManager.beginTransaction().replace(binding.navHostFragment.id, it).commit()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }
}
