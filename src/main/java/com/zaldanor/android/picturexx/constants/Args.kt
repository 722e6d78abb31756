/*
 * Names keys for passing arguments. FROM and PAGE_FROM share the value arg_from, so either
 * constant addresses the same entry.
 */
package com.zaldanor.android.picturexx.constants

object Args {
    const val ID = "arg_id"
    const val PROMPT = "arg_prompt"
    const val IS_PIC_GENERATE = "arg_is_pic_generate"
    const val SESSION_ID = "arg_session_id"
    const val CATEGORY = "arg_category"
    const val SOURCE = "arg_source"
    const val CHAT_ENGINE = "arg_chat_engine"

    const val FROM = "arg_from"
    const val PAGE_FROM = "arg_from"

}
