package com.zaldanor.base.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldanor.network.exception.NetworkException
import com.zaldanor.network.model.Resource
import com.zaldanor.network.model.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base of the screens' view models: one LiveData of results per message class (getObservable) and
 * one per item class (getListObservable), which screens observe. request() pipes a repository's
 * result into the LiveData of its class.
 */
open class BaseViewModel : ViewModel() {

    private val observables = HashMap<Class<*>, MediatorLiveData<*>>()

    private val listObservables = HashMap<Class<*>, MutableLiveData<*>>()

    private val mainHandler = Handler(Looper.getMainLooper())

    /** The results of clazz's requests; the same LiveData on every call. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getObservable(clazz: Class<T>): MutableLiveData<Resource<T>> {
        return mediator(clazz)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> mediator(clazz: Class<T>): MediatorLiveData<Resource<T>> {
        synchronized(observables) {
            return observables.getOrPut(clazz) { MediatorLiveData<Resource<T>>() } as MediatorLiveData<Resource<T>>
        }
    }

    /** The item lists of clazz (e.g. the items of a paged message); the same LiveData on every call. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getListObservable(clazz: Class<T>): MutableLiveData<Resource<List<T>>> {
        synchronized(listObservables) {
            return listObservables.getOrPut(clazz) { MutableLiveData<Resource<List<T>>>() } as MutableLiveData<Resource<List<T>>>
        }
    }

    /**
     * Forwards the results of source into getObservable(clazz), until its final (non-loading) one,
     * and returns that LiveData. The results arrive while the LiveData is observed.
     */
    fun <T> request(clazz: Class<T>, source: LiveData<Resource<T>>): LiveData<Resource<T>> {
        val observable = mediator(clazz)
        val attach = Runnable {
            observable.addSource(source, object : Observer<Resource<T>> {
                override fun onChanged(value: Resource<T>) {
                    observable.value = value
                    if (value.status != Status.LOADING) {
                        observable.removeSource(source)
                    }
                }
            })
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            attach.run()
        } else {
            mainHandler.post(attach)
        }
        return observable
    }

    /**
     * Runs a blocking request (executeApi) off the main thread, then hands its data to success,
     * or its exception to error, on the main thread.
     */
    fun <T> requestSingle(
        executeApi: suspend () -> Resource<T>,
        success: (T) -> Unit,
        error: (NetworkException?) -> Unit
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { executeApi() }
            val data = result.data
            if (result.status == Status.SUCCESS && data != null) success(data) else error(result.exception)
        }
    }
}
