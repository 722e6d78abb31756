/*
 * Holds the state of one workout action group and wraps the repository calls that load dashboards
 * and action groups and save exercise records. Saving derives burned calories and cost time from
 * the per-clip playtimes stored in playedTime. Action resources download one file at a time, and
 * downloadActionResource reports progress summed across files through progressData.
 * getActionResourcePath rebuilds the local path that the download chain uses, so the voice-over
 * player can read the downloaded dubs.
 */
package com.zaldanor.android.picturexx.vm

import android.content.Context
import android.net.Uri
import android.util.Log
import android.util.SparseArray
import android.widget.ImageView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zaldanor.android.core.utils.data.EventLiveData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.repository.WorkoutRepository
import com.zaldanor.android.picturexx.util.DownloadManager
import com.zaldanor.android.picturexx.util.DownloadStatus
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.network.model.Resource
import com.zaldanor.utils.app.ResUtils
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.fenroro.generatedAPI.kotlinAPI.enums.GroupType
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionGroup
import com.fenroro.generatedAPI.kotlinAPI.workout.GetActionGroupMessage
import com.fenroro.generatedAPI.kotlinAPI.workout.GetWorkoutDashboardMessage
import com.fenroro.generatedAPI.kotlinAPI.workout.SaveExerciseRecordsMessage

import java.io.File
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class WorkoutViewModel : BaseViewModel() {

    var actionData: ActionGroup = ActionGroup()

    var day = 1

    var groupType = GroupType.CLASSES

    var actionId: Long = 0L

    var actionIcon: Int = 0

    /**
     * Playtime per clip, keyed by the clip's index in actionData.actionUrls; saveExerciseRecords
     * reads keys 0 until that list's size, treating missing keys as 0.
     */
    val playedTime = SparseArray<Long>()

    /**
     * 记录当前播放的位点
     */
    var currentPlayingPosition = 0

    val playAgain = MutableLiveData<Boolean>()

    val restAgain = MutableLiveData<Boolean>()

    var completeFromVideo: Boolean? = null

    fun getWorkoutDashboard(currentDay: Int = day): LiveData<Resource<GetWorkoutDashboardMessage>> {
        return request(
            GetWorkoutDashboardMessage::class.java,
            WorkoutRepository.getWorkoutDashboard(currentDay)
        )
    }

    /**
     * 完成当前的动作 先把当前状态保存一下
     */
    fun saveExerciseRecords(): LiveData<Resource<SaveExerciseRecordsMessage>> {
        // Sums the stored playtime of every clip index. The share of actionData.costTime played
        // then scales actionData.burnedCal, rounded up. For example, playTime 90, costTime 180 and
        // burnedCal 101 give 0.5 × 101 = 50.5, which rounds to 51.
        var playTime = 0L
        val size = actionData.actionUrls.size
        if (size > 0) {
            for (index in 0 until size) {
                playTime += playedTime.get(index, 0L)
            }
        }
        val precent = playTime.toDouble() / actionData.costTime
        val burnedCal: Double = Math.ceil(precent * actionData.burnedCal)

        // 进位
        val costMinutes = Math.ceil(playTime / 60.0).toInt()
        // The time sent is playTime rounded up to whole minutes and then turned back into a
        // multiple of 60. For example, 90 becomes 2 and is sent as 120. A missing actionId is sent
        // as 0.
        return request(
            SaveExerciseRecordsMessage::class.java,
            WorkoutRepository.saveExerciseRecords(
                groupType,
                actionData.actionId ?: 0L,
                burnedCal,
                costMinutes * 60
            )
        )
    }

    fun getActionGroup(actionId: Long): LiveData<Resource<GetActionGroupMessage>> {
        return request(
            GetActionGroupMessage::class.java,
            WorkoutRepository.getActionGroup(actionId)
        )
    }

    /**
     * 加载图片
     * 缩略图采用common_background图片资源
     * @param iv 要加载图片的imageView
     * @param imageUrl 图片的地址
     * @param cornerRadiusDim 圆角半径的dimen资源
     */
    fun glideLoadImage(iv: ImageView, imageUrl: String?, cornerRadiusDim: Int) {
        // The placeholder thumbnail gets the same centre crop and corner radius as the real image,
        // so the shape stays the same when the loaded image replaces it.
        val cornerRadius = ResUtils.getDimension(cornerRadiusDim).toInt()
        Glide.with(iv).load(imageUrl)
            .thumbnail(
                Glide.with(iv)
                    .load(R.drawable.common_background)
                    .transform(CenterCrop(), RoundedCorners(cornerRadius))
            )
            .transform(CenterCrop(), RoundedCorners(cornerRadius))
            .into(iv)
    }

    var from: String = ""

    var actionPath: String? = null

    var progressData = EventLiveData<Long>()

    var loadFilesUrls: ArrayList<String> = ArrayList()

    /**
     * Bytes of the files already finished. Done adds the last Progress value of the current file
     * to it.
     */
    var currentProgress = 0L

    /**
     * Last progress value reported for the file being downloaded now.
     */
    private var singleProgress = 0L

    var startDownloadTime = 0L

    var resourcesTotal = 0L

    var completeActionCount = 0

    /**
     * Files download one at a time. Each Done or Err event starts the next index, and done runs
     * only after the last URL finishes or fails.
     */
    suspend fun downloadActionResource(scope: CoroutineScope, index: Int = 0, done: () -> Unit) {
        // Throws if the scope is cancelled, which stops the chain before the next file. An empty
        // URL list returns without calling done.
        scope.ensureActive()
        if (loadFilesUrls.size == 0) return
        val urlStr = loadFilesUrls[index]
        // The local folder comes from the second-last and third-last URL path parts, with "%20"
        // removed, placed under actionPath. This matches the layout getActionResourcePath
        // rebuilds.
        val arr = urlStr.split("/")
        if (arr.size >= 3) {
            val tempFolder =
                File(actionPath, "/${arr[arr.size - 3].replace("%20", "")}/${arr[arr.size - 2].replace("%20", "")}")
            if (tempFolder.exists().not()) {
                tempFolder.mkdirs()
            }
            // name[1] is the text after the last dot, empty when the file name has none.
            val name = arr[arr.size - 1].replace("%20", "").let { listOf(it.substringBeforeLast("."), it.substringAfterLast(".", "")) }
            // The download is written to "<base name>.tmp". The extension goes to DownloadManager
            // separately.
            val localFile = File(tempFolder, "/${name[0]}.tmp")
            try {
                localFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // The next index starts from inside this collect block, so each later download runs
            // nested inside the current file's flow collection.
            DownloadManager.download(loadFilesUrls[index], localFile, name[1]).collect { event ->
                when (event) {
                    is DownloadStatus.Err -> {
                        Log.e("download err", event.t.message.toString())
                        // A failed file does not stop the chain: the next index starts, or done runs
                        // after the last URL.
                        if (index != loadFilesUrls.size - 1) {
                            downloadActionResource(scope, index + 1, done)
                        } else {
                            done()
                        }
                    }
                    is DownloadStatus.Progress -> {
                        singleProgress = event.progress
                        // Reports total progress across all files: the bytes of finished files
                        // plus the current file's progress.
                        progressData.value = currentProgress + singleProgress
                    }
                    is DownloadStatus.Done -> {
                        currentProgress += singleProgress
                        if (index != loadFilesUrls.size - 1) {
                            downloadActionResource(scope, index + 1, done)
                        } else {
                            done()
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives the local path for a resource URL. It uses the same last three path parts as
     * downloadActionResource, keeping the extension. For example, "a/b%20c/d/e.mp3" maps to
     * actionPath/bc/d/e.mp3. A URL with fewer than three parts is appended to actionPath
     * unchanged.
     */
    fun getActionResourcePath(url: String): String {
        val path = url.split("/")
        return if (path.size < 3) {
            "$actionPath/$url"
        } else {
            "$actionPath/${path[path.size - 3].replace("%20", "")}/${path[path.size - 2].replace(
                "%20",
                ""
            )}/${path[path.size - 1].replace("%20", "")}"
        }
    }

    var preAudioPlaying: Boolean = false

    /**
     * 播放指定位点的配音
     */
    fun startPlayPreAudio(context: Context, point: Int, audioComplete: () -> Unit) {
        // Each call builds a new player and stores it in the player field, replacing any earlier
        // reference.
        val player = ExoPlayer.Builder(context).build()
        this.player = player
        val resUrl = arrayListOf<String>()
        // Every dub whose point matches is queued in list order and played back to back from its
        // local downloaded path.
        actionData.actionDubs.forEach {
            if (it.point == point) {
                resUrl.add(it.dubUrl)
                val mediaItem = MediaItem.fromUri(Uri.parse(getActionResourcePath(it.dubUrl)))
                player.addMediaItem(mediaItem)
            }
        }
        player.prepare()
        player.play()

        // Whether playback reaches the end or fails, the code clears preAudioPlaying, runs
        // audioComplete and releases this player. As a result, the stored player cannot be used
        // after that.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                if (state == Player.STATE_ENDED) {
                    preAudioPlaying = false
                    audioComplete.invoke()
                    player.release()
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                preAudioPlaying = false
                audioComplete.invoke()
                player.release()
            }
        })
    }

    /**
     * Set only by startPlayPreAudio. Reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var player: ExoPlayer
}
