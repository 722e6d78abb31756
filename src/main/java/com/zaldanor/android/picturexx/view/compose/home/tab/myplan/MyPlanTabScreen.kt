package com.zaldanor.android.picturexx.view.compose.home.tab.myplan

import androidx.activity.compose.LocalActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalInspectionMode
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.ext.sendOpen
import com.zaldanor.android.picturexx.view.compose.home.tab.myplan.widget.RestartPlanConfirmDialog
import com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect
import com.zaldanor.android.picturexx.vm.HomeScreenUiEvent
import com.zaldanor.android.picturexx.vm.HomeSharedViewModel
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.vip.VipInfo

// Builds the my-plan tab's screen state, its launch and dispose effects and the
// restart dialog, then hands them to MyPlanTabContent.
@Composable
 fun MyPlanTabScreen(
    vm: HomeSharedViewModel,
    onAction: (DataWrapper.ActionDataWrapper) -> Unit = {},
    onHistoryClicked: () -> Unit,
    onFavoriteClicked: () -> Unit,
    onPlanSettingClicked: () -> Unit
) {
    val isPreviewMode: Boolean = LocalInspectionMode.current
    // Both selection indices start at 0 and survive recomposition, but not activity recreation,
    // since plain remember is used.
    val currentSubSelect = remember {
        mutableIntStateOf(0)
    }

    // In preview mode a non-vip placeholder is used instead of the live vip info.
    val vipInfoState: State<VipInfo?> = if(isPreviewMode){
        remember { mutableStateOf(VipInfo().apply { vip = false }) }
    }else{
        // observeAsState yields null until the LiveData has a value, so vipInfo must be handled as
        // nullable downstream.
        AppViewModel.getInstance().vipInfo.observeAsState()
    }
    val vipInfo by vipInfoState

    val currentCourseSelect = remember {
        mutableIntStateOf(0)
    }

    var showRestartDialog by remember {
        mutableStateOf(false)
    }

    // Null when the host is not an AppCompatActivity, and that null is passed straight to
    // SystemBarColorEffect.
    val activity = LocalActivity.current as? AppCompatActivity

    // Keyed on Unit, so the open event fires once each time this screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        "myplan".sendOpen()
    }

    DisposableEffect(Unit) {
        onDispose {

        }
    }

    SystemBarColorEffect(activity = activity)

    MyPlanTabContent(
        vm,
        currentSubSelect,
        currentCourseSelect,
        vipInfo,
        onAction,
        onHistoryClicked,
        onFavoriteClicked,
        onPlanSettingClicked,
        { show ->
            showRestartDialog = show
        }
    )

    // Confirm and dismiss both clear the flag, so the dialog closes either way.
    if(showRestartDialog){
        RestartPlanConfirmDialog(
            onDismiss = {
                showRestartDialog = false
            },
            onConfirm = {
                showRestartDialog = false
                vm.sendUiEvent(HomeScreenUiEvent.StartNewPlanGuideRestartPlanClicked)
            },
        )
    }

}
