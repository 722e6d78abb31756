// Replaces the missing framework class com.zaldanor.network.exception.NetworkException.
package com.zaldanor.network.exception

/**
 * A failed request. code is the server's error code (compared with ErrorCodes.X.value), the HTTP
 * status when the reply carried no error code, or one of the negative local codes below.
 */
class NetworkException(val code: Int, message: String?, cause: Throwable? = null) : Exception(message, cause) {

    override fun toString(): String = "NetworkException(code=$code, message=$message)"

    companion object {
        /** The server could not be reached or the connection broke. */
        const val CODE_NETWORK_ERROR = -1
        /** The reply could not be read (not JSON, or a required key missing). */
        const val CODE_PARSE_ERROR = -2
        /** The message must be sent with a session token and there is none. */
        const val CODE_NOT_LOGGED_IN = -3
    }
}
