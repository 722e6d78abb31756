/*
 * Maps each language constant to its string code and back, and turns lists of constants into lists
 * of codes.
 */
package com.zaldanor.component.generatedAPI.kotlinAPI.enums

import com.zaldanor.android.core.definition.ParameterCheckFailException

/**
 * Language of the texts the server returns; the value is the app's language code
 * (LazyFitUtil's supported codes), sent as language_code.
 */
enum class LanguageCode(val value: String) {
    /**
     * Each code has to stay unique, since fromValue returns the first constant whose code matches.
     */
    German("de"),
    English("en"),
    EnglishUK("en_GB"),
    Spanish("es"),
    French("fr"),
    Italian("it"),
    Japanese("ja"),
    Portuguese("pt"),
    ChineseTraditional("zh_TW"),
    Dutch("nl"),
    Polish("pl"),
    Swedish("sv"),
    Korean("ko"),
    Finnish("fi"),
    Danish("da"),
    Malay("ms"),
    Czech("cs"),
    NorwegianBokmal("nb"),
    Norwegian("no"),
    Slovak("sk"),
    Hungarian("hu"),
    Indonesian("in"),
    Thai("th"),
    Vietnamese("vi"),
    Arabic("ar");
    companion object {
        /**
         * Matching is exact and case-sensitive, so "en" gives English and "en_GB" gives EnglishUK,
         * while "en-GB" or "EN" throws ParameterCheckFailException.
         */
        fun fromValue(value: String): LanguageCode {
            for (item in LanguageCode.values()) {
                if (item.value == value) {
                    return item
                }
            }
            throw ParameterCheckFailException("incorrect value $value for enum LanguageCode")
        }
        /**
         * Looks up by constant name, so "NorwegianBokmal" gives the nb entry; a code such as "nb"
         * passed here throws.
         */
        fun fromName(name: String): LanguageCode {
            for (item in LanguageCode.values()) {
                if (item.name == name) {
                    return item
                }
            }
            throw ParameterCheckFailException("incorrect name $name for enum LanguageCode")
        }
        /**
         * Null yields an empty list; otherwise each code is emitted in input order, duplicates
         * included.
         */
        fun getJsonArrayMap(array: List<LanguageCode>?): List<String> {
            val list = mutableListOf<String>()
            if (array != null) {
                for (item in array) {
                    list.add(item.value)
                }
            }
            return list
        }
    }
}
