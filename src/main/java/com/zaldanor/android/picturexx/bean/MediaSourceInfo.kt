/*
 * Describes one playable media source as a path string, its path type, a volume and a repeat flag,
 * and turns path and type into a Uri when the object is built. The companion factories fix the
 * path type for asset, file and URL inputs, and fromUri picks one of them from a Uri's scheme.
 * Duration is not stored: each read of duration passes this object to MediaDurationCalculator.
 */
package com.zaldanor.android.picturexx.bean

import android.net.Uri
import com.zaldanor.android.picturexx.manager.MediaDurationCalculator
import java.io.File

/**
 * 媒体资源元数据
 * @param path 永远是string类型，具体路径根据类型组装
 * - ASSET: 传入文件名称path，uri将以asset:///为固定路径，例如传入"test.mp3"，则uri为"asset:///test.mp3"
 * - FILE: 传入File对象，uri将以文件的绝对路径。例如传入file("/sdcard/test.mp3")，则uri为"file:///sdcard/test.mp3"
 * - URL: 传入String类型的URL，uri则为传入的URL。例如传入"http://test.mp3"，则uri为"http://test.mp3"
 */
data class MediaSourceInfo(val path: String,
                           val pathType: MediaSourcePathType = MediaSourcePathType.ASSET,
                           val volume: Float = 1.0f,
                           /** 是否需要循环播放 */
                           val needRepeat: Boolean = false) {
    val uri: Uri = when (pathType) {
        MediaSourcePathType.ASSET -> Uri.parse("asset:///$path")
        MediaSourcePathType.FILE -> Uri.fromFile(File(path))
        // The string goes to Uri.parse unchanged, so its scheme is not checked here.
        MediaSourcePathType.URL -> Uri.parse(path)
    }

    // 获取当前媒体元数据对应的总时长
    val duration: Long?
        get() = MediaDurationCalculator.getDuration(this)


    companion object {

        //生成asset资产播放数据源的代理方法
        fun fromAsset(path: String, volume: Float = 1.0f, needRepeat: Boolean = false) = MediaSourceInfo(path, MediaSourcePathType.ASSET, volume, needRepeat)

        //生成本地文件播放数据源的代理方法
        fun fromFilePath(path: String, volume: Float = 1.0f, needRepeat: Boolean = false) = MediaSourceInfo(path, MediaSourcePathType.FILE, volume, needRepeat)
        // Stores absolutePath, so a relative File is resolved against the working directory before
        // the uri is built.
        fun fromFile(file: File, volume: Float = 1.0f, needRepeat: Boolean = false) = MediaSourceInfo(file.absolutePath, MediaSourcePathType.FILE, volume, needRepeat)

        //生成网络URL播放数据源的代理方法
        fun fromUrl(url: String, volume: Float = 1.0f, needRepeat: Boolean = false) = MediaSourceInfo(url, MediaSourcePathType.URL, volume, needRepeat)

        //生成通用uri播放数据源的代理方法
        fun fromUri(uri: Uri, volume: Float = 1.0f): MediaSourceInfo =
                if (uri.scheme == "asset") {
                    // The !! throws when the Uri has no path, and needRepeat is not carried over,
                    // so it falls back to false.
                    fromAsset(uri.path!!, volume)
                } else if (uri.scheme == "http" || uri.scheme == "https") {
                    // toString keeps the whole address, query included.
                    fromUrl(uri.toString(), volume)
                } else {
                    // Every other scheme keeps only its path and becomes a FILE
                    // source.
                    fromFilePath(uri.path!!, volume)
                }
    }

}
