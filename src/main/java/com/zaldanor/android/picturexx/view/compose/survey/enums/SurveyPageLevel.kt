/*
 * The two levels a survey page config can declare; the meal pages here use NORMAL.
 */
package com.zaldanor.android.picturexx.view.compose.survey.enums

enum class SurveyPageLevel {
    NORMAL,
    TOP
}
