// Replaces the missing framework enum com.zaldanor.network.model.Status.
package com.zaldanor.network.model

/**
 * State of a request result held in a Resource.
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
