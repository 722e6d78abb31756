/*
 * Paged load outcomes: Success for each full page, Complete for the final short page, and Failed
 * with its cause.
 */
package com.zaldanor.android.picturexx.util

sealed class PagerLoaderState<out R> {
    data class Success<out R>(val data: List<R>) : PagerLoaderState<R>()
    data class Failed<out R>(val error: Throwable) : PagerLoaderState<R>()
    data class Complete<out R>(val result: List<R>) : PagerLoaderState<R>()
}
