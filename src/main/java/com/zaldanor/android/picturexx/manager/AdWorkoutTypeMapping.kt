/*
 * Turns an ad attribution into a PlanType and optional title overrides for the home, survey and
 * type screens. handleAttribution derives a key, either straight from a Google Ads Search creative
 * or from the first creative tag (cache first, then network), and handleKey records that key.
 * handleKey then picks planType from the "ad_keywordmapping" AB value and loads titles from the
 * "ad_keywordmapping_content" JSON. The three getters return an override only for the type that
 * matches planType.
 */
package com.zaldanor.android.picturexx.manager

import com.zaldanor.abtest.utils.AbtestUtils
import com.zaldanor.android.adjust.GlAdjustAttribution
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.picturexx.repository.CreativeRepository
import com.zaldanor.android.picturexx.util.DynamicAbTagManager
import com.zaldanor.network.model.Status
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Locale

object AdWorkoutTypeMapping {
    /**
     * Stays null until handleKey maps an AB value, and is reset to null when no key is found.
     */
    var planType: PlanType? = null
        private set
    var homeTitle: String? = null
        private set
    var surveyTitle: String? = null
        private set
    var typeTitle: String? = null
        private set

    private data class ItemData(
        val home: String? = null,
        val survey: String? = null,
        val type: String? = null
    )

    // 获取用于首页展示的标题
    fun getHomeTitle(type: PlanType, origin: String): String {
        /**
         * For example, if planType is WALL and homeTitle is "X", getHomeTitle(WALL, "Wall") gives
         * "X" but getHomeTitle(BED, "Bed") gives "Bed".
         */
        return if (type == planType) {
            homeTitle ?: origin
        } else {
            origin
        }
    }

    // 获取用于问卷展示的标题
    fun getSurveyTitle(type: PlanType, origin: String): String {
        return if (type == planType) {
            surveyTitle ?: origin
        } else {
            origin
        }
    }

    // 获取类型标题 banner 标题，用于 type 的标题展示
    fun getTypeTitle(type: PlanType, origin: String): String {
        return if (type == planType) {
            typeTitle ?: origin
        } else {
            origin
        }
    }

    fun handleAttribution(attribution: GlAdjustAttribution?) {
        // The callback runs at once on a cache hit or a Search creative, and otherwise later on
        // the main thread.
        getKeys(attribution) { key ->
            if (key.isNullOrEmpty()) {
                // Only planType is cleared here; earlier titles remain but are unreachable while
                // planType is null.
                planType = null
                return@getKeys
            }
            // Kotlin's lowercase() is locale-invariant, so it matches the Locale.ROOT comparison
            // against JSON keys in handleTypeContent.
            handleKey(key.lowercase())
        }
    }

    private fun getKeys(attribution: GlAdjustAttribution?, callback: (String?) -> Unit) {
        if (attribution?.network?.equals("Google Ads Search", true) == true) {
            // Spaces are removed, so "tai chi  walking" becomes "taichiwalking"; a null creative
            // passes null.
            callback(attribution.creative?.split(" ")?.filter { it.isNotEmpty() }?.joinToString(""))
        } else {
            getKeyForNormalAds(attribution, callback)
        }
    }

    /**
     * 通用渠道 key 获取
     * 1. 先从缓存中获取，存在则直接返回，否则请求网络
     * 2. 网络获取成功，拿列表的第一个值，
     */
    private fun getKeyForNormalAds(attribution: GlAdjustAttribution?, callback: (String?) -> Unit) {
        // A null or empty creative clears planType and returns from this function through the
        // inline run block, so no lookup starts.
        val creativeName =
            (attribution?.creative
                ?.takeIf { it.isNotEmpty() }
                ?: run {
                    planType = null
                    callback(null)
                    return
                })
                .let {
                    if (AppContext.getConfig("ENV") != "prod") {
                        if (it.isEmpty()) "987654321" else it
                    } else {
                        it
                    }
                }
        // The same tag name serves as the cache key part and the request parameter.
        val tagName = "产品卖点"
        // A cache hit invokes the callback synchronously on the caller's thread. The network path
        // below fetches on an IO thread and invokes the callback on the main thread, so handleKey
        // and the planType writes happen on the thread that reads the titles.
        val cachedTags = CreativeTagsCache.get(creativeName, tagName)
        if (cachedTags != null) {
            callback(cachedTags.firstOrNull())
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            val start = System.currentTimeMillis()
            val response = try {
                // Latency is measured around the IO call only, and any thrown exception is tracked
                // with its message.
                withContext(Dispatchers.IO) { CreativeRepository.getCreativeTags(creativeName, tagName) }
            } catch (e: Exception) {
                val latencyMs = System.currentTimeMillis() - start
                CreativeTagsCache.trackExposure(creativeName, tagName, latencyMs, false, null, e.message)
                callback(null)
                return@launch
            }
            val latencyMs = System.currentTimeMillis() - start
            if (response.status == Status.SUCCESS) {
                // Only the values of the first tag group are used, and they go to the cache as
                // they are, null included.
                val tags = response.data?.tags?.firstOrNull()?.values
                CreativeTagsCache.put(creativeName, tagName, tags)
                CreativeTagsCache.trackExposure(creativeName, tagName, latencyMs, true, tags)
                // The first tag value becomes the key for handleKey.
                callback(tags?.firstOrNull())
            } else {
                CreativeTagsCache.trackExposure(creativeName, tagName, latencyMs, false, null, response.toString())
                callback(null)
            }
        }
    }

    private fun handleKey(key: String) {
        // The key is recorded, persisted and sent to the image config before the mapping is read,
        // whatever planType turns out to be.
        DynamicAbTagManager.setAbTag("creative_keyword", key)
        PersistData.set("key_creative_keyword", key)
        AdsPlanTypeImageManager.updateConfig(key)
        val value = AbtestUtils.getStringVariableByTest("ad_keywordmapping")?.lowercase(
            Locale.ROOT)
        // planType depends on the AB value, not on the key. Several spellings share a type
        // ("taichiwalking" and "tai chi walking" give TAICHI_WALKING), and an unknown value gives
        // null.
        planType = when (value) {
            "calisthenics" -> PlanType.CALISTHENICS_MALE
            "taichi_walking" -> PlanType.TAICHI_WALKING
            "taichi" -> PlanType.TAICHI
            "taichiwalking" -> PlanType.TAICHI_WALKING
            "tai chi walking" -> PlanType.TAICHI_WALKING
            "bed" -> PlanType.BED
            "mat" -> PlanType.MAT
            "wall" -> PlanType.WALL
            "chair" -> PlanType.CHAIR
            "dance" -> PlanType.DANCING
            "calisthenicsmale" -> PlanType.CALISTHENICS_MALE
            "walking" -> PlanType.WALKING
            "dancing" -> PlanType.DANCING
            else -> null
        }
        // This must follow the planType assignment, because handleTypeContent does nothing when
        // planType is null.
        handleTypeContent(key)
    }

    // 从 AB 配置中读取当前 key 对应的各处标题文案
    private fun handleTypeContent(key: String) {
        if (planType == null) return
        val abtestingVariable =
            AbtestUtils.getAbtestingVariable("ad_keywordmapping_content") ?: return
        val variableData = abtestingVariable.variableData
        if (variableData.isNullOrEmpty()) return
        val data = variableData.trim().toString()
        try {
            val json = JSONObject(data)
            val iterator = json.keys()
            var jsonObject: ItemData? = null
            // The first JSON key equal to the key, ignoring case, wins. For example,
            // {"Wall":{"home":"Wall Pilates"}} with key "wall" gives homeTitle "Wall Pilates" and
            // null survey and type titles.
            while (iterator.hasNext()) {
                val itemKey = iterator.next()
                if (itemKey.lowercase(Locale.ROOT) == key) {
                    val item = json.optJSONObject(itemKey)
                    jsonObject = if (item != null) {
                        ItemData(
                            home = item.optString("home").takeIf { it.isNotEmpty() },
                            survey = item.optString("survey").takeIf { it.isNotEmpty() },
                            type = item.optString("type").takeIf { it.isNotEmpty() }
                        )
                    } else {
                        // A value that is not an object leaves jsonObject null, so the titles stay
                        // unchanged.
                        null
                    }
                    break
                }
            }

            // All three titles are assigned together, so a missing field resets its title to null
            // and its getter falls back to origin.
            if (jsonObject != null) {
                homeTitle = jsonObject.home
                surveyTitle = jsonObject.survey
                typeTitle = jsonObject.type
            }
        } catch (e: Exception) {
            // Malformed JSON is only logged, and the previous titles remain.
            e.printStackTrace()
        }

    }
}
