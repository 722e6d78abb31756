package com.zaldanor.base.utils.data

import com.zaldanor.network.model.Resource
import com.zaldanor.network.model.Status

object ResponseUtil {

    /** Hands the result to the handler's case for its status; a null result is ignored. */
    @JvmStatic
    fun <T> handleResult(resource: Resource<T>?, handler: ResponseHandler<T>) {
        resource ?: return
        when (resource.status) {
            Status.SUCCESS -> handler.success(resource.data)
            Status.LOADING -> handler.loading(resource.data)
            Status.ERROR -> handler.error(resource.exception)
        }
    }
}
