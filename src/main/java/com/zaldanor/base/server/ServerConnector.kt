/*
 * Deprecated connector that wraps an APIDefinition message in an Observable. sendMessage
 * subscribes it on the RxJava IO scheduler and delivers its results on the Android main thread.
 */
package com.zaldanor.base.server

import com.zaldanor.android.core.definition.APIDefinition

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Deprecated("This server connector has been deprecated since new connector has been integrated into module network")
object ServerConnector {
    private fun <T: APIDefinition> sendMessageBasic(message: T): Observable<T> {
        return Observable.create {

        }
    }

    fun <T : APIDefinition> sendMessage(message: T): Observable<T> {
        return sendMessageBasic(message)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
