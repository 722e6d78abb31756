/*
 * Merges the data, message and capability listener interfaces into one type with empty default
 * bodies, so an implementer overrides only the callbacks it needs and can pass itself to
 * WearableClientManager in one call.
 */
package com.caldedex.app.wearbridge

import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent

interface WearableListener :
    DataClient.OnDataChangedListener,
    MessageClient.OnMessageReceivedListener,
    CapabilityClient.OnCapabilityChangedListener {

    override fun onDataChanged(dataEvents: DataEventBuffer) {}
    override fun onMessageReceived(messageEvent: MessageEvent) {}
    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {}
}
