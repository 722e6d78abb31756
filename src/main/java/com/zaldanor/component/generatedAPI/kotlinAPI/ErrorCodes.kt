package com.zaldanor.component.generatedAPI.kotlinAPI

import com.zaldanor.android.core.definition.ParameterCheckFailException

/**
 * Error codes of the API reply envelope ({"code": ..., "message": ...}); 0 is success. The client
 * reads them from NetworkException.code. USER_PASSWORD_ERROR covers both a wrong password and an
 * unknown account: for a wrong password the message contains "userId:<id>".
 */
enum class ErrorCodes(val value: Int) {
    SUCCESS(0),
    /** A parameter is missing or has a value the server does not take. */
    PARAMETER_ERROR(1001),
    /** The session token is missing, unknown or expired. */
    AUTH_ERROR(1002),
    /** The server failed while handling the request. */
    SERVER_ERROR(1003),
    /** Wrong password, or no account for the login key. */
    USER_PASSWORD_ERROR(2001),
    /** Sign-up with a login key that already has an account. */
    USER_ALREADY_EXIST(2002),
    /** Verification code or password reset for an e-mail without an account. */
    USER_RESET_PASSWORD_EMAIL_NOT_EXIST(2003),
    /** The verification code is wrong or expired. */
    USER_RESET_PASSWORD_VERIFY_CODE_ERROR(2004);
    companion object {
        fun fromValue(value: Int): ErrorCodes {
            for (item in ErrorCodes.values()) {
                if (item.value == value) {
                    return item
                }
            }
            throw ParameterCheckFailException("incorrect value $value for enum ErrorCodes")
        }
        fun fromName(name: String): ErrorCodes {
            for (item in ErrorCodes.values()) {
                if (item.name == name) {
                    return item
                }
            }
            throw ParameterCheckFailException("incorrect name $name for enum ErrorCodes")
        }
        fun getJsonArrayMap(array: List<ErrorCodes>?): List<Int> {
            val list = mutableListOf<Int>()
            if (array != null) {
                for (item in array) {
                    list.add(item.value)
                }
            }
            return list
        }
    }
}
