package com.zaldanor.android.picturexx.view.compose.home.tab

import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender

// Printable guides offered on the workouts tab; the military guide picks its cover and PDF by the user's gender.
private val printableGuideItems: List<PrintableGuideItem> = listOf(
    PrintableGuideItem.fixed(
        titleResId = R.string.lazyfit_tab2_printable_guide_taichi_title,
        coverResId = R.drawable.workout_printable_guide_taichi,
        assetPdfPath = "lazyfit_7days_taichiwalking.pdf"
    ),
    PrintableGuideItem.fixed(
        titleResId = R.string.lazyfit_tab2_printable_guide_chair_title,
        coverResId = R.drawable.workout_printable_guide_chair,
        assetPdfPath = "lazyfit_7days_chairworkout.pdf"
    ),
    PrintableGuideItem.fixed(
        titleResId = R.string.lazyfit_tab2_printable_guide_bed_pilates_title,
        coverResId = R.drawable.workout_printable_guide_bed_pilates,
        assetPdfPath = "lazyfit_7days_bedpilates.pdf"
    ),
    PrintableGuideItem(
        titleResId = R.string.lazyfit_tab2_printable_guide_military_calisthenics_title,
        coverResProvider = {
            if (UserProfileManager.getUserProfile().gender == UserGender.MALE) {
                // The profile is read each time this provider runs, not when the list is built, so
                // the cover follows later gender changes. It must use the same test as the PDF
                // provider below, or the cover and the file could disagree.
                R.drawable.workout_printable_guide_military_male
            } else {
                // Every gender other than MALE, including null or any other value, gets the female
                // cover and guide.
                R.drawable.workout_printable_guide_military_female
            }
        },
        assetPdfPathProvider = {
            val fileName = if (UserProfileManager.getUserProfile().gender == UserGender.MALE) {
                "lazyfit_21days_militaryworkout_male.pdf"
            } else {
                "lazyfit_21days_militaryworkout_female.pdf"
            }
            fileName
        }
    )
)
