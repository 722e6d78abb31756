package com.zaldanor.android.picturexx.util

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import com.zaldanor.android.picturexx.view.compose.nav.HomeTabScreen3

/** App-wide events that screens post and others observe. */
object GlobalEvent {
    /** The signed-in user changed: caches of the former user are stale. */
    val userChanged = MutableLiveData<Boolean>()

    /** The plan settings id of the current plan changed. */
    val planSettingIdChanged = MutableLiveData<Int>()

    /** True after a survey that the home screen opened has ended, until the home screen has handled it. */
    val afterHomeSurvey = MutableLiveData<Boolean>()

    /** The link that a deep link or a widget opened the app with, until the navigation has handled it. */
    val deeplinkLauncherUrl = MutableLiveData<Uri?>()

    /** A home tab to select, until the home screen has selected it. */
    val homeTabClicked = MutableLiveData<HomeTabScreen3?>()

    /** The weight unit that the user set in Settings. */
    val weightUnitChanged = MutableLiveData<Unit>()
}
