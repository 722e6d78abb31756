/*
 * Maps measurement units to localized labels from string resources; units not handled here give an
 * empty string.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit

/**
 * INCH and FIXED_INCH share one label; weight strings are read through AppContext directly, height
 * strings through peekContext().
 */
fun Unit.displayName(): String {
    return when (this) {
        Unit.KG -> AppContext.getString(R.string.fits_h5_weight_unit_kg)
        Unit.LBS -> AppContext.getString(R.string.fits_h5_weight_unit_lbs)
        Unit.CM -> AppContext.peekContext().getString(R.string.fits_h5_height_unit_cm)
        Unit.INCH -> AppContext.peekContext().getString(R.string.lft_myprofile_height_unit_ft)
        Unit.FIXED_INCH -> AppContext.peekContext().getString(R.string.lft_myprofile_height_unit_ft)
        else -> ""
    }
}


/**
 * Unlike displayName(), FIXED_INCH gives an empty symbol here, and KG and LBS read different
 * string resources.
 */
fun Unit.unitSymbol(): String {
    return when (this) {
        Unit.KG -> AppContext.getString(R.string.lft_myprofile_weight_unit_kg)
        Unit.LBS -> AppContext.getString(R.string.lft_lbs)
        Unit.CM -> AppContext.peekContext().getString(R.string.fits_h5_height_unit_cm)
        Unit.INCH -> AppContext.peekContext().getString(R.string.lft_myprofile_height_unit_ft)
        Unit.FIXED_INCH -> {""}
        else -> ""
    }
}
