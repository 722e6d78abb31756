/*
 * Pages through a remote list. reload starts again at page 0, and loadMore moves ahead one page. A
 * loading flag lets only one request run at a time. loadDataInternal subscribes to loadData and
 * turns the result into items with parseData. It adds them to dataList, clearing the list first on
 * page 0, and posts a copy through getListObservable while the raw resource goes to getObservable.
 * noMore blocks loadMore once the maxPage-based last page arrives or a page comes back empty.
 */
package com.zaldanor.android.picturexx.splash.vm

import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.base.utils.ErrorHandler
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.network.model.Resource
import io.reactivex.Observable

abstract class PageableViewModel<T, E> : BaseViewModel() where T : APIBase, T : APIDefinition {

    abstract fun getItemId(item: E): Any?

    protected abstract fun loadData(page: Int): Observable<Resource<T>>

    abstract val apiClass: Class<T>

    abstract val itemClass: Class<E>

    var page = 0

    var maxPage = 0

    var noMore = false

    val currentPage
        get() = page

    private var loading = false

    var dataList: MutableList<E> = mutableListOf()

    private fun loadDataInternal() {
        loadData(page).subscribe({
            // A null parse leaves dataList and noMore unchanged, but the resource is still posted
            // and loading still cleared.
            val data = parseData(it?.data)
            if (data != null) {
                if (page == 0) {
                    dataList.clear()
                }
                dataList.addAll(data)
                getListObservable(itemClass).value = Resource.success(dataList.toList())
                // maxPage 0 means no known limit; with maxPage 3 the last page is index 2, because
                // pages count from 0.
                if (maxPage > 0 && page == maxPage - 1) {
                    noMore = true
                }
                if (data.isEmpty()) {
                    noMore = true
                }
            }
            getObservable(apiClass).value = it
            loading = false
        }, {
            // On error only the api observable changes; dataList keeps its items.
            getObservable(apiClass).value = ErrorHandler.handleError(it)
            loading = false
        })
    }

    abstract fun parseData(data: T?): List<E>?

    open fun reload() {
        if (loading) return
        loading = true
        page = 0
        noMore = false
        loadDataInternal()
    }

    open fun loadMore() {
        if (noMore || loading) return
        loading = true
        page += 1
        loadDataInternal()
    }
}
