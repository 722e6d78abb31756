/*
 * A closed set of home-screen events. Each case is a singleton data object, so a when over them
 * can be exhaustive without an else branch.
 */
package com.zaldanor.android.picturexx.vm

sealed class HomeScreenUiEvent {
    data object LoadStartVideo : HomeScreenUiEvent()

    data object StartVideoPlayEnd : HomeScreenUiEvent()

    data object LoadMainPlan : HomeScreenUiEvent()

    data object SecondSurveyConfirmDialogContinueClicked : HomeScreenUiEvent()

    data object StartNewPlanGuideStartNewPlanClicked : HomeScreenUiEvent()

    data object StartNewPlanGuideRestartPlanClicked : HomeScreenUiEvent()


}
