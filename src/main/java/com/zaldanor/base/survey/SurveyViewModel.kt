/*
 * Shared survey state: the loaded SurveyEntity and the page position fragments request.
 */
package com.zaldanor.base.survey

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SurveyViewModel : ViewModel() {
    var data: SurveyEntity? = null
    val toPageLiveData: MutableLiveData<Int> = MutableLiveData()
}
