// Stands in for the client of the maker's remote A/B test service (an outside host): a key's variant comes from a
// setting, the system property lazyfit.ab.<key> or else the environment variable LAZYFIT_AB_<KEY> (for example
// lazyfit.ab.onetime_chatbot_ab=111259). A key with neither is in no experiment, so its caller takes its default.
package com.zaldanor.abtest.utils

class AbtestingVariable(val variable: String?, val variableData: String?)

object AbtestUtils {
    /** The setting carries the variant only: no variable data. */
    fun getAbtestingVariable(key: String): AbtestingVariable? {
        val value = System.getProperty("lazyfit.ab.$key").orEmpty().ifEmpty { System.getenv("LAZYFIT_AB_" + key.uppercase()).orEmpty() }
        return if (value.isEmpty()) null else AbtestingVariable(value, null)
    }

    fun getStringVariableByTest(key: String): String? = getAbtestingVariable(key)?.variable

    /** The test id of [key]'s [variable]; empty when the user is in no test. */
    fun getVariableTestId(key: String, variable: String?): String = ""
}
