/*
 * Abstract WearableListenerService subclass whose create, data, message and destroy overrides only
 * delegate to the superclass, so it behaves like the platform service until a subclass adds
 * handling.
 */
package com.caldedex.app.wearbridge

import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService

abstract class WearableListenerServiceBase : WearableListenerService() {

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDataChanged(dataEvents: DataEventBuffer) {
        super.onDataChanged(dataEvents)
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        super.onMessageReceived(messageEvent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
