/*
 * Pairs a saved FavoriteRecord with the DataWrapper that holds its action.
 */
package com.zaldanor.android.picturexx.bean

import com.fenroro.generatedAPI.kotlinAPI.workout.FavoriteRecord

data class FavoriteItemData(
    val favoriteRecord: FavoriteRecord,
    val actionData: DataWrapper
) {
}
