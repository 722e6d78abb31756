package com.zaldanor.android.picturexx.service

import com.caldedex.app.wearbridge.WearableListenerServiceBase
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.MessageEvent
import com.zaldanor.utils.stability.LogUtils

/**
 * The app's endpoint for the watch (started by the home screen): the platform delivers the watch's messages
 * and data items here while no workout screen listens (the workout view models register their own listener
 * through WearableBridge and handle the workout messages themselves). Events are only logged here.
 */
class ConnectMessageService : WearableListenerServiceBase() {

    override fun onMessageReceived(messageEvent: MessageEvent) {
        super.onMessageReceived(messageEvent)
        LogUtils.e("WatchTest ConnectMessageService onMessageReceived ${messageEvent.path} ${String(messageEvent.data)}")
    }

    override fun onDataChanged(dataEvents: DataEventBuffer) {
        super.onDataChanged(dataEvents)
        LogUtils.e("WatchTest ConnectMessageService onDataChanged ${dataEvents.count}")
    }
}
