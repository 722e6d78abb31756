/*
 * Encrypts the text of an EncryptRequest with a shared AES cipher, choosing the key by the
 * request's host.
 */
package com.zaldanor.base.routers.encrypt

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.RouteHandler
import com.zaldanor.android.core.route.RouteRequest
import com.zaldanor.android.core.route.encrypt.EncryptRequest
import com.zaldanor.android.core.route.encrypt.UrlEncrypt
import com.zaldanor.encrypt.AESCrypt
import com.zaldanor.utils.UtilsApp
import com.zaldanor.utils.ui.ToastUtils
import java.net.URL

class EncryptHandler : RouteHandler<ByteArray> {

    override fun getUrl(): String =
        UrlEncrypt.URL_ENCRYPT

    companion object {
        // Shared cipher; a test encryption on first use reports a broken native library.
        val aes by lazy {
            AESCrypt(UtilsApp.getApp()).apply {
                try {
                    // Runs once, on first access to aes; a failure only shows a toast, and the
                    // cipher is still returned.
                    encrypt("test")
                } catch (e: Throwable) {
                    ToastUtils.showError("encrypt lib is error,plz contact linkman")
                }
            }
        }
    }

    override fun execute(request: RouteRequest<ByteArray>): ByteArray? {
        // Returns null without encrypting when the request has another type or no text.
        val encryptRequest = request as? EncryptRequest ?: return null
        val text = encryptRequest.text ?: return null

        // Requests to the analysis host are encrypted with the tracking key.
        return if ((request as? EncryptRequest)?.host == URL(AppContext.getConfig("ANALYSIS_HOST")).host) {
            aes.encrypt(text, AppContext.getConfig("TRACKING_KEY"))
        } else {
            aes.encrypt(text)
        }
    }
}
