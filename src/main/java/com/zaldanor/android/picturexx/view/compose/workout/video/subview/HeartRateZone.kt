/*
 * Assigns a heart rate to one of four colored, labeled zones whose bounds scale with the current
 * user's age.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import androidx.compose.ui.graphics.Color
import com.zaldanor.android.picturexx.manager.UserProfileManager

enum class HeartRateZone(val color: Color, val label: String) {
    WARM_UP(Color(0xFF6BB4FF), "Warm Up"),
    FAT_BURN(Color(0xFF35BE85), "Fat Burn"),
    CARDIO(Color(0xFFF4BD3A), "Cardio"),
    PEAK(Color(0xFFFF814A), "Peak");

    // Zone bounds are fractions of the age-based maximum heart rate (220 - age).
    val range: IntRange
        get() {
            // Read on every access; age 30 gives 190, so ranges 0..76, 76..85, 85..104, 104..190.
            val maxHeartRate = 220 - UserProfileManager.userProfile.age
            return when (this) {
                WARM_UP -> 0..(maxHeartRate * 0.4).toInt()
                FAT_BURN -> (maxHeartRate * 0.4).toInt()..(maxHeartRate * 0.45).toInt()
                CARDIO -> (maxHeartRate * 0.45).toInt()..(maxHeartRate * 0.55).toInt()
                PEAK -> (maxHeartRate * 0.55).toInt()..maxHeartRate
            }
        }

    companion object {
        fun getZone(heartRate: Int): HeartRateZone {
            // Shared end values go to the earlier zone, so 76 is WARM_UP; rates in no range fall
            // back to PEAK.
            return entries.find { heartRate in it.range } ?: PEAK
        }
    }
}
