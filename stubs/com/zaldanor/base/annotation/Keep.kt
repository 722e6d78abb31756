// Replaces the missing framework annotation com.zaldanor.base.annotation.Keep (joined with androidx.annotation.Keep).
package com.zaldanor.base.annotation

/**
 * Keeps the annotated class from being removed or renamed by code shrinking.
 */
typealias Keep = androidx.annotation.Keep
