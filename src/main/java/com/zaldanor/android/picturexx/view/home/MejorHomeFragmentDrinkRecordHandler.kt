/*
 * Handles the drink save response: success only requests a fresh dashboard and leaves progress
 * visible, while failure hides progress and shows the error message as a long toast.
 */
package com.zaldanor.android.picturexx.view.home

import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.utils.ui.ToastUtils
import com.fenroro.generatedAPI.kotlinAPI.drink.SaveDrinkRecordMessage

class MejorHomeFragmentDrinkRecordHandler(private val fragment: MejorHomeFragment) : DefaultResponseHandler<SaveDrinkRecordMessage>() {
    override fun success(data: SaveDrinkRecordMessage?) {
        super.success(data)
        fragment.vm.getDashboardV3Message()
    }

    override fun error(e: Throwable?) {
        fragment.hideProgress()
        ToastUtils.showLong(e?.message)
    }

}
