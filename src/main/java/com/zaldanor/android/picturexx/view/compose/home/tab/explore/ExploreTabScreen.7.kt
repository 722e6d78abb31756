package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.vm.HomeSharedViewModel

@Preview
@Composable
private fun ExploreTabScreenPreview() {
    LocalInspectionMode.current
    AppContext.pushContext(LocalContext.current)
    // Previews have no signed-in user, so an empty profile is installed
    UserProfileManager.userProfile = UserProfileManager.EMPTY_USER_PROFILE_FOR_COMPOSE_PREVIEW
    val vm = HomeSharedViewModel()
    // Every callback is a no-op lambda, so taps in the preview do nothing.
    ExploreTabScreen(vm, {}, {}, {}, {})
}

@Preview
@Composable
private fun ExploreTotalBurnedViewPreview() {
    ExploreTotalBurnedView(1.0, 1.0, false)
}

@Preview
@Composable
private fun HowDoYouFellViewPreview() {
    SoRelievedView(1)
}

@Preview(showSystemUi = true)
@Composable
private fun FireViewPreview() {
    // Both fire views share the same modifier chain and value and differ only in the flag, so the
    // two states show side by side.
    Column {
        // aspectRatio is width over height, so at the 300.w width cap the view is about 342.w tall
        // (300 / 0.8774).
        FireView(
            Modifier
                .padding(top = 48.w)
                .padding(horizontal = 50.w)
                .widthIn(max = 300.w)
                .aspectRatio(0.87741935f),
            1.0,
            true
        )
        FireView(
            Modifier
                .padding(top = 48.w)
                .padding(horizontal = 50.w)
                .widthIn(max = 300.w)
                .aspectRatio(0.87741935f),
            1.0,
            false
        )
    }
}
