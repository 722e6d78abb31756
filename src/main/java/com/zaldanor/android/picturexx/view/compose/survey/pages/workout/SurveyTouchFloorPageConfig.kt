/*
 * Defines the flexibility survey page named "touch_floor". It renders through
 * SurveyDefaultSectionPage with three left-icon options keyed by SurveyTouchFloorKeys CANT,
 * FINGERTIPS and PALMS, each with a localized label and a drawable. getSelectionConfig ignores the
 * survey result, so the same content is built every time. The highlightView map holds an extra
 * composable for CANT only, a card with a looping Lottie icon and a small gray tip, and FINGERTIPS
 * and PALMS have no entry. pageView casts the content to SurveyPageNormalContentConfig without a
 * check, so it must receive what getSelectionConfig built.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectionHighlightInfo
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyTouchFloorKeys
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

//Can you reach down to touch the floor?
class SurveyTouchFloorPageConfig : SurveyPageConfig(
    name = "touch_floor",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { selectedKeys, contentConfig, onSelectedKeysChange ->
        SurveyDefaultSectionPage(selectedKeys, (contentConfig as SurveyPageNormalContentConfig), onSelectedKeysChange)
    },
    getSelectionConfig = {
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.lft_ios_onboarding_flexibility_test_question),
            normalItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyTouchFloorKeys.CANT,
                    AppContext.getString(R.string.lft_ios_onboarding_flexibility_test_low),
                    R.drawable.icon_survey_touch_floor_cant
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyTouchFloorKeys.FINGERTIPS,
                    AppContext.getString(R.string.lft_ios_onboarding_flexibility_test_medium),
                    R.drawable.icon_survey_touch_floor_fingertips
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyTouchFloorKeys.PALMS,
                    AppContext.getString(R.string.lft_ios_onboarding_flexibility_test_high),
                    R.drawable.icon_survey_touch_floor_palms
                )
            ),
            highlightView = mapOf(
                SurveyTouchFloorKeys.CANT to SurveySelectionHighlightInfo(
                    false,
                    highlightView = {
                        val composition by rememberLottieComposition(
                            LottieCompositionSpec.Asset("tooltip_tips.json")
                        )
                        Card {
                            // Card and Row carry no modifiers, so the tip wraps its content and
                            // shows the icon and the text side by side.
                            Row {
                                // composition stays null until rememberLottieComposition has
                                // loaded tooltip_tips.json from assets, and LottieAnimation draws
                                // nothing while it is null. Once loaded, IterateForever loops the
                                // animation endlessly. ContentScale.Fit scales it into a fixed
                                // 16dp square, so the icon's size does not depend on the
                                // animation's own bounds.
                                LottieAnimation(
                                    composition = composition,
                                    iterations = LottieConstants.IterateForever,
                                    contentScale = ContentScale.Fit,
                                    modifier = Modifier.size(16.dp)
                                )
                                // The tip text is set to 8sp in gray. Because sp follows the
                                // user's font scale, the text can grow while the 16dp icon box
                                // stays the same size.
                                Text(
                                    AppContext.getString(R.string.survey_like_to_start_exer_tip),
                                    fontSize = 8.sp,
                                    color = Color.Gray
                                )
                            }
                        }
                    }
                )
            )
        )
    }
)
