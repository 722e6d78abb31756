/*
 * Keeps the badge catalogue and the user's achieved badges in memory, backed by JSON caches in
 * MultiPersistData and by synchronous BadgeRepository server calls. initBadge fills the catalogue
 * from cache or server and loads the uploaded and pending-upload lists. It then tests every
 * catalogue badge against exercise history: failures go to the locally unachieved list, and passes
 * not yet known join the pending list. findNewAchievedBadges later tests unachieved and unlimited
 * badges against a condition, appends hits to the pending list, persists it and uploads on an IO
 * coroutine, where commitBadge moves successful uploads from pending to uploaded and rewrites both
 * caches. The four lists are shared state guarded by the object's lock in the synchronized parts;
 * before initBadge has filled them, the find methods have nothing to test.
 */
package com.zaldanor.android.picturexx.manager

import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.DownloadGroupInfo
import com.zaldanor.android.picturexx.bean.badge.BadgeCacheData
import com.zaldanor.android.picturexx.bean.badge.BadgeConditionData
import com.zaldanor.android.picturexx.bean.badge.BadgeInfoData
import com.zaldanor.android.picturexx.bean.badge.LaunchDayBadgeConditionData
import com.zaldanor.android.picturexx.bean.badge.TrainingBadgeConditionData
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.toBadgeInfo
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.repository.BadgeRepository
import com.zaldanor.android.picturexx.util.MultiPersistData
import com.zaldanor.network.model.Resource
import com.zaldanor.network.model.Status
import com.zaldanor.utils.stability.LogUtils
import com.google.gson.Gson
import com.fenroro.generatedAPI.kotlinAPI.badge.Badge
import com.fenroro.generatedAPI.kotlinAPI.badge.ListBadgesMessage
import com.fenroro.generatedAPI.kotlinAPI.badge.ListUserBadgesMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

object BadgeCollectManager {

    /**
     * Full badge catalogue from server or cache; it is public and mutable, so outside readers see
     * it emptied and refilled while initBadge rebuilds it.
     */
    val cachedBadgeList: MutableList<Badge> = mutableListOf()
    /**
     * Server-confirmed records; commitBadge appends one per successful upload, so an unlimited
     * badge's id can appear several times, which getRecordCount counts.
     */
    private val cachedAchievedBadgeList: MutableList<Badge> = mutableListOf()
    /**
     * Achieved locally but not yet confirmed by upload; persisted under
     * KEY_NEED_COMMIT_BADGE_LIST_CACHE so getAchievedBadgeList can retry them on the next start.
     */
    private val cachedNeedCommitBadgeList: MutableList<Badge> = mutableListOf()
    /**
     * Catalogue badges whose training condition failed in initBadge; findNewAchievedBadges draws
     * candidates from here and drops them once achieved.
     */
    private val localUnAchievedBadgeList: MutableList<BadgeInfoData> = mutableListOf()

    /**
     * 1000*60*60*24 = 86,400,000 ms; a non-empty cached catalogue older than this triggers a
     * background refresh in getAllBadgeListFromServer.
     */
    private const val TIME_INTERVAL = 1000 * 60 * 60 * 24L//一天更新一次

    //获取所有徽章信息
    fun getAllBadgeList(): List<BadgeInfoData> {
        // Badges whose conversion returns null are dropped, so the result can be shorter than
        // cachedBadgeList.
        return cachedBadgeList.mapNotNull { it.toBadgeInfo() }
    }

    //获取需要在展品墙展示的所有徽章数据
    fun getExhibitBadgeGroupList(): List<Pair<String, List<BadgeInfoData>>> {
        //根据type分组，并按type的展示顺序排序
        return getAllBadgeList()
            .groupBy { it.type }
            .toSortedMap(compareBy { it.getDisplayOrder() })
            .map {
                // Groups come out in getDisplayOrder order, each as (group title, badges), keeping
                // catalogue order inside a group.
                it.key.getGroupTitle() to it.value
            }
    }

    /**
     * Holding the object lock keeps findNewAchievedBadges from running against half-rebuilt lists.
     */
    @Synchronized
    fun initBadge() {
        // Any exception, including from server or history calls, stops initialization where it is
        // and is reported as an analytics event rather than thrown; lists may be left partly
        // filled.
        try {
            // Clearing first makes a repeated call rebuild the lists instead of appending
            // duplicates to them.
            cachedBadgeList.clear()
            cachedAchievedBadgeList.clear()
            cachedNeedCommitBadgeList.clear()
            localUnAchievedBadgeList.clear()

            //获取所有徽章列表
            cachedBadgeList.addAll(getAllBadgeListFromServer())
            //获取已获得的徽章
            val pair = getAchievedBadgeList()
            // first holds server-confirmed records, second pending ones; getAchievedBadgeList has
            // already launched an upload of the pending ones.
            cachedAchievedBadgeList.addAll(pair.first)
            cachedNeedCommitBadgeList.addAll(pair.second)
            //本地过滤一次已获得的、需要上传的徽章
            val achieveExerciseData = ExerciseHistoryManager.getAchieveExerciseData()
            // Each catalogue badge is tested once against training history: passes become Badge
            // records, failures are added to localUnAchievedBadgeList as a side effect of the
            // mapNotNull.
            val newAchievedList = cachedBadgeList
                .mapNotNull { it.toBadgeInfo() }
                .mapNotNull {
                    if (it.checkAchieved(TrainingBadgeConditionData(achieveExerciseData))) {
                        it
                    } else {
                        localUnAchievedBadgeList.add(it)
                        null
                    }
                }.map {
                    it.toBadge()
                }


            //既未上传也未待上传的徽章，加入待上传列表
            for (badge in newAchievedList) {
                // Only ids found in neither list are queued, so a badge already uploaded or
                // pending is not queued twice; id 5 in cachedAchievedBadgeList is skipped even if
                // history now satisfies it.
                if (cachedAchievedBadgeList.firstOrNull { it.badgeId == badge.badgeId } == null
                    && cachedNeedCommitBadgeList.firstOrNull { it.badgeId == badge.badgeId } == null
                ) {
                    cachedNeedCommitBadgeList.add(badge)
                }
            }

            //最后，预加载初始徽章资源

            CoroutineScope(Dispatchers.IO).launch {
                // Runs on a detached IO scope; collect() drains the flow so the loads execute, and
                // initBadge returns without waiting for them.
                DownloadManager.loadAllResources(
                    DownloadGroupInfo(
                        "first_preload",
                        BadgeManager.getInitialBadgesForPreload().map { it.toDownloadSourceInfo() }
                    )
                ).collect()
            }

        } catch (e: Exception) {
            // The full stack trace and message go out as the "lft_badgeiniterror_show" event.
            send(
                "lft_badgeiniterror_show",
                logEventBundleOf("content" to e.stackTraceToString(), "message" to e.message)
            )
        }
    }

    /**
     * 找出当前条件中已达标徽章
     * 更新 Repo 中已达标徽章信息
     */
    @Synchronized
    fun findNewAchievedBadges(data: BadgeConditionData): List<BadgeInfoData> {
        // Any exception yields an empty list, logged only in debug builds.
        return try {
            val newAchievedIBadges = mutableListOf<BadgeInfoData>()

            //可无限次获得的徽章，允许重复达成
            val unlimitedAchievedBadges = getAllBadgeList()
                .filter {
                    // Unlimited badges are re-tested on every call, even ones already achieved.
                    it.isUnlimited
                }
            // Ids already uploaded or pending are excluded from testing, except unlimited ones
            // removed below; if unlimited id 7 is pending, it is taken out here so 7 can be won
            // again.
            val achieveBadgeIdList = (cachedAchievedBadgeList + cachedNeedCommitBadgeList)
                .map { it.badgeId }.toMutableList()
            unlimitedAchievedBadges.forEach {
                // removeAll drops every occurrence, which matters because an unlimited id can sit
                // in the uploaded list several times.
                achieveBadgeIdList.removeAll { badgeIds ->
                    badgeIds == it.id
                }
            }

            //目前再已获得徽章列表和达标徽章列表中都不存在的徽章，尝试进行获得
            (localUnAchievedBadgeList + unlimitedAchievedBadges).toMutableList()
                .forEach {
                    // Thanks to short-circuit &&, updateAchieved is evaluated only for ids that
                    // are not excluded.
                    if (!achieveBadgeIdList.contains(it.id) && it.updateAchieved(data)) {
                        newAchievedIBadges.add(it)
                    }
                }

            //启程条件下同一徽章可能重复命中，按 id 去重
            val newList = if (data is LaunchDayBadgeConditionData) {
                // HashSet.add returns false for an id already seen, so only the first occurrence
                // is kept; ids [3, 3, 4] become [3, 4].
                val set = HashSet<Long>()
                mutableListOf<BadgeInfoData>().apply {
                    for (badge in newAchievedIBadges) {
                        if (set.add(badge.id))
                            add(badge)
                    }
                }.toMutableList()
            } else {
                newAchievedIBadges
            }

            // Memory is updated at once inside the lock, while persisting and uploading happen
            // later on a background coroutine.
            if (newList.isNotEmpty()) {
                //获得新的本地达成但是未上传的徽章之后，添加到缓存里并通过网络上传
                cachedNeedCommitBadgeList.addAll(newList.map { it.toBadge() })
                CoroutineScope(Dispatchers.IO).launch {
                    MultiPersistData.set(
                        SP_BADGE,
                        KEY_NEED_COMMIT_BADGE_LIST_CACHE,
                        Gson().toJson(
                            BadgeCacheData(
                                System.currentTimeMillis(),
                                synchronized(BadgeCollectManager) { cachedNeedCommitBadgeList.toMutableList() }
                            )
                        )
                    )
                    // The upload receives freshly converted Badge records; on success commitBadge
                    // moves them from the pending list to the uploaded list.
                    commitBadge(newList.map { it.toBadge() }.toMutableList())
                }
                //新的徽章达成后，从本地未达标徽章列表中移除
                localUnAchievedBadgeList.removeAll(newList)
            }

            //所有新获得的徽章，都需要下载各自的资源

            CoroutineScope(Dispatchers.IO).launch {
                // Launched whether or not anything was achieved; with an empty newList the
                // download group has no sources.
                DownloadManager.loadAllResources(
                    DownloadGroupInfo(
                        "newBadge",
                        newList.map { it.toDownloadSourceInfo() }
                    )
                ).collect()
            }

            //对于已获得的徽章，顺便看一下有没有下一个徽章要下载资源
            downloadNextBadgeResource(newList)

            // Callers receive the list after the launch-day dedup, not the raw hits.
            newList

        } catch (e: Exception) {

            // Release builds swallow the error silently.
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            emptyList()
        }
    }

    /**
     * 登录后找一下是否有任何 “需要直接赋予” 的 badge，这些 badge 认定获得的时间为登录时间（默认启程、徽章功能上线等）。
     * 这些 badge 应该每次登录时都查找一下是否需要为用户赋予
     */
    fun findNewAchievedBadgeAfterLogin(): List<BadgeInfoData> =
        findNewAchievedBadges(LaunchDayBadgeConditionData())


    /**
     * 获取某一徽章已上传记录的次数，出错时返回 Int.MAX_VALUE
     */
    fun getRecordCount(id: Long): Int {
        // Counts only uploaded records for the id, on a copy of the list: two uploaded records of
        // id 9 give 2, pending ones are ignored; if anything throws, the null becomes
        // Int.MAX_VALUE.
        val count = try {
            cachedAchievedBadgeList.toMutableList().count {
                it.badgeId == id
            }
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            null
        }
        return count ?: Int.MAX_VALUE
    }

    /**
     * 根据 id 获取已获得的徽章，如果未达成该徽章，则返回 null
     */
    fun getAchievedBadge(id: Long): Badge? {
        // Among uploaded and pending records for the id, the latest recordTime wins; a null
        // recordTime counts as 0 and loses to any timed record.
        return (cachedAchievedBadgeList + cachedNeedCommitBadgeList)
            .filter { it.badgeId == id }.maxByOrNull { it.recordTime ?: 0L }
    }

    /**
     * 获取全部已获得的徽章
     */
    fun getAllAchievedBadge(): List<Badge> {
        // Uploaded records come first, then pending ones; repeated records of unlimited badges are
        // kept.
        return (cachedAchievedBadgeList + cachedNeedCommitBadgeList).toList()
    }

    /**
     * 从服务器拉取全部徽章列表
     */
    private fun getAllBadgeListFromServer(): List<Badge> {
        val badgeList = mutableListOf<Badge>()
        // With no cache entry the catalogue is fetched synchronously from the server on the
        // calling thread.
        val config = MultiPersistData.get(SP_BADGE, KEY_BADGE_LIST_CACHE, "")
        if (config.isNotEmpty()) {

            val badgeCacheData = try {
                Gson().fromJson(config, BadgeCacheData::class.java)
            } catch (e: Exception) {
                if (AppContext.isDebugMode()) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
                null
            }

            // If parsing failed, badgeCacheData is null and an empty list is returned without
            // contacting the server.
            badgeCacheData?.let {
                badgeList.addAll(it.badgeList)
                if (badgeList.isEmpty()) {
                    //缓存为空，需要立刻拉取
                    badgeList.addAll(fetchAllBadgeList())
                } else {
                    //缓存不为空，判断过期时间，进行拉取
                    if (it.fetchDate + TIME_INTERVAL < System.currentTimeMillis()) {
                        CoroutineScope(Dispatchers.IO).launch {
                            fetchAllBadgeList()
                        }
                    }
                }
            }

        } else {
            badgeList.addAll(fetchAllBadgeList())
        }
        return badgeList
    }

    /**
     * Synchronous fetch; only a successful, non-empty result is cached with the current time,
     * otherwise an empty list is returned and the old cache stays.
     */
    private fun fetchAllBadgeList(): List<Badge> {
        val badgeList = mutableListOf<Badge>()
        val resource: Resource<ListBadgesMessage> = BadgeRepository.getAllBadgeList()
        when (resource.status) {
            Status.SUCCESS -> {
                resource.data?.badges?.let {
                    if (it.isNotEmpty()) {
                        badgeList.addAll(it)
                        MultiPersistData.set(
                            SP_BADGE,
                            KEY_BADGE_LIST_CACHE,
                            Gson().toJson(
                                BadgeCacheData(
                                    System.currentTimeMillis(),
                                    badgeList
                                )
                            )
                        )
                    }
                }
            }
            else -> {
            }
        }
        return badgeList
    }

    /**
     * 读取本地缓存的已上传徽章和待上传徽章，返回 (已上传, 待上传)。
     * 两者都为空时从服务器拉取已获得的徽章。
     */
    fun getAchievedBadgeList(): Pair<List<Badge>, List<Badge>> {
        val achievedList = mutableListOf<Badge>()
        val needCommitList = mutableListOf<Badge>()
        // Reads the uploaded cache first and the pending cache second; a missing or unparsable
        // entry contributes nothing.
        val config = MultiPersistData.get(SP_BADGE, KEY_ACHIEVED_BADGE_LIST_CACHE, "")
        if (config.isNotEmpty()) {
            val badgeCacheData = try {
                Gson().fromJson(config, BadgeCacheData::class.java)
            } catch (e: Exception) {
                if (AppContext.isDebugMode()) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
                null
            }
            badgeCacheData?.let {
                achievedList.addAll(it.badgeList)
            }
        }

        val config2 = MultiPersistData.get(SP_BADGE, KEY_NEED_COMMIT_BADGE_LIST_CACHE, "")
        if (config2.isNotEmpty()) {
            val badgeCacheData = try {
                Gson().fromJson(config2, BadgeCacheData::class.java)
            } catch (e: Exception) {
                if (AppContext.isDebugMode()) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
                null
            }
            badgeCacheData?.let {
                needCommitList.addAll(it.badgeList)
            }
        }

        // The server is asked only when both caches are empty, and its answer is treated as
        // uploaded records.
        if (achievedList.isEmpty() && needCommitList.isEmpty()) {
            //两个记录都是空的，需要从服务器获取一次
            fetchAchievedBadgeList().apply {
                if (isNotEmpty()) {
                    achievedList.addAll(this)
                }
            }
        }

        //保险起见，如果客户端这边一直没上传，启动时上传一次
        if (needCommitList.isNotEmpty()) {
            // Pending badges are uploaded again on every load; each one moves to the uploaded list
            // only when commitBadge succeeds.
            CoroutineScope(Dispatchers.IO).launch {
                commitBadge(needCommitList)
            }
            //待上传的徽章已达成，从本地未达标列表中剔除
            localUnAchievedBadgeList.removeAll(needCommitList.mapNotNull { it.toBadgeInfo() })
        }

        val sumList = achievedList + needCommitList

        //用记录中的 Badge 刷新对应的徽章信息
        sumList.forEach {
            // Records whose conversion returns null are skipped.
            it.toBadgeInfo()?.let { info ->
                info.updateByBadge(it)
            }
        }

        return achievedList to needCommitList
    }

    /**
     * Synchronous; caches only a non-empty success and returns an empty list for any non-success
     * status.
     */
    fun fetchAchievedBadgeList(): List<Badge> {
        val resource: Resource<ListUserBadgesMessage> = BadgeRepository.getAchievedBadgeList()
        when (resource.status) {
            Status.SUCCESS -> {
                val allBadge = resource.data?.badges.orEmpty()
                if (allBadge.isNotEmpty()) {
                    MultiPersistData.set(
                        SP_BADGE,
                        KEY_ACHIEVED_BADGE_LIST_CACHE,
                        Gson().toJson(
                            BadgeCacheData(
                                System.currentTimeMillis(),
                                allBadge
                            )
                        )
                    )
                }
                return allBadge
            }
            else -> {
            }
        }
        return emptyList()
    }


    /**
     * Returns true only for SUCCESS; on any other status the badges stay pending until a later
     * retry.
     */
    fun commitBadge(badgeList: List<Badge>): Boolean {
        val resource = BadgeRepository.commitUserBadges(badgeList)
        when (resource.status) {
            Status.SUCCESS -> {
                //成功上传
                synchronized(this) {
                // Both stores are rewritten for every badge, so n badges cost 2n writes, and after
                // each step both reflect that badge's move.
                badgeList.forEach { badge ->
                    //上传成功后，从缓存移除该记录，并添加到已上传记录内存中
                    cachedNeedCommitBadgeList.remove(badge)
                    MultiPersistData.set(
                        SP_BADGE,
                        KEY_NEED_COMMIT_BADGE_LIST_CACHE,
                        Gson().toJson(
                            BadgeCacheData(
                                System.currentTimeMillis(),
                                cachedNeedCommitBadgeList.toMutableList()
                            )
                        )
                    )
                    //缓存上传后的徽章列表
                    cachedAchievedBadgeList.add(badge)
                    MultiPersistData.set(
                        SP_BADGE,
                        KEY_ACHIEVED_BADGE_LIST_CACHE,
                        Gson().toJson(
                            BadgeCacheData(
                                System.currentTimeMillis(),
                                cachedAchievedBadgeList.toMutableList()
                            )
                        )
                    )
                }
                }
                return true
            }
            Status.ERROR -> {
                // Only ERROR is logged; other non-success statuses fall through silently to false.
                LogUtils.e("lfttest commitBadge error ${resource.exception?.message}")
            }
            else -> {
            }
        }
        return false
    }

    /**
     * Per type it looks up the id one above the highest new id: new ids 101 and 102 of one type
     * and 201 of another lead to lookups of 103 and 202; ids without info are dropped.
     */
    private fun downloadNextBadgeResource(newIBadges: List<BadgeInfoData>) {
        //1.分组查找每组中id最大值  +1
        //2.要获得该徽章对应的资源信息，加载下载列表里去
        val nextBadgeList = newIBadges
            .groupBy { it.type }.mapNotNull {
                it.value.maxOfOrNull { badgeInfo -> badgeInfo.id }?.let { maxId ->
                    BadgeManager.getBadgeInfoById(maxId + 1)
                }
            }
        // Nothing is launched when no next badge was found.
        if (nextBadgeList.isNotEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                DownloadManager.loadAllResources(
                    DownloadGroupInfo(
                        "badge_next",
                        nextBadgeList.map { it.toDownloadSourceInfo() }
                    )
                ).collect()
            }
        }
    }

    /**
     * Not synchronized; it wipes memory and the whole "Badge" store, pending uploads included.
     */
    fun clear() {
        localUnAchievedBadgeList.clear()
        cachedBadgeList.clear()
        cachedAchievedBadgeList.clear()
        cachedNeedCommitBadgeList.clear()
        MultiPersistData.clear(SP_BADGE)
    }

    /**
     * Store name shared by the three cache keys below.
     */
    private const val SP_BADGE = "Badge"
    private const val KEY_BADGE_LIST_CACHE = "keyBadgeListCache"
    private const val KEY_ACHIEVED_BADGE_LIST_CACHE = "keyAchievedBadgeListCache"
    private const val KEY_NEED_COMMIT_BADGE_LIST_CACHE = "keyNeedCommitBadgeListCache"
}
