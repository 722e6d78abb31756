/*
 * Groups everything needed to render a camera viewfinder surface into one data class value, so it
 * can be passed around and compared as a unit.
 */
package com.zaldanor.android.picturexx.view.compose.features.heart

import androidx.camera.viewfinder.surface.ImplementationMode
import androidx.camera.viewfinder.surface.TransformationInfo
import androidx.camera.viewfinder.surface.ViewfinderSurfaceRequest

data class ViewfinderArgs(
    val viewfinderSurfaceRequest: ViewfinderSurfaceRequest,
    val isSourceHdr: Boolean,
    val implementationMode: ImplementationMode,
    val transformationInfo: TransformationInfo
)
