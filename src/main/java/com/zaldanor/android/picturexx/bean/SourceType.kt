/*
 * Lists the kinds of downloadable media, each with the directory name its cached files use, and
 * sorts them into video and audio groups.
 */
package com.zaldanor.android.picturexx.bean

enum class SourceType(val cacheDirName: String) {
    H_VIDEO("video_cache_v"),
    V_VIDEO("video_cache_h"),
    PREVIEW_VIDEO("video_cache_preview"),
    DUB("audio_cache"),
    ACTION_STEP_AUDIO("action_step_audio_cache"),

    BGM("bgm_cache"),
    EXERCISE_AUDIO("exercise_audio_cache"),
    START_VIDEO("start_video_cache"),
    WALKING_NEXT_UP_AUDIO("walking_next_up_audio_cache"),
    WALKING_COUNTDOWN_AUDIO("walking_countdown_audio_cache"),
    WALKING_BGM("walking_bgm_cache"),
    WALKING_MOTIVATION_AUDIO("walking_motivation_audio_cache"),
    BADGE_VIDEO("badge_video_cache"),
    MEDITATION_AUDIO("meditation_audio_cache"),
    WELL_DONE_AUDIO("well_done_audio_cache"),
    CONVERSION_BG_VIDEO("conversion_bg_video_cache");

    /**
     * Only H_VIDEO and V_VIDEO return true; every other constant, including the other video kinds,
     * returns false.
     */
    val mustBeCached: Boolean
        get() = this == H_VIDEO || this == V_VIDEO

    /**
     * isVideo and isAudio together cover all sixteen constants with no overlap, six video kinds
     * and ten audio kinds, so a new constant needs adding to one of them.
     */
    fun isVideo() = this == H_VIDEO || this == V_VIDEO || this == PREVIEW_VIDEO || this == START_VIDEO || this == BADGE_VIDEO || this == CONVERSION_BG_VIDEO
    fun isAudio() =
        this == DUB || this == ACTION_STEP_AUDIO || this == BGM || this == EXERCISE_AUDIO || this == WALKING_NEXT_UP_AUDIO || this == WALKING_COUNTDOWN_AUDIO || this == WALKING_BGM || this == WALKING_MOTIVATION_AUDIO || this == MEDITATION_AUDIO || this == WELL_DONE_AUDIO
}
