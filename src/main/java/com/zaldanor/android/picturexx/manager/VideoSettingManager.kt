/*
 * Holds the video's original-audio and background-music switches and the workout background-music
 * config. Each switch is stored in PersistData, and every write recomputes a 0/1/2 count of
 * enabled sources and posts it to audioBgmEnableState. The config is looked up in memory, then in
 * a Gson JSON cache in MultiPersistData, then through the repository, and a successful fetch
 * refreshes both memory and cache. The download and lookup methods read only the in-memory
 * bgmConfig, so until loadBgmConfig or a fetch has filled it they do nothing or return empty or
 * null.
 */
package com.zaldanor.android.picturexx.manager

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.DownloadGroupInfo
import com.zaldanor.android.picturexx.bean.WorkoutBgmConfig
import com.zaldanor.android.picturexx.ext.toDownloadSourceInfo
import com.zaldanor.android.picturexx.repository.ProfileRepository
import com.zaldanor.android.picturexx.util.MultiPersistData
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.util.SourceGroupDownloadStatus
import com.zaldanor.network.model.Status
import com.zaldanor.utils.stability.LogUtils
import com.google.gson.Gson
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.workout.BackgroundMusic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

object VideoSettingManager {
    private const val SP_BGM = "sp_bgm"
    private const val KEY_LIST_BGM_CONFIG_CACHE = "key_list_bgm_config_cache"

    private const val KEY_VIDEO_AUDIO_ENABLED = "key_video_audio_enabled"
    private const val KEY_VIDEO_BGM_ENABLED = "key_video_bgm_enabled"

    /**
     * Created on first download; every coroutine started by downloadAllBgm is dispatched on this
     * one thread.
     */
    private val bgmDownloadThread by lazy {
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    /**
     *  0：原声和bgm都关闭
     *  1：只开启其中一个
     *  2：原声和bgm都开启
     */
    val audioBgmEnableState: MutableLiveData<Int> = MutableLiveData()

    /**
     * Runs on first access to the object, so the state already reflects the stored switches before
     * any setter is used.
     */
    init {
        refreshAudioBgmEnableState()
    }

    /**
     * Reads as true when nothing is stored; the setter persists first so the refresh reads the new
     * value.
     */
    var audioEnabled: Boolean
        get() = PersistData.get(KEY_VIDEO_AUDIO_ENABLED, true)
        set(value) {
            PersistData.set(KEY_VIDEO_AUDIO_ENABLED, value)
            refreshAudioBgmEnableState()
        }

    var bgmEnabled: Boolean
        get() = PersistData.get(KEY_VIDEO_BGM_ENABLED, true)
        set(value) {
            PersistData.set(KEY_VIDEO_BGM_ENABLED, value)
            refreshAudioBgmEnableState()
        }

    /**
     * Filled by loadBgmConfig from a valid cache and by fetchBgmConfig on success; a failed fetch
     * leaves it as it was.
     */
    var bgmConfig: WorkoutBgmConfig? = null


    /**
     * May call fetchBgmConfig, which goes through the repository's blocking request, so the caller
     * waits for the network even when needFetch is false.
     */
    fun loadBgmConfig(needFetch: Boolean = false): WorkoutBgmConfig? {
        //优先用内存
        bgmConfig?.let {
            return it
        }
        //再从固定存储加载
        val result = if (!MultiPersistData.contains(SP_BGM, KEY_LIST_BGM_CONFIG_CACHE)) {
            if (needFetch) {
                //如果缓存不存在，则加载网络数据
                fetchBgmConfig()
            } else {
                null
            }
        } else {
            val cacheJson = MultiPersistData.get(SP_BGM, KEY_LIST_BGM_CONFIG_CACHE, "")
            //缓存存在，直接使用缓存
            try {
                Gson().fromJson<WorkoutBgmConfig>(cacheJson, WorkoutBgmConfig::class.java)
            } catch (e: Exception) {
                if (AppContext.isDebugMode()) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
                null
            }
        }
        result?.let {
            // A cached config with no TAICHI entry is not kept; the fetch result, null included,
            // is returned directly and bgmConfig is only changed if that fetch succeeds.
            val taiChiBgmId = result.planBgmInfo[PlanType.TAICHI]
            if (taiChiBgmId == null) {
                //如果缓存中没有太极，则重新获取网络数据
                return fetchBgmConfig()
            } else {
                bgmConfig = result
                return result
            }
        }
        // Here result is null because the cache is missing or failed to parse; with needFetch true
        // and no cache, a fetch that already returned null is tried once more.
        return if (needFetch) {
            //如果缓存不存在，则加载网络数据
            fetchBgmConfig()
        } else {
            null
        }
    }

    /**
     * Any status other than SUCCESS, or SUCCESS with null data, returns null and leaves memory and
     * cache untouched.
     */
    private fun fetchBgmConfig(): WorkoutBgmConfig? {
        var result: WorkoutBgmConfig? = null
        val response = ProfileRepository.getWorkoutBgmConfigBlocking()
        when (response.status) {
            Status.SUCCESS -> {
                val bgmConfig = response.data
                bgmConfig?.let {
                    val bgmList = it.backgroundMusics
                    val defaultBgm = it.defaultBackgroundMusic
                    // The list becomes a LinkedHashMap keyed by planType in list order; if two
                    // entries share a planType, the later id wins.
                    val planBgmInfo = it.planBackgroundMusics
                    //组装planType和bgmId
                    val planBgmInfoMap =
                        linkedMapOf<PlanType, Int>(
                            *planBgmInfo.map { info ->
                                info.planType to info.backgroundMusicId
                            }.toTypedArray()
                        )
                    val workoutBgmConfig =
                        WorkoutBgmConfig(
                            bgmList,
                            defaultBgm,
                            planBgmInfoMap
                        )
                    //写入缓存
                    val cacheJson = Gson().toJson(workoutBgmConfig)
                    // Memory and cache are both replaced, so the next loadBgmConfig returns this
                    // config without a request.
                    VideoSettingManager.bgmConfig = workoutBgmConfig
                    MultiPersistData.set(SP_BGM, KEY_LIST_BGM_CONFIG_CACHE, cacheJson)
                    result = workoutBgmConfig
                }
            }
            else -> {}
        }
        return result
    }

    /**
     * 下载所有Bgm，如果本地存在不存在的就下载
     */
    fun downloadAllBgmIfNeeded() {
        val bgmConfig = bgmConfig ?: return
        val allList = bgmConfig.bgmList ?: return
        val allDownloadInfos = allList.mapNotNull { it.toDownloadSourceInfo() }
        if (allDownloadInfos.any { !it.hasCached }) {
            downloadAllBgm()
        }
    }

    /**
     * 强制重新下载所有Bgm（最好通过downloadAllBgmIfNeeded，先判断缺没缺文件，再考虑要不要重新下载）
     */
    fun downloadAllBgm() {
        val bgmConfig = bgmConfig ?: return
        val allList = bgmConfig.bgmList
        val allDownloadInfos = allList.mapNotNull { it.toDownloadSourceInfo() }

        // The group includes entries that are already cached.
        val groupInfo = DownloadGroupInfo("all_bgm", allDownloadInfos.toMutableList())
        LogUtils.e("lfttest downloadAllBgm = $groupInfo")
        // A new scope per call, not tied to any lifecycle; the method returns at once and the
        // outcome is only logged, never reported to the caller.
        CoroutineScope(bgmDownloadThread).launch {

            DownloadManager.loadAllResources(groupInfo).collect {
                when (it) {
                    is SourceGroupDownloadStatus.Complete -> {
                        LogUtils.e("lfttest downloadAllBgm complete: ")
                    }
                    is SourceGroupDownloadStatus.Error -> {
                        LogUtils.e("lfttest downloadAllBgm error: ${it.t}")
                    }
                    is SourceGroupDownloadStatus.Progress -> {
                        LogUtils.e("lfttest downloadAllBgm progress: ${it.progress}")
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * 获取排序后的bgm列表
     * @return List<BackgroundMusic>
     */
    fun getSortedBgmList(): List<BackgroundMusic> {
        // Example: ids 1 paid, 2 free, 3 paid, 4 free, default 3 gives [3, 2, 4, 1]: default
        // first, then free before paid, because false sorts before true and the sort is stable.
        val list = mutableListOf<BackgroundMusic>()
        val bgmConfig = bgmConfig ?: return list
        val defaultBgmId = bgmConfig.defaultBgm.backgroundMusicId
        val defaultBgm = bgmConfig.bgmList.find { it.backgroundMusicId == defaultBgmId }

        defaultBgm?.let {
            list.add(it)
        }

        list.addAll(
            bgmConfig.bgmList.filter { it.backgroundMusicId != defaultBgmId }
                .sortedBy {
                    !it.isFree
                })

        return list
    }

    fun getBgmByPlanType(planType: PlanType): BackgroundMusic? {
        val bgmConfig = bgmConfig ?: return null
        // Null when there is no config, no mapping for the plan, or no list entry with the mapped
        // id.
        val bgmId = bgmConfig.planBgmInfo[planType] ?: return null
        return bgmConfig.bgmList.find { it.backgroundMusicId == bgmId }
    }

    /**
     * 当前计划类型更换bgm
     * @param backgroundMusic BackgroundMusic
     */
    fun changeBgmWithPlanType(planType: PlanType, backgroundMusic: BackgroundMusic): Boolean {
        var result = false
        // Returns true only if the update and the refetch both succeed; if the update succeeds but
        // the refetch fails, it returns false and memory keeps the old mapping.
        val response = ProfileRepository.updateWorkoutBgmBlocking(backgroundMusic.backgroundMusicId, planType)
        when(response.status){
            Status.SUCCESS -> {
                val bgmConfigResourceNullable = fetchBgmConfig()
                bgmConfigResourceNullable?.let {
                    result = true
                }
            }
            else -> {}
        }
        return result
    }

    private fun refreshAudioBgmEnableState() {
        val state = when {
            // Example: audio on and bgm off falls to the else branch, giving 1.
            audioEnabled && bgmEnabled -> 2
            !audioEnabled && !bgmEnabled -> 0
            else -> 1
        }
        // postValue lets the setters run on any thread; observers get the value on the main
        // thread, and quick successive posts may deliver only the last.
        audioBgmEnableState.postValue(state)
    }
}
