package com.zaldanor.android.compose.ui

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.zaldanor.android.compose.GlComposeConfig

/**
 * Image loaded by Glide from [data]: an address, a file, a uri or a drawable resource id (animated
 * images play). A registered GlImageCacheInterface may hand a cached copy to load instead. While
 * loading, and after a failure, the placeholders set through
 * GlComposeConfig.setDefaultImagePlaceHolder are shown.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GlImage(
    data: Any?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
) {
    val model = remember(data) {
        data?.let { GlComposeConfig.glImageCacheManager?.getCache(it) } ?: data
    }
    GlideImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        loading = GlComposeConfig.loadingImageHolder?.let { placeholder(it) },
        failure = GlComposeConfig.failureImageHolder?.let { placeholder(it) },
    )
}

// GlImage of a drawable resource
@Composable
fun GlImage(
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
) {
    GlImage(
        data = resId,
        modifier = modifier,
        contentScale = contentScale,
        contentDescription = contentDescription,
        alignment = alignment,
    )
}
