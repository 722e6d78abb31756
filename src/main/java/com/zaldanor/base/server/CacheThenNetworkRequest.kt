/*
 * Loads data from the cache first and then from the network, giving up to two results through one
 * LiveData. doRequest returns the LiveData at once and runs three steps on an IO coroutine in
 * fixed order: cacheRequest, then networkRequest, then updateCache on success. Results are sent
 * with postValue and tagged by ResultData as cache, network or error.
 */
package com.zaldanor.base.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.network.model.Resource
import com.zaldanor.network.model.Status

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 缓存请求, 先拿缓存数据，再拿网络数据
 * X：网络请求返回的类，Y：缓存数据的类
 */
interface CacheThenNetworkRequest<X: APIDefinition, Y> {

    // 拿缓存数据
    fun cacheRequest(): Y?

    // 拿网络数据
    fun networkRequest(): Resource<X>

    // 网络数据更新到本地
    fun updateCache(response: X): Y?

    fun doRequest(): LiveData<ResultData<Y>> = MutableLiveData<ResultData<Y>>().also { resultLiveData ->
        CoroutineScope(Dispatchers.IO).launch {
            // 拿缓存
            val cache = cacheRequest()
            // A null cache counts as no cache, and so does an empty collection. For example,
            // emptyList() posts nothing here, so a later network ERROR is reported as error.
            val isCacheNotEmpty = cache != null && !(cache is Collection<*> && cache.isEmpty())
            if (isCacheNotEmpty) {
                // 先通知回去缓存结果
                resultLiveData.postValue(ResultData(true, cache, false))
            }

            // 请求网络
            val networkResponse = networkRequest()
            // If a cache was already posted, an ERROR posts nothing. A status that is neither
            // ERROR nor SUCCESS also posts nothing.
            if (!isCacheNotEmpty && networkResponse.status == Status.ERROR) {
                // 本地没缓存，网络失败了
                resultLiveData.postValue(ResultData(false, null, true))
            } else if (networkResponse.data != null && networkResponse.status == Status.SUCCESS) {
                // 缓存网络数据
                val networkData = updateCache(networkResponse.data!!)
                networkData?.let {
                    // Compared by equals, so network data equal to the cached value is not posted
                    // a second time.
                    if (networkData != cache) {
                        // 通知回去网络结果
                        resultLiveData.postValue(ResultData(false, networkData, false))
                    }
                }
            }
        }
    }

    class ResultData<T>(
        val isCache: Boolean,   // true: 结果是缓存，false：结果是网络数据
        val result: T?,
        val error: Boolean      // 请求失败，而且本地也没有缓存
    )
}
