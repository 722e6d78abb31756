/*
 * Sends Wear OS Data Layer messages to other nodes and returns each outcome as a Result instead of
 * throwing. The two capability methods first ask for the currently reachable nodes that advertise
 * a capability and stop early with a failure when there are none. Otherwise they send to every
 * such node at the same time and wait for all the sends. The third method sends to one known node
 * id, and every method logs any exception and returns it as a failure.
 */
package com.caldedex.app.wearbridge

import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.MessageClient
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.tasks.await

class WearableMessageSender(
    private val messageClient: MessageClient,
    private val capabilityClient: CapabilityClient
) {
    /**
     * capability를 가진 노드들에 액티비티 시작 요청을 보냅니다.
     * @return 요청의 성공/실패 여부를 담고 있는 Result<Unit> 객체를 반환합니다.
     */
    suspend fun startWearableActivity(capability: String): Result<Unit> {
        return try {
            // FILTER_REACHABLE keeps only nodes that are connected right now, so a paired watch
            // that is out of range counts as no node.
            val nodes = capabilityClient.getCapability(capability, CapabilityClient.FILTER_REACHABLE).await().nodes
            if (nodes.isEmpty()) {
                LogUtils.e("No nodes found with capability: $capability")
                // This return leaves the function from inside the try block, so it gives a failure
                // without reaching the catch.
                return Result.failure(Exception("No nodes found with capability: $capability"))
            }

            // coroutineScope waits for every async send. If any send throws, awaitAll rethrows it,
            // the other sends are cancelled, and the catch returns a failure.
            coroutineScope {
                nodes.map { node ->
                    async { messageClient.sendMessage(node.id, "/start-activity", byteArrayOf()).await() }
                }.awaitAll()
            }

            LogUtils.e("Starting activity requests sent successfully, capability = $capability")
            Result.success(Unit)
        } catch (e: Exception) {
            LogUtils.e("Starting activity failed: $e")
            Result.failure(e)
        }
    }
    /**
     * Data Layer - Message 기반 전송
     */
    suspend fun sendMessageToNodesWithCapability(capability: String, path: String, data: String): Result<Unit> {
        return try {
            val nodes = capabilityClient.getCapability(capability, CapabilityClient.FILTER_REACHABLE).await().nodes
            if (nodes.isEmpty()) {
                LogUtils.e("No nodes found with capability: $capability")
                return Result.failure(Exception("No nodes found with capability: $capability"))
            }

            coroutineScope {
                nodes.map { node ->
                    async { messageClient.sendMessage(node.id, path, data.toByteArray()).await() }
                }.awaitAll()
            }

            LogUtils.e("Messages sent successfully to ${nodes.size} nodes, path = $path, data = $data")
            Result.success(Unit)
        } catch (e: Exception) {
            LogUtils.e("Sending messages failed: $e")
            Result.failure(e)
        }
    }

    /**
     * The empty default payload suits paths where the path itself is the whole signal.
     */
    suspend fun sendMessage(nodeId: String, path: String, data: ByteArray = byteArrayOf()): Result<Unit> {
        return try {
            messageClient.sendMessage(nodeId, path, data).await()
            LogUtils.e("Message sent successfully to node: $nodeId, path = $path, data = $data")
            Result.success(Unit)
        } catch (e: Exception) {
            LogUtils.e("Sending message to node $nodeId failed: $e")
            Result.failure(e)
        }
    }
}
