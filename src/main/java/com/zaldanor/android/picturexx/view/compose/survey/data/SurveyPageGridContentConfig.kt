/*
 * Content for a grid page: a title, optional titleHighs strings, the tiles to show, and a continue
 * button label that defaults to the next-step string.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import androidx.annotation.StringRes
import com.zaldanor.android.picturexx.business.R

data class SurveyPageGridContentConfig(
    val title: String,
    val titleHighs: List<String>? = null,
    val gridItems: List<SurveyPageGridItemInfo>,
    @StringRes val continueButtonText: Int = R.string.fits_h5_continue_btn_next,
) : SurveyPageContentConfig
