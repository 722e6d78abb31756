/*
 * Describes the content of a survey page that shows a title and a list of selectable items, as an
 * immutable data class implementing SurveyPageContentConfig. The companion offers four factories,
 * each of which accepts items of only one SurveyPageSelectionItemStyle subtype and forwards them
 * to the general constructor. Building through a factory therefore gives a page whose items all
 * share one style, while the constructor itself accepts mixed styles. The factories differ in
 * which options they expose and in whether multi-select is on by default.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import androidx.annotation.StringRes
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftSelectorStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightIconStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle.SurveyPageSelectionItemRightSelectorStyle

/**
 * 通用页面内容，配置化
 *
 * @property titleHighs 主标题渐变
 * @property subTitle 副标题
 */
data class SurveyPageNormalContentConfig(
    val title: String,
    val titleHighs: List<String>? = null,
    val subTitle: String? = null,
    val tipsContent: String? = null,
    val selectionsItems: List<SurveyPageSelectionItemStyle>? = null,
    val isMulti: Boolean = false,
    val mutexKey: SurveyKeys? = null,
    val selectAllKey: SurveyKeys? = null,
    val inputKey: SurveyKeys? = null,
    val continueRequiresSelection: Boolean = true,
    val highlightView: Map<SurveyKeys, SurveySelectionHighlightInfo>? = null,
    val forceShowContinue: Boolean = false,
    @param:StringRes val continueButtonText: Int = R.string.fits_h5_continue_btn_next
): SurveyPageContentConfig {

    /**
     * Factories replace the constructor's null default for titleHighs with an empty list.
     */
    companion object {
        /**
         * A single shared instance whose every optional field keeps its constructor default.
         */
        val empty = SurveyPageNormalContentConfig("")
        /**
         * The only factory that exposes every constructor option; isMulti defaults to false here.
         */
        fun createNormal(title: String,
                         titleHighs: List<String> = emptyList(),
                         subTitle: String? = null,
                         tipsContent: String? = null,
                         normalItems: List<SurveyPageSelectionItemLeftIconStyle>,
                         isMulti: Boolean = false,
                         mutexKey: SurveyKeys? = null,
                         selectAllKey: SurveyKeys? = null,
                         inputKey: SurveyKeys? = null,
                         continueRequiresSelection: Boolean = true,
                         highlightView: Map<SurveyKeys, SurveySelectionHighlightInfo>? = null,
                         forceShowContinue: Boolean = false,
                         @StringRes continueButtonText: Int = R.string.fits_h5_continue_btn_next): SurveyPageNormalContentConfig {
            // Arguments are passed by position, so this call depends on the constructor's
            // parameter order. mutexKey, selectAllKey and inputKey share one type, so reordering
            // them would swap them without any compile error.
            return SurveyPageNormalContentConfig(title, titleHighs, subTitle, tipsContent,
                normalItems, isMulti, mutexKey, selectAllKey,
                inputKey, continueRequiresSelection, highlightView, forceShowContinue, continueButtonText)
        }

        /**
         * Single-select by default. There is no input key, highlight map or force-continue option,
         * and selection is still required to continue.
         */
        fun createRightIcon(title: String,
                            titleHighs: List<String> = emptyList(),
                            subTitle: String? = null,
                            tipsContent: String? = null,
                            rightIconItems : List<SurveyPageSelectionItemRightIconStyle>,
                            isMulti: Boolean = false,
                            mutexKey: SurveyKeys? = null,
                            selectAllKey: SurveyKeys? = null,
                            @StringRes continueButtonText: Int = R.string.fits_h5_continue_btn_next): SurveyPageNormalContentConfig {
            // continueButtonText is named because the skipped parameters in between take their
            // constructor defaults: inputKey null, continueRequiresSelection true, highlightView
            // null, forceShowContinue false.
            return SurveyPageNormalContentConfig(title, titleHighs, subTitle, tipsContent,
                rightIconItems, isMulti, mutexKey, selectAllKey, continueButtonText = continueButtonText)
        }

        /**
         * Multi-select by default, unlike the normal and right-icon factories. For example,
         * createLeftSelector("x", leftSelectorItems = items) yields isMulti true, an empty
         * titleHighs list, continueRequiresSelection true and no highlight map.
         */
        fun createLeftSelector(title: String,
                               titleHighs: List<String> = emptyList(),
                               subTitle: String? = null,
                               tipsContent: String? = null,
                               leftSelectorItems : List<SurveyPageSelectionItemLeftSelectorStyle>,
                               isMulti: Boolean = true,
                               mutexKey: SurveyKeys? = null,
                               selectAllKey: SurveyKeys? = null,
                               inputKey: SurveyKeys? = null,
                               @StringRes continueButtonText: Int = R.string.fits_h5_continue_btn_next): SurveyPageNormalContentConfig {
            // Passes inputKey through but leaves continueRequiresSelection, highlightView and
            // forceShowContinue at their constructor defaults.
            return SurveyPageNormalContentConfig(title, titleHighs, subTitle, tipsContent,
                leftSelectorItems, isMulti, mutexKey, selectAllKey, inputKey, continueButtonText = continueButtonText)
        }

        /**
         * Mirrors createLeftSelector with the same defaults; only the accepted item subtype
         * differs.
         */
        fun createRightSelector(title: String,
                                titleHighs: List<String> = emptyList(),
                                subTitle: String? = null,
                                tipsContent: String? = null,
                                rightSelectorItems : List<SurveyPageSelectionItemRightSelectorStyle>,
                                isMulti: Boolean = true,
                                mutexKey: SurveyKeys? = null,
                                selectAllKey: SurveyKeys? = null,
                                inputKey: SurveyKeys? = null,
                                @StringRes continueButtonText: Int = R.string.fits_h5_continue_btn_next): SurveyPageNormalContentConfig {
            // As with the left selector, the options after inputKey fall back to the constructor
            // defaults.
            return SurveyPageNormalContentConfig(title, titleHighs, subTitle, tipsContent,
                rightSelectorItems, isMulti, mutexKey, selectAllKey, inputKey, continueButtonText = continueButtonText)
        }
    }
}
