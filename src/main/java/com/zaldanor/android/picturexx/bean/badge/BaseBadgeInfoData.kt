/*
 * Shared badge logic built on a condition checker supplied by each subclass, which returns whether
 * the badge is met and when. Achievement state starts unknown (null). It is filled by a server
 * Badge through updateByBadge, by the first checkAchieved call, or by a successful updateAchieved.
 * checkAchieved reuses any state that is already known. updateAchieved reruns the checker unless
 * the badge is already achieved and not unlimited. Media URLs and the cache name come from the id,
 * and equality and hashing use the id alone.
 */
package com.zaldanor.android.picturexx.bean.badge

import androidx.media3.common.MediaItem

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.DownloadSourceInfo
import com.zaldanor.android.picturexx.bean.SourceType
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.yearDayName
import com.zaldanor.android.picturexx.manager.BadgeCollectManager
import com.fenroro.generatedAPI.kotlinAPI.badge.Badge

import java.util.Date

abstract class BaseBadgeInfoData : BadgeInfoData {

    /**
     * Three states: null means not yet checked or synced, so checkAchieved still runs the checker;
     * false means checked and not met.
     */
    protected var _isAchieved: Boolean? = null
    /**
     * Epoch zero until a check, sync or update sets a real time; toBadge writes it out in seconds.
     */
    protected var achieveTime: Date = Date(0)

    /**
     * The Boolean says whether the condition holds for the data, and the Date is the time to store
     * with that result.
     */
    protected abstract val conditionChecker: (BadgeConditionData) -> Pair<Boolean, Date>

    private fun getNormalIconUrl(): String {
        return "${BadgeInfoData.URL_PREFIX}/${id}/normal_v3.png"
    }

    private fun getAchieveIconUrl(): String {
        return "${BadgeInfoData.URL_PREFIX}/${id}/high_v3.png"
    }

    /**
     * Shows the high_v3 image only when the state is known to be true; both null and false show
     * the normal image.
     */
    override val displayIconUrl: String
        get() = if (_isAchieved == true) getAchieveIconUrl() else getNormalIconUrl()

    override val animationUrl: String
        get() = "${BadgeInfoData.URL_PREFIX}/${id}/video_v3.mp4"
    override val animationMediaItem: MediaItem?
        get() = toDownloadSourceInfo().sourceUri?.let { MediaItem.fromUri(it) }

    override val isAchieved: Boolean
        get() = (_isAchieved == true)

    override val achieveTimeStr: String
        get() = achieveTime.yearDayName()

    override val shareAchieveTimeStr: String
        get() = achieveTime.yearDayName()

    override val recordCount: Int
        get() {
            return BadgeCollectManager.getRecordCount(id)
        }

    /**
     * Picks one of four encouragement strings at random on each read, so two reads may return
     * different text.
     */
    override val encourageContent: String
        get() {
            return listOf(
                AppContext.getString(R.string.lft_calories_workoutbadge_inspiring_words1),
                AppContext.getString(R.string.lft_calories_workoutbadge_inspiring_words2),
                AppContext.getString(R.string.lft_calories_workoutbadge_inspiring_words3),
                AppContext.getString(R.string.lft_calories_workoutbadge_inspiring_words4)
            ).random()
        }

    /**
     * Badges with another id are ignored. recordTime is in seconds, so 1700000000 becomes
     * 1700000000000 ms. With no recordTime the badge is still marked achieved and the earlier time
     * is kept.
     */
    override fun updateByBadge(badge: Badge) {
        if (badge.badgeId == id) {
            _isAchieved = true
            badge.recordTime?.let { achieveTime = Date(it * 1000) }
        }
    }

    override fun checkAchieved(data: BadgeConditionData): Boolean {
        // Known state, whether from an earlier check, a sync or an update, is returned without
        // running the checker again.
        if (_isAchieved != null) {
            return _isAchieved!!
        }

        // For unlimited badges a failed check falls back to an earlier achieved record from
        // BadgeCollectManager and takes its time in seconds, or epoch zero when that record has no
        // time.
        if (isUnlimited) {
            val checkResult = conditionChecker(data)
            this._isAchieved = checkResult.first
            this.achieveTime = checkResult.second

            if (this._isAchieved != true) {
                val existedBadge = BadgeCollectManager.getAchievedBadge(id)
                if (existedBadge != null) {
                    _isAchieved = true
                    achieveTime = Date((existedBadge.recordTime ?: 0L) * 1000)
                }
            }
            return _isAchieved == true
        } else {
            // Other badges take the checker's result and time as they are, replacing any previous
            // values.
            val checkResult = conditionChecker(data)
            this._isAchieved = checkResult.first
            this.achieveTime = checkResult.second
            return checkResult.first
        }
    }

    override fun updateAchieved(data: BadgeConditionData): Boolean {
        // An achieved badge that is not unlimited is never checked again here and reports false;
        // unlimited badges rerun the check on every call.
        if (isAchieved && !isUnlimited) {
            return false
        }

        val checkResult = conditionChecker(data)
        if (checkResult.first) {
            // Only ever sets true; a failed check leaves the earlier state, including null,
            // unchanged.
            _isAchieved = true
        }
        // The time is reset to now even when the check fails, unlike checkAchieved, which keeps
        // the checker's time.
        achieveTime = Date()
        return checkResult.first
    }

    protected fun getCacheNameWithExtension(): String {
        return "${id}_video_v3.mp4"
    }

    override fun toDownloadSourceInfo(): DownloadSourceInfo {
        return DownloadSourceInfo(
            url = animationUrl,
            sourceType = SourceType.BADGE_VIDEO,
            cacheNameWithExtension = getCacheNameWithExtension()
        )
    }

    override fun equals(other: Any?): Boolean {
        // Any BadgeInfoData with the same id counts as equal, whatever its class or achievement
        // state.
        return other is BadgeInfoData && id == other.id
    }

    override fun hashCode(): Int {
        // Truncates the Long id to Int, so ids that differ only in their upper 32 bits share a
        // hash, which still agrees with equals.
        return id.toInt()
    }

    override fun toBadge(): Badge {
        return Badge().also {
            it.badgeId = id
            // Converts milliseconds back to seconds, the reverse of updateByBadge's conversion;
            // gives zero if no time was ever set.
            it.recordTime = achieveTime.time / 1000
        }
    }
}
