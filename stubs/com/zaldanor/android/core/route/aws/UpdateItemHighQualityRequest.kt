// Replaces the maker's item image upload request (com.zaldanor.android.core.route.aws.UpdateItemHighQualityRequest), missing from the first commit.
package com.zaldanor.android.core.route.aws

import com.zaldanor.android.core.route.RouteRequest

/**
 * Replaces the image of item itemId by the one at filePath (imageUrl once uploaded).
 */
class UpdateItemHighQualityRequest(
    val itemId: Long,
    val imageUrl: String,
    val highQuality: Boolean,
    val filePath: String
) : RouteRequest<Any>(UrlAws.URL_UPDATE_ITEM_HIGH_QUALITY)
