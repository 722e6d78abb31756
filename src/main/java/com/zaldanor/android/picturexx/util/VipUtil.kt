/*
 * Opens the billing page for users who are not VIP, taking the target page from the caller, from
 * an A/B test value or from app config.
 */
package com.zaldanor.android.picturexx.util

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.base.routers.OpenBillingActivityRequest
import com.zaldanor.base.viewmodel.AppViewModel

object VipUtil {
	/**
	 * These values are passed as from to identify where the purchase page was opened.
	 */
	const val HOME_VIP_BANNER = "home_vip_banner"
	const val HOME_AFTER_VIDEO_DISCOUNT = "home_after_video_discount"
	const val HOME_NOVICE_VIP_BANNER = "home_novice_vip_banner"
	const val WORKOUT_VIP_BANNER = "workout_vip_banner"
	const val PLAN_DETAIL = "plan_detail"
	const val MEAL_PLAN_GENERATE = "meal_plan_generate"
	const val AUDIO_DETAIL = "audio_detail"
	const val CHANGE_VIP_BGM = "change_vip_bgm"
	const val WORKOUT_TAB_AUDIO = "workout_tab_audio"
	const val SECONDARY_AUDIO_DETAIL = "secondary_audio_detail"

	fun openPurchasePage(from: String, targetPage: String? = null, requestCode: Int? = null) {
		// VIP users get no page; the call simply returns.
		if(AppViewModel.isVip()) return

		// An explicit targetPage takes priority over the A/B test page id, which is converted to
		// text.
		val realTargetPage = targetPage ?: AbtestManager.getConversionPageId().toString()
		var finalTargetPage = realTargetPage
		// Any id shorter than five characters, from either source, is replaced by a config
		// default: base plus index from the VIP_IN_HISTORY keys for users who were VIP before,
		// otherwise from the plain BUI_DEFAULT_MEMO keys.
		if (finalTargetPage.length < 5) {
			finalTargetPage =
				(if (AppViewModel.instance.isVipInHistory())
					AppContext.getConfig("BUI_DEFAULT_MEMO_VIP_IN_HISTORY") + AppContext.getConfig("BUI_DEFAULT_MEMO_VIP_IN_HISTORY_INDEX")
				else
					AppContext.getConfig("BUI_DEFAULT_MEMO") + AppContext.getConfig("BUI_DEFAULT_MEMO_INDEX"))
		}
		// from and requestCode are passed through unchanged, and requestCode may be null.
		OpenBillingActivityRequest(
			from = from,
			targetPage = finalTargetPage,
			requestCode = requestCode,
		).toResult()
	}
}
