/*
 * Builds month-and-day and month-and-year DateTimeFormatters whose field order follows the
 * language of the app's default locale, and caches them. Both methods pick a pattern string from
 * the language and then share one cache. A formatter built by one call is therefore returned by
 * any later call with the same pattern and locale tag.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.util.LazyFitUtil
import java.time.format.DateTimeFormatter
import java.util.Locale

object DateFormatStyleHelper {
    /**
     * Keyed by pattern plus language tag, for example "MMM dd|en-US". Entries are never removed,
     * so the map grows with each distinct separator, month width and locale used.
     */
    private val formatterCache =
        mutableMapOf<String, DateTimeFormatter>()

    fun getMMMDDFormatter(
        separator: String = " ",
        isLongMonth: Boolean = false
    ): DateTimeFormatter {
        // Only the language part is matched, so de-DE and de-AT get the same pattern. The full
        // locale is still passed to the formatter, which picks the month names.
        val language = LazyFitUtil.defaultLocale().language
        val month = if (isLongMonth) "MMMM" else "MMM"
        // With separator ", " and isLongMonth true, German gives "dd, MMMM", English ignores
        // separator and gives "MMMM dd", and unlisted languages give "MMMM, dd".
        val pattern = when (language) {
            (java.util.Locale("de")).language -> "dd$separator$month" // 28, Dezember
            (java.util.Locale("es")).language -> "dd$separator$month" // 28 diciembre, diciembre 28
            (java.util.Locale("fr")).language -> "dd$separator$month" // 28 décembre, décembre 28
            (java.util.Locale("it")).language -> "dd$separator$month" // 28 dicembre, dicembre 28
            (java.util.Locale("pt")).language -> "dd$separator$month" // 28 Dezembro, Dezembro 28
            (java.util.Locale("nl")).language -> "dd$separator$month" // 28 dec., dec. 28
            (java.util.Locale("pl")).language -> "dd$separator$month" // 28 gru, gru 28
            (java.util.Locale("sv")).language -> "dd$separator$month" // 28 dec, 28 dec
            (java.util.Locale("fi")).language -> "dd$separator$month" // 28 joulu, 28 joulu
            (java.util.Locale("da")).language -> "dd$separator$month" // 28. dec., 28. dec.
            (java.util.Locale("ms")).language -> "dd$separator$month" // 28 Disember, 28 Disember
            (java.util.Locale("no")).language -> "dd$separator$month" // 28 Des, 28. des
            (java.util.Locale("cs")).language -> "dd$separator$month" // 28. pros, 28. pros
            (java.util.Locale("ar")).language -> "dd$separator$month" // 28Dec, Dec28
            (java.util.Locale("ja")).language -> "${month}dd${AppContext.getString(R.string.lft_day)}" // 12月28日
            (java.util.Locale("en")).language -> "$month dd" // dec 28
            (java.util.Locale("ko")).language -> "$month dd" // 12월 28, 12월 28
            // Locale.TAIWAN.language is "zh", so every Chinese locale takes this branch. Like the
            // ja, en and ko branches, it ignores separator.
            Locale.TAIWAN.language -> "${month}dd${AppContext.getString(R.string.lft_days)}"  // 12月28日
            else -> "$month${separator}dd" // dec 28
        }
        // DateTimeFormatter is immutable, so one instance per pattern string and locale can be reused.
        return formatterCache.getOrPut("$pattern|${LazyFitUtil.defaultLocale().toLanguageTag()}") {
            DateTimeFormatter.ofPattern(
                pattern,
                LazyFitUtil.defaultLocale()
            )
        }
    }

    /**
     * With separator "-", en gives "MMM-yyyy", while ja, zh, ko and ar put the year first as
     * "yyyy-MMM". Every language not listed also gets the month-first form.
     */
    fun getYyyyMmmFormatter(separator: String): DateTimeFormatter {
        val language = LazyFitUtil.defaultLocale().language
        val pattern = when (language) {
            (java.util.Locale("de")).language -> "MMM${separator}yyyy"
            (java.util.Locale("es")).language -> "MMM${separator}yyyy"
            (java.util.Locale("fr")).language -> "MMM${separator}yyyy"
            (java.util.Locale("it")).language -> "MMM${separator}yyyy"
            (java.util.Locale("pt")).language -> "MMM${separator}yyyy"
            (java.util.Locale("nl")).language -> "MMM${separator}yyyy"
            (java.util.Locale("pl")).language -> "MMM${separator}yyyy"
            (java.util.Locale("en")).language -> "MMM${separator}yyyy"
            (java.util.Locale("sv")).language -> "MMM${separator}yyyy"
            (java.util.Locale("fi")).language -> "MMM${separator}yyyy"
            (java.util.Locale("da")).language -> "MMM${separator}yyyy"
            (java.util.Locale("ms")).language -> "MMM${separator}yyyy"
            (java.util.Locale("no")).language -> "MMM${separator}yyyy"
            (java.util.Locale("cs")).language -> "MMM${separator}yyyy"
            (java.util.Locale("ja")).language -> "yyyy${separator}MMM"
            (Locale.TAIWAN).language -> "yyyy${separator}MMM"
            (java.util.Locale("ko")).language -> "yyyy${separator}MMM"
            (java.util.Locale("ar")).language -> "yyyy${separator}MMM"
            else -> "MMM${separator}yyyy"
        }
        // Shares formatterCache with getMMMDDFormatter, so the same pattern and locale return the
        // same instance from either method.
        return formatterCache.getOrPut("$pattern|${LazyFitUtil.defaultLocale().toLanguageTag()}") {
            DateTimeFormatter.ofPattern(
                pattern,
                LazyFitUtil.defaultLocale()
            )
        }
    }

}
