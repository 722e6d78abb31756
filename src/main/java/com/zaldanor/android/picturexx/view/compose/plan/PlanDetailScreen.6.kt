package com.zaldanor.android.picturexx.view.compose.plan

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.view.compose.nav.LazyFitCompositionProvider
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.nav.LocalSelectedAction
import com.zaldanor.android.picturexx.vm.PlanDetailViewModel

@Preview
@Composable
private fun PlanDetailScreenPreview1() {
    // Previews skip the app's startup, so the context is pushed before anything below can reach
    // AppContext.
    AppContext.pushContext(LocalContext.current)
    // Stored before the view model and screen are created, so the preview starts from this saved
    // value.
    PersistData.set("key_user_custom_duration", 2)

    val detailModel = PlanDetailViewModel()

    // Preview runs with sample action data in landscape layout
    LocalSelectedAction.current.value = DataWrapper.ActionDataWrapper.getComposePreviewDefaultData()
    LocalOrientationLand.current.value = true

    // The locals above are set first so the screen composed inside sees them from its first frame.
    LazyFitCompositionProvider {
        PlanDetailScreen(
            detailModel,
            PlanDetailFrom.FromPlan,
            false,
            {},
            {},
            {},
            {}
        )
    }
}

@Preview
@Composable
private fun AddFilterWarnDialogPreview() {
    AppContext.pushContext(LocalContext.current)
    AddFilterWarnDialog(
        1L,
        {},
        {}
    )
}

@Preview
@Composable
private fun AddFilterSuccessTipDialogPreview() {
    AppContext.pushContext(LocalContext.current)
    AddFilterSuccessTipDialog({})
}
