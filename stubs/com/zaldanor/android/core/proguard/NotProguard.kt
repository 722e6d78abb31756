// Replaces the maker's keep annotation (com.zaldanor.android.core.proguard.NotProguard), missing from the first commit.
package com.zaldanor.android.core.proguard

/** Marks a class that shrinking must keep; the same thing as androidx's Keep. */
typealias NotProguard = androidx.annotation.Keep
