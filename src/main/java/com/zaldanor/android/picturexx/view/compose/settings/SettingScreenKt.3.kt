/*
 * Fills a lazy settings list with section spacers, category titles and one item per entry. Most
 * click handlers send an analytics event and then open a screen, post a route request, change a
 * state flag owned by the caller, or launch a coroutine in the caller's scope. Which entries
 * appear depends on values read while the list is built: the selected plan type, device support
 * for Health Connect, and the test, extra and debug states. Those values are read in the
 * LazyListScope builder, so changes to them show up when the list content is rebuilt.
 */
package com.zaldanor.android.picturexx.view.compose.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.core.route.debugtool.EnableDebugToolRequest
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.supportAddFilter
import com.zaldanor.android.picturexx.healthconnect.HealthConnectManager
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.settings.fragment.account.DeleteAccountFragment
import com.zaldanor.android.picturexx.settings.fragment.setting.AboutFragment
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.setting.CustomHelpFragment
import com.zaldanor.android.picturexx.view.setting.ManageUnitActivity
import com.zaldanor.android.picturexx.view.setting.MyProfileActivity
import com.zaldanor.android.ui.base.ContainerActivity
import com.zaldanor.base.routers.OpenPremiumCenterFragmentRequest
import com.zaldanor.base.share.ShareUtil
import com.zaldanor.base.utils.SystemUtil
import com.zaldanor.base.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Builds the entries of the settings list: premium, profile, help, feedback, cache, account,
// language, exercise, unit, health, encouragement, sharing, about and the debug entries.
private fun LazyListScope.addSettingItems(
    healthConnectManager: HealthConnectManager,
    freePlanState: MutableState<Boolean>,
    scope: CoroutineScope,
    clearCacheState: MutableState<Boolean>,
    context: Context,
    feedbackLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    languageDialogState: MutableState<Boolean>,
    onManageExercises: () -> Unit,
    healthConnectState: MutableState<Boolean>,
    testPageState: State<Boolean>,
    extraState: MutableState<Boolean>,
    debugToolsState: MutableState<Boolean>,
    conversionPageState: MutableState<Boolean>,
) {
    // The opening spacer sits above the premium entry, so the list starts with a gap.
    item { SettingSectionSpacer() }
    item {
        SettingItem(
            icon = R.drawable.icon_settings_vip,
            title = getSr(R.string.setting_cell_my_premium_service),
            subtitle = if (`SettingScreen$lambda$21`(freePlanState)) {
                // This branch is used when `SettingScreen$lambda$21` returns true for
                // freePlanState.
                getSr(R.string.setting_cell_my_premium_service_free)
            } else {
                // Paid users see two strings joined directly; no separator is added here.
                getSr(R.string.setting_cell_my_premium_service_membership) +
                    getSr(R.string.setting_cell_my_premium_service_gold)
            }
        ) {
            "settings_mypremiumservice_click".send(logEventBundleOf(
                    "type" to if (AppViewModel.isVip()) "Vip" else "NoVip",
                ))
            // The event type comes from AppViewModel.isVip(), not from freePlanState. The request
            // carries this entry's source tag.
            OpenPremiumCenterFragmentRequest("setting_my_premium_service").post()
        }
    }
    item {
        // The key is Unit, so recomposition never restarts this effect. It runs only when this
        // item enters composition, and it refreshes freePlanState from the plan manager.
        LaunchedEffect(Unit) {
            val state = PlanManager.getSubscriptionState()
            // Any subscription state other than SubscriptionState.VIP counts as free and sets the
            // flag to true.
            freePlanState.value = state !is SubscriptionState.VIP
        }
        // The entry is disabled while PhotoManager.syncing is true. Its analytics type comes from
        // freePlanState, which the effect above fills.
        SettingItem(
            icon = R.drawable.icon_settings_syncing,
            title = getSr(R.string.setting_sync_data),
            subtitle = "",
            enabled = !PhotoManager.syncing
        ) {
            "settings_syncdata_click".send(logEventBundleOf(
                    "type" to if (freePlanState.value) "Free" else "VIP"
                ))
            // The work runs in the caller's scope, so the toast appears only after ss() returns
            // normally. If the scope is cancelled first, no toast is shown.
            scope.launch {
                PhotoManager.ss()
                // The message is resolved through AppContext.peekContext(), not through the
                // context parameter.
                ToastManager.showToast(
                    AppContext.peekContext().getString(R.string.home_alert_sync_data_success)
                )
            }
        }
    }
    item { SettingSectionSpacer() }
    item {
        SettingCategoryTitle(getSr(R.string.setting_cell_help_setting_entry_section_title))
    }
    item {
        SettingItem(
            icon = R.drawable.icon_settings_my_profile,
            title = getSr(R.string.lft_myprofile_title),
        ) {
            "settings_myprofile_click".send()
            MyProfileActivity.start(context)
        }
    }
    item {
        SettingItem(
            icon = R.drawable.icon_settings_help_item,
            title = getSr(R.string.lft_settings_general_help),
        ) {
            "settings_help_click".send()
            CustomHelpFragment.open(context)
        }
    }
    item {
        SettingItem(
            icon = R.drawable.icon_settings_suggestion,
            title = getSr(R.string.setting_text_suggestion),
        ) {
            "settings_suggestionsissues_click".send()
            // The result goes to the launcher owned by the caller. The intent is tagged with the
            // suggestions source, and the transition options come from transferAnimation.
            feedbackLauncher.launch(
                LazyFitUtil.getFeedbackOrChatBotIntent(
                    arrayListOf("from_settings_suggestions")
                ), LazyFitUtil.transferAnimation(AppContext.peekContext())
            )
        }
    }
    item {
        SettingItem(
            icon = R.drawable.icon_settings_clear_cache,
            title = getSr(R.string.lft_settings_general_clearcache),
        ) {
            // The click is handed to this helper together with scope and clearCacheState. No
            // analytics event is sent directly here.
            `SettingScreen$lambda$95$lambda$94$lambda$93$lambda$57$lambda$56$lambda$55`(scope, clearCacheState)
        }
    }
    item {
        SettingItem(
            icon = R.drawable.icon_settings_delete_account,
            title = getSr(R.string.data_management_text_delete_account),
        ) {
            "settings_deleteaccount_click".send()
            // The account deletion screen is shown as a fragment inside ContainerActivity.
            ContainerActivity.open(DeleteAccountFragment::class.java).launch(context)
        }
    }
    item {
        SettingItem(
            icon = R.drawable.icon_settings_set_language,
            title = getSr(R.string.lft_settings_general_languages),
        ) {
            "settings_set_language_click".send()
            // This only raises the flag; the caller is responsible for showing the language
            // dialog.
            languageDialogState.value = true
        }
    }

    // The condition is checked while the list is built, so this entry exists only for plan types
    // whose supportAddFilter is true.
    if (PlanManager.getSelectedPlanType().supportAddFilter) {
        item {
            SettingItem(
                icon = R.drawable.icon_settings_manage_exercise,
                title = getSr(R.string.lft_ios_settings_manage_exercises),
            ) {
                "settings_manageexercise_click".send()
                // What happens next is decided by the callback the caller supplies.
                onManageExercises()
            }
        }
    }

    item {
        SettingItem(
            icon = R.drawable.icon_settings_manage_unit,
            title = getSr(R.string.lft_plansetting_unit),
        ) {
            "settings_manageunit_click".send()
            ManageUnitActivity.start(context)
        }
    }

    // On devices where checkDeviceSupportHealthConnect returns false, this entry is left out
    // entirely.
    if (healthConnectManager.checkDeviceSupportHealthConnect()) {
        item {
            SettingItem(
                icon = R.drawable.icon_settings_connect_google_health,
                title = getSr(R.string.lf_google_health_sync),
            ) {
                // The helper receives healthConnectState so it can report the connection result
                // back to the caller. No event is sent here.
                `SettingScreen$lambda$95$lambda$94$lambda$93$lambda$73$lambda$72$lambda$71`(
                    healthConnectManager, context, scope, healthConnectState
                )
            }
        }
    }
    item { SettingSectionSpacer() }
    item {
        SettingCategoryTitle(getSr(R.string.setting_category_promo_section_title))
    }

    // Reading testPageState.value in the builder means the test entry appears or disappears when
    // the list is rebuilt.
    if (testPageState.value) item {
        SettingItem(
            icon = R.drawable.icon_settings_test_page,
            title = "test page",
        ) {
            "test_scroll_bug_page_click".send()
            TestPageActivity.start(context)
        }
    }
    item { SettingSectionSpacer() }
    item {
        SettingCategoryTitle("Social Info")
    }
    // add social link
    item { SocialInfoItem("Discord", R.drawable.ic_discord, "https://discord.example/invite/app") }
    item { SocialInfoItem("Facebook", R.drawable.ic_facebook, "https://facebook.example/app") }
    // This title and the two clearing entries below are listed only while extraState is true.
    if (extraState.value) {
        item {
            SettingCategoryTitle("For test only")
        }
    item {
        // Unlike the other entries in this section, this title comes from a string resource. The
        // click clears the named cache manager and then shows a toast.
        SettingItem(title = getSr(R.string.plan_setting_save_plans_settings_96483)) {
            "settings_clear_gemini_cache_click".send()
            GeminiCacheManager.clearCache()
            ToastManager.showToast("cleared.")
        }
    }

    item {
        SettingItem(title = "clear GetKeysRequest requests") {
            // The stored states of both request types are cleared before the single toast is
            // shown.
            GetApiKeysRequest.clearRequestStates()
            EnableGetKeysRequest.clearRequestStates()
            ToastManager.showToast("cleared.")
        }
    }
    }

    item {
        SettingItem(
            icon = R.drawable.icon_settings_encourage_us,
            title = getSr(R.string.setting_text_encourage_us),
        ) {
            "settings_encourage_click".send()
            // The context must be an Activity here; otherwise the cast throws ClassCastException.
            SystemUtil.startMarket(context as Activity)
        }
    }
    item {
        SettingItem(
            icon = R.drawable.ic_icon_settings_tell_friends_3x,
            title = getSr(R.string.home_text_tell_friends),
        ) {
            "settings_share_click".send()
            ShareUtil.shareAPP(context)
        }
    }
    item {
        SettingItem(
            icon = R.drawable.icon_settings_info,
            title = getSr(R.string.setting_app_info),
        ) {
            "settings_about_click".send()
            AboutFragment.open(context)
        }
    }

    item { SettingSectionSpacer() }
    // 开发工具按钮
    if (debugToolsState.value) {
        // Every entry from here to the end of the block is listed only while debugToolsState is
        // true.
        item {
            SettingCategoryTitle("Debug")
        }
        item {
            SettingItem(title = "open conversion page(testing)") {
                // This only raises the flag; the caller is responsible for showing the conversion
                // page.
                conversionPageState.value = true
            }
        }
        item {
            SettingItem(title = "Get StartPage Layouts Online (testing)") {
                // A fresh request object is created and posted on each click.
                TestRefreshABLayoutRequest().post()
            }
        }
        item {
            SettingItem(title = "View Archive List (WIP for testing)") {
                // The request is posted with TestFragment as its target.
                AppServicesProfileRequest().post(
                    target = TestFragment::class.java,
                )
            }
        }
        item {
            SettingItem(title = "open PremiumFlowFragment (testing)") {
                // The request names ProForAi as the banner type for the fragment it opens.
                OpenPremiumFlowFragmentRequest(
                    PremiumBannerType.ProForAi
                ).post()
            }
        }
        item {
            SettingItem(title = "Log Premium（testing）") {
                // This entry uses the same request as the premium entry at the top, but with its
                // own testing source tag.
                OpenPremiumCenterFragmentRequest(
                    "setting_cell_log_premium_service_testing"
                ).post()
            }
        }
        item {
            // The toggle starts from the current state value. A change writes the state and then
            // posts EnableDebugToolRequest. Switching it off removes this whole section, including
            // the toggle itself, on the next rebuild.
            DebugToolsToggle(debugToolsState.value) {
                debugToolsState.value = it
                EnableDebugToolRequest(it).post()
            }
        }
        item {
            SettingItem(
                title = "Head Toolbar Alpha",
            ) {
                // The click posts the request and does nothing else.
                OpenHeadToolbarAlphaSeekBarRequest().post()
            }
        }
    } // endif
}
