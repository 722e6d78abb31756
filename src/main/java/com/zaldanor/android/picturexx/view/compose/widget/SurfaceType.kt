package com.zaldanor.android.picturexx.view.compose.widget

/**
 * Source-only marker annotation for classes, types and type parameters; it also annotates itself.
 */
@SurfaceType
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.TYPE,
    AnnotationTarget.TYPE_PARAMETER
)
annotation class SurfaceType
