package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.ui.unit.dp

/**
 * Height of the home's bottom navigation bar, which a sheet opened over the home keeps clear at
 * its bottom: [min] is the Material 3 short navigation bar (64 dp), [max] the standard navigation
 * bar (80 dp) that the home's navigation suite shows on phones.
 */
object BottomNavigationHeight {
    val min = 64.dp
    val max = 80.dp
}
