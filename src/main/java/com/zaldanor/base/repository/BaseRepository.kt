package com.zaldanor.base.repository

import com.zaldanor.network.ApiServer

/**
 * Base of the repositories: gives them the API transport that sends the generated messages.
 */
open class BaseRepository {
    protected val appServer: ApiServer = ApiServer.instance
}
