/*
 * Framework top app bar whose single-line title is a ResizableText, so a long title first shrinks
 * in half-sp steps and only then ends in an ellipsis.
 */
package com.zaldanor.android.compose.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

/**
 * Top app bar with a title and a back button that calls [onBack].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GlTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
) {
    // The back button's icon content is lambda2, and onBack runs on each tap.
    TopAppBar(
        title = {
            ResizableText(
                text = title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBack, content = lambda2)
        },
    )
}
