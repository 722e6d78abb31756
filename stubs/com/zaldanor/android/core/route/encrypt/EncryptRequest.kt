// Replaces the maker's encryption request (com.zaldanor.android.core.route.encrypt.EncryptRequest), missing from the first commit.
package com.zaldanor.android.core.route.encrypt

import com.zaldanor.android.core.route.RouteRequest

/**
 * Encrypts text, a payload to send to host, with the key that belongs to host.
 */
class EncryptRequest(val text: String?, val host: String?) :
    RouteRequest<ByteArray>(UrlEncrypt.URL_ENCRYPT)
