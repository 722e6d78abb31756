package com.zaldanor.base.config

import com.zaldanor.android.core.app.AppContext

/**
 * Values of the app's build config that the base module reads.
 */
object ConfigConstants {

    /** Address of the user questionnaire (config key QUESTIONNAIRE_LINK); "" when the build has none. */
    val QUESTIONNAIRE_LINK: String
        get() = AppContext.getConfig("QUESTIONNAIRE_LINK")

    /** True when the questionnaire address is a web address. */
    val IS_QUESTIONNAIRE_LINK_VALID: Boolean
        get() = QUESTIONNAIRE_LINK.startsWith("http://") || QUESTIONNAIRE_LINK.startsWith("https://")
}
