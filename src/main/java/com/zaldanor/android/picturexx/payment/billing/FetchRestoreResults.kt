/*
 * Runs the VIP card and config fetches at the same time in the given scope and waits for both. It
 * then passes both results and the live data to handleRestoreResults on the main dispatcher.
 */
package com.zaldanor.android.picturexx.payment.billing

import androidx.lifecycle.MutableLiveData
import com.zaldanor.network.model.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal suspend fun fetchRestoreResults(
    coroutineScope: CoroutineScope,
    liveData: MutableLiveData<Status?>
) {
    // Both requests are started before either is awaited, so they overlap instead of running one
    // after the other.
    val vipCardRequestDeferred = coroutineScope.async { fetchVipCardRequest() }
    val configRequestDeferred = coroutineScope.async { fetchConfigRequest() }
    val vipCardRequest = vipCardRequestDeferred.await()
    val configRequest = configRequestDeferred.await()
    // This is launched rather than called, so the handling runs on the main thread and this
    // function returns without waiting for it.
    coroutineScope.launch(Dispatchers.Main) { handleRestoreResults(vipCardRequest, configRequest, liveData) }
}
