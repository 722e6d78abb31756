/*
 * Copies a login into the shared AppViewModel. It stores the login info first, then the user,
 * access token and additional data from the login response.
 */
package com.zaldanor.android.picturexx.payment.billing

import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginInfo
import com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginOrCreateMessage
import com.zaldanor.network.model.Resource

internal fun updateLoginAndUser(
    loginInfo: LoginInfo,
    loginRequest: Resource<LoginOrCreateMessage>
) {
    AppViewModel.getInstance().updateLoginInfo(loginInfo)
    val appViewModel = AppViewModel.getInstance()
    // If the response carries no data, all three values passed here are null.
    appViewModel.updateUserAndToken(
        loginRequest.data?.user,
        loginRequest.data?.accessToken,
        loginRequest.data?.userAdditionalData
    )
}
