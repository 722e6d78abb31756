package com.zaldanor.android.picturexx.util

/**
 * valueType of questionKey in surveyResult
 */
enum class SurveyResultValueType(val type: Int) {
    /**
     * Parsing chooses by enum constant; these int codes are not read by the parser.
     */
    STRING(0),
    FLOAT(1),
    STRING_ARRAY(2),
}
