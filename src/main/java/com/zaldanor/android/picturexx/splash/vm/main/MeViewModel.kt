/*
 * Feeds the user's collections into the refreshable base. loadData comes from ItemRepository,
 * parseData takes the message's items, and itemId identifies each item.
 */
package com.zaldanor.android.picturexx.splash.vm.main

import androidx.lifecycle.LiveData
import com.zaldanor.android.picturexx.splash.vm.RefreshableViewModel
import com.zaldanor.base.repository.ItemRepository
import com.zaldanor.component.generatedAPI.kotlinAPI.item.ListMyCollectionsMessage
import com.zaldanor.component.generatedAPI.kotlinAPI.item.SimpleItem
import com.zaldanor.network.model.Resource

class MeViewModel : RefreshableViewModel<ListMyCollectionsMessage, SimpleItem>() {
    override fun getItemId(item: SimpleItem) = item.itemId

    override val apiClass: Class<ListMyCollectionsMessage>
        get() = ListMyCollectionsMessage::class.java
    override val itemClass: Class<SimpleItem>
        get() = SimpleItem::class.java

    override fun parseData(data: ListMyCollectionsMessage?): List<SimpleItem>? = data?.items

    override fun loadData(): LiveData<Resource<ListMyCollectionsMessage>> =
        ItemRepository.instance.getAllCollectionsMethod()

    /**
     * Adds the item to the current list in place, then reassigns the same list so dataList
     * observers are notified, and reposts it as a SimpleItem list. If dataList holds no value, the
     * add is skipped and null is posted.
     */
    fun identified(item: SimpleItem) {
        dataList.value?.add(item)
        dataList.value = dataList.value
        getListObservable(SimpleItem::class.java).value = Resource.success(dataList.value)
    }
}
