package com.zaldanor.base.utils

import com.zaldanor.android.core.definition.ParameterCheckFailException
import com.zaldanor.network.exception.NetworkException
import com.zaldanor.network.model.Resource
import org.json.JSONException
import java.io.IOException

object ErrorHandler {

    /**
     * The error result for a failed request: a NetworkException as it is; a broken connection as
     * CODE_NETWORK_ERROR; an unreadable reply as CODE_PARSE_ERROR.
     */
    @JvmStatic
    fun <T> handleError(t: Throwable?): Resource<T> {
        val exception = when (t) {
            is NetworkException -> t
            is JSONException, is ParameterCheckFailException ->
                NetworkException(NetworkException.CODE_PARSE_ERROR, t.message, t)
            is IOException -> NetworkException(NetworkException.CODE_NETWORK_ERROR, t.message, t)
            null -> NetworkException(NetworkException.CODE_NETWORK_ERROR, "unknown error")
            else -> NetworkException(NetworkException.CODE_NETWORK_ERROR, t.message ?: t.toString(), t)
        }
        return Resource.error(exception)
    }
}
