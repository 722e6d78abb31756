/*
 * Wraps ApiServer calls so that a failed request is sent once more, either blocking the caller or
 * delivering the outcome later through LiveData.
 */
package com.zaldanor.android.picturexx.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.network.ApiServer
import com.zaldanor.network.model.Resource
import com.zaldanor.network.model.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 带有重试的机制,尝试两次请求接口
 * @param message 需要请求接口的messge
 */
fun <T: APIDefinition> ApiServer.sendMessageBlockingWithRetry(message: T): Resource<T> {
    val result = sendMessageBlocking(message)
    return if(result.status == Status.SUCCESS){
        result
    }else{
        // The second attempt is returned as it is, success or not, so at most two requests are
        // made.
        sendMessageBlocking(message)
    }

}

/**
 * 带有重试的机制,尝试两次请求接口
 * @param message 需要请求接口的messge
 */
fun <T : APIDefinition> ApiServer.sendMessageWithRetry(message: T): LiveData<Resource<T>> {
    val ret = MutableLiveData<Resource<T>>()
    // Each call makes a new IO scope that runs the blocking request off the caller's thread.
    // postValue hands the result to the main thread, and the returned LiveData stays empty until
    // then.
    CoroutineScope(Dispatchers.IO).launch {
        ret.postValue(sendMessageBlockingWithRetry(message))
    }
    return ret
}
