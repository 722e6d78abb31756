package com.zaldanor.android.picturexx.bean

/**
 * 媒体资源路径类型
 */
enum class MediaSourcePathType {
    /** 路径类型为asset资源路径 */
    ASSET,

    /** 路径类型为本地文件系统 */
    FILE,

    /** 路径类型为远程URL */
    URL,

}
