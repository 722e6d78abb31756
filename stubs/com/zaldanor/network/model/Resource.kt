// Replaces the missing framework class com.zaldanor.network.model.Resource.
package com.zaldanor.network.model

import com.zaldanor.network.exception.NetworkException

/**
 * A request result: the status, the data (for a message, the message itself with its response
 * fields filled) and, on error, the exception with the server's error code.
 */
data class Resource<out T>(val status: Status, val data: T?, val exception: NetworkException?) {

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        @JvmStatic
        @JvmOverloads
        fun <T> error(exception: NetworkException?, data: T? = null): Resource<T> =
            Resource(Status.ERROR, data, exception)

        @JvmStatic
        @JvmOverloads
        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
