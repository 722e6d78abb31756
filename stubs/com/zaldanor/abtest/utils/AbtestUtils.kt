// Stands in for the client of the maker's remote A/B test service (an outside host): no experiment is assigned,
// so every caller takes its default.
package com.zaldanor.abtest.utils

class AbtestingVariable(val variable: String?, val variableData: String?)

object AbtestUtils {
    fun getAbtestingVariable(key: String): AbtestingVariable? = null

    fun getStringVariableByTest(key: String): String? = getAbtestingVariable(key)?.variable

    /** The test id of [key]'s [variable]; empty when the user is in no test. */
    fun getVariableTestId(key: String, variable: String?): String = ""
}
