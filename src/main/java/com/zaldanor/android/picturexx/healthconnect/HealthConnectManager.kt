/*
 * Wraps a Health Connect client to check SDK status and granted read permissions, read steps and
 * weight records over a time window, and pull incremental record changes. Each record read first
 * calls hasAllPermissions, which returns false unless the SDK status is available, so callers get
 * an empty list rather than an exception. The change token is kept in PersistData under one key.
 * requestRecordChanges reads that token, pages through getChanges, and writes back only the token
 * returned after the final page.
 */
package com.zaldanor.android.picturexx.healthconnect

import android.content.Context
import android.util.Log
import androidx.activity.result.contract.ActivityResultContract
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.changes.Change
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.utils.stability.LogUtils
import java.time.Instant
import java.time.temporal.ChronoUnit

class HealthConnectManager(private val context: Context) {

    companion object {
        /**
         * Each of these single-permission sets gates the matching read method; targetPermissions
         * holds both, so hasAllPermissions(targetPermissions) is true only when both reads are
         * granted.
         */
        val readStepsPermissions = setOf(HealthPermission.getReadPermission(StepsRecord::class))
        val readWeightPermissions = setOf(HealthPermission.getReadPermission(WeightRecord::class))
        val targetPermissions =
            setOf(
                HealthPermission.getReadPermission(WeightRecord::class),
                HealthPermission.getReadPermission(StepsRecord::class)
            )

        /**
         * The contract takes the permission strings to request and yields the set the user
         * actually granted, which may be a subset of the request.
         */
        fun requestPermissionsActivityContract(): ActivityResultContract<Set<String>, Set<String>> =
            PermissionController.createRequestPermissionResultContract()

        private const val KEY_HEALTH_CONNECT_READ_CHANGE_TOKEN = "health_connect_read_change_token"
    }

    /**
     * Lazy, so getOrCreate runs on first access rather than at construction.
     */
    private val healthConnectClient: HealthConnectClient by lazy {
        HealthConnectClient.getOrCreate(context)
    }

    /**
     * Backed by PersistData, so the token outlives this instance; when nothing is stored the
     * getter yields the empty default, which makes isGetChangesAvailable false.
     */
    var changeToken: String
        get() = PersistData.get(KEY_HEALTH_CONNECT_READ_CHANGE_TOKEN, "")
        set(changeToken) = PersistData.set(KEY_HEALTH_CONNECT_READ_CHANGE_TOKEN, changeToken)


    init {
        // Check SDK status before use.
        checkSdkAvailable()
    }

    /**
     * 检测设备是否支持 HealthConnect
     * 如果 [HealthConnectClient.getSdkStatus] 为 [HealthConnectClient.SDK_UNAVAILABLE]，返回false
     */
    fun checkDeviceSupportHealthConnect(): Boolean {
        // Any status other than SDK_UNAVAILABLE counts as supported, so a status such as an update
        // being required is true here while checkSdkAvailable returns false.
        return HealthConnectClient.getSdkStatus(context) != HealthConnectClient.SDK_UNAVAILABLE
    }

    fun checkSdkAvailable(): Boolean {
        return HealthConnectClient.getSdkStatus(context) == HealthConnectClient.SDK_AVAILABLE
    }

    /**
     *  是否已授予全部权限
     */
    suspend fun hasAllPermissions(permissions: Set<String>): Boolean {
        return try {
            if (checkSdkAvailable()) {
                val granted = healthConnectClient.permissionController
                    .getGrantedPermissions()
                // containsAll on an empty requested set is true, so an empty request passes
                // whenever the SDK is available and the query succeeds.
                granted.containsAll(permissions)
            } else {
                false
            }
        } catch (e: Exception) {
            // Any exception, including one from getGrantedPermissions, is logged and reported as
            // not granted.
            LogUtils.e(
                "HealthConnectManager",
                "hasAllPermissions",
                e.stackTraceToString()
            )
            false
        }
    }

    /**
     * 有任何一个权限，就真正达成返回true
     */
    suspend fun hasAnyPermissions(permissions: Set<String>): Boolean {
        return try {
            if (checkSdkAvailable()) {
                val granted = healthConnectClient.permissionController
                    .getGrantedPermissions()
                // True when at least one granted permission is in the requested set; an empty
                // requested set gives false.
                granted.any { it in permissions }
            } else {
                false
            }
        } catch (e: Exception) {
            LogUtils.e(
                "HealthConnectManager",
                "hasAnyPermissions",
                e.stackTraceToString()
            )
            false
        }
    }

    /**
     * Runs block only when every permission is held; otherwise it returns without running block
     * and gives the caller no signal.
     */
    suspend fun doWithPermissionsCheck(permissions: Set<String>, block: suspend () -> Unit) {
        if (hasAllPermissions(permissions)) {
            block()
        }
    }

    /**
     * 获取步数
     * permission: [readStepsPermissions]
     *  @param start 开始时间
     *   @param end 结束时间
     */
    suspend fun requestStepsRecord(start: Instant? = null, end: Instant? = null): List<StepsRecord> {
        // A missing permission or unavailable SDK gives the same empty list as a window with no
        // records.
        if (!hasAllPermissions(readStepsPermissions)) {
            return emptyList()
        }
        return try {
            // Null bounds default to the last 30 days, e.g. both null at noon gives noon 30 days
            // ago through noon now.
            val startTime = start ?: Instant.now().minus(30, ChronoUnit.DAYS)
            val endTime = end ?: Instant.now()

            val timeRangeFilter = TimeRangeFilter.between(startTime, endTime)

            val request = ReadRecordsRequest(
                recordType = StepsRecord::class,
                timeRangeFilter = timeRangeFilter
            )

            healthConnectClient.readRecords(request)
                .also {
                    // Every returned record is logged at error level before only the records list
                    // is returned.
                    LogUtils.e(
                        "HealthConnectManager", "requestStepsRecord", it.records.joinToString{ i -> i.toString() }
                    )
                }
                .records
        } catch (e: Exception) {
            // Any exception from building the request or reading is swallowed; its stack trace is
            // logged only in debug mode.
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            emptyList()
        }
    }

    /**
     * 获取体重记录
     * @param start 开始时间
     * @param end 结束时间
     */
    suspend fun requestWeightRecord(start: Instant? = null, end: Instant? = null): List<WeightRecord> {
        // Same flow as requestStepsRecord, gated on the weight read permission and reading
        // WeightRecord.
        if (!hasAllPermissions(readWeightPermissions)) {
            return emptyList()
        }
        return try {
            val startTime = start ?: Instant.now().minus(30, ChronoUnit.DAYS)
            val endTime = end ?: Instant.now()

            val timeRangeFilter = TimeRangeFilter.between(startTime, endTime)

            val request = ReadRecordsRequest(
                recordType = WeightRecord::class,
                timeRangeFilter = timeRangeFilter
            )

            healthConnectClient.readRecords(request)
                .also {
                    LogUtils.e(
                        "HealthConnectManager", "requestWeightRecord", it.records.joinToString{ i -> i.toString() }
                    )
                }
                .records
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            emptyList()
        }
    }

    /**
     * 是否可以获取变更记录
     */
    fun isGetChangesAvailable(): Boolean {
        // Only checks that a token is stored; whether it has expired is known only from a
        // getChanges response.
        return changeToken.isNotEmpty()
    }

    /**
     * 获取 HealthConnect 中 Records 的变更，以便执行同步。
     * @return Pair<Boolean, List<Change | androidx.health.connect.client.changes.Change>> Boolean: 是否成功获取变更记录
     */
    suspend fun requestRecordChanges(): Pair<Boolean, List<Change>> {
        // Accumulates changes from every page read in this call.
        val result = mutableListOf<Change>()

        if (!isGetChangesAvailable()) {
            return false to result.toList()
        }

        // Unlike the record reads, there is no SDK or permission check and no try/catch here, so
        // getChanges exceptions reach the caller.
        var response = healthConnectClient.getChanges(changeToken)
        while (true) {
            // On expiry, returns false with any changes gathered from earlier pages, and the
            // stored token is left as is.
            if (response.changesTokenExpired) {
                // Change token has expired.
                return false to result.toList()
            } else {
                result.addAll(response.changes)
                val nextChangesToken = response.nextChangesToken
                // Each page's nextChangesToken fetches the following page, e.g. three pages mean
                // three getChanges calls with all changes appended in order; if the loop stops
                // early, the stored token still points before the first page.
                if (response.hasMore) {
                    response = healthConnectClient.getChanges(nextChangesToken)
                } else {
                    // Only the token after the last page is persisted.
                    changeToken = nextChangesToken
                    return true to result.toList()
                }

            }
        }
    }
}
