/*
 * Defines a stateless holder of compile-time String constants, each value made of lowercase
 * segments joined by underscores: a screen or dialog key, usually an element, and a final action
 * word such as click, exposure or show. Dashed separator comments split the constants into groups
 * that mostly share a screen key. A few entries hold only a screen key with no element or action.
 * Because every member is a const val, each value is inlined into its use sites at compile time,
 * and nothing here holds state or runs at startup.
 */
package com.zaldanor.android.picturexx.const_

/**
 * Each value is compared as exact text, so changing even one character turns it into a different
 * identifier for anything matching on it. Renaming only the Kotlin constant changes nothing at
 * runtime.
 */
object LogEvent {


    /**
     * Values under the planplay key follow screen_element_action: planplay_back_click splits into
     * screen planplay, element back and action click.
     */
    const val PLANPLAY_BACK_CLICK = "planplay_back_click"

    const val PLANPLAY_PAUSE_CLICK = "planplay_pause_click"

    const val PLANPLAY_PREVIOUS_CLICK = "planplay_previous_click"

    const val PLANPLAY_PLAY_CLICK = "planplay_play_click"

    const val PLANPLAY_SKIP_CLICK = "planplay_skip_click"

    const val PLANPLAY_NEXT_CLICK = "planplay_next_click"

    /**
     * Uses exposure as its action word instead of click, so it stands apart from the other
     * planplay entries in this first block.
     */
    const val PLANPLAY_WELLDONE_EXPOSURE = "planplay_welldone_exposure"

    /**
     * Holds only the screen key, with no element or action segment; its text is exactly the
     * leading segment of the planplay_ values above.
     */
    const val PLANPLAY = "planplay"

//-------------------------------------------------

    const val PLANS_LOADED_CLICK = "plans_loaded_click"

    /**
     * This is a bare screen key like PLANPLAY, while PLANS_LOADED_CLICK just above it starts with
     * plans, not home.
     */
    const val HOME = "home"

//-------------------------------------------------

    const val PLANPLAY_WELLDONEFINISH_CLICK = "planplay_welldonefinish_click"

    /**
     * This bare key is the leading segment of the HEARTRATE_ click values, which sit in the next
     * group rather than this one.
     */
    const val HEARTRATE = "heartrate"

//-------------------------------------------------

    const val PLANPLAY_FEEDBACKCLOSE_CLICK = "planplay_feedbackclose_click"

    /**
     * The bad, normal and good feedback values differ only in the middle segment;
     * planplay_feedbacknormal_click has the element feedbacknormal.
     */
    const val PLANPLAY_FEEDBACKBAD_CLICK = "planplay_feedbackbad_click"

    const val PLANPLAY_FEEDBACKNORMAL_CLICK = "planplay_feedbacknormal_click"

    const val PLANPLAY_FEEDBACKGOOD_CLICK = "planplay_feedbackgood_click"

    /**
     * The heart-rate actions sit in this group although their bare key was declared in the
     * previous one, so the separators do not strictly follow screen keys.
     */
    const val HEARTRATE_FINISH_CLICK = "heartrate_finish_click"

    const val HEARTRATE_STARTTRAINING_CLICK = "heartrate_starttraining_click"

    const val HEARTRATE_BACK_CLICK = "heartrate_back_click"

//-------------------------------------------------

    const val LAUNCHSUVEYWEB_EXPOSURE = "launchsuveyweb_exposure"

    /**
     * All five values in this group begin with the same launchsuveyweb key, which keeps them
     * together when values are grouped by their first segment.
     */
    const val LAUNCHSUVEYWEB_UPDATEPROFILE_CLICK = "launchsuveyweb_updateprofile_click"

    const val LAUNCHSUVEYWEB_CLIENDFINISH_CLICK = "launchsuveyweb_cliendfinish_click"

    const val LAUNCHSUVEYWEB_WEBVERSION_CLICK = "launchsuveyweb_webversion_click"

    const val LAUNCHSUVEYWEB_SURVEYCOMPLETE_CLICK = "launchsuveyweb_surveycomplete_click"

//-------------------------------------------------

    const val NATIVESURVEY_PAGE_EXPOSURE = "nativesurvey_page_exposure"

    /**
     * The six nativesurvey values include a page element used twice: once with exposure and once
     * with click, so those two differ only in their action word.
     */
    const val NATIVESURVEY_BACK_CLICK = "nativesurvey_back_click"

    /**
     * Has two middle segments, apprate and continue, so the value splits into four
     * underscore-separated parts instead of three.
     */
    const val NATIVESURVEY_APPRATE_CONTINUE_CLICK = "nativesurvey_apprate_continue_click"

    const val NATIVESURVEY_CLOSE_CLICK = "nativesurvey_close_click"

    const val NATIVESURVEY_PAGE_CLICK = "nativesurvey_page_click"

    const val NATIVESURVEY_RESULT_CLICK = "nativesurvey_result_click"

//-------------------------------------------------

    const val APP_REINSTALLED_EXPOSURE = "app_reinstalled_exposure"

//-------------------------------------------------

    const val GETREADY_PLAYVIDEOREADY_CLICK = "getready_playvideoready_click"

    /**
     * Pairs with the ready value above: both start with getready and end in click, and differ only
     * in playvideoready versus playvideoerror.
     */
    const val GETREADY_PLAYVIDEOERROR_CLICK = "getready_playvideoerror_click"

//-------------------------------------------------

    const val PLANSETTINGSALERT_EXPOSURE = "plansettingsalert_exposure"

    /**
     * The alert group has one exposure value, plus one click value for each choice.
     */
    const val PLANSETTINGSALERT_CANCEL_CLICK = "plansettingsalert_cancel_click"

    const val PLANSETTINGSALERT_CONTINUE_CLICK = "plansettingsalert_continue_click"

//-------------------------------------------------

    const val PLANSETTINGSDONE_EXPOSURE = "plansettingsdone_exposure"

    const val PLANSETTINGSDONE_OK_CLICK = "plansettingsdone_ok_click"

//-------------------------------------------------

    const val DOWNLOAD_FINISH_CLICK = "download_finish_click"

    /**
     * The download outcomes share both the download key and the click action; finish, failed and
     * unvalid are the only distinguishing segments.
     */
    const val DOWNLOAD_FAILED_CLICK = "download_failed_click"

    const val DOWNLOAD_UNVALID_CLICK = "download_unvalid_click"

//-------------------------------------------------

    const val PLANUNLOCK_EXPOSURE = "planunlock_exposure"

    /**
     * Same layout as the alert groups: the exposure value comes first, then start and close
     * clicks.
     */
    const val PLANUNLOCK_START_CLICK = "planunlock_start_click"

    const val PLANUNLOCK_CLOSE_CLICK = "planunlock_close_click"

//-------------------------------------------------

    const val SETTINGSHEALTHSHEET_LATER_CLICK = "settingshealthsheet_later_click"

    /**
     * Later and continue also appear as element words in other dialogs here, so only the screen
     * key tells these values apart from those.
     */
    const val SETTINGSHEALTHSHEET_CONTINUE_CLICK = "settingshealthsheet_continue_click"

    /**
     * Uses the settings key, not settingshealthsheet, so by its first segment it belongs with the
     * SETTINGS_ entries at the end.
     */
    const val SETTINGS_HEALTHCONNECT_CLICK = "settings_healthconnect_click"

//-------------------------------------------------

    const val SETTINGSHEALTHDIALOG_UPDATE_CLICK = "settingshealthdialog_update_click"

    const val SETTINGSHEALTHDIALOG_LATER_CLICK = "settingshealthdialog_later_click"

    /**
     * This is the only settingshealthdialog value ending in show rather than click.
     */
    const val SETTINGSHEALTHDIALOG_UPDATEERROR_SHOW = "settingshealthdialog_updateerror_show"

//-------------------------------------------------

    const val MYPLAN = "myplan"

//-------------------------------------------------

    const val VIDEO_PLAYERROR_SHOW = "video_playerror_show"

    /**
     * All five video values end in show and differ only in the middle segment, from playerror to
     * playerrorchangeretry.
     */
    const val VIDEO_PLAYERRORRETRY_SHOW = "video_playerrorretry_show"

    const val VIDEO_PLAYERRORCONTENT_SHOW = "video_playerrorcontent_show"

    const val VIDEO_PLAYERRORCHANGE_SHOW = "video_playerrorchange_show"

    const val VIDEO_PLAYERRORCHANGERETRY_SHOW = "video_playerrorchangeretry_show"

//-------------------------------------------------

    const val SETTINGS_HEALTHENABLE_SHOW = "settings_healthenable_show"

//-------------------------------------------------

    const val WEBGUIDE = "webguide"

//-------------------------------------------------

    const val LFT_SCORECOLLECTION_EXPOSURE = "lft_scorecollection_exposure"

    /**
     * Values under the lft key mix several final words, including exposure, show, error and
     * switch, so code splitting these values cannot assume click or exposure as the last segment.
     */
    const val LFT_SCORECOLLECTIONERROR_EXPOSURE = "lft_scorecollectionerror_exposure"

    const val LFT_DEVICECOLLECTION_EXPOSURE = "lft_devicecollection_exposure"

    const val LFT_DEVICECOLLECTIONERROR_EXPORSURE = "lft_devicecollectionerror_exporsure"

    const val LFT_AJPREDICT_EXPOSURE = "lft_ajpredict_exposure"

    const val LFT_AJPREDICTRESULT_EXPOSURE = "lft_ajpredictresult_exposure"

    const val LFT_VIDEOREADYINFO_SHOW = "lft_videoreadyinfo_show"

    const val LFT_FBINSTALLREFERRERDECRYPT_SHOW = "lft_fbinstallreferrerdecrypt_show"

    const val LFT_FBINSTALLREFERRERDECRYPTERROR_SHOW = "lft_fbinstallreferrerdecrypterror_show"

    const val LFT_GETCODECINFOERROR_SHOW = "lft_getcodecinfoerror_show"

    /**
     * Ends with error as its action word rather than exposure or show.
     */
    const val LFT_VIDEOCHECK_ERROR = "lft_videocheck_error"

    /**
     * Splits into four segments, lft, video, method and switch, because the element part itself
     * contains an underscore.
     */
    const val LFT_VIDEO_METHOD_SWITCH = "lft_video_method_switch"

    const val LFT_RESTARTAPP_ERROR = "lft_restartapp_error"

    /**
     * The five decoder values from here on all end in exposure and differ only in the element.
     */
    const val LFT_DECODERCAPABILITY_EXPOSURE = "lft_decodercapability_exposure"

    const val LFT_DECODERSELECT_EXPOSURE = "lft_decoderselect_exposure"

    const val LFT_DECODERSELECTSOLUTION_EXPOSURE = "lft_decoderselectsolution_exposure"

    const val LFT_DECODESORT_EXPOSURE = "lft_decodesort_exposure"

    const val LFT_DECODESORTERROR_EXPOSURE = "lft_decodesorterror_exposure"

    const val LFT_BADGEINITERROR_SHOW = "lft_badgeiniterror_show"

//-------------------------------------------------

    const val STATISTICS_WEIGHTPREVIOUS_CLICK = "statistics_weightprevious_click"

    /**
     * The statistics values come in pairs: previous and next for weight, button and mood, and
     * unfold and fold for badges. Each pair differs in one element segment.
     */
    const val STATISTICS_WEIGHTNEXT_CLICK = "statistics_weightnext_click"

    const val STATISTICS_BUTTONTOPREVIOUS_CLICK = "statistics_buttontoprevious_click"

    const val STATISTICS_BUTTONTONEXT_CLICK = "statistics_buttontonext_click"

    const val STATISTICS_BADGESUNFOLD_CLICK = "statistics_badgesunfold_click"

    const val STATISTICS_BADGESFOLD_CLICK = "statistics_badgesfold_click"

    /**
     * Moodhistoryitem and mooditem below are distinct elements; a substring test for mood matches
     * both, along with the other mood values.
     */
    const val STATISTICS_MOODHISTORYITEM_CLICK = "statistics_moodhistoryitem_click"

    const val STATISTICS_MOODNEXT_CLICK = "statistics_moodnext_click"

    const val STATISTICS_MOODPREVIOUS_CLICK = "statistics_moodprevious_click"

    const val STATISTICS_MOODITEM_CLICK = "statistics_mooditem_click"

    const val STATISTICS_SETTINGS_CLICK = "statistics_settings_click"

    const val STATISTICS_FEEDBACK_CLICK = "statistics_feedback_click"

    const val STATISTICS_WEIGHTUPDATE_CLICK = "statistics_weightupdate_click"

    /**
     * The value is wrapped onto the next line only for width; it is still one string with no added
     * whitespace.
     */
    const val STATISTICS_MOODHISTORYTRAININGDETAIL_CLICK =
        "statistics_moodhistorytrainingdetail_click"

//-------------------------------------------------

    const val TABBAR_ITEM_CLICK = "tabbar_item_click"

//-------------------------------------------------

    const val HELP_CONTACTUS_CLICK = "help_contactus_click"

    /**
     * Shares the help key with HELP_CONTACTUS_CLICK just above; they differ only in the element.
     */
    const val HELP_CLOSE_CLICK = "help_close_click"

//-------------------------------------------------

    const val ACTIVITIESLIST_EXPOSURE = "activitieslist_exposure"

    const val ACTIVITIESLIST_CLOSE_CLICK = "activitieslist_close_click"

    const val ACTIVITIESLIST_ACTIVITY_CLICK = "activitieslist_activity_click"

//-------------------------------------------------

    const val LOGACTIVITYPOPAI_EXPOSURE = "logactivitypopai_exposure"

    /**
     * The key logactivitypopai extends logactivitypop, used further down, by two letters, so a
     * prefix test for logactivitypop matches both groups.
     */
    const val LOGACTIVITYPOPAI_CLOSE_CLICK = "logactivitypopai_close_click"

    const val LOGACTIVITYPOPAI_LOG_CLICK = "logactivitypopai_log_click"

//-------------------------------------------------

    const val AFTER28FINISH_EXPOSURE = "after28finish_exposure"

    /**
     * The digits 28 are literal text inside the screen segment, not a separate segment;
     * homeafter28guide below follows the same form.
     */
    const val AFTER28FINISH_FINISH_CLICK = "after28finish_finish_click"

    const val AFTER28FINISH_GETNEWWORKOUT_CLICK = "after28finish_getnewworkout_click"

//-------------------------------------------------

    const val LOGACTIVITYPOP_EXPOSURE = "logactivitypop_exposure"

    /**
     * This group shares its first segment only with itself, but see the logactivitypopai values,
     * which start with the same text.
     */
    const val LOGACTIVITYPOP_DELETE_CLICK = "logactivitypop_delete_click"

    const val LOGACTIVITYPOP_CLOSE_CLICK = "logactivitypop_close_click"

//-------------------------------------------------

    const val MOODHISTORY_EXPOSURE = "moodhistory_exposure"

//-------------------------------------------------

    const val PLANDETAIL = "plandetail"

    /**
     * The bare PLANDETAIL above is the leading segment of all fourteen click values in this group,
     * which differ only in the middle element.
     */
    const val PLANDETAIL_MOREACTION_CLICK = "plandetail_moreaction_click"

    const val PLANDETAIL_RESTTIME_CLICK = "plandetail_resttime_click"

    const val PLANDETAIL_DATAISDOWNLOADING_CLICK = "plandetail_dataisdownloading_click"

    const val PLANDETAIL_ALLDATADOWNLOADED_CLICK = "plandetail_alldatadownloaded_click"

    const val PLANDETAIL_START_CLICK = "plandetail_start_click"

    const val PLANDETAIL_DOWNLOADDURATION_CLICK = "plandetail_downloadduration_click"

    const val PLANDETAIL_STARTTODOWNLOAD_CLICK = "plandetail_starttodownload_click"

    /**
     * Starttoplay and starttodownload differ only after the shared start prefix of the element.
     */
    const val PLANDETAIL_STARTTOPLAY_CLICK = "plandetail_starttoplay_click"

    const val PLANDETAIL_MUSIC_CLICK = "plandetail_music_click"

    const val PLANDETAIL_BACK_CLICK = "plandetail_back_click"

    /**
     * Bottomstart and start are separate elements, so they produce two distinct values.
     */
    const val PLANDETAIL_BOTTOMSTART_CLICK = "plandetail_bottomstart_click"

    const val PLANDETAIL_ACTIONDETAIL_CLICK = "plandetail_actiondetail_click"

    const val PLANDETAIL_FAVORITES_CLICK = "plandetail_favorites_click"

    const val PLANDETAIL_MEASUREHEARTRATE_CLICK = "plandetail_measureheartrate_click"

//-------------------------------------------------

    const val ACTIONDELETEALERT_CANCEL_CLICK = "actiondeletealert_cancel_click"

    /**
     * Exposure sits between cancel and yes here; declaration order has no effect, since each
     * constant stands alone.
     */
    const val ACTIONDELETEALERT_EXPOSURE = "actiondeletealert_exposure"

    const val ACTIONDELETEALERT_YES_CLICK = "actiondeletealert_yes_click"

//-------------------------------------------------

    const val ACTIONDELETESUCCESSALERT_EXPOSURE = "actiondeletesuccessalert_exposure"

    const val ACTIONDELETESUCCESSALERT_OK_CLICK = "actiondeletesuccessalert_ok_click"

//-------------------------------------------------

    const val RESTARTPLANDIALOG_CONFIRM_CLICK = "restartplandialog_confirm_click"

    const val RESTARTPLANDIALOG_CANCEL_CLICK = "restartplandialog_cancel_click"

//-------------------------------------------------

    const val MANAGEEXERCISE_EXPOSURE = "manageexercise_exposure"

    /**
     * Selectall and deselectall are separate elements; a substring test for selectall matches
     * both.
     */
    const val MANAGEEXERCISE_DESELECTALL_CLICK = "manageexercise_deselectall_click"

    const val MANAGEEXERCISE_RECOVER_CLICK = "manageexercise_recover_click"

    const val MANAGEEXERCISE_BACK_CLICK = "manageexercise_back_click"

    const val MANAGEEXERCISE_SELECTALL_CLICK = "manageexercise_selectall_click"

//-------------------------------------------------

    const val MUSICSETTINGS_EXPOSURE = "musicsettings_exposure"

    const val MUSICSETTINGS_BGMCHOOSE_CLICK = "musicsettings_bgmchoose_click"

    const val MUSICSETTINGS_AUDIO_CLICK = "musicsettings_audio_click"

    const val MUSICSETTINGS_MUSIC_CLICK = "musicsettings_music_click"

    const val MUSICSETTINGS_CLOSE_CLICK = "musicsettings_close_click"

    const val MUSICSETTINGS_SAVE_CLICK = "musicsettings_save_click"

//-------------------------------------------------

    const val REST_RESTTIMEEDITVIEWCONTROLLER_EXPOSURE = "rest_resttimeeditviewcontroller_exposure"

    /**
     * The exposure value uses resttimeeditviewcontroller, while the two click values use
     * resttimeeditvc and resttimeedityc, so the three share only resttimeedit as a common element
     * prefix.
     */
    const val REST_RESTTIMEEDITVCSAVE_CLICK = "rest_resttimeeditvcsave_click"

    const val REST_RESTTIMEEDITYCCLOSE_CLICK = "rest_resttimeeditycclose_click"

//-------------------------------------------------

    const val MANAGEUNIT_EXPOSURE = "manageunit_exposure"

    const val MANAGEUNIT_HEIGHT_CLICK = "manageunit_height_click"

    const val MANAGEUNIT_CLOSE_CLICK = "manageunit_close_click"

    const val MANAGEUNIT_WEIGHT_CLICK = "manageunit_weight_click"

//-------------------------------------------------

    const val OBTAINEDBADGEPOPUP_START_CLICK = "obtainedbadgepopup_start_click"

    /**
     * A substring search for obtainedbadgepopup also matches every unobtainedbadgepopup value,
     * because the longer key contains the shorter one.
     */
    const val OBTAINEDBADGEPOPUP_EXPOSURE = "obtainedbadgepopup_exposure"

//-------------------------------------------------

    const val MYPROFILE = "myprofile"

    /**
     * The bare MYPROFILE key above is exactly the leading segment of these two click values.
     */
    const val MYPROFILE_SAVE_CLICK = "myprofile_save_click"

    const val MYPROFILE_CLOSE_CLICK = "myprofile_close_click"

//-------------------------------------------------

    const val VIDEODOWNLOADERROR_RETRY_CLICK = "videodownloaderror_retry_click"

    const val VIDEODOWNLOADERROR_CLOSE_CLICK = "videodownloaderror_close_click"

//-------------------------------------------------

    const val UNOBTAINEDBADGEPOPUP_START_CLICK = "unobtainedbadgepopup_start_click"

    const val UNOBTAINEDBADGEPOPUP_EXPOSURE = "unobtainedbadgepopup_exposure"

//-------------------------------------------------

    const val EXPLORE = "explore"

    const val EXPLORE_LOGACTIVITIES_CLICK = "explore_logactivities_click"

//-------------------------------------------------

    const val FEEDBACKTOSERVER_SENDSUCCESS_EXPOSURE = "feedbacktoserver_sendsuccess_exposure"

    const val FEEDBACKTOSERVER_SENDERROR_EXPOSURE = "feedbacktoserver_senderror_exposure"

//-------------------------------------------------

    const val WORKOUT = "workout"

    /**
     * Targetarea and newtargetarea are distinct elements, though a substring test for targetarea
     * matches both.
     */
    const val WORKOUT_TARGETAREA_CLICK = "workout_targetarea_click"

    const val WORKOUT_NEWTARGETAREA_CLICK = "workout_newtargetarea_click"

    const val WORKOUT_START_CLICK = "workout_start_click"

    const val WORKOUT_CUSTOMPLAN_CLICK = "workout_customplan_click"

    const val WORKOUT_SUGGESTPROGRAM_CLICK = "workout_suggestprogram_click"

    const val WORKOUT_PRINTABLEGUIDE_PRINT_CLICK = "workout_printableguide_click"

    const val WORKOUT_PRINTABLEGUIDEITEM_CLICK = "workout_printableguideitem_click"

//-------------------------------------------------

    const val VIDEOPLAYRETAIN_EXPOSURE = "videoplayretain_exposure"

    const val VIDEOPLAYRETAIN_FINISH_CLICK = "videoplayretain_finish_click"

    const val VIDEOPLAYRETAIN_RESUME_CLICK = "videoplayretain_resume_click"

//-------------------------------------------------

    const val MYFAVORITES_EXPOSURE = "myfavorites_exposure"

    const val MYFAVORITES_BACK_CLICK = "myfavorites_back_click"

    const val MYFAVORITES_DETAIL_CLICK = "myfavorites_detail_click"

//-------------------------------------------------

    const val WORKOUTHISTORY = "workouthistory"

    /**
     * Although the constant is named WORKOUTFAVORITE, its value is myfavorites, the same leading
     * segment as the MYFAVORITES_ values above, so it pairs with that group by text.
     */
    const val WORKOUTFAVORITE = "myfavorites"

    const val WORKOUTHISTORY_STARTFIRST_CLICK = "workouthistory_startfirst_click"

    const val WORKOUTHISTORY_BACKBTN_CLICK = "workouthistory_backbtn_click"

    const val WORKOUTHISTORY_HISTORYITEM_CLICK = "workouthistory_historyitem_click"

//-------------------------------------------------

    const val AUDIOPLANPLAY = "audioplanplay"

    /**
     * Every audioplanplay value contains planplay as a substring, so a substring test for planplay
     * also picks up this group; a prefix test does not.
     */
    const val AUDIOPLANPLAY_FEEDBACKBAD_CLICK = "audioplanplay_feedbackbad_click"

    const val AUDIOPLANPLAY_FEEDBACKGOOD_CLICK = "audioplanplay_feedbackgood_click"

    /**
     * Minus15 and add15 carry digits inside the element segment; the numbers are literal text.
     */
    const val AUDIOPLANPLAY_MINUS15_CLICK = "audioplanplay_minus15_click"

    const val AUDIOPLANPLAY_ADD15_CLICK = "audioplanplay_add15_click"

    const val AUDIOPLANPLAY_PAUSE_CLICK = "audioplanplay_pause_click"

    const val AUDIOPLANPLAY_CLOSE_CLICK = "audioplanplay_close_click"

    const val AUDIOPLANPLAY_PLAY_CLICK = "audioplanplay_play_click"

//-------------------------------------------------------

    const val EDITPLANITEMWEBVIEW_SUBMIT_CLICK = "editplanitemwebview_submit_click"

//-------------------------------------------------

    const val HOMEAFTER28GUIDE_EXPOSURE = "homeafter28guide_exposure"

    const val HOMEAFTER28GUIDE_CONTINUE_CLICK = "homeafter28guide_continue_click"

    const val HOMEAFTER28GUIDE_MAYBELATER_CLICK = "homeafter28guide_maybelater_click"

//-------------------------------------------------

    const val WIDGET_HOME_CLICK = "widget_home_click"

    /**
     * Unlike the widget home value above, this one ends in error rather than click.
     */
    const val WIDGET_UPDATE_ERROR = "widget_update_error"

//-------------------------------------------------

    const val MAINPLAN_TYPE_EXPOSURE = "mainplan_type_exposure"

    /**
     * Only MAINPLAN_TYPE_EXPOSURE uses the mainplan key; the rest of this block returns to the
     * planplay key used at the top of the object.
     */
    const val PLANPLAY_REALREST_EXPOSURE = "planplay_realrest_exposure"

    const val PLANPLAY_REALRESTSKIP_CLICK = "planplay_realrestskip_click"

    const val PLANPLAY_GUIDANCE_CLICK = "planplay_guidance_click"

    const val PLANPLAY_REALRESTADDTIME_CLICK = "planplay_realrestaddtime_click"

    const val PLANPLAY_MEASUREHEARTRATE_CLICK = "planplay_measureheartrate_click"

    const val PLANPLAY_TRYMORE_CLICK = "planplay_trymore_click"

    const val PLANPLAY_ORIENTATION_CLICK = "planplay_orientation_click"

    const val PLANPLAY_MAINPLANINTROSKIP_CLICK = "planplay_mainplanintroskip_click"

    const val PLANPLAY_ROTATE_CLICK = "planplay_rotate_click"

    const val PLANPLAY_FEEDBACK_CLICK = "planplay_feedback_click"

    /**
     * Enterforground and enterbackground form a pair that differs only in the element segment.
     */
    const val PLANPLAY_ENTERFORGROUND_CLICK = "planplay_enterforground_click"

    const val PLANPLAY_ENTERBACKGROUND_CLICK = "planplay_enterbackground_click"

    const val PLANPLAY_VIDEOERRORRETRY_CLICK = "planplay_videoerrorretry_click"

    /**
     * Planplaybadges is a separate first segment from planplay, but a plain prefix test for
     * planplay still accepts it.
     */
    const val PLANPLAYBADGES_EXPOSURE = "planplaybadges_exposure"

    const val PLANPLAYBADGES_ACCEPT_CLICK = "planplaybadges_accept_click"

    /**
     * The value starts with planplay and has the element downloadprevious, so by its first segment
     * it belongs with the planplay entries.
     */
    const val PLANPLAYDOWNLOAD_PREVIOUS_CLICK = "planplay_downloadprevious_click"

//-------------------------------------------------

    const val MEDALSHARE_EXPOSURE = "medalshare_exposure"

    const val MEDALSHARE_SHARE_CLICK = "medalshare_share_click"

    const val MEDALSHARE_SAVE_CLICK = "medalshare_save_click"

//-------------------------------------------------

    const val STATISTICWEIGHTEDIT_EXPORSURE = "statisticweightedit_exporsure"

    /**
     * Statisticweightedit lacks the final s of statistics, so a prefix test for statistics_ misses
     * this group.
     */
    const val STATISTICWEIGHTEDIT_DONE_CLICK = "statisticweightedit_done_click"

    const val STATISTICWEIGHTEDIT_CLOSE_CLICK = "statisticweightedit_close_click"

//-------------------------------------------------

    const val MEAL_SURVEYRESULT_EXPORSURE = "meal_surveyresult_exporsure"

    /**
     * All meal values start with the meal key; the survey result value ends in exporsure, while
     * the rest end in click.
     */
    const val MEAL_SUGGESTION_CLICK = "meal_suggestion_click"

    const val MEAL_SOURCE_CLICK = "meal_source_click"

    const val MEAL_RECIPEDETAIL_CLICK = "meal_recipedetail_click"

    const val MEAL_PERSONALIZED_CLICK = "meal_personalized_click"

    const val MEAL_NAVEDIT_CLICK = "meal_navedit_click"

    const val MEAL_DATE_CLICK = "meal_date_click"

//-------------------------------------------------

    const val RECIPEDETAIL = "recipedetail"

    /**
     * The recipedetail group mixes three endings: show, click, and a bare close with no further
     * word.
     */
    const val RECIPEDETAIL_SHOW = "recipedetail_show"

    const val RECIPEDETAIL_DONE_CLICK = "recipedetail_done_click"

    const val RECIPEDETAIL_CLOSE = "recipedetail_close"

    /**
     * H5back and back are distinct elements, so the two values never compare equal.
     */
    const val RECIPEDETAIL_H5BACK_CLICK = "recipedetail_h5back_click"

    const val RECIPEDETAIL_BACK_CLICK = "recipedetail_back_click"

//-------------------------------------------------

    const val EDITMYRECIPE = "editmyrecipe"

    const val EDITMYRECIPE_BACKBTN_CLICK = "editmyrecipe_backbtn_click"

    const val EDITMYRECIPE_ITEM_CLICK = "editmyrecipe_item_click"

    const val EDITMYRECIPE_SAVE_CLICK = "editmyrecipe_save_click"

//-------------------------------------------------

    const val EDITRECIPEDONEPOP_EXPOSURE = "editrecipedonepop_exposure"

    const val EDITRECIPEDONEPOP_OK_CLICK = "editrecipedonepop_ok_click"

//-------------------------------------------------

    const val MYPLAN_NOVICEBANNER_EXPOSURE = "myplan_novicebanner_exposure"

    const val MYPLAN_NOVICEBANNERBUY_CLICK = "myplan_novicebannerbuy_click"

    const val MYPLAN_NOVICEBANNERTERMS_CLICK = "myplan_novicebannerterms_click"

    const val MYPLAN_NOVICEBANNERPOLICY_CLICK = "myplan_novicebannerclose_click"

//-------------------------------------------------

    const val MYPLAN_START_CLICK = "myplan_start_click"

    /**
     * These values share the myplan key with the novice banner group above and with the bare
     * MYPLAN declared earlier; the separator only divides the listing.
     */
    const val MYPLAN_TRAINED_CLICK = "myplan_trained_click"

    const val MYPLAN_GOTOPLANLILST_CLICK = "myplan_gotoplanlilst_click"

    const val MYPLAN_RESTARTPLAN_CLICK = "myplan_restartplan_click"

    const val MYPLAN_PURCHASE_CLICK = "myplan_purchase_click"

    const val MYPLAN_LOCK_CLICK = "myplan_lock_click"

    const val MYPLAN_VIEWFAVORITE_CLICK = "myplan_viewfavorite_click"

    const val MYPLAN_VIEWHISTORYBTN_CLICK = "myplan_viewhistorybtn_click"

    const val MYPLAN_VIEWCHANGEPLAN_CLICK = "myplan_viewchangeplan_click"

    const val MYPLAN_STARTNEWPLAN_CLICK = "myplan_startnewplan_click"

//-------------------------------------------------

    const val EDITMYPLAN = "editmyplan"

    /**
     * The bare EDITMYPLAN above is the leading segment of these five click values.
     */
    const val EDITMYPLAN_FEEDBACK_CLICK = "editmyplan_feedback_click"

    const val EDITMYPLAN_ITEM_CLICK = "editmyplan_item_click"

    const val EDITMYPLAN_BACKBTN_CLICK = "editmyplan_backbtn_click"

    const val EDITMYPLAN_SAVE_CLICK = "editmyplan_save_click"

    const val EDITMYPLAN_SAVESUCCEED_CLICK = "editmyplan_savesucceed_click"

//-------------------------------------------------

    const val ACTIONDETAIL_EXPOSURE = "actiondetail_exposure"

    const val ACTIONDETAIL_CLOSE_CLICK = "actiondetail_close_click"

//-------------------------------------------------

    const val LOGINORSIGNUP_START_CLICK = "loginorsignup_start_click"

    const val LOGINORSIGNUP_NOTREGISTEREDYES_CLICK = "loginorsignup_notregisteredyes_click"

    const val LOGINORSIGNUP_NOTREGISTEREDNO_CLICK = "loginorsignup_notregisteredno_click"

//-------------------------------------------------

    const val SECONDARYPLANDETAIL = "secondaryplandetail"

    /**
     * A substring search for plandetail also matches every secondaryplandetail value, because the
     * longer key contains the shorter one.
     */
    const val SECONDARYPLANDETAIL_BACK_CLICK = "secondaryplandetail_back_click"

    const val SECONDARYPLANDETAIL_LOCK_CLICK = "secondaryplandetail_lock_click"

    const val SECONDARYPLANDETAIL_START_CLICK = "secondaryplandetail_start_click"

    const val SECONDARYPLANDETAIL_READY_CLICK = "secondaryplandetail_ready_click"

    const val SECONDARYPLANDETAIL_TRAINED_CLICK = "secondaryplandetail_trained_click"

//-------------------------------------------------

    const val SETTINGS_SET_LANGUAGE_CLICK = "settings_set_language_click"

    /**
     * This group shares the settings key with SETTINGS_HEALTHCONNECT_CLICK and
     * SETTINGS_HEALTHENABLE_SHOW, which are declared earlier under other separators.
     */
    const val SETTINGS_MYPROFILE_CLICK = "settings_myprofile_click"

    const val SETTINGS_MANAGEREXERCISE_CLICK = "settings_manageexercise_click"

    const val SETTINGS_MANAGEUNIT_CLICK = "settings_manageunit_click"

    const val SETTINGS_CLEARCACHE_CLICK = "settings_clearcache_click"

    const val SETTINGS_HELP_CLICK = "settings_help_click"

    const val SETTINGS_DELETEACCOUNT_CLICK = "settings_deleteaccount_click"

}
