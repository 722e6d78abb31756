/*
 * Logs in with the credentials carried by a restore result. If login succeeds, login state is
 * updated on the main thread first, and after that the restore data is refreshed on the IO
 * dispatcher. If login fails, ERROR is posted to the live data.
 */
package com.zaldanor.android.picturexx.payment.billing

import androidx.lifecycle.MutableLiveData
import com.zaldanor.base.repository.UserRepository
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginType
import com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginInfo
import com.zaldanor.component.generatedAPI.kotlinAPI.vip.RestoreResult
import com.zaldanor.network.model.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun loginWithRestore(
    coroutineScope: CoroutineScope,
    liveData: MutableLiveData<Status?>,
    restoreResult: RestoreResult
) {
    val loginInfo = LoginInfo()
    val vipInfo = restoreResult.vipInfo
    // The login key is the restored VIP user id as text, and the password is the restore's login
    // secret.
    loginInfo.loginKey = vipInfo.userId.toString()
    loginInfo.loginPassword = restoreResult.loginSecret
    loginInfo.loginType = LoginType.RESTORE
// call login
    val loginRequest = UserRepository.getInstance().loginWithRestoreMethodBlocking(loginInfo)
    if (loginRequest.status == Status.SUCCESS) {
// update data in main thread
        val future =
            coroutineScope.launch(Dispatchers.Main) { updateLoginAndUser(loginInfo, loginRequest) }
        // This runs only once the main-thread update has finished or been cancelled, so the fetch
        // never starts before login info and token are stored.
        future.invokeOnCompletion {
// fetch latest data in io thread
            coroutineScope.launch(Dispatchers.IO) {
                // The IO coroutine's own scope is passed on, so the fetches become its children.
                fetchRestoreResults(
                    this,
                    liveData
                )
            }
        }
    } else {
        // postValue is used because this can run off the main thread.
        liveData.postValue(Status.ERROR)
    }
}
