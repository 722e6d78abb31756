// Stands in for the attribution model of the maker's Adjust wrapper (an outside host's data).
package com.zaldanor.android.adjust

data class GlAdjustAttribution(val creative: String? = null, val network: String? = null)
