// Replaces com.zaldanor.android.cms.base.ExtraData of the maker's CMS module, absent from the first commit.
package com.zaldanor.android.cms.base

/**
 * What the page gives every block besides its own content; the blocks of this app use none of it.
 */
open class ExtraData
