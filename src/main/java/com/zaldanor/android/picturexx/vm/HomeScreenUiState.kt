/*
 * The only home-screen state defined is ShowMainPlan, so any value is that case.
 */
package com.zaldanor.android.picturexx.vm

sealed class HomeScreenUiState {
    data object ShowMainPlan : HomeScreenUiState()

}
