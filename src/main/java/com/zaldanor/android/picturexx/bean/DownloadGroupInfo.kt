/*
 * Groups the download resources of one task and answers whether all of them are cached or usable,
 * passing each check to DownloadSourceInfo. Appending never changes this instance. It builds a new
 * one with the same taskId, which also recomputes distinctResourceList.
 */
package com.zaldanor.android.picturexx.bean

data class DownloadGroupInfo(
    val taskId: String,
    val resourceList: List<DownloadSourceInfo>
) {

    //所有资源均已成功缓存
    fun allCached(): Boolean {
        // An empty list counts as fully cached; the loop stops at the first missing file.
        if (resourceList.isEmpty()) return true
        for (resource in resourceList) {
            if (!resource.hasCached) return false
        }
        return true
    }

    //全量的资源均可用（包括非缓存资源）
    fun allResourceAvailable(): Boolean {
        // Empty also counts as available; otherwise every resource must pass resourceAvailable.
        if (resourceList.isEmpty()) return true
        for (resource in resourceList) {
            if (!resource.resourceAvailable())
                return false
        }
        return true
    }

    fun appendResourceList(resourceList: List<DownloadSourceInfo>): DownloadGroupInfo {
        return DownloadGroupInfo(taskId, this.resourceList + resourceList)
    }

    fun appendResourceList(resource: DownloadSourceInfo): DownloadGroupInfo {
        return DownloadGroupInfo(taskId, this.resourceList + resource)
    }

    /**
     * Keeps the first entry per url in list order, since HashSet.add returns false for a url
     * already seen; urls a, b, a give a, b. It is computed once at construction, not on each
     * access.
     */
    val distinctResourceList: List<DownloadSourceInfo> = run {
        val urlSet = hashSetOf<String>()
        resourceList.filter {
            urlSet.add(it.url)
        }
    }
}
