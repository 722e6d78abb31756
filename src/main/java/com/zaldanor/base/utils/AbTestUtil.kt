package com.zaldanor.base.utils

import com.zaldanor.android.picturexx.manager.AbtestManager

/** The A/B switches the base module reads. */
object AbTestUtil {

    /** The purchase page to open (memo digits and index digit), see AbtestManager.getConversionPageId. */
    @JvmStatic
    fun getConversionPageId(): Int = AbtestManager.getConversionPageId()

    /** Whether purchase pages show the store's formatted price; no A/B test of this app turns it off. */
    val isFormattedPriceEnable: Boolean = true

    /** Whether a recognition result may offer the questionnaire; no A/B test of this app holds it back. */
    @JvmStatic
    fun canQuestionnaireDialogShow(): Boolean = true
}
