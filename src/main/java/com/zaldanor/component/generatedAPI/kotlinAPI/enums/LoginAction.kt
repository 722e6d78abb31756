/*
 * Encodes two login choices as the integers 0 and 1 and converts between those numbers, constant
 * names and lists.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

/**
 * What LoginOrCreateMessage does when the login key has no account yet.
 */
enum class LoginAction(val value: Int) {
    ONLY_LOGIN(0),
    CREATE_THEN_LOGIN(1);
    companion object {
        /**
         * Any value other than 0 or 1 throws ParameterCheckFailException.
         */
        fun fromValue(value: Int): LoginAction {
            for (item in LoginAction.values()) {
                if (item.value == value) {
                    return item
                }
            }
            throw ParameterCheckFailException("incorrect value $value for enum LoginAction")
        }
        /**
         * Name matching is case-sensitive, so "only_login" throws while "ONLY_LOGIN" matches.
         */
        fun fromName(name: String): LoginAction {
            for (item in LoginAction.values()) {
                if (item.name == name) {
                    return item
                }
            }
            throw ParameterCheckFailException("incorrect name $name for enum LoginAction")
        }
        /**
         * Null gives an empty list; [CREATE_THEN_LOGIN, ONLY_LOGIN] gives [1, 0].
         */
        fun getJsonArrayMap(array: List<LoginAction>?): List<Int> {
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
