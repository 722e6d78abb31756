/*
 * Wraps two user-repository calls for the splash screen, app initialisation and VIP-card lookup,
 * into LiveData streams of Resource through BaseViewModel.request. Before initialising, it takes
 * the device info from the AppViewModel singleton and sets its detail info on it, so the call
 * carries both.
 */
package com.zaldanor.android.picturexx.splash.vm.main

import androidx.lifecycle.LiveData
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.base.repository.UserRepository
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginType
import com.zaldanor.component.generatedAPI.kotlinAPI.user.InitialiseMessage
import com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginInfo
import com.zaldanor.component.generatedAPI.kotlinAPI.vip.GetVipCardMessage
import com.zaldanor.network.model.Resource

class SplashViewModel : BaseViewModel() {

    /**
     * Read once when the view model is created, so later writes to "key_user" show up only if this
     * is reassigned.
     */
    var isOldUser = PersistData.contains("key_user")

    fun initializeApp(loginInfo: LoginInfo): LiveData<Resource<InitialiseMessage>> {
        // Only guest logins are passed on to the initialise call
        val default = loginInfo.takeIf { it.loginType == LoginType.GUEST }
        val deviceInfoModel =
            AppViewModel.getInstance().deviceInfo.apply {
                this.deviceDetailInfo = AppViewModel.getInstance().deviceDetailInfo
            }

        // The response class tells request what type to turn the repository call's result into.
        return request(
            InitialiseMessage::class.java,
            UserRepository.getInstance().initializeAppMethod(default, deviceInfoModel)
        )
    }

    fun getVipCard(): LiveData<Resource<GetVipCardMessage>> {
        return request(GetVipCardMessage::class.java, UserRepository.getInstance().getVipCardMethod())
    }
}
