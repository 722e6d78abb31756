/*
 * Holds the app's shared helpers: locale choice for content and web pages, A/B-driven defaults, a
 * per-day counter, feedback intents, version checks and restart or store intents. The language
 * helpers all start from Locale.getDefault() and check it against supportedLanguageCode, using
 * "en" for anything not listed. The rest-time counter and the video method are stored through
 * PersistData. initTodayAdjustRestTimeCount must run before getTodayAdjustRestTimeCount for the
 * count to refer to today. Version gates read the user's appInitVersion through compareVersion.
 */
package com.zaldanor.android.picturexx.util

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.format.DateUtils
import androidx.core.app.ActivityOptionsCompat
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.createOrNull
import com.zaldanor.android.picturexx.ext.fixedLanguage
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.mainPlanSupportTypes
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.toIntOrZero
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.settings.fragment.setting.FeedbackFragment
import com.zaldanor.android.picturexx.view.compose.settings.customchatbot.CustomChatBotActivity
import com.zaldanor.android.ui.base.ContainerActivity
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.ui.ViewUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import java.util.Locale

object LazyFitUtil {

    const val S3_ROOT_URL = "https://cms-cache.example/"

    /**
     * Membership is tested against locale.fixedLanguage as a whole string, so underscore entries
     * such as "zh_TW" match only that exact value, not the bare language.
     */
    private val supportedLanguageCode =
        listOf(
            "de",
            "en",
            "en_GB",
            "es",
            "fr",
            "it",
            "ja",
            "pt",
            "zh_TW",

            "nl",
            "pl",
            "sv",
            "ko",
            "fi",
            "da",
            "ms",
            "cs",
            "nb",
            "no",
            "sk",
            "hu",
            "in",
            "th",
            "vi",
            "ar"
        )

    /**
     * linkedMapOf keeps insertion order, so callers iterating getSupportedLanguage see the
     * languages in this order; each value is the language's own name for display.
     */
    private val supportedLanguage = linkedMapOf(
        Locale("de", "DE") to "Deutsch",
        Locale("en", "US") to "English",
        Locale("en", "GB") to "English(UK)",
        Locale("es", "ES") to "Español",
        Locale("fr", "FR") to "Français",
        Locale("it", "IT") to "Italiano",
        Locale("ja", "JP") to "日本語",
        Locale("pt", "PT") to "Português",
        Locale("zh", "TW") to "繁體中文",
        Locale("nl", "NL") to "Nederlands",
        Locale("pl", "PL") to "Polski",
        Locale("sv", "SE") to "Svenska",
        Locale("ko", "KR") to "한국어",
        Locale("fi", "FI") to "Suomi",
        Locale("da", "DK") to "Dansk",
        Locale("ms", "MY") to "Bahasa Melayu",
        Locale("nb", "NO") to "Norsk",
        Locale("cs", "CZ") to "čeština",
        Locale("sk", "SK") to "Slovensky",
        Locale("hu", "HU") to "Magyar",
        Locale("in", "ID") to "Bahasa Indonesia",
        Locale("th", "TH") to "ภาษาไทย",
        Locale("vi", "VN") to "Tiếng Việt",
        Locale("ar", "AR") to "العربية",
    )

    /**
     * Returns the matched fixedLanguage value itself, which may carry a region such as "en_GB", or
     * "en" when it is not listed.
     */
    fun languageCodeSuffix(): String {
        val locale = Locale.getDefault()
        val fixedLanguage = locale.fixedLanguage
        return if (supportedLanguageCode.contains(fixedLanguage)) {
            fixedLanguage
        } else {
            "en"
        }
    }

    /**
     * Chinese is handled before languageCode: TW or HK gives "zh-Hant", and any other Chinese
     * region gives "en". For example zh-CN returns "en", and de-DE falls through to languageCode
     * and returns "de".
     */
    fun languageCodeForH5(): String {
        return if (Locale.getDefault().language == "zh") {
            if (Locale.getDefault().country == "TW" || Locale.getDefault().country == "HK") {
                "zh-Hant"
            } else {
                "en"
            }
        } else {
            languageCode()
        }
    }

    /**
     * Unlike languageCodeSuffix, a match returns the raw Locale language. If fixedLanguage were
     * "zh_TW", this would return "zh".
     */
    fun languageCode(): String {
        val locale = Locale.getDefault()
        val fixedLanguage = locale.fixedLanguage
        return if (supportedLanguageCode.contains(fixedLanguage)) {
            Locale.getDefault().language
        } else {
            "en"
        }
    }

    /**
     * Keeps the device country even when the language falls back. For example, an unlisted
     * language with country "FR" gives Locale("en", "FR").
     */
    fun defaultLocale(): Locale {
        return Locale(languageCode(), Locale.getDefault().country)
    }

    /**
     * Each step can fail (missing A/B value, non-integer text, unknown PlanType, or a type outside
     * mainPlanSupportTypes), and every failure falls through to BED. The return inside the nested
     * lets leaves the whole function.
     */
    fun defaultInconvenientPersonType(): PlanType {
        (AbtestManager.getAbStringValue("inconvenientpersonnoprefference"))?.let {
            it.toIntOrNull()?.let { intValue ->
                PlanType.createOrNull(intValue)?.let { planType ->
                    if (PlanType.mainPlanSupportTypes().contains(planType)) {
                        return planType
                    }
                }

            }
        }

        return PlanType.BED
    }

    //记录调整rest时间的天数
    private const val KEY_ADJUST_REST_TIME_RECORD_DAY = "key_adjust_rest_time_record_day"

    //当天调整rest时间的次数
    private const val KEY_TODAY_ADJUST_REST_TIME_COUNT = "key_today_adjust_rest_time_count"

    /**
     * On first run the stored day is 0L, which is not today, so the day is stamped and the count
     * reset. Later calls on the same day leave the count alone.
     */
    fun initTodayAdjustRestTimeCount() {
        if (!DateUtils.isToday(getLastAdjustRestTimeDate())) {
            setLastAdjustRestTimeDate()
            cleanTodayAdjustRestTimeCount()
        }
    }

    private fun getLastAdjustRestTimeDate(): Long {
        return PersistData.get(KEY_ADJUST_REST_TIME_RECORD_DAY, 0L)
    }

    private fun setLastAdjustRestTimeDate() {
        PersistData.set(KEY_ADJUST_REST_TIME_RECORD_DAY, System.currentTimeMillis())
    }

    fun getTodayAdjustRestTimeCount(): Int {
        return PersistData.get(KEY_TODAY_ADJUST_REST_TIME_COUNT, 0)
    }

    fun increaseTodayAdjustRestTimeCount() {
        // Reads the stored count and writes it back plus one, so it counts within whatever day
        // initTodayAdjustRestTimeCount last stamped.
        PersistData.set(KEY_TODAY_ADJUST_REST_TIME_COUNT, getTodayAdjustRestTimeCount() + 1)
    }

    fun cleanTodayAdjustRestTimeCount() {
        PersistData.set(KEY_TODAY_ADJUST_REST_TIME_COUNT, 0)
    }

    /**
     * This changes the caller's tags list. A non-empty sku missing from SkuConfig().totalSkuList
     * appends the two website tags, and calling again with the same list appends them again. When
     * the chat bot A/B flag is on, the tags are not put in the returned intent.
     */
    fun getFeedbackOrChatBotIntent(tags: ArrayList<String>): Intent {
        AppViewModel.instance.vipInfo.value?.let {
            it.sku?.let {
                if (it.isNotEmpty()) {
                    if (SkuConfig().totalSkuList[it] == null) {
                        tags.addAll(listOf("from_website", "from_website_lazyfit"))
                    }
                }
            }
        }

        if (AbtestManager.isChatBotEnable()) {
            return  Intent(AppContext.peekContext(), CustomChatBotActivity::class.java)
        } else {
            // The fragment class and its argument bundle travel as extras under fixed keys, and
            // setClass sends the intent to ContainerActivity.
            return Intent().apply {
                action = "__action_open_fragment"
                putExtra("__action_open_fragment_extra_class", FeedbackFragment::class.java)
                putExtra("__action_open_fragment_extra_bundle", Bundle().apply {
                    putString(
                        "arg_title",
                        AppContext.getString(R.string.lft_video_feedback)
                    )
                    putStringArrayList(
                        "arg_tag",
                        tags
                    )
                })
                setClass(AppContext.peekContext(), ContainerActivity::class.java)
            }
        }
    }

    /**
     * Same tag rule and intent as the feedback branch of getFeedbackOrChatBotIntent, but it always
     * builds the feedback intent and the title can be overridden.
     */
    fun getFeedbackIntent(
        tags: ArrayList<String>,
        title: String = AppContext.getString(R.string.lft_video_feedback)
    ): Intent {
        AppViewModel.instance.vipInfo.value?.let {
            it.sku?.let {
                if (it.isNotEmpty()) {
                    if (SkuConfig().totalSkuList[it] == null) {
                        tags.addAll(listOf("from_website", "from_website_lazyfit"))
                    }
                }
            }
        }
        return Intent().apply {
            action = "__action_open_fragment"
            putExtra("__action_open_fragment_extra_class", FeedbackFragment::class.java)
            putExtra("__action_open_fragment_extra_bundle", Bundle().apply {
                putString(
                    "arg_title",
                    title
                )
                putStringArrayList(
                    "arg_tag",
                    tags
                )
            })
            setClass(AppContext.peekContext(), ContainerActivity::class.java)
        }
    }

    private const val KEY_VIDEO_METHOD = "key_video_method"

    /**
     * Stored as text and defaults to "0" when never set.
     */
    fun getVideoMethod() = PersistData.get(KEY_VIDEO_METHOD, "0")

    fun setVideoMethod(value: String) = PersistData.set(KEY_VIDEO_METHOD, value)

    /**
     * Toggles between "0" and "1". Any stored value other than "0" becomes "0". The event id
     * logged is the new value, sent before it is stored.
     */
    fun resetVideoMethod() {
        if (getVideoMethod() == "0") {
            send("lft_video_method_switch", logEventBundleOf("id" to "1"))
            setVideoMethod("1")

        } else {
            send("lft_video_method_switch", logEventBundleOf("id" to "0"))
            setVideoMethod("0")
        }

    }



    /**
     * Returns the same map instance held by this object, not a copy.
     */
    fun getSupportedLanguage(): java.util.LinkedHashMap<Locale, String> {
        return supportedLanguage
    }

    fun getStartVideoDownloadUrl(): String? {
        // Chooses by height/width ratio. For 2400x1080 the ratio is about 2.22, which is above
        // 16/9, so the iphone key is used. For 1920x1080 the ratio equals 16/9 and is not greater,
        // so the ipad key is used. The result is null when the config lacks the key.
        if (ViewUtils.getScreenHeight().toFloat() / ViewUtils.getScreenWidth() > 16f / 9f) {
            return AppViewModel.instance.otherConfig["iphone_conversion_page_video_introduce_url"]?.toString()
        } else {
            return AppViewModel.instance.otherConfig["ipad_conversion_page_video_introduce_url"]?.toString()
        }
    }

    fun isComposePreviewModel(): Boolean {
        // Build.DEVICE is "layoutlib" when code runs inside the IDE's layout or Compose preview
        // renderer, where no real user data exists.
        return Build.DEVICE == "layoutlib"
    }

    val notSupportRoundsPlanType = listOf(
        PlanType.WALKING, PlanType.STRETCHING,
        PlanType.PAIN, PlanType.DANCING
    )

    fun isKegelEnabled(): Boolean {
        // Depends on the suffix form, so "en_GB" gives false. Unlisted languages fall back to "en"
        // and give true.
        return languageCodeSuffix() == "en"
    }

    /**
     * True only when appInitVersion is at least 2.0.36. For example "2.0.36" and "2.1" pass, while
     * a null user or null version gives false.
     */
    fun newRestTimeLogicEnabled(): Boolean {
        AppViewModel.instance.user.value?.let {
            it.appInitVersion?.let {
                if (compareVersion(it, "2.0.36") >= 0) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * True only for appInitVersion below 2.0.44. In preview mode it returns false before touching
     * AppViewModel.
     */
    fun isOldUserOfDuration(): Boolean {
        if(isComposePreviewModel()) {
            return false
        }
        AppViewModel.instance.user.value?.let { usr ->
            usr.appInitVersion?.let {
                if (compareVersion(it, "2.0.44") < 0) {
                    return true
                }
            }
        }

        return false

    }


    /**
     * Starts the launcher activity from the application context, which needs
     * FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK removes the existing activities in that task. The process
     * itself is not ended here. With no launch intent nothing happens, and any exception is logged
     * and reported as an event.
     */
    fun restartApp(context: Context) {
        try {
            val application = context.applicationContext
            val packageManager = application.packageManager
            val intent = packageManager.getLaunchIntentForPackage(application.packageName)
            intent?.let {
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                application.startActivity(it)
            }
        } catch (e: Exception) {
            LogUtils.e(e.stackTraceToString())
            send("lft_restartapp_error", logEventBundleOf("content" to e.stackTraceToString()))
        }

    }

    //右侧滑入, 左侧滑出
    fun transferAnimation(context: Context): ActivityOptionsCompat {
        return ActivityOptionsCompat.makeCustomAnimation(context, R.anim.slide_in_right, R.anim.slide_out_left)
    }

    //version1 < version2  -1
    fun compareVersion(version1: String, version2: String): Int {
        val parts1 = version1.split(".").map { it.toIntOrZero() }
        val parts2 = version2.split(".").map { it.toIntOrZero() }
        val maxLength = maxOf(parts1.size, parts2.size)

        for (i in 0 until maxLength) {
            val part1 = if (i < parts1.size) parts1[i] else 0
            val part2 = if (i < parts2.size) parts2[i] else 0
            when {
                part1 < part2 -> return -1
                part1 > part2 -> return 1
            }
        }
        return 0
    }

    fun isArabic(): Boolean {
        // Uses languageCode, so it matches the raw device language "ar" only when "ar" is in
        // supportedLanguageCode.
        return languageCode() == "ar"
    }

    /**
     * Opens the store page of the Health Connect app (install or update), with the onboarding
     * return link that Health Connect documents for providers.
     */
    fun getHealthConnectApkSettingIntent(context: Context): Intent {
        // buildUpon with appendQueryParameter encodes the package id and the return link as query
        // values.
        val uri = android.net.Uri.parse("market://details")
            .buildUpon()
            .appendQueryParameter("id", HEALTH_CONNECT_PACKAGE)
            .appendQueryParameter("url", "healthconnect://onboarding")
            .build()
        return Intent(Intent.ACTION_VIEW, uri).apply {
            // setPackage limits resolution to the store app. If that app is absent, startActivity
            // with this intent throws ActivityNotFoundException.
            setPackage("com.android.vending")
            putExtra("overlay", true)
            putExtra("callerId", context.packageName)
        }
    }

    private const val HEALTH_CONNECT_PACKAGE = "com.google.android.apps.healthdata"
}
