/*
 * Holds app-wide LiveData that screens share: a lazily created module stream and the home page
 * index.
 */
package com.zaldanor.android.picturexx.vm

import androidx.lifecycle.MutableLiveData
import com.fenroro.generatedAPI.kotlinAPI.enums.SubscribeModule

object HomeDataGlobalLiveData {
    val homeLiveData by lazy {
        MutableLiveData<SubscribeModule>()
    }

    //首页pageIndex
    val homePageIndex = MutableLiveData<Int>()
}
