/*
 * Loads a whole list in one request through the LiveData that loadData returns, observed with a
 * LifecycleOwner given by the caller. reload and loadMore both need a non-null owner and no load
 * in progress. Parsed items replace dataList and are also posted through getListObservable, while
 * the raw Resource goes to getObservable. Any successful parse sets noMore, so loadMore does
 * nothing until reload clears it.
 */
package com.zaldanor.android.picturexx.splash.vm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.base.utils.ErrorHandler
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.network.model.Resource
import com.zaldanor.network.model.Status

abstract class RefreshableViewModel<T, E> : BaseViewModel() where T : APIBase, T : APIDefinition {

    abstract fun getItemId(item: E): Any?

    abstract fun loadData(): LiveData<Resource<T>>

    abstract val apiClass: Class<T>

    abstract val itemClass: Class<E>

    var noMore = false

    /**
     * Holds no value until the first successful parse, so dataList.value can be null before then.
     */
    val dataList by lazy {
        MutableLiveData<MutableList<E>>()
    }

    private var loading = false

    private fun loadDataImpl(owner: LifecycleOwner) {
        // Each call adds another observer to the LiveData that loadData returns, tied to the
        // owner's lifecycle.
        loadData().observe(owner, Observer {
            when (it.status) {
                Status.SUCCESS -> {
                    val data = parseData(it.data)
                    if (data != null) {
                        dataList.value = data.toMutableList()
                        getListObservable(itemClass).value = Resource.success(dataList.value)
                        // A successful parse counts as the complete list, so further loadMore
                        // calls are ignored.
                        noMore = true
                    }
                    getObservable(apiClass).value = it
                    loading = false
                }
                Status.ERROR -> {
                    getObservable(apiClass).value = ErrorHandler.handleError(it.exception)
                    loading = false
                }
                else -> {
                    loading = false
                }
            }
        })
    }

    abstract fun parseData(data: T?): List<E>?

    fun reload(owner: LifecycleOwner?) {
        if (loading) return
        if (owner == null) return
        loading = true
        noMore = false
        loadDataImpl(owner)
    }

    fun loadMore(owner: LifecycleOwner?) {
        if (noMore || loading) return
        if (owner == null) return
        loading = true
        loadDataImpl(owner)
    }
}
