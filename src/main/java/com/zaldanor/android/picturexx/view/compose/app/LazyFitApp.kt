/*
 * Builds the root UI: the theme wraps the composition provider, which holds the navigation host
 * and the toast.
 */
package com.zaldanor.android.picturexx.view.compose.app

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.nav.LazyFitAppNavHost3
import com.zaldanor.android.picturexx.view.compose.nav.LazyFitCompositionProvider
import com.zaldanor.android.picturexx.view.compose.theme.LazyFitTheme
import com.zaldanor.android.picturexx.view.compose.widget.LazyFitToast
import com.zaldanor.android.picturexx.vm.HomeSharedViewModel

@Composable
fun LazyFitApp(vm: HomeSharedViewModel) {
    LazyFitTheme {
        LazyFitCompositionProvider {
            LazyFitAppNavHost3(vm)
            // Placed beside the navigation host, not within any one screen.
            LazyFitToast()
        }
    }

}
