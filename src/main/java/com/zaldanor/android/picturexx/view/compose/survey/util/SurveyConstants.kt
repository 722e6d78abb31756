package com.zaldanor.android.picturexx.view.compose.survey.util

import androidx.compose.ui.graphics.Color
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF0F2
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF1F1
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF4F1
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF7F1
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFECED
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F

// 顶部进度条区域高度
const val SurveyTopProgressViewHeight = 48

// 卡片 item 底色
val bgColorList = listOf(
    Color.CFFFFF0F2,
    Color.CFFFFF1F1,
    Color.CFFFFF4F1,
    Color.CFFFFF7F1,
    Color.CFFFFF4F1,
    Color.CFFFFF1F1,
)

// 选中背景
val selectedBgColor = Color.CFFF91D5F

// 整页背景（#FFFFF8F7）
val SurveyBgColor = Color.CFFFFF8F7

// totalUserCount 文案
val surveyTotalUserCount = AppContext.getString(R.string.fits_users_have_chosen_us_num)

// 进度条轨道色（#FFFFECED）
val surveyProgressTrackColor = Color.CFFFFECED

// 进度条进度色（#FFF91D5F）
val surveyProgressColor = Color.CFFF91D5F

// 默认继续按钮文案
val DefaultContinueButtonText = R.string.fits_h5_continue_btn_next
