/*
 * Resolves the audio and video sources a workout session plays, choosing by language and screen
 * shape between bundled asset files and files downloaded from the configured HOST. Remote URLs
 * follow HOST/media/{prod|stage}/recording/{language}/..., with the environment taken from
 * AppContext.isProd. They come back as DownloadSourceInfo or are converted to MediaSourceInfo. A
 * language listed in a skip list yields null, so callers must treat a null source as nothing to
 * play.
 */
package com.zaldanor.android.picturexx.manager

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.DownloadSourceInfo
import com.zaldanor.android.picturexx.bean.MediaSourceInfo
import com.zaldanor.android.picturexx.bean.SourceType
import com.zaldanor.android.picturexx.ext.isProd
import com.zaldanor.android.picturexx.util.EncourageContentHelper
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.utils.ui.ViewUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import java.net.URLEncoder
import java.util.Locale

object ResourceManager {

    /**
     * Entries are matched against LazyFitUtil.languageCodeSuffix(). The four lists are identical
     * except that noStepAudioLanguage also contains "zh_TW".
     */
    val noPrepareAudioLanguage = listOf("pl", "ms", "cs", "nb", "no", "sk", "hu", "in", "th", "vi", "ar", "da", "nl")
    val noStepAudioLanguage = listOf("zh_TW", "pl", "ms", "cs", "nb", "no", "sk", "hu", "in", "th", "vi", "ar", "da", "nl")
    val noDubLanguage = listOf("pl", "ms", "cs", "nb", "no", "sk", "hu", "in", "th", "vi", "ar", "da", "nl")
    val noWellDoneAudioLanguage = listOf("pl", "ms", "cs", "nb", "no", "sk", "hu", "in", "th", "vi", "ar", "da", "nl")

    fun getPrepareAudioDownloadInfo(planType: PlanType, day: Int): DownloadSourceInfo? {
        val languageCode = LazyFitUtil.languageCodeSuffix()
        if (noPrepareAudioLanguage.contains(languageCode)) {
            return null
        }
        var urlString: String
        // Falls back to 28 days when no plan is cached for planType or it has no day list.
        val totalDay = PlanManager.loadCachedPlan(planType)?.workoutPlanDays?.size ?: 28
        // The encoder turns each "+" into "%2B", so the plus signs stay literal characters in the
        // URL path instead of reading as spaces.
        val fileNameDir = when (languageCode) {
            "ko" -> "welcome_intro"
            else -> URLEncoder.encode("28_day_intro+Ending+Other", "UTF-8")
        }
        // day is zero-based and clamped to the last clip. With totalDay 28, day 0 gives day1.mp3,
        // day 26 gives day27.mp3, and day 27 or day 40 gives day28.mp3.
        val fileName = if (day < totalDay - 1) {
            "lft_video_intro_audio_day${day + 1}.mp3"
        } else {
            "lft_video_intro_audio_day28.mp3"
        }
        val env = if (AppContext.isProd) "prod" else "stage"
        if (env == "prod") {
            // trimEnd('/') prevents a double slash when the HOST config ends with one.
            urlString = AppContext.getConfig("HOST").trimEnd('/') + "/media/prod/recording/$languageCode/$fileNameDir/$fileName";
        } else {
            urlString = AppContext.getConfig("HOST").trimEnd('/') + "/media/stage/recording/$languageCode/$fileNameDir/$fileName";
        }
        return DownloadSourceInfo(urlString, SourceType.EXERCISE_AUDIO);
    }


    fun getPrepareAudio(planType: PlanType, day: Int): MediaSourceInfo? {
        return getPrepareAudioDownloadInfo(planType, day)?.toMediaSourceInfo()
    }

    fun getWellDoneAudioDownloadInfo(day: Int): DownloadSourceInfo? {
        val languageCode = LazyFitUtil.languageCodeSuffix()
        if (noWellDoneAudioLanguage.contains(languageCode)) {
            return null
        }
        val env = if (AppContext.isProd) "prod" else "stage"
        // The file name is the motivational key that EncourageContentHelper returns for this day.
        val path = "media/$env/recording/$languageCode/motivational/" +
                EncourageContentHelper.getEncourageContentKey(day) + ".mp3"
        // This path has no leading slash, so one is inserted after the trimmed host.
        val url = AppContext.getConfig("HOST").trimEnd('/') + "/" + path
        return DownloadSourceInfo(url, SourceType.WELL_DONE_AUDIO)
    }

    fun getPrepareCountDownAudio(): MediaSourceInfo? {
        return MediaSourceInfo.fromAsset("prepare_count_down/prepare_count_down.mp3")
    }

    fun getNextUpAudio(): MediaSourceInfo? {
        val languageCode = LazyFitUtil.languageCodeSuffix();
        // The asset name carries the language suffix, so suffix "ko" loads
        // video_audio/next_up_ko.mp3.
        return MediaSourceInfo.fromAsset("video_audio/next_up_${languageCode}.mp3")
    }

    fun getGetReadyForAudio(): MediaSourceInfo? {
        val languageCode = LazyFitUtil.languageCodeSuffix();
        return MediaSourceInfo.fromAsset("video_audio/get_ready_for_${languageCode}.mp3")
    }

    fun getVideoLastThreeSecondsAudio(): MediaSourceInfo? {
        return MediaSourceInfo.fromAsset("video_audio/video_last_three.m4a")
    }

    fun getThreeTwoOneGoAudio(): MediaSourceInfo? {
        val languageCode = LazyFitUtil.languageCodeSuffix();
        return MediaSourceInfo.fromAsset("video_audio/three_two_one_go_${languageCode}.mp3")
    }

    fun getWellDoneAudio(): MediaSourceInfo? {
        return MediaSourceInfo.fromAsset("well_done/well_done.mp3")
    }

    fun getWellDoneExcellentAudio(): MediaSourceInfo? {
        val languageCode = LazyFitUtil.languageCodeSuffix();
        return MediaSourceInfo.fromAsset("well_done/well_done_excellent_${languageCode}.mp3")
    }

    /**
     * Computed once, when the object is first initialized, so later screen changes are not
     * reflected. Compose preview gets 1f. A 2400x1080 screen (ratio about 2.22, above 16:9) gets
     * the first value, and a 1920x1080 screen (exactly 16:9) gets the second.
     */
    val startVideoRatio: Float =
        when {
            LazyFitUtil.isComposePreviewModel() -> 1f
            ViewUtils.getScreenHeight()
                .toFloat() / ViewUtils.getScreenWidth() > 16f / 9f -> {
                2.1674418f
            }
            else -> {
                1.4316547f
            }
        }

    fun getStartVideo(): MediaSourceInfo? {
        if (LazyFitUtil.isComposePreviewModel()) {
            return null;
        }
        // English plays a bundled video chosen by the same taller-than-16:9 test used for
        // startVideoRatio. Other languages depend on a download URL.
        if (LazyFitUtil.languageCode() == Locale.ENGLISH.language) {
            if (ViewUtils.getScreenHeight()
                    .toFloat() / ViewUtils.getScreenWidth() > 16f / 9f
            ) {
                return MediaSourceInfo.fromAsset("start_video/home_start_video_phone.mp4")
            } else {
                return MediaSourceInfo.fromAsset("start_video/home_start_video_pad.mp4")
            }
        } else {
            val startVideoDownloadUrl = LazyFitUtil.getStartVideoDownloadUrl();
            // A missing download URL yields null rather than a source.
            return startVideoDownloadUrl?.let {
                DownloadSourceInfo(
                    url = startVideoDownloadUrl,
                    sourceType = SourceType.START_VIDEO
                ).toMediaSourceInfo()
            }
        }
    }

}
