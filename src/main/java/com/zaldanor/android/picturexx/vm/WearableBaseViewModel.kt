/*
 * A base ViewModel that links a screen to a paired watch through WearableBridge, using a single
 * capability name for every exchange. Subclasses call initWearable to register this object as
 * listener and, depending on three overridable flags, advertise the capability and launch the
 * watch app. Outgoing events and status updates are serialized as WearableEventData JSON and sent
 * on IO to nodes with that capability. Incoming messages are decoded on Main and passed to
 * handleWatchMessage, which by default feeds heartRate. onCleared removes the capability if its
 * flag is set and unregisters the listener.
 */
package com.zaldanor.android.picturexx.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.utils.stability.LogUtils
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.MessageEvent
import com.google.gson.Gson
import com.caldedex.app.wearbridge.WearableBridge
import com.caldedex.app.wearbridge.WearableEventData
import com.caldedex.app.wearbridge.WearableListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class WearableBaseViewModel: BaseViewModel(), WearableListener {
    /**
     * These three flags default to off; subclasses override them to opt into adding the capability
     * in initWearable, removing it in onCleared, and launching the watch app.
     */
    protected open val needAddCapability = false
    protected open val needRemoveCapability = false
    protected open val needStartWatchApp = false

    protected val wearableBridge = WearableBridge(AppContext.peekContext())
    protected val watchWorkoutCapability = "watchWorkout"

    /**
     * Starts at 0 and is set only from the main thread, by handleWatchMessage.
     */
    val heartRate = MutableLiveData(0)

    private val watchUIEventPath = "workout"
    private val watchStatusPath = "status"

    internal val workoutInfoKeyWorkoutName = "workoutName"
    internal val workoutInfoKeyVideoName = "videoName"

    internal val workoutInfoKeyRemainingTime = "remainingTime"
    internal val workoutInfoKeyTotalTime = "totalTime"

    internal val workoutInfoKeyHeartRate = "heartRate"
    internal val workoutInfoKeyProgress =  "progress"
    internal val workoutInfoKeyIsPlaying = "isPlaying"

    /**
     * Nothing arrives until this runs. Registration and capability add share one coroutine, so the
     * add follows registration, but startWatchApp runs in its own coroutine with no order relative
     * to them.
     */
    protected fun initWearable() {
        viewModelScope.launch {
            wearableBridge.registerListener(this@WearableBaseViewModel)
            if (needAddCapability) {
                wearableBridge.addLocalCapability(watchWorkoutCapability)
            }
        }

        if (needStartWatchApp) {
            startWatchApp()
        }
    }

    /**
     * Returns at once; the send runs later on IO, so callers get no result.
     */
    protected fun sendWatchEvent(action: String, data: Map<String, String>? = null) {
        viewModelScope.launch (Dispatchers.IO) {
            wearableBridge.sendMessageToNodesWithCapability(
                watchWorkoutCapability,
                watchUIEventPath,
                genWatchEvent(action, data)
            )
        }
    }

    /**
     * Status messages use the status path and a fixed action name, so the watch can tell them from
     * UI events.
     */
    internal fun sendWatchStatus(data: Map<String, String>? = null) {
        viewModelScope.launch (Dispatchers.IO) {
            wearableBridge.sendMessageToNodesWithCapability(
                watchWorkoutCapability,
                watchStatusPath,
                genWatchStatus(data)
            )
        }
    }

    private fun startWatchApp() {
        viewModelScope.launch (Dispatchers.IO) {
            wearableBridge.startWearableActivity(watchWorkoutCapability)
        }
    }

    private fun genWatchEvent(action: String, data: Map<String, String>? = null): String {
        return WearableEventData(action, data).toJson()
    }

    private fun genWatchStatus(data: Map<String, String>?): String {
        return Gson().toJson(WearableEventData(action = "UpdateWorkoutStatusInfo", data = data))
    }

    /**
     * A missing or non-numeric entry such as "abc" gives null from toIntOrNull and leaves
     * heartRate unchanged, while "72" sets it to 72. Overrides that skip super lose this update.
     */
    protected open fun handleWatchMessage(wearableEventData: WearableEventData) {
        wearableEventData.data?.get(workoutInfoKeyHeartRate)?.toIntOrNull()?.let {
            LogUtils.e("WatchTest onMessageReceived set heartRate $it")
            heartRate.value = it
        }
    }

    override fun onDataChanged(dataEvents: DataEventBuffer) {
        super.onDataChanged(dataEvents)
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        super.onMessageReceived(messageEvent)
        // Runs on Main because handleWatchMessage assigns LiveData.value, which must happen on the
        // main thread.
        viewModelScope.launch(Dispatchers.Main) {
            // Kotlin's String(ByteArray) decodes the payload as UTF-8.
            val message = String(messageEvent.data)
            LogUtils.e("WatchTest onMessageReceived $message")
            val wearableEventData = WearableEventData.fromJson(message)
            handleWatchMessage(wearableEventData)
        }
    }

    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        super.onCapabilityChanged(capabilityInfo)
    }

    override fun onCleared() {
        // viewModelScope is cancelled on clear, so cleanup runs in its own scope
        CoroutineScope(Dispatchers.IO).launch {
            // Removal comes before unregistering in the same coroutine.
            if (needRemoveCapability) {
                wearableBridge.removeLocalCapability(watchWorkoutCapability)
            }
            wearableBridge.unregisterListener(this@WearableBaseViewModel)
        }
        super.onCleared()
    }
}
