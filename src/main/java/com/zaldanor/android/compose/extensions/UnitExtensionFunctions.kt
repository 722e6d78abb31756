/*
 * The file-level name fixes the JVM class that Java callers use to reach these functions.
 */
@file:JvmName("UnitExtensionFunctionsKt")

package com.zaldanor.android.compose.extensions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

// Function forms of the unit extensions in UnitExtensions.kt: getW(20) and 20.getW() equal 20.w.

@Composable
@ReadOnlyComposable
fun getW(w: Number): Dp = w.w

/**
 * Without its own JVM name this would clash with getW(Number) above, since an extension compiles
 * to a static method that takes its receiver as the first parameter.
 */
@Composable
@ReadOnlyComposable
@JvmName("getWOf")
fun Number.getW(): Dp = w

@Composable
@ReadOnlyComposable
fun getFs(fs: Number): TextUnit = fs.fs

@Composable
@ReadOnlyComposable
@JvmName("getFsOf")
fun Number.getFs(): TextUnit = fs

/**
 * Not read-only composable, like pr, which it calls, so it can be called only from a full
 * composable.
 */
@Composable
fun getPr(id: Int): Painter = id.pr

@Composable
@JvmName("getPrOf")
fun Int.getPr(): Painter = pr

@Composable
@ReadOnlyComposable
fun getSr(id: Int): String = id.sr

@Composable
@ReadOnlyComposable
@JvmName("getSrOf")
fun Int.getSr(): String = sr

@Composable
@ReadOnlyComposable
fun getRs(id: Int): String = id.rs

@Composable
@ReadOnlyComposable
@JvmName("getRsOf")
fun Int.getRs(): String = rs
