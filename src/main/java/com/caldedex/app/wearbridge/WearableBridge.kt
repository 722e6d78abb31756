package com.caldedex.app.wearbridge

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.AvailabilityException
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.wearable.Node
import kotlinx.coroutines.tasks.await

/**
 * Holds no state of its own and only forwards calls to the four helpers below. The context is a
 * plain constructor parameter, so it is only used to build clientManager and is not kept
 * afterwards.
 */
class WearableBridge(context: Context) {

    /**
     * Must stay declared before the other properties. Initializers run in declaration order, and
     * the senders and capabilityManager read clients from clientManager while being built.
     */
    private val clientManager: WearableClientManager = WearableClientManager(context)
    private val messageSender: WearableMessageSender = clientManager.messageClient.let {
        WearableMessageSender(
            messageClient = it,
            capabilityClient = clientManager.capabilityClient // Pass capabilityClient to WearableMessageSender
        )
    }
    private val dataSender: WearableDataSender = WearableDataSender(clientManager.dataClient)
    private val capabilityManager: CapabilityManager = CapabilityManager(clientManager.capabilityClient)

    /**
     * Checks whether the Wearable API is available on this device.
     *
     * @return `true` if available, `false` if the availability check failed.
     */
    suspend fun isApiAvailable(): Boolean {
        return try {
            val apiAvailability = GoogleApiAvailability.getInstance()
            // Only AvailabilityException is caught. A failing cast or any other exception from
            // this check reaches the caller instead of returning false.
            val task = apiAvailability.checkApiAvailability(clientManager.capabilityClient as GoogleApi<*>)
            // The awaited value is ignored. Completing without an exception is what counts as
            // available.
            task.await()
            true
        } catch (e: AvailabilityException) {
            LogUtils.e("Wearable API is not available on this device.")
            false
        }
    }

    /**
     * Registers a [WearableListener] to listen for messages, capability changes, and data changes.
     *
     * Call this method to start listening for wearable-related events.
     *
     * @param listener The [WearableListener] to be registered for handling wearable events.
     */
    fun registerListener(listener: WearableListener) {
        clientManager.registerListeners(listener)
    }

    /**
     * Unregisters a [WearableListener] to stop listening for messages, capability changes, and data changes.
     *
     * Call this method to stop listening for wearable-related events.
     *
     * @param listener The [WearableListener] to be unregistered.
     */
    fun unregisterListener(listener: WearableListener) {
        clientManager.unregisterListeners(listener)
    }

    /**
     * Starts an activity on wearable nodes with the specified capability.
     *
     * @param capability The capability of the target nodes.
     * @return A [Result] indicating success or failure.
     *         If successful, the [Result] will contain [Unit].
     */
    suspend fun startWearableActivity(capability: String): Result<Unit> {
        // Like the methods below, this forwards the Result unchanged, so failures arrive as a
        // failed Result rather than being logged here.
        return messageSender.startWearableActivity(capability)
    }

    /**
     * Sends a message to nodes with the specified capability.
     *
     * @param capability The capability of the nodes to send the message to.
     * @param path The path for the message.
     * @param data The message to be sent.
     * @return A [Result] indicating success or failure. If successful, the [Result] will contain [Unit].
     */
    suspend fun sendMessageToNodesWithCapability(
        capability: String,
        path: String,
        data: String
    ): Result<Unit> {
        return messageSender.sendMessageToNodesWithCapability(capability, path, data)
    }

    /**
     * Sends a message to a specific node.
     *
     * @param nodeId The ID of the target node.
     * @param path The path for the message.
     * @param data Optional data to be sent with the message.
     * @return A [Result] indicating success or failure. If successful, the [Result] will contain [Unit].
     */
    suspend fun sendMessage(
        nodeId: String,
        path: String,
        data: ByteArray = byteArrayOf()
    ): Result<Unit> {
        // With the default empty array, the message carries only its path and no payload.
        return messageSender.sendMessage(nodeId, path, data)
    }

    /**
     * Sends a data item to the wearable device.
     *
     * @param path The path of the data item.
     * @param data The data to be sent.
     * @param isUrgent Whether the data item is urgent.
     * @return A [Result] indicating success or failure. If successful, the [Result] will contain [Unit].
     */
    suspend fun sendDataItem(path: String, data: Map<String, Any>, isUrgent: Boolean = true): Result<Unit> {
        // isUrgent defaults to true, so callers that omit it always send the item as urgent.
        return dataSender.sendDataItem(path, data, isUrgent)
    }

    /**
     * Adds a local capability.
     *
     * @param capability The capability to be added.
     * @return A [Result] indicating success or failure. If successful, the [Result] will contain [Unit].
     */
    suspend fun addLocalCapability(capability: String): Result<Unit> {
        return capabilityManager.addLocalCapability(capability)
    }

    /**
     * Removes a local capability.
     *
     * @param capability The capability to be removed.
     * @return A [Result] indicating success or failure. If successful, the [Result] will contain [Unit].
     */
    suspend fun removeLocalCapability(capability: String): Result<Unit> {
        return capabilityManager.removeLocalCapability(capability)
    }

    /**
     * Gets a set of nodes with the specified capability.
     *
     * @param capability The capability to filter nodes by.
     * @return A [Result] containing a set of nodes with the specified capability.
     */
    suspend fun getNodesWithCapability(capability: String): Result<Set<Node>> {
        // Converts the helper's result to a Set, so duplicate nodes collapse into one. A failure
        // passes through map unchanged.
        return capabilityManager.getNodesWithCapability(capability).map { it.toSet() }
    }

    /**
     * Gets a set of nodes that have the specified capabilities.
     *
     * @param capabilities The set of capabilities to check for.
     * @param requireAll Whether all capabilities are required.
     * @return A [Result] containing a set of matching nodes.
     */
    suspend fun getNodesWithCapabilities(
        capabilities: Set<String>,
        requireAll: Boolean = true
    ): Result<Set<Node>> {
        return capabilityManager.getNodesWithCapabilities(capabilities, requireAll)
    }

    /**
     * Gets a map of reachable nodes and their capabilities.
     *
     * @return A [Result] containing a map of nodes to their capabilities.
     */
    suspend fun getCapabilitiesForReachableNodes(): Result<Map<Node, Set<String>>> {
        return capabilityManager.getCapabilitiesForReachableNodes()
    }
}
