package com.zaldanor.base.routers

/**
 * What the app puts on the base purchase page: its background and header layouts and its rows
 * (image resource to text, then text only).
 */
data class PurchasePageSrc(
    val backgroundRes: Int,
    val headerRes: Int,
    val infoImageResTextMap: Map<Int, String>? = null,
    val textList: List<String>? = null
)
