/*
 * Downloads every resource a selected workout action group needs, reports progress through
 * downloadInfo, then measures the media and calls back once it can be played. loadAllSources runs
 * one IO coroutine kept in downloadJob, and cancelDownload cancels that job and resets the
 * progress state. downloadInfo is the shared state: while it reports downloading, new loads are
 * refused. The selection fields (selectedAction, isFavorite, unlockDay, from) feed the two
 * analytics bundles, and selectedAction also serves as the fallback check when a download ends
 * unsuccessfully.
 */
package com.zaldanor.android.picturexx.vm

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleAdd
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.DownloadGroupInfo
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.isDancing
import com.zaldanor.android.picturexx.ext.isStage
import com.zaldanor.android.picturexx.ext.isWalking
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.toDownloadSourceInfo
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.manager.DownloadManager
import com.zaldanor.android.picturexx.manager.MediaDurationCalculator
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.manager.ResourceManager
import com.zaldanor.android.picturexx.manager.VideoSettingManager
import com.zaldanor.android.picturexx.repository.PlanRepository
import com.zaldanor.android.picturexx.util.SourceGroupDownloadStatus
import com.zaldanor.android.picturexx.util.VideoChecker
import com.zaldanor.android.picturexx.view.compose.plan.PlanDetailFrom
import com.zaldanor.base.utils.toInteger
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.network.model.Status
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.ui.ToastUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutPlan
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlanDetailViewModel : BaseViewModel() {
    /**
     * Holds the only running download coroutine; each load replaces it and cancelDownload clears
     * it.
     */
    private var downloadJob: Job? = null

    /**
     * Written with postValue because updates come from the IO dispatcher as well as the main
     * thread.
     */
    val downloadInfo: MutableLiveData<PlanDetailDownloadInfo> = MutableLiveData()

    var isFavorite: Boolean = false

    /**
     * Read only by unlockCommonBundle, where it is sent as integer2.
     */
    var unlockDay: Int = 0

    /**
     * Supplies the day and event for analytics and the download group rechecked when a load does
     * not fully succeed.
     */
    var selectedAction = DataWrapper.ActionDataWrapper.empty

    var from: PlanDetailFrom = PlanDetailFrom.FromPlan

    /**
     * Does nothing when actionData has no actions or a download is already reported;
     * onResourceReady runs on the main thread, and only once the needed files are available.
     */
    fun loadAllSources(actionData: DataWrapper.ActionDataWrapper, onResourceReady: () -> Unit) {
        if (actionData.actions.isEmpty()) {
            return
        }
        val start = System.currentTimeMillis()
        if (downloadInfo.value?.isDownloading == true) {
            return
        }
        // Any job left over from an earlier, finished load is dropped before the new one starts.
        downloadJob?.cancel()
        downloadJob = null
        downloadJob = viewModelScope.launch(Dispatchers.IO) {
            downloadInfo.postValue(PlanDetailDownloadInfo(true, 0F))
            // With the new-downloader flag on, every plan type uses the (0, 1) group; otherwise
            // walking plans use their own walking group and the rest use the full group.
            var downloadGroupInfo = if (AbtestManager.isNewDownloaderForAllEnable()) {
                actionData.getDownloadGroupInfo(0, 1)
            } else {
                if (actionData.planType.isWalking) {
                    actionData.getWalkingDownloadGroupInfo(0, 1)
                } else {
                    actionData.getDownloadGroupInfo()
                }
            }
            var last: Float = 0F
            // Under the new-downloader flag this is true whenever a task with the group's taskId
            // is already running, whatever the plan type.
            val isWalking = if (AbtestManager.isNewDownloaderForAllEnable()) {
                DownloadManager.hasDownloadingTask(downloadGroupInfo.taskId)
            } else {
                actionData.planType.isWalking
            }
            // Stop a task still running for this group and give it time to wind down
            if (isWalking) {
                DownloadManager.cancelDownloadTask(downloadGroupInfo.taskId)
                delay(1000L)
            }
            // appendResourceList returns a new group that is reassigned here, so the later
            // checkVideoInfo call also sees the background music source.
            if (VideoSettingManager.bgmEnabled && !actionData.planType.isDancing) {
                VideoSettingManager.getBgmByPlanType(actionData.planType)?.let { bg ->
                    bg.toDownloadSourceInfo()?.let { info ->
                        downloadGroupInfo = downloadGroupInfo.appendResourceList(info)
                    }
                }
            }
            DownloadManager.loadAllResources(downloadGroupInfo).collect { status ->
                if (isActive) {
                    when (status) {
                        is SourceGroupDownloadStatus.Progress -> {
                            if (last != status.progress) {
                                last = status.progress
                            }
                            if (isActive) {
                                downloadInfo.postValue(PlanDetailDownloadInfo(true, status.progress))
                            }
                        }

                        is SourceGroupDownloadStatus.Error -> {
                            LogUtils.e("lfttest loadAllVideos error: ${status.t}")
                        }

                        // One source finished; the group's progress above already counts it.
                        is SourceGroupDownloadStatus.Done -> {}

                        is SourceGroupDownloadStatus.Complete -> {
                            LogUtils.e("lfttest loadAllVideos complete: ${status.success}")
                            // Video sizes and audio durations are computed over distinct paths, so
                            // a file shared by several steps is measured once; the countdown audio
                            // is measured separately.
                            MediaDurationCalculator.calculateMaxVideoSizes(actionData.getAllVideoDownloadInfos().mapNotNull { it.toMediaSourceInfo() }.distinctBy { it.path })
                            MediaDurationCalculator.calculateDuration(actionData.getAllActionStepAudioDownloadInfos().mapNotNull { it.toMediaSourceInfo() }.distinctBy { it.path })
                            MediaDurationCalculator.calculateDuration(listOfNotNull(ResourceManager.getThreeTwoOneGoAudio()))
                            // The UI callback and toast need the main thread; the elapsed time
                            // since the call started is logged as "time".
                            withContext(Dispatchers.Main) {
                                val duration = System.currentTimeMillis() - start
                                "plandetail_downloadduration_click".send(commonBundle.logEventBundleAdd("time" to duration))
                                // On an unsuccessful run, the group is derived again from
                                // selectedAction, not from actionData, and playback still goes
                                // ahead if all of its resources are already available. On the
                                // success path downloadInfo is left as it is here.
                                if (status.success) {
                                    checkVideoInfo(downloadGroupInfo)
                                    onResourceReady()
                                } else {
                                    val groupInfo = if (AbtestManager.isNewDownloaderForAllEnable()) {
                                        selectedAction.getDownloadGroupInfo(0, 1)
                                    } else {
                                        if (selectedAction.planType.isWalking) {
                                            selectedAction.getWalkingDownloadGroupInfo(0, 1)
                                        } else {
                                            selectedAction.getDownloadGroupInfo()
                                        }
                                    }
                                    if (!groupInfo.allResourceAvailable()) {
                                        downloadInfo.postValue(PlanDetailDownloadInfo(false, 0F))
                                        ToastUtils.showShort(R.string.lft_video_download_dailed)
                                    } else {
                                        checkVideoInfo(groupInfo)
                                        onResourceReady()
                                    }
                                }
                            }
                        }
                    }
                } else {
                    downloadInfo.postValue(PlanDetailDownloadInfo(false, 0F))
                }
            }
        }
    }

    /**
     * Runs only on stage builds and logs file details for each video source that is already
     * cached; uncached and non-video sources are skipped.
     */
    suspend fun checkVideoInfo(downloadGroupInfo: DownloadGroupInfo) {
        if (!AppContext.isStage()) {
            return
        }
        downloadGroupInfo.resourceList.mapNotNull { source ->
            if (source.isVideo) {
                if (source.hasCached) {
                    File(source.absolutePath)
                } else null
            } else null
        }.forEach {
            LogUtils.e("lfttest VideoInfoTest info = ${VideoChecker.getFileInfo(it)}")
        }
    }

    /**
     * Returns the plan fetched again for planType after the repository reports SUCCESS, and null
     * for any other status.
     */
    suspend fun addFilterAction(actionId: Long, planType: PlanType): WorkoutPlan? {
        val response = PlanRepository.addFilterAction(actionId)
        return if (response.status == Status.SUCCESS) {
            PlanManager.fetchPlan(planType)
        } else {
            null
        }
    }

    fun cancelDownload() {
        try {
            // The not-downloading state is posted before cancelling, so the UI resets even if
            // cancelling throws; exceptions are logged only in debug mode.
            downloadInfo.postValue(PlanDetailDownloadInfo(false, 0F))
            downloadJob?.cancel()
            downloadJob = null
        } catch (e: Exception) {
            if (AppContext.isDebugMode) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
    }

    /**
     * A getter, so each read builds a new bundle from the current selection; isFavorite is sent as
     * an integer through toInteger.
     */
    val commonBundle: Bundle
        get() = logEventBundleOf(
            "integer1" to selectedAction.day,
            "integer2" to isFavorite.toInteger(),
            "key" to selectedAction.event,
            "from" to from.from,
            "string3" to PlanManager.planSettingsId
        )

    /**
     * Also rebuilt on each read, combining the selected plan type name, day and event with
     * unlockDay.
     */
    val unlockCommonBundle: Bundle
        get() = logEventBundleOf(
            "type" to selectedAction.planType.name,
            "integer1" to selectedAction.day,
            "integer2" to unlockDay,
            "string1" to selectedAction.event
        )

}
