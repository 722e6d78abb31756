/*
 * Ruler dialog callback that shows progress and saves the picked weight and unit for the date held
 * in CalendarGlobalLiveData.
 */
package com.zaldanor.android.picturexx.view.home

import com.zaldanor.android.picturexx.vm.CalendarGlobalLiveData
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit

class MejorHomeFragmentWeightChangeListener(private val fragment: MejorHomeFragment) : (Double, Unit) -> kotlin.Unit {
    override fun invoke(weight: Double, unit: Unit) {
        fragment.showProgress()
        fragment.vm.updateWeight(weight, unit, CalendarGlobalLiveData.date)
    }
}
