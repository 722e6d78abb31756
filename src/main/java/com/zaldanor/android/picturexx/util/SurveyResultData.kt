/*
 * Holds one parsed survey answer: its key, the type number read beside it, a name, and a value as
 * text, a float or a list of strings.
 */
package com.zaldanor.android.picturexx.util

sealed class SurveyResultData(
    val key: SurveyResultKey,
    val type: Int,
    val name: String
) {

    class StringData(
        key: SurveyResultKey,
        type: Int,
        name: String,
        val value: String
    ) : SurveyResultData(key, type, name)

    class FloatData(
        key: SurveyResultKey,
        type: Int,
        name: String,
        val value: Float
    ) : SurveyResultData(key, type, name)

    /**
     * The parser sets name here to the enum constant's name, not the answer text.
     */
    class StringArrayData(
        key: SurveyResultKey,
        type: Int,
        name: String,
        val value: MutableList<String>
    ) : SurveyResultData(key, type, name)
}
