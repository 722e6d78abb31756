// Stand-in for the maker's camera page (com.zaldanor.android.picturexx.recognize.CoreActivity), missing from the first
// commit: taking and recognising a picture is the work of an outside camera and recognition host that no served
// package provides. This page takes no picture: it closes at once.
package com.zaldanor.android.picturexx.recognize

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class CoreActivity : AppCompatActivity() {
    companion object {
        /** Extra: where the camera was opened from (an OpenCoreActivityRequest FROM_ value). */
        const val ARG_FROM = "arg_from"

        fun start(activity: Activity, from: String) {
            activity.startActivity(Intent(activity, CoreActivity::class.java).putExtra(ARG_FROM, from))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
