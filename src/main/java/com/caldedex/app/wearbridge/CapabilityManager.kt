package com.caldedex.app.wearbridge

import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.Node
import kotlinx.coroutines.tasks.await

/**
 * Manages capability discovery and registration for Wear OS communication.
 *
 * Capabilities allow:
 * - Discovery of nodes that support specific features
 * - Registration of local capabilities so others can find our node
 * - Filtering of nodes based on capabilities
 */
class CapabilityManager(
    private val capabilityClient: CapabilityClient
) {
    /**
     * Registers a capability for this node.
     * This allows other nodes to discover this device.
     */
    suspend fun addLocalCapability(capability: String): Result<Unit> {
        // Failures come back as Result.failure instead of being thrown, so callers must check the
        // result.
        return try {
            capabilityClient.addLocalCapability(capability).await()
            LogUtils.e("Added local capability: $capability")
            Result.success(Unit)
        } catch (e: Exception) {
            LogUtils.e("Could not add capability $capability: $e")
            Result.failure(e)
        }
    }

    /**
     * Removes a capability registration.
     */
    suspend fun removeLocalCapability(capability: String): Result<Unit> {
        return try {
            capabilityClient.removeLocalCapability(capability).await()
            LogUtils.e("Removed local capability: $capability")
            Result.success(Unit)
        } catch (e: Exception) {
            LogUtils.e("Could not remove capability $capability: $e")
            Result.failure(e)
        }
    }

    /**
     * Finds all nodes that have the specified capability.
     */
    suspend fun getNodesWithCapability(
        capability: String,
        filterType: Int = CapabilityClient.FILTER_REACHABLE
    ): Result<Set<Node>> {
        return try {
            val capabilityInfo: CapabilityInfo = capabilityClient
                .getCapability(capability, filterType)
                .await()

            // An empty set still counts as success; failure only means the lookup itself threw.
            val nodes = capabilityInfo.nodes
            LogUtils.e("Found ${nodes.size} nodes with capability: $capability")
            Result.success(nodes)
        } catch (e: Exception) {
            LogUtils.e("Could not get nodes with capability $capability: $e")
            Result.failure(e)
        }
    }

    /**
     * Gets all capabilities available on reachable nodes.
     * Returns a map of node to its capabilities.
     */
    suspend fun getCapabilitiesForReachableNodes(): Result<Map<Node, Set<String>>> {
        return try {
            val allCapabilities = capabilityClient.getAllCapabilities(CapabilityClient.FILTER_REACHABLE).await()

            // Inverts the capability-to-nodes map into node-to-capabilities. For example {"a":
            // {n1, n2}, "b": {n1}} becomes {n1: {a, b}, n2: {a}}. A node that advertises no
            // capability never appears as a key.
            val nodeCapabilities = allCapabilities.entries
                .flatMap { (capability, capInfo) ->
                    capInfo.nodes.map { node -> node to capability }
                }
                .groupBy({ it.first }, { it.second })
                .mapValues { (_, capabilities) -> capabilities.toSet() }

            LogUtils.e("Retrieved capabilities for ${nodeCapabilities.size} nodes")
            Result.success(nodeCapabilities)
        } catch (e: Exception) {
            LogUtils.e("Could not get capabilities for reachable nodes: $e")
            Result.failure(e)
        }
    }

    /**
     * Finds reachable nodes that have all of the specified capabilities,
     * or any of them when [requireAll] is false.
     */
    suspend fun getNodesWithCapabilities(
        capabilities: Set<String>,
        requireAll: Boolean = true
    ): Result<Set<Node>> {
        return try {
            // getOrThrow rethrows the failure already logged inside
            // getCapabilitiesForReachableNodes, so it is caught below and logged a second time.
            val nodeCapabilities = getCapabilitiesForReachableNodes().getOrThrow()

            // Only nodes advertising at least one capability are candidates. With an empty
            // capabilities set, all() is true, so requireAll returns every such node, while any()
            // is false, so requireAll = false returns none.
            val matchingNodes = nodeCapabilities.filter { (_, nodeCaps) ->
                if (requireAll) {
                    capabilities.all { it in nodeCaps }
                } else {
                    capabilities.any { it in nodeCaps }
                }
            }.keys

            LogUtils.e("Found ${matchingNodes.size} nodes matching capability requirements")
            Result.success(matchingNodes)
        } catch (e: Exception) {
            LogUtils.e("Could not get nodes with capabilities $capabilities: $e")
            Result.failure(e)
        }
    }
}
