/*
 * Publishes a map of values as a Wear OS data item at a given path. Each entry becomes the
 * matching DataMap put call, and the outcome is returned as a Result, either success or the caught
 * exception. The caller supplies the DataClient, and sending suspends until the put finishes.
 */
package com.caldedex.app.wearbridge

import android.graphics.Bitmap
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.PutDataMapRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream

class WearableDataSender(private val dataClient: DataClient) {

    suspend fun sendDataItem(
        path: String,
        data: Map<String, Any>,
        isUrgent: Boolean = true
    ): Result<Unit> {
        return try {
            val request = PutDataMapRequest.create(path).apply {
                // Each value is matched by its runtime type. A value of any other type is logged
                // and left out, and the item is still sent with the remaining entries.
                data.forEach { (key, value) ->
                    when (value) {
                        is String -> dataMap.putString(key, value)
                        is Int -> dataMap.putInt(key, value)
                        is Long -> dataMap.putLong(key, value)
                        is Float -> dataMap.putFloat(key, value)
                        is Double -> dataMap.putDouble(key, value)
                        is Boolean -> dataMap.putBoolean(key, value)
                        is ByteArray -> dataMap.putByteArray(key, value)
                        is Asset -> dataMap.putAsset(key, value)
                        else -> LogUtils.e("Unsupported data type for key: $key")
                    }
                }
            }.asPutDataRequest()

            // Urgent items skip the usual batching delay when syncing to connected nodes, and
            // isUrgent defaults to true.
            if (isUrgent) {
                request.setUrgent()
            }

            // await suspends until the put task completes and rethrows its failure, which the
            // catch below turns into Result.failure.
            dataClient.putDataItem(request).await().also {
                LogUtils.e("Custom DataItem saved: $it")
            }

            Result.success(Unit)
        } catch (e: Exception) {
            LogUtils.e("Saving custom DataItem failed: $e")
            Result.failure(e)
        }
    }

    private suspend fun toAsset(bitmap: Bitmap): Asset {
        return withContext(Dispatchers.Default) {
            ByteArrayOutputStream().use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                Asset.createFromBytes(outputStream.toByteArray())
            }
        }
    }
}
