/*
 * Picks a motivational phrase for a day number. Days 2, 6, 13 and 20 get fixed milestone phrases.
 * Every other day reads a shuffled index list that is generated once, stored as comma-separated
 * text and reused until clean removes it. getEncourageContent returns the localized text and
 * getEncourageContentKey returns the resource entry name, both through
 * getCachedEncourageIndexList, so the two agree while the stored list is unchanged.
 */
package com.zaldanor.android.picturexx.util

import android.content.Context
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString

object EncourageContentHelper {

    /**
     * The cached list stores positions in this pool, so reordering or removing entries changes
     * which phrase an already stored list gives for a day.
     */
    private val encourageContentPool = listOf(
        R.string.lft_ios_daily_motivational_phrases_01,
        R.string.lft_ios_daily_motivational_phrases_02,
        R.string.lft_ios_daily_motivational_phrases_03,
        R.string.lft_ios_daily_motivational_phrases_04,
        R.string.lft_ios_daily_motivational_phrases_05,
        R.string.lft_ios_daily_motivational_phrases_06,
        R.string.lft_ios_daily_motivational_phrases_07,
        R.string.lft_ios_daily_motivational_phrases_08,
        R.string.lft_ios_daily_motivational_phrases_09,
        R.string.lft_ios_daily_motivational_phrases_10,
        R.string.lft_ios_daily_motivational_phrases_11,
        R.string.lft_ios_daily_motivational_phrases_12,
        R.string.lft_ios_daily_motivational_phrases_13,
        R.string.lft_ios_daily_motivational_phrases_14,
        R.string.lft_ios_daily_motivational_phrases_15,
        R.string.lft_ios_daily_motivational_phrases_16,
        R.string.lft_ios_daily_motivational_phrases_17,
        R.string.lft_ios_daily_motivational_phrases_18,
        R.string.lft_ios_daily_motivational_phrases_19,
        R.string.lft_ios_daily_motivational_phrases_20,
        R.string.lft_ios_daily_motivational_phrases_21,
        R.string.lft_ios_daily_motivational_phrases_22,
        R.string.lft_ios_daily_motivational_phrases_23,
        R.string.lft_ios_daily_motivational_phrases_24,
        R.string.lft_ios_daily_motivational_phrases_25,
    )

    @Suppress("UNCHECKED_CAST")
    fun getEncourageContent(day: Int): String {
        // Loading the list also creates and persists it on first use
        val cachedEncourageIndexList = getCachedEncourageIndexList()
        return when (day) {
            2 -> {
                AppContext.getString(R.string.lft_ios_milestone_motivational_phrases_01
                )
            }
            6 -> AppContext.getString(R.string.lft_ios_milestone_motivational_phrases_02
            )
            13 -> AppContext.getString(R.string.lft_ios_milestone_motivational_phrases_03
            )
            20 -> AppContext.getString(R.string.lft_ios_milestone_motivational_phrases_04
            )
            else -> {
                // For a freshly generated 29-entry list, days 0 to 28 resolve here. A negative
                // day, a day past the list end, or a stored index outside the pool falls back to
                // daily phrase 01.
                cachedEncourageIndexList.getOrNull(day)?.let {
                    AppContext.getString(encourageContentPool.getOrNull(it) ?: R.string.lft_ios_daily_motivational_phrases_01)
                } ?: AppContext.getString(R.string.lft_ios_daily_motivational_phrases_01)
            }
        }
    }

    private fun getCachedEncourageIndexList(): List<Int> {
        // The stored value is cast to String, so this key must only hold the joined list written
        // by generateEncourageIndexList.
        val cache = PersistData.get(KEY_ENCOURAGE_CACHE, "") as String
        if (cache.isEmpty()) {
            return generateEncourageIndexList()
        }
        // Entries that are not integers are dropped, which moves every later entry one day
        // earlier.
        return cache.split(",").mapNotNull { it.toIntOrNull() }
    }

    private fun generateEncourageIndexList(): List<Int> {
        // Inserting zeros at 2, 6, 13 and 20 in ascending order keeps each insert from shifting
        // the earlier ones, so day numbers match list positions. Example: 25 shuffled indices plus
        // 4 zeros give 29 entries, and day 7 reads the sixth shuffled index. The zeros are never
        // read, since those days take the milestone branch.
        return encourageContentPool.indices.shuffled().toMutableList().apply {
            add(2, 0)
            add(6, 0)
            add(13, 0)
            add(20, 0)
        }.also {
            PersistData.set(KEY_ENCOURAGE_CACHE, it.joinToString(","))
        }
    }

    /**
     * The next lookup then generates and stores a new shuffle.
     */
    fun clean(){
        PersistData.remove(KEY_ENCOURAGE_CACHE)
    }

    @Suppress("UNCHECKED_CAST")
    fun getEncourageContentKey(day: Int): String {
        // Loading the list also creates and persists it on first use
        val cachedEncourageIndexList = getCachedEncourageIndexList()
        val context: Context = AppContext.peekContext()
        return when (day) {
            2 -> context.resources.getResourceEntryName(R.string.lft_ios_milestone_motivational_phrases_01)
            6 -> context.resources.getResourceEntryName(R.string.lft_ios_milestone_motivational_phrases_02)
            13 -> context.resources.getResourceEntryName(R.string.lft_ios_milestone_motivational_phrases_03)
            20 -> context.resources.getResourceEntryName(R.string.lft_ios_milestone_motivational_phrases_04)
            else -> {
                // Uses the same fallback as getEncourageContent, so each day gives the entry name
                // of the phrase whose text that method returns.
                cachedEncourageIndexList.getOrNull(day)?.let {
                    context.resources.getResourceEntryName(
                        encourageContentPool.getOrNull(it) ?: R.string.lft_ios_daily_motivational_phrases_01
                    )
                }
                    ?: context.resources.getResourceEntryName(R.string.lft_ios_daily_motivational_phrases_01)
            }
        }
    }

    private const val KEY_ENCOURAGE_CACHE = "keyEncourageCache"
}
