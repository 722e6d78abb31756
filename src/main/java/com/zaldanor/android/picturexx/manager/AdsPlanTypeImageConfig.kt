/*
 * Collects image and video URLs for preloading and adds derived variant URLs. Three image lists
 * also get "_landscape" copies, and every collected URL then gets a "_male" copy. Both methods
 * return null instead of an empty list.
 */
package com.zaldanor.android.picturexx.manager

data class AdsPlanTypeImageConfig(
    val active_level: List<String>? = null,
    val comment_swiper: List<String>? = null,
    val wanna_lose_weight: List<String>? = null,
    val get_attractive_body: List<String>? = null,
    val goodbye_to_chronic_diseases: List<String>? = null,
    val result_v3: List<String>? = null,
    val conversion_page_background: List<String>? = null,
) {
    /**
     * The landscape URLs are added before the male pass, so they get male copies too. For example,
     * "a.png" in wanna_lose_weight yields "a.png", "a_landscape.png", "a_male.png" and
     * "a_landscape_male.png".
     */
    fun getAllPreloadUrls(): List<String>? {
        val imageUrls = mutableListOf<String>()
        active_level?.let {
            imageUrls.addAll(it)
        }
        comment_swiper?.let {
            imageUrls.addAll(it)
        }
        wanna_lose_weight?.let {
            imageUrls.addAll(it)
        }
        get_attractive_body?.let {
            imageUrls.addAll(it)
        }
        goodbye_to_chronic_diseases?.let {
            imageUrls.addAll(it)
        }
        result_v3?.let {
            imageUrls.addAll(it)
        }
        wanna_lose_weight?.let {
            imageUrls.addAll(it.mapNotNull { url -> landscapeUrl(url) })
        }
        get_attractive_body?.let {
            imageUrls.addAll(it.mapNotNull { url -> landscapeUrl(url) })
        }
        goodbye_to_chronic_diseases?.let {
            imageUrls.addAll(it.mapNotNull { url -> landscapeUrl(url) })
        }
        // 补充 _male 版本
        imageUrls.addAll(imageUrls.mapNotNull { url -> maleUrl(url) })
        if (imageUrls.isEmpty()) return null
        return imageUrls
    }

    fun getVideoUrls(): List<String>? {
        val videoUrls = mutableListOf<String>()
        conversion_page_background?.let {
            videoUrls.addAll(it)
        } ?: run {
            return null
        }
        if (videoUrls.isEmpty()) return null
        // 补充 _male 版本
        videoUrls.addAll(videoUrls.mapNotNull { url -> maleUrl(url) })
        return videoUrls
    }

    /**
     * Inserts the suffix before the last dot, e.g. "img/a.b.png" becomes "img/a.b_landscape.png".
     * URLs with no dot are skipped.
     */
    private fun landscapeUrl(url: String): String? {
        val lastDotIndex = url.lastIndexOf('.')
        if (lastDotIndex == -1) {
            return null
        }

        val namePart = url.substring(0, lastDotIndex)
        val extensionPart = url.substring(lastDotIndex)
        return "$namePart" + "_landscape" + extensionPart
    }

    /**
     * Follows the same rule as landscapeUrl, but with "_male" as the suffix.
     */
    private fun maleUrl(url: String): String? {
        val lastDotIndex = url.lastIndexOf('.')
        if (lastDotIndex == -1) {
            return null
        }

        val namePart = url.substring(0, lastDotIndex)
        val extensionPart = url.substring(lastDotIndex)
        return "$namePart" + "_male" + extensionPart
    }
}
