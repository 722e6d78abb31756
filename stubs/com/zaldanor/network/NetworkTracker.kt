// Replaces the missing framework class com.zaldanor.network.NetworkTracker.
package com.zaldanor.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import com.zaldanor.android.core.app.AppContext

/**
 * Follows the device's connectivity and holds the retry policy ApiServer applies to failed
 * connections. Built once at start-up:
 * `NetworkTracker.Builder().retryPolicy(RetryPolicy.INCREASE).build().start()`.
 */
class NetworkTracker private constructor(val retryPolicy: RetryPolicy) {

    @Volatile
    var isConnected: Boolean = true
        private set

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            isConnected = true
        }

        override fun onLost(network: Network) {
            isConnected = activeConnected()
        }
    }

    private fun connectivityManager(): ConnectivityManager? =
        AppContext.peekContext().applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    private fun activeConnected(): Boolean {
        val manager = connectivityManager() ?: return true
        val network = manager.activeNetwork ?: return false
        val capabilities = manager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Makes this the tracker ApiServer consults and starts following connectivity changes. */
    fun start() {
        current?.stop()
        current = this
        val manager = connectivityManager() ?: return
        isConnected = activeConnected()
        manager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            callback
        )
    }

    fun stop() {
        if (current === this) current = null
        try {
            connectivityManager()?.unregisterNetworkCallback(callback)
        } catch (e: IllegalArgumentException) {
            // never registered
        }
    }

    class Builder {
        private var retryPolicy = RetryPolicy.NONE

        fun retryPolicy(policy: RetryPolicy): Builder {
            retryPolicy = policy
            return this
        }

        fun build(): NetworkTracker = NetworkTracker(retryPolicy)
    }

    companion object {
        /** The started tracker, or null before start (then ApiServer does not retry). */
        @Volatile
        @JvmStatic
        var current: NetworkTracker? = null
            private set
    }
}
