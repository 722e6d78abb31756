/*
 * Shows progress, then saves a drink record with the count converted to Double and the given time.
 */
package com.zaldanor.android.picturexx.view.home

import java.util.Date

class MejorHomeFragmentDrinkListener1(private val fragment: MejorHomeFragment) : (Int, Date) -> Unit {
    override fun invoke(drinkCount: Int, drinkTime: Date) {
        fragment.showProgress()
        fragment.vm.saveDrinkRecord(drinkCount.toDouble(), drinkTime)
    }
}
