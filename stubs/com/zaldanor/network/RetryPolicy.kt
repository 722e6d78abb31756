// Replaces the missing framework enum com.zaldanor.network.RetryPolicy.
package com.zaldanor.network

/**
 * How ApiServer retries a request whose connection failed (not one the server answered with an
 * error): the wait before each retry, in milliseconds, and how many retries there are.
 */
enum class RetryPolicy(val delaysMillis: LongArray) {
    /** No retry. */
    NONE(longArrayOf()),
    /** Two retries, one second apart. */
    FIXED(longArrayOf(1000L, 1000L)),
    /** Two retries, waiting longer each time. */
    INCREASE(longArrayOf(1000L, 3000L));
}
