/*
 * Holds an EventLiveData carrying page-change strings and a mutable flag, false by default.
 */
package com.zaldanor.android.picturexx.splash.vm.main

import com.zaldanor.android.core.utils.data.EventLiveData
import com.zaldanor.base.viewmodel.BaseViewModel

class MainViewModel : BaseViewModel() {
    val changePageLifeData: EventLiveData<String> = EventLiveData()
    var disableAutoLogEvents: Boolean = false
}
