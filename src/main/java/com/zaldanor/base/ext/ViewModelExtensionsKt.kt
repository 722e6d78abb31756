/*
 * Connects RxJava responses to the per-class LiveData that BaseViewModel returns from
 * getObservable. subscribe and mapSubscribe write each result or error into that LiveData. observe
 * reads it back through ResponseUtil and splits it into success and error callbacks.
 */
package com.zaldanor.base.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zaldanor.android.core.definition.APIBase
import com.zaldanor.android.core.definition.APIDefinition
import com.zaldanor.base.utils.ErrorHandler
import com.zaldanor.base.utils.data.ResponseHandler
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.network.model.Resource
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

fun <T> BaseViewModel.observe(owner: LifecycleOwner, clazz: Class<T>, success: (T) -> Unit) where T : APIBase, T : APIDefinition {
    observe(owner, clazz, success, {})
}

fun <T> BaseViewModel.observe(owner: LifecycleOwner, clazz: Class<T>, success: (T) -> Unit, error: (Throwable) -> Unit) where T : APIBase, T : APIDefinition {
    getObservable(clazz).observe(owner, Observer {
        ResponseUtil.handleResult(it, object : ResponseHandler<T> {
            override fun success(data: T?) {
                // Null payloads are dropped, so success never receives null.
                data ?: return
                success.invoke(data)
            }

            // Loading states are deliberately ignored.
            override fun loading(data: T?) {

            }

            override fun error(e: Throwable?) {
                e ?: return
                error.invoke(e)
            }
        })
    })
}

/**
 * Behaves like the one-callback observe: errors are ignored.
 */
fun <T> BaseViewModel.defaultObserve(owner: LifecycleOwner, clazz: Class<T>, success: (T) -> Unit) where T : APIBase, T : APIDefinition {
    observe(owner, clazz, success, {})
}

fun <T> BaseViewModel.subscribe(
        clazz: Class<T>,
        observable: Observable<Resource<T>>,
        success: (data: T) -> Unit = {},
        error: (error: Throwable) -> Unit = {}
): Disposable where T : APIBase, T : APIDefinition {
    // success runs before the LiveData is set, and only for non-null data, while the whole
    // Resource is always stored. LiveData's value setter must run on the main thread, so the
    // observable must emit there.
    return observable.subscribe({
        it.data?.let {
            success.invoke(it)
        }
        getObservable(clazz).value = it
    }, {
        error.invoke(it)
        getObservable(clazz).value = ErrorHandler.handleError(it)
    })
}

fun <T> BaseViewModel.mapSubscribe (
        clazz: Class<T>,
        observable: Observable<T>,
        success: (T) -> Unit = {},
        error: (Throwable) -> Unit = {}
) : Disposable where T : APIBase, T : APIDefinition {
    // Each plain item is wrapped in Resource.success so the subscribe path applies, and upstream
    // errors still reach the error branch.
    return subscribe(clazz, observable.map { Resource.success(it) }, success, error)
}
