/*
 * Fetches the user's collections by sending an empty ListMyCollectionsMessage through the shared
 * API transport and returns the answer as LiveData of Resource. The single instance is created
 * lazily under a lock.
 */
package com.zaldanor.base.repository

import androidx.lifecycle.LiveData
import com.zaldanor.component.generatedAPI.kotlinAPI.item.ListMyCollectionsMessage
import com.zaldanor.network.model.Resource

class ItemRepository : BaseRepository() {

    fun getAllCollectionsMethod(): LiveData<Resource<ListMyCollectionsMessage>> {
        val message = ListMyCollectionsMessage()
        return appServer.sendMessage(message)
    }

    companion object {
        val instance: ItemRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ItemRepository() }
    }
}
