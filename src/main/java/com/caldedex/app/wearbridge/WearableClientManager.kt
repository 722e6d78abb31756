/*
 * Lazily creates the Wearable data, message and capability clients for one context, and attaches
 * or detaches a single WearableListener on all three; pass the same listener instance to both
 * methods.
 */
package com.caldedex.app.wearbridge

import android.content.Context
import android.net.Uri
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Wearable

class WearableClientManager(private val context: Context) {

    val dataClient: DataClient by lazy { Wearable.getDataClient(context) }
    val messageClient: MessageClient by lazy { Wearable.getMessageClient(context) }
    val capabilityClient: CapabilityClient by lazy { Wearable.getCapabilityClient(context) }

    fun registerListeners(listener: WearableListener) {
        dataClient.addListener(listener)
        messageClient.addListener(listener)
        capabilityClient.addListener(listener, Uri.parse("wear://"), CapabilityClient.FILTER_REACHABLE)
    }

    fun unregisterListeners(listener: WearableListener) {
        dataClient.removeListener(listener)
        messageClient.removeListener(listener)
        capabilityClient.removeListener(listener)
    }
}
