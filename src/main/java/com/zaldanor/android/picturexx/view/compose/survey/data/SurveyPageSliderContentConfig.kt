/*
 * Bundles what a slider survey page shows: a title with optional titleHighs, one
 * SurveyPageSliderItemInfo per slider entry, optional start and end labels and tooltip, and a
 * continue-button string resource.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import com.zaldanor.android.picturexx.business.R

data class SurveyPageSliderContentConfig(
    val title: String,
    val titleHighs: List<String>? = null,
    val selectionsItems: List<SurveyPageSliderItemInfo>,
    val sliderStartDesc: String? = null,
    val sliderEndDesc: String? = null,
    val tooltip: String? = null,
    val continueButtonText: Int = R.string.fits_h5_continue_btn_next
) : SurveyPageContentConfig
