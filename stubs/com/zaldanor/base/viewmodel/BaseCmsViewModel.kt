// Replaces the maker's CMS page view model (com.zaldanor.base.viewmodel.BaseCmsViewModel), missing from the first
// commit. The CMS host that serves the details of an item or a name is outside this app (no message of the app asks
// for them): the detail loaders load nothing and post why on detailError.
package com.zaldanor.base.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zaldanor.component.generatedAPI.kotlinAPI.cms.CmsImage

/**
 * State of a CMS detail page: the item shown and the comparison (the raw picture against similar
 * images, each with its tag and description, starting at compareIndex).
 */
open class BaseCmsViewModel : BaseViewModel() {
    var itemUuid = 0L
        private set

    val detailError = MutableLiveData<Throwable>()

    var compareIndex = 0
    var compareRawImageUrl: String? = null
    var compareSimilarImages: List<CmsImage> = emptyList()
    var compareTags: List<String?> = emptyList()
    var compareDescriptions: List<String>? = null

    fun setItemUUid(itemId: Long) {
        itemUuid = itemId
    }

    fun getItemDetail(itemId: Long) {
        detailError.postValue(UnsupportedOperationException("no CMS host serves the details of item $itemId"))
    }

    fun getCmsNameDetail(cmsNameId: String) {
        detailError.postValue(UnsupportedOperationException("no CMS host serves the details of name $cmsNameId"))
    }
}
