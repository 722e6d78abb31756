/*
 * Builds a fixed set of remote image URLs, plus one video URL, from a key and keeps them in
 * `config`. It then starts caching them in the background: images go through Glide's disk cache
 * and the video goes through DownloadManager. Callers look up a URL by page name and index. The
 * lookup can insert `_landscape` and/or `_male` before the extension, and returns null while the
 * creative A/B switch is off. `updateConfig` must run before any lookup finds anything, because
 * until then `config` is null and every getter returns null or 0. The conversion background is
 * handed out only as a local file path, and only after its download has finished.
 */
package com.zaldanor.android.picturexx.manager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.DownloadGroupInfo
import com.zaldanor.android.picturexx.bean.DownloadSourceInfo
import com.zaldanor.android.picturexx.bean.SourceType
import com.zaldanor.android.picturexx.util.SourceGroupDownloadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

object AdsPlanTypeImageManager {
    
    private const val IMAGE_URL_PREFIX = "https://cms-cache.example/static/survey_replace_image/"
    /**
     * Replaced as a whole on each `updateConfig` call; the private setter means no other code can
     * write it.
     */
    var config: AdsPlanTypeImageConfig? = null
        private set

    /**
     * `getImageName`, `getImageNames` and `getConversionPageBackgroundImageName` return null when
     * this is false; `getImageCount` and `exportConfigToJSON` do not consult it.
     */
    fun isAdsPlanTypeImageEnabled(): Boolean {
        return AbtestManager.isCreativeEnable()
    }
    /**
     * List sizes are 4, 4, 1, 1, 1, 16 and 1. File numbers in the URLs start at 1 while list
     * indexes start at 0, so for key "A" index 0 of `active_level` is the prefix plus
     * "ActivityLevel_A_1.png", and `wanna_lose_weight` is "EmotionalRendering_A_1.jpg". `also`
     * assigns `config` first, so lookups see the new URLs before any download finishes.
     */
    fun updateConfig(key: String) {

        config = AdsPlanTypeImageConfig(
            active_level = listOf(
                "${IMAGE_URL_PREFIX}ActivityLevel_${key}_1${getFileExtension("active_level")}",
                "${IMAGE_URL_PREFIX}ActivityLevel_${key}_2${getFileExtension("active_level")}",
                "${IMAGE_URL_PREFIX}ActivityLevel_${key}_3${getFileExtension("active_level")}",
                "${IMAGE_URL_PREFIX}ActivityLevel_${key}_4${getFileExtension("active_level")}"
            ),
            comment_swiper = listOf(
                "${IMAGE_URL_PREFIX}UserReview_${key}_1${getFileExtension("comment_swiper")}",
                "${IMAGE_URL_PREFIX}UserReview_${key}_2${getFileExtension("comment_swiper")}",
                "${IMAGE_URL_PREFIX}UserReview_${key}_3${getFileExtension("comment_swiper")}",
                "${IMAGE_URL_PREFIX}UserReview_${key}_4${getFileExtension("comment_swiper")}"
            ),
            wanna_lose_weight = listOf(
                "${IMAGE_URL_PREFIX}EmotionalRendering_${key}_1${getFileExtension("wanna_lose_weight")}"
            ),
            get_attractive_body = listOf(
                "${IMAGE_URL_PREFIX}EmotionalRendering_${key}_2${getFileExtension("get_attractive_body")}"
            ),
            goodbye_to_chronic_diseases = listOf(
                "${IMAGE_URL_PREFIX}EmotionalRendering_${key}_3${getFileExtension("goodbye_to_chronic_diseases")}"
            ),
            result_v3 = listOf(
                "${IMAGE_URL_PREFIX}MyPlan_${key}_1${getFileExtension("result_v3")}",
                "${IMAGE_URL_PREFIX}MyPlan_${key}_2${getFileExtension("result_v3")}",
                "${IMAGE_URL_PREFIX}MyPlan_${key}_3${getFileExtension("result_v3")}",
                "${IMAGE_URL_PREFIX}MyPlan_${key}_4${getFileExtension("result_v3")}",
                "${IMAGE_URL_PREFIX}MyPlan_${key}_5${getFileExtension("result_v3")}",
                "${IMAGE_URL_PREFIX}MyPlan_${key}_6${getFileExtension("result_v3")}",
                "${IMAGE_URL_PREFIX}MyPlan_${key}_7${getFileExtension("result_v3")}",
                "${IMAGE_URL_PREFIX}MyPlan_${key}_8${getFileExtension("result_v3")}",
                "${IMAGE_URL_PREFIX}MyPlan_${key}_9${getFileExtension("result_v3")}",
                "${IMAGE_URL_PREFIX}MyPlan_${key}_10${getFileExtension("result_v3")}",
                "${IMAGE_URL_PREFIX}MyPlan_${key}_11${getFileExtension("result_v3")}",
                "${IMAGE_URL_PREFIX}MyPlan_${key}_12${getFileExtension("result_v3")}",
                "${IMAGE_URL_PREFIX}MyPlan_${key}_13${getFileExtension("result_v3")}",
                "${IMAGE_URL_PREFIX}MyPlan_${key}_14${getFileExtension("result_v3")}",
                "${IMAGE_URL_PREFIX}MyPlan_${key}_15${getFileExtension("result_v3")}",
                "${IMAGE_URL_PREFIX}MyPlan_${key}_16${getFileExtension("result_v3")}"
            ),
            conversion_page_background = listOf(
                "${IMAGE_URL_PREFIX}ads_replace_${key}.mp4",
            )
        ).also {config->
            preloadAllImages(config)
        }
    }
    
    /**
     * 预加载所有图片和视频（IO线程）
     */
    private fun preloadAllImages(config: AdsPlanTypeImageConfig) {
        // A new scope is created on every call and not stored, so nothing here cancels it, and
        // calling `updateConfig` repeatedly starts parallel preloads.
        CoroutineScope(Dispatchers.IO).launch {
            // The application context keeps Glide requests from being tied to an activity's
            // lifecycle.
            val context = AppContext.peekContext().applicationContext
            
            // 加载所有图片
            config.getAllPreloadUrls()?.forEach { url ->
                try {
                    // `submit()` returns a future that is never awaited, so the loop only queues
                    // each download; `DiskCacheStrategy.ALL` keeps the result on disk so a later
                    // Glide load of the same URL can be served from cache.
                    Glide.with(context)
                        .downloadOnly()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .submit()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Videos bypass Glide and are fetched as one download group whose progress is reported
            // as a flow.
            config.getVideoUrls()?.let { urls ->
                if(urls.isNotEmpty()) {
                    val sources = urls.map { url ->
                        DownloadSourceInfo(url, sourceType = SourceType.CONVERSION_BG_VIDEO)
                    }
                    // Only sources not yet on disk are downloaded; when all are cached,
                    // `return@launch` ends the coroutine, and the image loop above has already run
                    // by then.
                    val uncachedSources = sources.filter { !it.hasCached }

                    if(uncachedSources.isEmpty()) {
                        return@launch
                    }
                    try {
                        // The group name joins the cached-file names of all sources, cached or
                        // not, so the same URL list yields the same group name; for one source
                        // named "x" it is "conversion_bg_video_x".
                        val sourceGroupInfo = DownloadGroupInfo("conversion_bg_video_" +
                                sources.joinToString("_") { it.cachedFileNameWithoutExtension },
                            uncachedSources)
                        // `takeWhile` ends collection at the first Complete status. The empty
                        // `collect` below only drives the flow, which keeps this coroutine
                        // suspended until the group completes or fails.
                        val flow = DownloadManager.loadAllResources(sourceGroupInfo).takeWhile { groupStatus ->
                            groupStatus !is SourceGroupDownloadStatus.Complete
                        }

                        //collect flow
                        flow.collect {

                        }
                    } catch (e: Exception) {
                        // A failure is only logged; `getConversionPageBackgroundImageName` keeps
                        // returning null until the file exists in the cache.
                        e.printStackTrace()
                    }
                }
            }
        }
    }
    
    /**
     * 获取图片名称
     * @param pageName 页面名称
     * @param index 图片索引
     * @param isFemale 性别
     * @param landscape 是否横屏
     * @return 图片名称，如果未启用或索引无效则返回null
     */
    fun getImageName(pageName: String, index: Int = 0, isFemale: Boolean = true, landscape: Boolean = false): String? {
        if (!isAdsPlanTypeImageEnabled()) {
            return null
        }
        
        val list = getImageArray(pageName) ?: return null
        // An unknown page, a missing config or an out-of-range index all yield null rather than an
        // exception.
        if (index < 0 || index >= list.size) return null
        
        val baseName = list[index]
        // 根据横屏和性别添加 _landscape / _male 后缀
        return if (landscape || !isFemale) {
            // 在文件扩展名之前添加后缀
            val dotIndex = baseName.lastIndexOf('.')
            // Example: ".../MyPlan_A_3.png" with landscape true and isFemale false becomes
            // ".../MyPlan_A_3_landscape_male.png"; with landscape only it becomes
            // "_landscape.png", and with male only it becomes "_male.png".
            if (dotIndex != -1) {
                val suffix = if (landscape) "_landscape" else ""
                val nameSuffix = if (!isFemale) "${suffix}_male" else suffix
                val nameWithoutExt = baseName.take(dotIndex)
                val extension = baseName.substring(dotIndex)
                "$nameWithoutExt$nameSuffix$extension"
            } else {
                baseName
            }
        } else {
            baseName
        }
    }
    /**
     * Only the first background entry is used. The male variant inserts `_male` before the
     * extension, e.g. "ads_replace_A_male.mp4".
     */
    fun getConversionPageBackgroundImageName(isFemale: Boolean = true): String? {
        if(!isAdsPlanTypeImageEnabled())
            return null
        return config?.conversion_page_background?.firstOrNull()?.let {
            val url = if (!isFemale) {
                val dotIndex = it.lastIndexOf('.')
                if (dotIndex != -1) {
                    val nameWithoutExt = it.take(dotIndex)
                    val extension = it.substring(dotIndex)
                    "${nameWithoutExt}_male$extension"
                } else {
                    it
                }
            } else {
                it
            }
            // The object is built only to ask whether this URL is cached and where the file is; a
            // remote URL is never returned.
            val sourceInfo = DownloadSourceInfo(url, sourceType = SourceType.CONVERSION_BG_VIDEO)
            if (sourceInfo.hasCached) {
                sourceInfo.absolutePath
            }else {
                null
            }
        }
    }
    
    /**
     * 获取页面的所有图片名称
     */
    fun getImageNames(pageName: String): List<String>? {
        if (!isAdsPlanTypeImageEnabled()) {
            return null
        }
        // Returns the stored list itself, in the order built by `updateConfig`.
        return getImageArray(pageName)
    }
    
    /**
     * 获取页面的图片数量
     */
    fun getImageCount(pageName: String): Int {
        // Returns 0 when no config is set or the page name is unknown.
        return getImageArray(pageName)?.size ?: 0
    }
    /**
     * 获取文件扩展名
     */
    private fun getFileExtension(pageName: String): String {
        // The three emotional-rendering pages use ".jpg" and all other pages use ".png"; the
        // conversion background does not go through here and always ends in ".mp4".
        return when(pageName) {
            "wanna_lose_weight", "get_attractive_body", "goodbye_to_chronic_diseases" -> ".jpg"
            else -> ".png"
        }
    }
    
    /**
     * `conversion_page_background` cannot be reached by page name here, so `getImageName` returns
     * null for it.
     */
    private fun getImageArray(pageName: String): List<String>? {
        val config= config?: return null
        return when (pageName) {
            "wanna_lose_weight" -> config.wanna_lose_weight
            "result_v3" -> config.result_v3
            "comment_swiper" -> config.comment_swiper
            "get_attractive_body" -> config.get_attractive_body
            "active_level" -> config.active_level
            "goodbye_to_chronic_diseases" -> config.goodbye_to_chronic_diseases
            else -> null
        }
    }
    
    /**
     * 将当前配置导出为 JSON 字符串
     */
    fun exportConfigToJSON(): String? {
        val currentConfig = config ?: return null
        return try {
            val json = JSONObject()
            // active_level
            currentConfig.active_level?.let {
                json.put("active_level", JSONArray(it))
            }
            // comment_swiper
            currentConfig.comment_swiper?.let {
                json.put("comment_swiper", JSONArray(it))
            }
            // wanna_lose_weight
            currentConfig.wanna_lose_weight?.let {
                json.put("wanna_lose_weight", JSONArray(it))
            }
            // get_attractive_body
            currentConfig.get_attractive_body?.let {
                json.put("get_attractive_body", JSONArray(it))
            }
            // goodbye_to_chronic_diseases
            currentConfig.goodbye_to_chronic_diseases?.let {
                json.put("goodbye_to_chronic_diseases", JSONArray(it))
            }
            // result_v3
            currentConfig.result_v3?.let {
                json.put("result_v3", JSONArray(it))
            }
            // conversion_page_background
            currentConfig.conversion_page_background?.let {
                json.put("conversion_page_background", JSONArray(it))
            }
            // Indents nested levels by two spaces.
            json.toString(2)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception while building the JSON is logged and reported to the caller as null.
            null
        }
    }
}
