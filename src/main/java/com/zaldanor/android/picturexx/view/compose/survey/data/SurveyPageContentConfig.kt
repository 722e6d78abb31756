package com.zaldanor.android.picturexx.view.compose.survey.data

/**
 * Marker type for the content a page shows. It declares no members.
 */
interface SurveyPageContentConfig
