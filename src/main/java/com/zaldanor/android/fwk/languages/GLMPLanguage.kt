/*
 * Exposes the app's localized UI text as read-only properties on one process-wide object. init
 * stores a Context in the single shared field, and every property getter passes a compile-time
 * R.string id through the private getString helper to Context.getString. Text is therefore looked
 * up again on each read and never cached. init must run before the first property read, because
 * reading earlier throws UninitializedPropertyAccessException from the lateinit field. A later
 * init call replaces the Context, and every read after that resolves against the new one.
 */
package com.zaldanor.android.fwk.languages

import android.annotation.SuppressLint
import android.content.Context

/**
 * As a Kotlin object there is exactly one instance per class loader, created on first access.
 * Apart from that instance, the only state here is the context field. None of the properties has
 * backing storage, so the object holds no text of its own between reads.
 */
object GLMPLanguage {
    /**
     * The suppression silences the lint check for a Context kept in a field with static lifetime.
     * Whatever Context init receives stays referenced by this object until a later init call
     * assigns another one.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var context: Context

    /**
     * Assigns the shared field with no checks, so repeated calls are allowed and the last one
     * wins. Because nothing is cached, passing a Context whose resources carry a different locale
     * configuration changes the text of every later property read. For example, reading lft_ok
     * before and after a second init call can yield two different translations.
     */
    fun init(context: Context) {
        this.context = context
    }

    /**
     * Every lookup in the object goes through this helper. Because context is lateinit, a call
     * before init throws UninitializedPropertyAccessException instead of returning an empty value.
     * Context.getString(int) returns the resource text with styling removed and applies no
     * formatting. An id absent from every resource configuration raises
     * Resources.NotFoundException. Being private, it keeps callers limited to the named texts
     * declared below.
     */
    private fun getString(resId: Int): String = context.getString(resId)

    /**
     * This getter has no backing field, like every property in the object. Each read repeats the
     * resource lookup. A String kept in a caller's local variable therefore holds the text as of
     * that read, even if init later swaps the Context.
     */
    val lft_myplan: String
        get() = getString(R.string.lft_myplan)

    val lft_day: String
        get() = getString(R.string.lft_day)

    /**
     * getString is called without format arguments here. If this resource holds a placeholder such
     * as %d, it comes back unexpanded, and the caller must insert the value itself, for example
     * with String.format or Context.getString(id, args).
     */
    val lft_day_n: String
        get() = getString(R.string.lft_day_n)

    /**
     * lft_n_minutes and lft_n_kcal follow the same rule as lft_day_n. The stored text is returned
     * as is, and any count has to be inserted by the caller after the read.
     */
    val lft_n_minutes: String
        get() = getString(R.string.lft_n_minutes)

    val lft_n_kcal: String
        get() = getString(R.string.lft_n_kcal)

    val lft_week_n: String
        get() = getString(R.string.lft_week_n)

    val lft_start_workout: String
        get() = getString(R.string.lft_start_workout)

    /**
     * The properties differ only in the R.string id they pass. To add a text, declare one more
     * property of this shape and a matching string resource. R.string fields are generated from
     * the resources at build time, so referencing an undeclared name fails compilation rather than
     * at runtime.
     */
    val lft_workout: String
        get() = getString(R.string.lft_workout)

    val lft_weight: String
        get() = getString(R.string.lft_weight)

    /**
     * lft_lbs is only a label. The object does no unit conversion, so a weight shown next to this
     * text must already be in the matching unit when the caller formats it.
     */
    val lft_lbs: String
        get() = getString(R.string.lft_lbs)

    /**
     * The four week descriptions are separate properties, and the object has no array or index
     * accessor. Code choosing the text for a week number must branch over the four itself; week 3,
     * for instance, maps to lft_week3_desc.
     */
    val lft_week1_desc: String
        get() = getString(R.string.lft_week1_desc)

    val lft_week2_desc: String
        get() = getString(R.string.lft_week2_desc)

    val lft_week3_desc: String
        get() = getString(R.string.lft_week3_desc)

    val lft_week4_desc: String
        get() = getString(R.string.lft_week4_desc)

    val lft_rest_title: String
        get() = getString(R.string.lft_rest_title)

    val lft_welldone: String
        get() = getString(R.string.lft_welldone)

    /**
     * lft_has_persisted_day and lft_has_persisted_days, declared further down, use two unrelated
     * R.string ids. The object has no rule for choosing between them, so that choice is made where
     * the text is used.
     */
    val lft_has_persisted_day: String
        get() = getString(R.string.lft_has_persisted_day)

    val lft_exercise: String
        get() = getString(R.string.lft_exercise)

    val lft_kcal: String
        get() = getString(R.string.lft_kcal)

    /**
     * lft_min and lft_mins are two plain string resources, not one quantity-string resource.
     * Resources.getQuantityString is never used here, so any selection between them by count
     * happens in the caller.
     */
    val lft_min: String
        get() = getString(R.string.lft_min)

    val lft_mins: String
        get() = getString(R.string.lft_mins)

    val lft_finish: String
        get() = getString(R.string.lft_finish)

    /**
     * Context.getString strips styling spans. If this resource carries markup for emphasis, the
     * returned String has none of it. A caller needing styled text would have to read the id
     * through Context.getText, which returns a CharSequence that keeps spans.
     */
    val lft_kcal_burned_hilight: String
        get() = getString(R.string.lft_kcal_burned_hilight)

    /**
     * The heart-rate texts from here to lft_heartrate_finish_ok are independent lookups. Reading
     * one never reads or changes another, so their order of declaration has no runtime effect.
     */
    val lft_heartrate_measuring_desc: String
        get() = getString(R.string.lft_heartrate_measuring_desc)

    val lft_heartrate_your_are_in: String
        get() = getString(R.string.lft_heartrate_your_are_in)

    val lft_heartrate_state: String
        get() = getString(R.string.lft_heartrate_state)

    val lft_measure_heart_rate: String
        get() = getString(R.string.lft_measure_heart_rate)

    val lft_heart_rate: String
        get() = getString(R.string.lft_heart_rate)

    /**
     * The resting, warmup, fatburning and anaerobic texts are four separate properties. The object
     * holds no heart-rate thresholds, so matching a measured value to one of them is done by the
     * caller.
     */
    val lft_heartrate_resting: String
        get() = getString(R.string.lft_heartrate_resting)

    val lft_heartrate_warmup: String
        get() = getString(R.string.lft_heartrate_warmup)

    val lft_heartrate_fatburning: String
        get() = getString(R.string.lft_heartrate_fatburning)

    val lft_heartrate_anaerobic: String
        get() = getString(R.string.lft_heartrate_anaerobic)

    val lft_heartrate_finish_start: String
        get() = getString(R.string.lft_heartrate_finish_start)

    val lft_heartrate_finish_ok: String
        get() = getString(R.string.lft_heartrate_finish_ok)

    /**
     * The secondady_header property names match their resource names exactly. Renaming a property
     * alone still compiles. Renaming the resource without updating the R.string reference here
     * breaks the build, because that generated field would no longer exist.
     */
    val lft_secondady_header_mat_title: String
        get() = getString(R.string.lft_secondady_header_mat_title)

    val lft_secondady_header_bed_title: String
        get() = getString(R.string.lft_secondady_header_bed_title)

    val lft_improve_flexibility: String
        get() = getString(R.string.lft_improve_flexibility)

    val lft_legs: String
        get() = getString(R.string.lft_legs)

    val lft_arms: String
        get() = getString(R.string.lft_arms)

    val lft_picks_for_you: String
        get() = getString(R.string.lft_picks_for_you)

    val lft_n_workouts: String
        get() = getString(R.string.lft_n_workouts)

    val lft_start_day_n: String
        get() = getString(R.string.lft_start_day_n)

    /**
     * The video feedback texts bad_desc, toohard, dontknow, injured and thanks are each looked up
     * on demand. Showing all five on one screen costs five separate getString calls.
     */
    val lft_video_feedback_bad_desc: String
        get() = getString(R.string.lft_video_feedback_bad_desc)

    val lft_video_feedback_toohard: String
        get() = getString(R.string.lft_video_feedback_toohard)

    val lft_video_feedback_dontknow: String
        get() = getString(R.string.lft_video_feedback_dontknow)

    val lft_video_feedback_injured: String
        get() = getString(R.string.lft_video_feedback_injured)

    val lft_video_feedback_thanks: String
        get() = getString(R.string.lft_video_feedback_thanks)

    val lft_totalcalories: String
        get() = getString(R.string.lft_totalcalories)

    val lft_workouthistory: String
        get() = getString(R.string.lft_workouthistory)

    val lft_so_relieved: String
        get() = getString(R.string.lft_so_relieved)

    val lft_explore_checkin_desc: String
        get() = getString(R.string.lft_explore_checkin_desc)

    val lft_calories_burned: String
        get() = getString(R.string.lft_calories_burned)

    /**
     * The five mood labels lft_tired to lft_energetic each have a _desc property declared below
     * them. A label and its description are two separate lookups. A row showing both reads two
     * properties, and pairing them correctly is up to the caller.
     */
    val lft_how_feel: String
        get() = getString(R.string.lft_how_feel)

    val lft_tired: String
        get() = getString(R.string.lft_tired)

    val lft_relieved: String
        get() = getString(R.string.lft_relieved)

    val lft_refreshed: String
        get() = getString(R.string.lft_refreshed)

    val lft_content: String
        get() = getString(R.string.lft_content)

    val lft_energetic: String
        get() = getString(R.string.lft_energetic)

    val lft_tired_desc: String
        get() = getString(R.string.lft_tired_desc)

    val lft_relieved_desc: String
        get() = getString(R.string.lft_relieved_desc)

    val lft_refreshed_desc: String
        get() = getString(R.string.lft_refreshed_desc)

    val lft_content_desc: String
        get() = getString(R.string.lft_content_desc)

    val lft_energetic_desc: String
        get() = getString(R.string.lft_energetic_desc)

    val lft_burned: String
        get() = getString(R.string.lft_burned)

    val lft_start_first_workout: String
        get() = getString(R.string.lft_start_first_workout)

    val lft_no_workout_history: String
        get() = getString(R.string.lft_no_workout_history)

    val lft_take_easy: String
        get() = getString(R.string.lft_take_easy)

    val lft_unlock_desc: String
        get() = getString(R.string.lft_unlock_desc)

    /**
     * lft_benefits, lft_common_mistakes and lft_action_steps are plain section labels. The object
     * stores no per-exercise content, so only the heading text comes from here.
     */
    val lft_benefits: String
        get() = getString(R.string.lft_benefits)

    val lft_common_mistakes: String
        get() = getString(R.string.lft_common_mistakes)

    val lft_action_steps: String
        get() = getString(R.string.lft_action_steps)

    val lft_log_weight: String
        get() = getString(R.string.lft_log_weight)

    val lft_badges: String
        get() = getString(R.string.lft_badges)

    val lft_n_days_exercise: String
        get() = getString(R.string.lft_n_days_exercise)

    val lft_persist_to_earnmorerewards: String
        get() = getString(R.string.lft_persist_to_earnmorerewards)

    val lft_badges_accept: String
        get() = getString(R.string.lft_badges_accept)

    /**
     * The text is returned as stored. No date formatting happens in this object, so any date
     * placed into the text is produced by the caller, using whatever formatter and locale the
     * caller picks.
     */
    val lft_badge_receive_date: String
        get() = getString(R.string.lft_badge_receive_date)

    val lft_secondady_header_chair_title: String
        get() = getString(R.string.lft_secondady_header_chair_title)

    val lft_secondady_header_wall_title: String
        get() = getString(R.string.lft_secondady_header_wall_title)

    val lft_secondady_header_stretching_title: String
        get() = getString(R.string.lft_secondady_header_stretching_title)

    val lft_secondady_header_painrelease_title: String
        get() = getString(R.string.lft_secondady_header_painrelease_title)

    val lft_secondady_header_meditiation_title: String
        get() = getString(R.string.lft_secondady_header_meditiation_title)

    /**
     * The spelling descrition is part of both the property and the resource name. Correcting one
     * without the other breaks the R.string reference at build time.
     */
    val lft_meditation_descrition: String
        get() = getString(R.string.lft_meditation_descrition)

    val lft_stage_n: String
        get() = getString(R.string.lft_stage_n)

    val lft_pilates: String
        get() = getString(R.string.lft_pilates)

    val lft_get_ready: String
        get() = getString(R.string.lft_get_ready)

    val lft_categories: String
        get() = getString(R.string.lft_categories)

    val lft_bed: String
        get() = getString(R.string.lft_bed)

    val lft_suggest_program: String
        get() = getString(R.string.lft_suggest_program)

    // plan settings
    val lft_music: String
        get() = getString(R.string.lft_music)

    /**
     * The plan-settings texts grouped under the comment above are read exactly like the rest. The
     * grouping comment affects neither lookup nor order.
     */
    val lft_audio: String
        get() = getString(R.string.lft_audio)

    val lft_default_audio: String
        get() = getString(R.string.lft_default_audio)

    val lft_background_music: String
        get() = getString(R.string.lft_background_music)

    val lft_plan_setting: String
        get() = getString(R.string.lft_plan_setting)

    val lft_physical_limitations: String
        get() = getString(R.string.lft_physical_limitations)

    val lft_a_newplan: String
        get() = getString(R.string.lft_a_newplan)

    val lft_save_settings: String
        get() = getString(R.string.lft_save_settings)

    val lft_fitness_level: String
        get() = getString(R.string.lft_fitness_level)

    /**
     * The alert and done texts for plan settings come as title and description pairs. Each half is
     * a separate read, so a dialog built from them calls getString twice per state.
     */
    val lft_plansettings_alert_title: String
        get() = getString(R.string.lft_plansettings_alert_title)

    val lft_plansettings_alert_desc: String
        get() = getString(R.string.lft_plansettings_alert_desc)

    val lft_plansettings_done_title: String
        get() = getString(R.string.lft_plansettings_done_title)

    val lft_plansettings_done_desc: String
        get() = getString(R.string.lft_plansettings_done_desc)

    val lft_track_weight: String
        get() = getString(R.string.lft_track_weight)

    val lft_onlyyou_cansee: String
        get() = getString(R.string.lft_onlyyou_cansee)

    val lft_videoplay_detail_title: String
        get() = getString(R.string.lft_videoplay_detail_title)

    val lft_videoplay_detail_left: String
        get() = getString(R.string.lft_videoplay_detail_left)

    /**
     * lft_n_action and lft_n_actions are independent resources, again not a quantity string.
     * Choosing between them for a given count, and inserting the count if the text needs one, are
     * both the caller's work.
     */
    val lft_n_action: String
        get() = getString(R.string.lft_n_action)

    val lft_n_actions: String
        get() = getString(R.string.lft_n_actions)

    val lft_keep_exercising: String
        get() = getString(R.string.lft_keep_exercising)

    val lft_finish_workout: String
        get() = getString(R.string.lft_finish_workout)

    /**
     * Each after28 content text has a _hilight companion for kcal, time and mood. These are
     * separate resources. The object neither joins them nor works out where the highlighted part
     * sits inside the content string.
     */
    val lft_after28_kcal_content: String
        get() = getString(R.string.lft_after28_kcal_content)

    val lft_after28_kcal_content_hilight: String
        get() = getString(R.string.lft_after28_kcal_content_hilight)

    val lft_after28_time_content: String
        get() = getString(R.string.lft_after28_time_content)

    val lft_after28_time_content_hilight: String
        get() = getString(R.string.lft_after28_time_content_hilight)

    val lft_after28_mood_content: String
        get() = getString(R.string.lft_after28_mood_content)

    val lft_after28_mood_content_hilight: String
        get() = getString(R.string.lft_after28_mood_content_hilight)

    /**
     * lft_n_times and lft_once are two unrelated ids. As with the other count-related texts, no
     * plural handling exists in this object.
     */
    val lft_n_times: String
        get() = getString(R.string.lft_n_times)

    val lft_once: String
        get() = getString(R.string.lft_once)

    val lft_getnew_workoutplan: String
        get() = getString(R.string.lft_getnew_workoutplan)

    val lft_you_made_it: String
        get() = getString(R.string.lft_you_made_it)

    val lft_proud_ofyou: String
        get() = getString(R.string.lft_proud_ofyou)

    val lft_after28_homeguide_title: String
        get() = getString(R.string.lft_after28_homeguide_title)

    val lft_after28_homeguide_desc: String
        get() = getString(R.string.lft_after28_homeguide_desc)

    /**
     * lft_notraining_today, lft_notraining_before and lft_notraining_future are three separate
     * texts. The object contains no date logic, so any choice among them for a given day is made
     * by the caller.
     */
    val lft_notraining_today: String
        get() = getString(R.string.lft_notraining_today)

    val lft_notraining_before: String
        get() = getString(R.string.lft_notraining_before)

    val lft_notraining_future: String
        get() = getString(R.string.lft_notraining_future)

    val lft_downing_workout: String
        get() = getString(R.string.lft_downing_workout)

    /**
     * The br_ texts for mat, chair, wall, meditiation, stretching and pain resolve independently
     * of the secondady_header titles above. Changing one group's resources does not change the
     * other.
     */
    val lft_br_mat: String
        get() = getString(R.string.lft_br_mat)

    val lft_br_chair: String
        get() = getString(R.string.lft_br_chair)

    val lft_br_wall: String
        get() = getString(R.string.lft_br_wall)

    val lft_br_meditiation: String
        get() = getString(R.string.lft_br_meditiation)

    val lft_br_stretching: String
        get() = getString(R.string.lft_br_stretching)

    val lft_br_pain: String
        get() = getString(R.string.lft_br_pain)

    val lft_favorite_empty_title: String
        get() = getString(R.string.lft_favorite_empty_title)

    val lft_favorite_empty_desc: String
        get() = getString(R.string.lft_favorite_empty_desc)

    val lft_my_favorites: String
        get() = getString(R.string.lft_my_favorites)

    val lft_mat_exercise: String
        get() = getString(R.string.lft_mat_exercise)

    val lft_chair_exercise: String
        get() = getString(R.string.lft_chair_exercise)

    /**
     * The three goal labels are fixed lookups. Nothing here maps a stored goal value to one of
     * them, so that mapping is a caller's responsibility.
     */
    val lft_goal_weightloss: String
        get() = getString(R.string.lft_goal_weightloss)

    val lft_goal_keepfit: String
        get() = getString(R.string.lft_goal_keepfit)

    val lft_goal_musclebuild: String
        get() = getString(R.string.lft_goal_musclebuild)

    val lft_meal_plan: String
        get() = getString(R.string.lft_meal_plan)

    val lft_suggestion_for_mealplan: String
        get() = getString(R.string.lft_suggestion_for_mealplan)

    val lft_tab_meal: String
        get() = getString(R.string.lft_tab_meal)

    /**
     * The breakfast, lunch, dinner and snack labels are separate properties. The object defines no
     * meal enum or order, so a list showing them in sequence must name each property explicitly.
     */
    val lft_breakfast: String
        get() = getString(R.string.lft_breakfast)

    val lft_lunch: String
        get() = getString(R.string.lft_lunch)

    val lft_dinner: String
        get() = getString(R.string.lft_dinner)

    val lft_snack: String
        get() = getString(R.string.lft_snack)

    val lft_calories: String
        get() = getString(R.string.lft_calories)

    /**
     * lft_n_calories, unlike lft_calories, is read the same unformatted way as the other n-style
     * texts, so any number it needs is inserted after the read.
     */
    val lft_n_calories: String
        get() = getString(R.string.lft_n_calories)


    val lft_cook: String
        get() = getString(R.string.lft_cook)

    val lft_meal_empty_title: String
        get() = getString(R.string.lft_meal_empty_title)

    val lft_meal_empty_desc: String
        get() = getString(R.string.lft_meal_empty_desc)

    val lft_meal_empty_button: String
        get() = getString(R.string.lft_meal_empty_button)

    val lft_back_to_today: String
        get() = getString(R.string.lft_back_to_today)

    val lft_explore: String
        get() = getString(R.string.lft_explore)

    /**
     * lft_days and lft_n_days are two unrelated resources. Each read returns one fixed text
     * without counting anything.
     */
    val lft_days: String
        get() = getString(R.string.lft_days)

    val lft_n_days: String
        get() = getString(R.string.lft_n_days)

    val lft_cancel: String
        get() = getString(R.string.lft_cancel)

    val lft_video_feedback: String
        get() = getString(R.string.lft_video_feedback)

    val lft_send: String
        get() = getString(R.string.lft_send)

    val lft_get_moving: String
        get() = getString(R.string.lft_get_moving)

    val lft_skip: String
        get() = getString(R.string.lft_skip)

    val lft_failed: String
        get() = getString(R.string.lft_failed)

    val lft_congratulations: String
        get() = getString(R.string.lft_congratulations)

    val lft_contact_us: String
        get() = getString(R.string.lft_contact_us)

    val lft_vip_support_lft_tip_email: String
        get() = getString(R.string.lft_vip_support_lft_tip_email)

    val lft_description: String
        get() = getString(R.string.lft_description)

    val lft_suggestion_lft_desc_suggestion: String
        get() = getString(R.string.lft_suggestion_lft_desc_suggestion)

    val lft_seeall: String
        get() = getString(R.string.lft_seeall)

    val lft_continue: String
        get() = getString(R.string.lft_continue)

    val lft_ok: String
        get() = getString(R.string.lft_ok)

    /**
     * lft_none is a different id from fits_h5_area_option_none. The two can be translated
     * differently, and editing one resource leaves the other unchanged.
     */
    val lft_none: String
        get() = getString(R.string.lft_none)

    val lft_today: String
        get() = getString(R.string.lft_today)

    val lft_date: String
        get() = getString(R.string.lft_date)

    val lft_maybe_later: String
        get() = getString(R.string.lft_maybe_later)

    val lft_confirm: String
        get() = getString(R.string.lft_confirm)

    val lft_overview: String
        get() = getString(R.string.lft_overview)

    /**
     * There are seven weekday labels, declared Monday to Sunday, but declaration order carries no
     * meaning at runtime. The object offers no mapping from java.time.DayOfWeek or Calendar
     * constants, so a caller converting DayOfWeek.WEDNESDAY must select lft_weekday_wed itself.
     */
    val lft_weekday_mon: String
        get() = getString(R.string.lft_weekday_mon)

    val lft_weekday_tue: String
        get() = getString(R.string.lft_weekday_tue)

    val lft_weekday_wed: String
        get() = getString(R.string.lft_weekday_wed)

    val lft_weekday_thu: String
        get() = getString(R.string.lft_weekday_thu)

    val lft_weekday_fri: String
        get() = getString(R.string.lft_weekday_fri)

    val lft_weekday_sat: String
        get() = getString(R.string.lft_weekday_sat)

    val lft_weekday_sun: String
        get() = getString(R.string.lft_weekday_sun)

    val lft_commingsoon: String
        get() = getString(R.string.lft_commingsoon)

    val lft_try_again: String
        get() = getString(R.string.lft_try_again)

    /**
     * The retore spelling is kept in both the property and resource names. lft_restore_membership
     * below uses a different id.
     */
    val lft_retore_empty: String
        get() = getString(R.string.lft_retore_empty)

    val lft_restore_membership: String
        get() = getString(R.string.lft_restore_membership)

    val lft_restore_membership_desc: String
        get() = getString(R.string.lft_restore_membership_desc)

    val lft_photo_authorization: String
        get() = getString(R.string.lft_photo_authorization)

    /**
     * These are message texts only. The object compares no passwords and validates nothing, so
     * deciding when to show them is left to the caller.
     */
    val lft_wrong_password_title: String
        get() = getString(R.string.lft_wrong_password_title)

    val lft_different_password_content: String
        get() = getString(R.string.lft_different_password_content)

    /**
     * lft_background_music_default is a separate id from lft_default_audio and
     * lft_background_music. All three resolve independently.
     */
    val lft_background_music_default: String
        get() = getString(R.string.lft_background_music_default)

    // settings page
    val lft_settings_toptitle: String
        get() = getString(R.string.lft_settings_toptitle)

    /**
     * The settings-page texts begin under the comment above. Like every other group, each property
     * is a standalone lookup with no link to the ones around it.
     */
    val lft_settings_membership_mypremiumservice: String
        get() = getString(R.string.lft_settings_membership_mypremiumservice)

    val lft_settings_membershipstatus_free: String
        get() = getString(R.string.lft_settings_membershipstatus_free)

    val lft_settings_membershipstatus_vip: String
        get() = getString(R.string.lft_settings_membershipstatus_vip)

    val lft_settings_title_2_general: String
        get() = getString(R.string.lft_settings_title_2_general)

    val lft_settings_general_clearcache: String
        get() = getString(R.string.lft_settings_general_clearcache)

    val lft_settings_general_languages: String
        get() = getString(R.string.lft_settings_general_languages)

    val lft_settings_general_help: String
        get() = getString(R.string.lft_settings_general_help)

    val lft_settings_title_3_legal: String
        get() = getString(R.string.lft_settings_title_3_legal)

    val lft_settings_legal_privacypolicy: String
        get() = getString(R.string.lft_settings_legal_privacypolicy)

    val lft_settings_legal_termsofuse: String
        get() = getString(R.string.lft_settings_legal_termsofuse)

    val lft_settings_about_encourageus: String
        get() = getString(R.string.lft_settings_about_encourageus)

    val lft_settings_about_suggestion: String
        get() = getString(R.string.lft_settings_about_suggestion)

    /**
     * This single-line getter compiles to the same accessor as the two-line form used above. The
     * layout difference has no runtime effect.
     */
    val text_tryoncemore: String get() = getString(R.string.text_tryoncemore)

    /**
     * The area options here are none, back, leg, knee, ankle and wrist. Arm, chest, neck and
     * shoulder are declared in a later block. A caller listing every area must read from both
     * blocks, because the object keeps no combined list.
     */
    val fits_h5_area_option_none: String get() = getString(R.string.fits_h5_area_option_none)
    val fits_h5_area_option_back: String get() = getString(R.string.fits_h5_area_option_back)
    val fits_h5_area_option_leg: String get() = getString(R.string.fits_h5_area_option_leg)
    val fits_h5_area_option_knee: String get() = getString(R.string.fits_h5_area_option_knee)
    val fits_h5_area_option_ankle: String get() = getString(R.string.fits_h5_area_option_ankle)
    val fits_h5_area_option_wrist: String get() = getString(R.string.fits_h5_area_option_wrist)

    /**
     * The four workout-place options are numbered only in their names. To map a stored option
     * number such as 2 to text, the caller must select fits_h5_workout_places_option_2 itself.
     */
    val fits_h5_workout_places_option_1: String
        get() = getString(R.string.fits_h5_workout_places_option_1)
    val fits_h5_workout_places_option_2: String
        get() = getString(R.string.fits_h5_workout_places_option_2)
    val fits_h5_workout_places_option_3: String
        get() = getString(R.string.fits_h5_workout_places_option_3)
    val fits_h5_workout_places_option_4: String
        get() = getString(R.string.fits_h5_workout_places_option_4)

    /**
     * These three fitness-level option ids are one of several similar sets, alongside
     * lft_myprofile_fitnesslevel_option_ and fits_h5_fitness_level_option_text_. Each set points
     * at its own resources, so updating one translation leaves the other sets untouched.
     */
    val fits_h5_fitness_level_option_1: String
        get() = getString(R.string.fits_h5_fitness_level_option_1)
    val fits_h5_fitness_level_option_2: String
        get() = getString(R.string.fits_h5_fitness_level_option_2)
    val fits_h5_fitness_level_option_3: String
        get() = getString(R.string.fits_h5_fitness_level_option_3)

    /**
     * These are the remaining area options that continue the block above. Their separate placement
     * does not change how they are looked up.
     */
    val fits_h5_area_option_arm: String get() = getString(R.string.fits_h5_area_option_arm)
    val fits_h5_area_option_chest: String get() = getString(R.string.fits_h5_area_option_chest)
    val fits_h5_area_option_neck: String get() = getString(R.string.fits_h5_area_option_neck)
    val fits_h5_area_option_shoulder: String get() = getString(R.string.fits_h5_area_option_shoulder)

    val text_wall_pilates: String get() = getString(R.string.text_wall_pilates)

    val lft_workoutdetail_satisfaction_addimages: String
        get() = getString(R.string.lft_workoutdetail_satisfaction_addimages)

    //resttime newui Page title
    val lft_resttime_title1: String
        get() = getString(R.string.lft_resttime_title1)

    /**
     * lft_resttime_title1 sits on the unnumbered line above and belongs with this title and with
     * lft_resttime_off. All three are independent reads, and nothing here stores a rest-time
     * value.
     */
    val lft_resttime_title2: String
        get() = getString(R.string.lft_resttime_title2)

    val lft_resttime_off: String
        get() = getString(R.string.lft_resttime_off)

    /**
     * The profile field labels from motivation to fitnesslevel are plain lookups. The values shown
     * beside them on a profile screen do not come from this object.
     */
    val lft_myprofile_motivation: String
        get() = getString(R.string.lft_myprofile_motivation)

    val lft_myprofile_maingoal: String
        get() = getString(R.string.lft_myprofile_maingoal)

    val lft_myprofile_focusarea: String
        get() = getString(R.string.lft_myprofile_focusarea)

    val lft_myprofile_gender: String
        get() = getString(R.string.lft_myprofile_gender)

    val lft_myprofile_age: String
        get() = getString(R.string.lft_myprofile_age)

    val lft_myprofile_height: String
        get() = getString(R.string.lft_myprofile_height)

    val lft_myprofile_startingweight: String
        get() = getString(R.string.lft_myprofile_startingweight)

    val lft_myprofile_targetweight: String
        get() = getString(R.string.lft_myprofile_targetweight)

    val lft_myprofile_physicallimitations: String
        get() = getString(R.string.lft_myprofile_physicallimitations)

    val lft_myprofile_workoutplace: String
        get() = getString(R.string.lft_myprofile_workoutplace)

    val lft_myprofile_activitylevel: String
        get() = getString(R.string.lft_myprofile_activitylevel)

    val lft_myprofile_fitnesslevel: String
        get() = getString(R.string.lft_myprofile_fitnesslevel)

    /**
     * This is the second persisted-day text mentioned earlier. It is declared apart from
     * lft_has_persisted_day but behaves identically apart from its id.
     */
    val lft_has_persisted_days: String get() = getString(R.string.lft_has_persisted_days)

    val lft_myprofile_title: String get() = getString(R.string.lft_myprofile_title)
    /**
     * Main-goal options are exposed as numbers 1 to 4. As with the other numbered groups, turning
     * a stored index into text means choosing the matching property by name.
     */
    val lft_myprofile_maingoal_option_1: String get() = getString(R.string.lft_myprofile_maingoal_option_1)
    val lft_myprofile_maingoal_option_2: String get() = getString(R.string.lft_myprofile_maingoal_option_2)
    val lft_myprofile_maingoal_option_3: String get() = getString(R.string.lft_myprofile_maingoal_option_3)
    val lft_myprofile_maingoal_option_4: String get() = getString(R.string.lft_myprofile_maingoal_option_4)

    /**
     * The profile focus-area options exposed are those numbered 2, 3 and 5. A caller mapping a
     * stored choice to text gets no property for any other number from this object.
     */
    val lft_myprofile_focusarea_option_2: String get() = getString(R.string.lft_myprofile_focusarea_option_2)
    val lft_myprofile_focusarea_option_3: String get() = getString(R.string.lft_myprofile_focusarea_option_3)
    val lft_myprofile_focusarea_option_5: String get() = getString(R.string.lft_myprofile_focusarea_option_5)

    /**
     * Male and female labels appear here. lft_ios_onboarding_gender_option_nonbinary is declared
     * much later under another prefix, so a gender picker assembles its options from both places.
     */
    val lft_myprofile_gender_male : String get() = getString(R.string.lft_myprofile_gender_male)
    val lft_myprofile_gender_female : String get() = getString(R.string.lft_myprofile_gender_female)

    /**
     * The profile block exposes kg for weight and ft for height. The lbs and cm texts come from
     * other properties such as lft_lbs, fits_h5_weight_unit_lbs and fits_h5_height_unit_cm. A unit
     * toggle therefore reads across several groups.
     */
    val lft_myprofile_weight_unit_kg : String get() = getString(R.string.lft_myprofile_weight_unit_kg)
    val lft_myprofile_height_unit_ft : String get() = getString(R.string.lft_myprofile_height_unit_ft)

    /**
     * Activity-level options 1 to 4 and fitness-level options 1 to 3 below follow the same
     * index-in-name pattern, with no accessor taking a number.
     */
    val lft_myprofile_activitylevel_option_1 : String get() = getString(R.string.lft_myprofile_activitylevel_option_1)
    val lft_myprofile_activitylevel_option_2 : String get() = getString(R.string.lft_myprofile_activitylevel_option_2)
    val lft_myprofile_activitylevel_option_3 : String get() = getString(R.string.lft_myprofile_activitylevel_option_3)
    val lft_myprofile_activitylevel_option_4 : String get() = getString(R.string.lft_myprofile_activitylevel_option_4)

    val lft_myprofile_fitnesslevel_option_1 : String get() = getString(R.string.lft_myprofile_fitnesslevel_option_1)
    val lft_myprofile_fitnesslevel_option_2 : String get() = getString(R.string.lft_myprofile_fitnesslevel_option_2)
    val lft_myprofile_fitnesslevel_option_3 : String get() = getString(R.string.lft_myprofile_fitnesslevel_option_3)

    val lft_next_up : String get() = getString(R.string.lft_next_up)
    val lft_meal_liabilityexemption_nobeta: String get() = getString(R.string.lft_meal_liabilityexemption_nobeta)
    val lft_mealplan_source_of_recommendations : String get() = getString(R.string.lft_mealplan_source_of_recommendations)

    /**
     * The two title texts and the button text for the day badge are separate reads. The object
     * computes no badge state.
     */
    val lft_calories_daybadge_title : String get() = getString(R.string.lft_calories_daybadge_title)
    val lft_calories_daybadge_title2: String get() = getString(R.string.lft_calories_daybadge_title2)
    val lft_calories_daybadge_button: String get() = getString(R.string.lft_calories_daybadge_button)

    val lft_share_save:String get() = getString(R.string.lft_share_save)
    val lft_share_more:String get() = getString(R.string.lft_share_more)
    val lft_share_tap_to_share:String get() = getString(R.string.lft_share_tap_to_share)

    /**
     * The unsubscription survey texts are flat properties. reason1 is followed by reason1_1 to
     * reason1_3 and then reason2 to reason4. Any nesting between reason1 and its sub-reasons
     * exists only in the names; the object builds no tree.
     */
    val lft_unsubscription_survey_title1: String
        get() = getString(R.string.lft_unsubscription_survey_title1)
    val lft_unsubscription_survey_subtitle1: String
        get() = getString(R.string.lft_unsubscription_survey_subtitle1)
    val lft_unsubscription_survey_take_your_pick: String
        get() = getString(R.string.lft_unsubscription_survey_take_your_pick)
    val lft_unsubscription_survey_reason1: String
        get() = getString(R.string.lft_unsubscription_survey_reason1)
    val lft_unsubscription_survey_reason1_1: String
        get() = getString(R.string.lft_unsubscription_survey_reason1_1)
    val lft_unsubscription_survey_reason1_2: String
        get() = getString(R.string.lft_unsubscription_survey_reason1_2)
    val lft_unsubscription_survey_reason1_3: String
        get() = getString(R.string.lft_unsubscription_survey_reason1_3)
    val lft_unsubscription_survey_reason2: String
        get() = getString(R.string.lft_unsubscription_survey_reason2)
    val lft_unsubscription_survey_reason3: String
        get() = getString(R.string.lft_unsubscription_survey_reason3)
    val lft_unsubscription_survey_reason4: String
        get() = getString(R.string.lft_unsubscription_survey_reason4)
    val lft_unsubscription_survey_title2: String
        get() = getString(R.string.lft_unsubscription_survey_title2)
    val lft_unsubscription_survey_subtitle2: String
        get() = getString(R.string.lft_unsubscription_survey_subtitle2)
    val lft_unsubscription_survey_submit_feedback_3: String
        get() = getString(R.string.lft_unsubscription_survey_submit_feedback_3)
    val lft_android_tab2_category_name_standing_cardio: String
        get() = getString(R.string.lft_android_tab2_category_name_standing_cardio)
    val lft_ios_walking_capital: String
        get() = getString(R.string.lft_ios_walking_capital)

    /**
     * The cadio spelling belongs to the resource name, so the property keeps it to match R.string.
     */
    val lft_ios_history_or_favorite_chair_cadio: String
        get() = getString(R.string.lft_ios_history_or_favorite_chair_cadio)
    val lft_ios_day28_congratulations: String
        get() = getString(R.string.lft_ios_day28_congratulations)

    val lft_ios_day28_congrats_content: String
        get() = getString(R.string.lft_ios_day28_congrats_content)

    val lft_ios_day28_button_start_a_new_plan: String
        get() = getString(R.string.lft_ios_day28_button_start_a_new_plan)

    val lft_ios_day28_button_restart_the_plan:String
        get() = getString(R.string.lft_ios_day28_button_restart_the_plan)
    val lft_ios_day28_popup_title:String
        get() = getString(R.string.lft_ios_day28_popup_title)
    val lft_ios_day28_popup_title_content:String
        get() = getString(R.string.lft_ios_day28_popup_title_content)
    /**
     * lft_ios_day28_popup_day_28 and lft_ios_day28_popup_day_1 are fixed texts. No day number is
     * computed or substituted here.
     */
    val lft_ios_day28_popup_day_28:String
        get() = getString(R.string.lft_ios_day28_popup_day_28)
    val lft_ios_day28_popup_day_1:String
        get() = getString(R.string.lft_ios_day28_popup_day_1)
    val lft_ios_day28_popup_cancel:String
        get() = getString(R.string.lft_ios_day28_popup_cancel)
    val lft_ios_day28_popup_continue:String
        get() = getString(R.string.lft_ios_day28_popup_continue)

    // lazyfit h5 未归类
    val fits_h5_continue_btn_next: String
        get() = getString(R.string.fits_h5_continue_btn_next)
    /**
     * The h5 unit texts for kg, lbs and cm are distinct ids from the profile unit texts above.
     * They can differ per locale.
     */
    val fits_h5_weight_unit_kg: String
        get() = getString(R.string.fits_h5_weight_unit_kg)
    val fits_h5_weight_unit_lbs: String
        get() = getString(R.string.fits_h5_weight_unit_lbs)
    val fits_h5_height_unit_cm: String
        get() = getString(R.string.fits_h5_height_unit_cm)
    val fits_h5_header_know_your_goal: String
        get() = getString(R.string.fits_h5_header_know_your_goal)
    val fits_h5_header_know_your_body: String
        get() = getString(R.string.fits_h5_header_know_your_body)
    val fits_h5_header_physical_fitness_evaluation: String
        get() = getString(R.string.fits_h5_header_physical_fitness_evaluation)
    /**
     * The motivates question has one exposed option, fits_h5_motivates_option_1. Other motivation
     * choices elsewhere use the lft_ios_onboarding_motivation_option_ names instead.
     */
    val fits_h5_motivates_question: String
        get() = getString(R.string.fits_h5_motivates_question)
    val fits_h5_motivates_question_bd: String
        get() = getString(R.string.fits_h5_motivates_question_bd)
    val fits_h5_motivates_option_1: String
        get() = getString(R.string.fits_h5_motivates_option_1)
    val fits_h5_main_goal_question: String
        get() = getString(R.string.fits_h5_main_goal_question)
    val fits_h5_main_goal_question_bd: String
        get() = getString(R.string.fits_h5_main_goal_question_bd)
    val fits_h5_focus_area_question: String
        get() = getString(R.string.fits_h5_focus_area_question)
    val fits_h5_focus_area_question_bd: String
        get() = getString(R.string.fits_h5_focus_area_question_bd)
    /**
     * The h5 focus-area options are numbered 2, 3 and 5, the same numbers as the profile
     * focus-area set, but they point at their own resources.
     */
    val fits_h5_focus_area_option_2: String
        get() = getString(R.string.fits_h5_focus_area_option_2)
    val fits_h5_focus_area_option_3: String
        get() = getString(R.string.fits_h5_focus_area_option_3)
    val fits_h5_focus_area_option_5: String
        get() = getString(R.string.fits_h5_focus_area_option_5)
    val fits_h5_gender_question: String
        get() = getString(R.string.fits_h5_gender_question)
    val fits_h5_gender_question_bd: String
        get() = getString(R.string.fits_h5_gender_question_bd)
    val fits_h5_gender_description: String
        get() = getString(R.string.fits_h5_gender_description)
    val fits_h5_gender_male: String
        get() = getString(R.string.fits_h5_gender_male)
    val fits_h5_gender_female: String
        get() = getString(R.string.fits_h5_gender_female)
    val fits_h5_age_question: String
        get() = getString(R.string.fits_h5_age_question)
    val fits_h5_age_question_bd: String
        get() = getString(R.string.fits_h5_age_question_bd)
    val fits_h5_age_description: String
        get() = getString(R.string.fits_h5_age_description)
    val fits_h5_height_question: String
        get() = getString(R.string.fits_h5_height_question)
    val fits_h5_height_question_bd: String
        get() = getString(R.string.fits_h5_height_question_bd)
    val fits_h5_weight_question: String
        get() = getString(R.string.fits_h5_weight_question)
    val fits_h5_weight_question_bd: String
        get() = getString(R.string.fits_h5_weight_question_bd)
    /**
     * The four BMI state texts are plain labels. The object holds no BMI calculation or thresholds
     * and only returns the text for whichever state property a caller reads.
     */
    val fits_h5_weight_bmi: String
        get() = getString(R.string.fits_h5_weight_bmi)
    val fits_h5_weight_bmi_state_1_text: String
        get() = getString(R.string.fits_h5_weight_bmi_state_1_text)
    val fits_h5_weight_bmi_state_2_text: String
        get() = getString(R.string.fits_h5_weight_bmi_state_2_text)
    val fits_h5_weight_bmi_state_3_text: String
        get() = getString(R.string.fits_h5_weight_bmi_state_3_text)
    val fits_h5_weight_bmi_state_4_text: String
        get() = getString(R.string.fits_h5_weight_bmi_state_4_text)

    val fits_h5_weight2_question: String
        get() = getString(R.string.fits_h5_weight2_question)
    val fits_h5_weight2_question_bd: String
        get() = getString(R.string.fits_h5_weight2_question_bd)

    /**
     * The three fat-gain titles and five state texts are independent. The object defines no
     * mapping from a title to a state, or from any weight difference to either.
     */
    val fits_h5_fat_gain_title_easy_win: String
        get() = getString(R.string.fits_h5_fat_gain_title_easy_win)
    val fits_h5_fat_gain_title_reasonable_goal: String
        get() = getString(R.string.fits_h5_fat_gain_title_reasonable_goal)
    val fits_h5_fat_gain_title_challenging_goal: String
        get() = getString(R.string.fits_h5_fat_gain_title_challenging_goal)
    val fits_h5_fat_gain_state_1_text: String
        get() = getString(R.string.fits_h5_fat_gain_state_1_text)
    val fits_h5_fat_gain_state_2_text: String
        get() = getString(R.string.fits_h5_fat_gain_state_2_text)
    val fits_h5_fat_gain_state_3_text: String
        get() = getString(R.string.fits_h5_fat_gain_state_3_text)
    val fits_h5_fat_gain_state_4_text: String
        get() = getString(R.string.fits_h5_fat_gain_state_4_text)
    val fits_h5_fat_gain_state_5_text: String
        get() = getString(R.string.fits_h5_fat_gain_state_5_text)

    /**
     * The body-type texts include the question, cut and extra states, and current and target
     * labels. None of them carries an image or a value; they are only the words drawn around
     * body-type choices.
     */
    val fits_h5_body_type_question: String
        get() = getString(R.string.fits_h5_body_type_question)
    val fits_h5_body_type_question_bd: String
        get() = getString(R.string.fits_h5_body_type_question_bd)
    val fits_h5_body_type_state_cut: String
        get() = getString(R.string.fits_h5_body_type_state_cut)
    val fits_h5_body_type_state_extra: String
        get() = getString(R.string.fits_h5_body_type_state_extra)
    val fits_h5_body_type_current: String
        get() = getString(R.string.fits_h5_body_type_current)
    val fits_h5_body_type_target: String
        get() = getString(R.string.fits_h5_body_type_target)

    val fits_h5_body_type2_question: String
        get() = getString(R.string.fits_h5_body_type2_question)
    val fits_h5_body_type2_question_bd: String
        get() = getString(R.string.fits_h5_body_type2_question_bd)
    val fits_h5_area_question: String
        get() = getString(R.string.fits_h5_area_question)
    val fits_h5_area_question_bd: String
        get() = getString(R.string.fits_h5_area_question_bd)
    val fits_h5_area_description: String
        get() = getString(R.string.fits_h5_area_description)

    val fits_h5_workout_places_chair_suggestion: String
        get() = getString(R.string.fits_h5_workout_places_chair_suggestion)
    /**
     * The active-level question, its two scale-end labels and four option texts are all separate
     * ids. Any slider or list position is tied to text by the caller, not here.
     */
    val fits_h5_active_level_question: String
        get() = getString(R.string.fits_h5_active_level_question)
    val fits_h5_active_level_question_bd: String
        get() = getString(R.string.fits_h5_active_level_question_bd)
    val fits_h5_active_level_inactive: String
        get() = getString(R.string.fits_h5_active_level_inactive)
    val fits_h5_active_level_very_active: String
        get() = getString(R.string.fits_h5_active_level_very_active)
    val fits_h5_active_level_option_text_1: String
        get() = getString(R.string.fits_h5_active_level_option_text_1)
    val fits_h5_active_level_option_text_2: String
        get() = getString(R.string.fits_h5_active_level_option_text_2)
    val fits_h5_active_level_option_text_3: String
        get() = getString(R.string.fits_h5_active_level_option_text_3)
    val fits_h5_active_level_option_text_4: String
        get() = getString(R.string.fits_h5_active_level_option_text_4)
    /**
     * The newbie and pro labels are distinct from the numbered option texts that follow, so a
     * screen showing both the scale ends and the options performs separate reads for each.
     */
    val fits_h5_fitness_level_question: String
        get() = getString(R.string.fits_h5_fitness_level_question)
    val fits_h5_fitness_level_question_bd: String
        get() = getString(R.string.fits_h5_fitness_level_question_bd)
    val fits_h5_fitness_level_newbie: String
        get() = getString(R.string.fits_h5_fitness_level_newbie)
    val fits_h5_fitness_level_pro: String
        get() = getString(R.string.fits_h5_fitness_level_pro)
    val fits_h5_fitness_level_option_text_1: String
        get() = getString(R.string.fits_h5_fitness_level_option_text_1)
    val fits_h5_fitness_level_option_text_2: String
        get() = getString(R.string.fits_h5_fitness_level_option_text_2)
    val fits_h5_fitness_level_option_text_3: String
        get() = getString(R.string.fits_h5_fitness_level_option_text_3)

    /**
     * Each of the three comments has its content and author as separate properties. Pairing
     * fits_h5_comment_2_content with fits_h5_comment_2_author is left to the caller, since nothing
     * here links them.
     */
    val fits_h5_comment_1_content: String
        get() = getString(R.string.fits_h5_comment_1_content)
    val fits_h5_comment_1_author: String
        get() = getString(R.string.fits_h5_comment_1_author)
    val fits_h5_comment_2_content: String
        get() = getString(R.string.fits_h5_comment_2_content)
    val fits_h5_comment_2_author: String
        get() = getString(R.string.fits_h5_comment_2_author)
    val fits_h5_comment_3_content: String
        get() = getString(R.string.fits_h5_comment_3_content)
    val fits_h5_comment_3_author: String
        get() = getString(R.string.fits_h5_comment_3_author)

    val fits_h5_yes_or_no_question: String
        get() = getString(R.string.fits_h5_yes_or_no_question)
    val fits_h5_yes_or_no_question_bd: String
        get() = getString(R.string.fits_h5_yes_or_no_question_bd)
    val fits_h5_yes_or_no_option_yes: String
        get() = getString(R.string.fits_h5_yes_or_no_option_yes)
    val fits_h5_yes_or_no_option_no: String
        get() = getString(R.string.fits_h5_yes_or_no_option_no)
    val fits_h5_how_to_pick_up_suitable_workouts: String
        get() = getString(R.string.fits_h5_how_to_pick_up_suitable_workouts)
    val fits_h5_exercises_are_too_hard: String
        get() = getString(R.string.fits_h5_exercises_are_too_hard)
    val fits_h5_require_external_motivation: String
        get() = getString(R.string.fits_h5_require_external_motivation)

    /**
     * fits_h5_lazyfit_users_number is a string resource, not a numeric value. Any digits in it are
     * part of the resource text and are neither computed nor updated here.
     */
    val fits_h5_lazyfit_users_title: String
        get() = getString(R.string.fits_h5_lazyfit_users_title)
    val fits_h5_lazyfit_users_title_bd: String
        get() = getString(R.string.fits_h5_lazyfit_users_title_bd)
    val fits_h5_lazyfit_users_number: String
        get() = getString(R.string.fits_h5_lazyfit_users_number)
    val fits_h5_lazyfit_users_description_title: String
        get() = getString(R.string.fits_h5_lazyfit_users_description_title)
    val fits_h5_lazyfit_users_description_title_bd: String
        get() = getString(R.string.fits_h5_lazyfit_users_description_title_bd)
    val fits_h5_lazyfit_users_description_text: String
        get() = getString(R.string.fits_h5_lazyfit_users_description_text)

    /**
     * The five reward options and the five see-yourself options below use suffixes 1 to 5. Reading
     * all five means five getString calls per group.
     */
    val fits_h5_reward_yourself_question: String
        get() = getString(R.string.fits_h5_reward_yourself_question)
    val fits_h5_reward_yourself_question_bd: String
        get() = getString(R.string.fits_h5_reward_yourself_question_bd)
    val fits_h5_reward_yourself_option_1: String
        get() = getString(R.string.fits_h5_reward_yourself_option_1)
    val fits_h5_reward_yourself_option_2: String
        get() = getString(R.string.fits_h5_reward_yourself_option_2)
    val fits_h5_reward_yourself_option_3: String
        get() = getString(R.string.fits_h5_reward_yourself_option_3)
    val fits_h5_reward_yourself_option_4: String
        get() = getString(R.string.fits_h5_reward_yourself_option_4)
    val fits_h5_reward_yourself_option_5: String
        get() = getString(R.string.fits_h5_reward_yourself_option_5)

    val fits_h5_see_yourself_question: String
        get() = getString(R.string.fits_h5_see_yourself_question)
    val fits_h5_see_yourself_question_bd: String
        get() = getString(R.string.fits_h5_see_yourself_question_bd)
    val fits_h5_see_yourself_option_1: String
        get() = getString(R.string.fits_h5_see_yourself_option_1)
    val fits_h5_see_yourself_option_2: String
        get() = getString(R.string.fits_h5_see_yourself_option_2)
    val fits_h5_see_yourself_option_3: String
        get() = getString(R.string.fits_h5_see_yourself_option_3)
    val fits_h5_see_yourself_option_4: String
        get() = getString(R.string.fits_h5_see_yourself_option_4)
    val fits_h5_see_yourself_option_5: String
        get() = getString(R.string.fits_h5_see_yourself_option_5)

    val fits_h5_wanna_lose_weight_question: String
        get() = getString(R.string.fits_h5_wanna_lose_weight_question)

    val fits_h5_get_attractive_body: String
        get() = getString(R.string.fits_h5_get_attractive_body)
    val fits_h5_goodbye_to_chronic_diseases: String
        get() = getString(R.string.fits_h5_goodbye_to_chronic_diseases)

    val fits_h5_well_done_description: String
        get() = getString(R.string.fits_h5_well_done_description)
    val fits_h5_well_done_create_plan: String
        get() = getString(R.string.fits_h5_well_done_create_plan)

    /**
     * The loading steps 1 to 4 are separate texts. The object tracks no progress, so which step is
     * displayed at a given moment depends entirely on the caller.
     */
    val fits_h5_loading_create_plan: String
        get() = getString(R.string.fits_h5_loading_create_plan)
    val fits_h5_loading_step_1: String
        get() = getString(R.string.fits_h5_loading_step_1)
    val fits_h5_loading_step_2: String
        get() = getString(R.string.fits_h5_loading_step_2)
    val fits_h5_loading_step_3: String
        get() = getString(R.string.fits_h5_loading_step_3)
    /**
     * This is a standalone unit text for step 3. Joining it with a number and with
     * fits_h5_loading_step_3 is the caller's work, because the getter returns only this resource.
     */
    val fits_h5_loading_step_3_unit: String
        get() = getString(R.string.fits_h5_loading_step_3_unit)

    val fits_h5_loading_step_4: String
        get() = getString(R.string.fits_h5_loading_step_4)

    val fits_h5_result_get_my_plan: String
        get() = getString(R.string.fits_h5_result_get_my_plan)

    // h5 weight loss view
    val fits_h5_part_1: String
        get() = getString(R.string.fits_h5_part_1)
    /**
     * The three part labels continue the group under the weight-loss comment above. They are
     * ordinary lookups like the rest.
     */
    val fits_h5_part_2: String
        get() = getString(R.string.fits_h5_part_2)
    val fits_h5_part_3: String
        get() = getString(R.string.fits_h5_part_3)

    val fits_h5_gain_weight: String
        get() = getString(R.string.fits_h5_gain_weight)
    val fits_h5_lose_weight: String
        get() = getString(R.string.fits_h5_lose_weight)

    val fits_h5_recommend: String
        get() = getString(R.string.fits_h5_recommend)
    val fits_h5_week1: String
        get() = getString(R.string.fits_h5_week1)

    /**
     * The satisfaction options 1 to 5 and difficulty options 1 to 3 are separate sets. A survey
     * answer stored as a number needs a caller-side mapping back to one of these properties.
     */
    val fits_h5_last_plan_satisfied_title: String
        get() = getString(R.string.fits_h5_last_plan_satisfied_title)
    val fits_h5_last_plan_satisfied_option_1: String
        get() = getString(R.string.fits_h5_last_plan_satisfied_option_1)
    val fits_h5_last_plan_satisfied_option_2: String
        get() = getString(R.string.fits_h5_last_plan_satisfied_option_2)
    val fits_h5_last_plan_satisfied_option_3: String
        get() = getString(R.string.fits_h5_last_plan_satisfied_option_3)
    val fits_h5_last_plan_satisfied_option_4: String
        get() = getString(R.string.fits_h5_last_plan_satisfied_option_4)
    val fits_h5_last_plan_satisfied_option_5: String
        get() = getString(R.string.fits_h5_last_plan_satisfied_option_5)

    val fits_h5_last_plan_difficulty_title: String
        get() = getString(R.string.fits_h5_last_plan_difficulty_title)
    val fits_h5_last_plan_difficulty_option_1: String
        get() = getString(R.string.fits_h5_last_plan_difficulty_option_1)
    val fits_h5_last_plan_difficulty_option_2: String
        get() = getString(R.string.fits_h5_last_plan_difficulty_option_2)
    val fits_h5_last_plan_difficulty_option_3: String
        get() = getString(R.string.fits_h5_last_plan_difficulty_option_3)

    //未归类
    val fits_h5_weight_loss_proud_of_you: String
        get() = getString(R.string.fits_h5_weight_loss_proud_of_you)
    val fits_h5_journey_impressive: String
        get() = getString(R.string.fits_h5_journey_impressive)
    val fits_h5_new_plan_is_ready: String
        get() = getString(R.string.fits_h5_new_plan_is_ready)

    val lft_home_historyvip_desc: String
        get() = getString(R.string.lft_home_historyvip_desc)

    // h5 result new page
    val fits_h5_predict_1_text: String
        get() = getString(R.string.fits_h5_predict_1_text)
    /**
     * The predict texts come as text, sub_text and title variants that are read independently. The
     * object combines none of them into a single string.
     */
    val fits_h5_predict_1_sub_text: String
        get() = getString(R.string.fits_h5_predict_1_sub_text)
    val fits_h5_predict_1_title: String
        get() = getString(R.string.fits_h5_predict_1_title)
    val fits_h5_predict_2_text: String
        get() = getString(R.string.fits_h5_predict_2_text)
    val fits_h5_predict_2_sub_text: String
        get() = getString(R.string.fits_h5_predict_2_sub_text)

    /**
     * The result_2 labels cover the goal date, percentage and duration. Only the captions come
     * from here; dates, percentages and durations are not computed in this object.
     */
    val fits_h5_result_2_based_on_your_answer: String
        get() = getString(R.string.fits_h5_result_2_based_on_your_answer)
    val fits_h5_result_2_goal_date: String
        get() = getString(R.string.fits_h5_result_2_goal_date)
    val fits_h5_result_2_percentage: String
        get() = getString(R.string.fits_h5_result_2_percentage)
    val fits_h5_result_2_workout_routine: String
        get() = getString(R.string.fits_h5_result_2_workout_routine)
    val fits_h5_result_2_plan_content: String
        get() = getString(R.string.fits_h5_result_2_plan_content)
    val fits_h5_result_2_workout_area: String
        get() = getString(R.string.fits_h5_result_2_workout_area)
    val fits_h5_result_2_duration: String
        get() = getString(R.string.fits_h5_result_2_duration)
    val fits_h5_result_2_daily_burned: String
        get() = getString(R.string.fits_h5_result_2_daily_burned)
    val fits_h5_result_2_plan_preview: String
        get() = getString(R.string.fits_h5_result_2_plan_preview)
    /**
     * The week labels 1 to 4 here and the week text properties below are two parallel sets. Week
     * 2's label and text are fits_h5_result_2_week_2 and fits_h5_result_2_week_2_text, two
     * lookups.
     */
    val fits_h5_result_2_week_1: String
        get() = getString(R.string.fits_h5_result_2_week_1)
    val fits_h5_result_2_week_2: String
        get() = getString(R.string.fits_h5_result_2_week_2)
    val fits_h5_result_2_week_3: String
        get() = getString(R.string.fits_h5_result_2_week_3)
    val fits_h5_result_2_week_4: String
        get() = getString(R.string.fits_h5_result_2_week_4)

    val fits_h5_result_2_week_1_text: String get() = getString(R.string.fits_h5_result_2_week_1_text)
    val fits_h5_result_2_week_2_text: String get() = getString(R.string.fits_h5_result_2_week_2_text)
    val fits_h5_result_2_week_3_text: String get() = getString(R.string.fits_h5_result_2_week_3_text)
    val fits_h5_result_2_week_4_text: String get() = getString(R.string.fits_h5_result_2_week_4_text)

    val fits_h5_text_start: String get() = getString(R.string.fits_h5_text_start)
    val fits_h5_text_success: String get() = getString(R.string.fits_h5_text_success)
    val fits_h5_text_day: String get() = getString(R.string.fits_h5_text_day)
    val fits_h5_text_mins: String get() = getString(R.string.fits_h5_text_mins)

    /**
     * Only a v2 variant of step 3 is exposed. The other loading steps are read from the
     * fits_h5_loading_step_ properties above.
     */
    val fits_h5_loading_v2_step_3: String get() = getString(R.string.fits_h5_loading_v2_step_3)

    val lft_resttime_save: String get() = getString(R.string.lft_resttime_save)


    val lft_categories_cardio_exercises: String get() = getString(R.string.lft_categories_cardio_exercises)

    val lft_share_title: String get() = getString(R.string.lft_share_title)

    val text_continue: String
        get() = getString(R.string.text_continue)
    /**
     * text_continue and text_ok use different ids from lft_continue and lft_ok declared earlier.
     * The two pairs resolve to separate resources, so changing one translation does not affect the
     * other.
     */
    val text_ok: String
        get() = getString(R.string.text_ok)
    val text_verify: String
        get() = getString(R.string.text_verify)
    val text_resend: String
        get() = getString(R.string.text_resend)
    /**
     * The email and password labels, like the change and reset texts, are captions only. The
     * object handles no account data and sends no requests.
     */
    val text_email_address: String
        get() = getString(R.string.text_email_address)
    val text_password: String
        get() = getString(R.string.text_password)
    val text_confirm_password: String
        get() = getString(R.string.text_confirm_password)
    val text_change_password: String
        get() = getString(R.string.text_change_password)
    val text_reset_your_password: String
        get() = getString(R.string.text_reset_your_password)
    val text_reset_password_hint: String
        get() = getString(R.string.text_reset_password_hint)
    val text_check_your_email: String
        get() = getString(R.string.text_check_your_email)
    /**
     * The code-entry hint texts are independent reads. Nothing here generates, stores or checks a
     * verification code.
     */
    val text_enter_code_hint: String
        get() = getString(R.string.text_enter_code_hint)
    val text_send_code_hint: String
        get() = getString(R.string.text_send_code_hint)

    /**
     * These are message texts only; the object performs no email format check or empty-password
     * check.
     */
    val text_invalid_email_address_content: String
        get() = getString(R.string.text_invalid_email_address_content)
    val text_empty_password_content: String
        get() = getString(R.string.text_empty_password_content)

    /**
     * lft_exercises and lft_exercise, declared earlier, are two unrelated ids, with no quantity
     * handling between them.
     */
    val lft_exercises: String get() = getString(R.string.lft_exercises)

    val lfh5_afterage_title: String
        get() = getString(R.string.lfh5_afterage_title)
    val lfh5_afterage_title_bd: String
        get() = getString(R.string.lfh5_afterage_title_bd)

    /**
     * The apple_health names are kept as they appear in the resources. The object calls no health
     * API and only returns text.
     */
    val lft_apple_health_pop_window_content: String
        get() = getString(R.string.lft_apple_health_pop_window_content)
    val lft_apple_health_pop_window_maybe_later: String
        get() = getString(R.string.lft_apple_health_pop_window_maybe_later)

    val lft_explore_log_activities: String
        get() = getString(R.string.lft_explore_log_activities)
    val lft_explore_log_activities_log_your_workout_time: String
        get() = getString(R.string.lft_explore_log_activities_log_your_workout_time)
    val lft_explore_log_activities_duration: String
        get() = getString(R.string.lft_explore_log_activities_duration)
    /**
     * lft_explore_log_activities_min is a separate id from lft_min, so the minute label on the
     * log-activity screen can differ from the one used elsewhere.
     */
    val lft_explore_log_activities_min: String
        get() = getString(R.string.lft_explore_log_activities_min)
    val lft_explore_log_activities_log: String
        get() = getString(R.string.lft_explore_log_activities_log)
    val lft_apple_health_steps_capital: String
        get() = getString(R.string.lft_apple_health_steps_capital)

    /**
     * The meal-plan setting labels are captions only. No meal-plan preference values are read or
     * stored by this object.
     */
    val lft_mealplan_setting_title : String
        get() = getString(R.string.lft_mealplan_setting_title)
    val lft_mealplan_setting_dietary_restrictions : String
        get() = getString(R.string.lft_mealplan_setting_dietary_restrictions)
    val lft_mealplan_setting_allergies : String
        get() = getString(R.string.lft_mealplan_setting_allergies)
    val lft_mealplan_setting_number_of_daily_meals : String
        get() = getString(R.string.lft_mealplan_setting_number_of_daily_meals)
    val lft_mealplan_setting_favorite_food : String
        get() = getString(R.string.lft_mealplan_setting_favorite_food)
    val lft_mealplan_setting_saving_notification_1 : String
        get() = getString(R.string.lft_mealplan_setting_saving_notification_1)
    val lft_mealplan_setting_notification_2 : String
        get() = getString(R.string.lft_mealplan_setting_notification_2)

    /**
     * This property and several below declare no type, so Kotlin infers String from the getter
     * expression. They behave like the explicitly typed properties, and their inferred type
     * follows the helper's return type.
     */
    val fits_h5_workout_place_walking_question
        get() = getString(R.string.fits_h5_workout_place_walking_question)
    val fits_h5_workout_place_option_indoor_walking
        get() = getString(R.string.fits_h5_workout_place_option_indoor_walking)
    val lft_ios_28day_indoor_walking_challenge
        get() = getString(R.string.lft_ios_28day_indoor_walking_challenge)
    val lft_heart_pagetitle2: String
        get() = getString(R.string.lft_heart_pagetitle2)
    val fits_h5_workout_place_walking_question_bd
        get() = getString(R.string.fits_h5_workout_place_walking_question_bd)
    val lft_ios_whoops
        get() = getString(R.string.lft_ios_whoops)
    val lft_ios_whoops_content
        get() = getString(R.string.lft_ios_whoops_content)
    /**
     * The walking-related texts here use three prefixes: lft_ios_, fits_h5_ and lft_. They are
     * still resolved through the same helper and Context.
     */
    val lft_ios_tab1_walking_exercises: String
        get() = getString(R.string.lft_ios_tab1_walking_exercises)
    val fits_h5_users_have_chosen_us: String
        get() = getString(R.string.fits_h5_users_have_chosen_us)

    /**
     * The four list titles are separate from the badge titles that follow. Each is read
     * independently, with no badge state behind them.
     */
    val lft_calories_workoutbadge_listtitle1: String
        get() = getString(R.string.lft_calories_workoutbadge_listtitle1)
    val lft_calories_workoutbadge_listtitle2: String
        get() = getString(R.string.lft_calories_workoutbadge_listtitle2)
    val lft_calories_workoutbadge_listtitle3: String
        get() = getString(R.string.lft_calories_workoutbadge_listtitle3)
    val lft_calories_workoutbadge_listtitle4: String
        get() = getString(R.string.lft_calories_workoutbadge_listtitle4)
    /**
     * Badge titles are exposed for numbers 1 to 9 and for 11, 12 and 13, the last two declared a
     * few lines down. A caller converting a badge number to text must handle every number outside
     * that set itself.
     */
    val lft_calories_workoutbadge_badgetitle1: String
        get() = getString(R.string.lft_calories_workoutbadge_badgetitle1)
    val lft_calories_workoutbadge_badgetitle2: String
        get() = getString(R.string.lft_calories_workoutbadge_badgetitle2)
    val lft_calories_workoutbadge_badgetitle3: String
        get() = getString(R.string.lft_calories_workoutbadge_badgetitle3)
    val lft_calories_workoutbadge_badgetitle4: String
        get() = getString(R.string.lft_calories_workoutbadge_badgetitle4)
    val lft_calories_workoutbadge_badgetitle5: String
        get() = getString(R.string.lft_calories_workoutbadge_badgetitle5)
    val lft_calories_workoutbadge_badgetitle6: String
        get() = getString(R.string.lft_calories_workoutbadge_badgetitle6)
    val lft_calories_workoutbadge_badgetitle7: String
        get() = getString(R.string.lft_calories_workoutbadge_badgetitle7)
    val lft_calories_workoutbadge_badgetitle8: String
        get() = getString(R.string.lft_calories_workoutbadge_badgetitle8)
    val lft_calories_workoutbadge_badgetitle9: String
        get() = getString(R.string.lft_calories_workoutbadge_badgetitle9)

    val lft_calories_workoutbadge_badgetitle11: String
        get() = getString(R.string.lft_calories_workoutbadge_badgetitle11)

    /**
     * The four inspiring-words texts sit between the badge titles but are independent of them.
     * Declaration position does not link any two properties.
     */
    val lft_calories_workoutbadge_inspiring_words1: String
        get() = getString(R.string.lft_calories_workoutbadge_inspiring_words1)
    val lft_calories_workoutbadge_inspiring_words2: String
        get() = getString(R.string.lft_calories_workoutbadge_inspiring_words2)
    val lft_calories_workoutbadge_inspiring_words3: String
        get() = getString(R.string.lft_calories_workoutbadge_inspiring_words3)
    val lft_calories_workoutbadge_inspiring_words4: String
        get() = getString(R.string.lft_calories_workoutbadge_inspiring_words4)

    val lft_calories_workoutbadge_badgetitle12: String
        get() = getString(R.string.lft_calories_workoutbadge_badgetitle12)

    val lft_calories_workoutbadge_badgetitle13: String
        get() = getString(R.string.lft_calories_workoutbadge_badgetitle13)

    /**
     * agreement_have_account and agreement_login are read the same way as the lft_ texts, even
     * though their prefix differs.
     */
    val agreement_have_account: String get() = getString(R.string.agreement_have_account)
    val agreement_login: String get() = getString(R.string.agreement_login)
    /**
     * The meal-plan survey question texts and their options are flat properties. Each option is
     * one lookup, and nothing here records which option a user picked.
     */
    val fits_h5_mealplan_question_dietary_preference: String get() = getString(R.string.fits_h5_mealplan_question_dietary_preference)
    val fits_h5_mealplan_dietary_preference_no_preference: String get() = getString(R.string.fits_h5_mealplan_dietary_preference_no_preference)
    val fits_h5_mealplan_dietary_preference_low_carb: String get() = getString(R.string.fits_h5_mealplan_dietary_preference_low_carb)
    val fits_h5_mealplan_dietary_preference_high_protein: String get() = getString(R.string.fits_h5_mealplan_dietary_preference_high_protein)
    val fits_h5_mealplan_dietary_preference_low_fat: String get() = getString(R.string.fits_h5_mealplan_dietary_preference_low_fat)
    val fits_h5_mealplan_question_dietary_restrictions: String get() = getString(R.string.fits_h5_mealplan_question_dietary_restrictions)
    val fits_h5_mealplan_dietary_restrictions_no_restrictions: String get() = getString(R.string.fits_h5_mealplan_dietary_restrictions_no_restrictions)
    val fits_h5_mealplan_dietary_restrictions_vegetarian: String get() = getString(R.string.fits_h5_mealplan_dietary_restrictions_vegetarian)
    val fits_h5_mealplan_dietary_restrictions_vegan: String get() = getString(R.string.fits_h5_mealplan_dietary_restrictions_vegan)
    val fits_h5_mealplan_question_allergies: String get() = getString(R.string.fits_h5_mealplan_question_allergies)
    val fits_h5_mealplan_allergies_no_allergies: String get() = getString(R.string.fits_h5_mealplan_allergies_no_allergies)
    val fits_h5_mealplan_allergies_gluten: String get() = getString(R.string.fits_h5_mealplan_allergies_gluten)
    val fits_h5_mealplan_allergies_dairy: String get() = getString(R.string.fits_h5_mealplan_allergies_dairy)
    val fits_h5_mealplan_allergies_nut: String get() = getString(R.string.fits_h5_mealplan_allergies_nut)
    val fits_h5_mealplan_allergies_seafood: String get() = getString(R.string.fits_h5_mealplan_allergies_seafood)
    /**
     * The often-eat-food question is split into two resources, _1 and _2. A screen showing the
     * whole question reads both and arranges them itself.
     */
    val fits_h5_mealplan_question_often_eat_food_1: String get() = getString(R.string.fits_h5_mealplan_question_often_eat_food_1)
    val fits_h5_mealplan_question_often_eat_food_2: String get() = getString(R.string.fits_h5_mealplan_question_often_eat_food_2)
    /**
     * Twenty-four food labels follow, from chicken_breast to chia_seeds, each its own property.
     * Their order of declaration creates no list, so a grid showing them in a fixed order must
     * name each property explicitly.
     */
    val fits_h5_mealplan_often_eat_food_chicken_breast: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_chicken_breast)
    val fits_h5_mealplan_often_eat_food_oregano: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_oregano)
    val fits_h5_mealplan_often_eat_food_greek_yogurt: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_greek_yogurt)
    val fits_h5_mealplan_often_eat_food_parsley: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_parsley)
    val fits_h5_mealplan_often_eat_food_almond_milk: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_almond_milk)
    val fits_h5_mealplan_often_eat_food_egg: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_egg)
    val fits_h5_mealplan_often_eat_food_olive_oil: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_olive_oil)
    val fits_h5_mealplan_often_eat_food_cherry_tomatoes: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_cherry_tomatoes)
    val fits_h5_mealplan_often_eat_food_garlic: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_garlic)
    val fits_h5_mealplan_often_eat_food_lemon_juice: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_lemon_juice)
    val fits_h5_mealplan_often_eat_food_feta_cheese: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_feta_cheese)
    val fits_h5_mealplan_often_eat_food_cucumber: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_cucumber)
    val fits_h5_mealplan_often_eat_food_tomatoes: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_tomatoes)
    val fits_h5_mealplan_often_eat_food_banana: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_banana)
    val fits_h5_mealplan_often_eat_food_cinnamon: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_cinnamon)
    val fits_h5_mealplan_often_eat_food_blueberries: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_blueberries)
    val fits_h5_mealplan_often_eat_food_butter: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_butter)
    val fits_h5_mealplan_often_eat_food_avocado: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_avocado)
    val fits_h5_mealplan_often_eat_food_walnuts: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_walnuts)
    val fits_h5_mealplan_often_eat_food_almonds: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_almonds)
    val fits_h5_mealplan_often_eat_food_bell_pepper: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_bell_pepper)
    val fits_h5_mealplan_often_eat_food_basil: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_basil)
    val fits_h5_mealplan_often_eat_food_black_pepper: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_black_pepper)
    val fits_h5_mealplan_often_eat_food_chia_seeds: String get() = getString(R.string.fits_h5_mealplan_often_eat_food_chia_seeds)
    /**
     * The meals-per-day options give no preference, three meals and four meals as text only. No
     * meal count is exposed as a number.
     */
    val fits_h5_mealplan_question_how_many_meals_per_day: String get() = getString(R.string.fits_h5_mealplan_question_how_many_meals_per_day)
    val fits_h5_mealplan_how_many_meals_per_day_no_preference: String get() = getString(R.string.fits_h5_mealplan_how_many_meals_per_day_no_preference)
    val fits_h5_mealplan_how_many_meals_per_day_three_meals: String get() = getString(R.string.fits_h5_mealplan_how_many_meals_per_day_three_meals)
    val fits_h5_mealplan_how_many_meals_per_day_four_meals: String get() = getString(R.string.fits_h5_mealplan_how_many_meals_per_day_four_meals)
    /**
     * The cooking-skill levels and the four cooking-time ranges below are fixed labels. Any
     * durations within their texts come from the resources and are not computed here.
     */
    val fits_h5_mealplan_question_cooking_skills: String get() = getString(R.string.fits_h5_mealplan_question_cooking_skills)
    val fits_h5_mealplan_cooking_skills_beginner: String get() = getString(R.string.fits_h5_mealplan_cooking_skills_beginner)
    val fits_h5_mealplan_cooking_skills_intermediate: String get() = getString(R.string.fits_h5_mealplan_cooking_skills_intermediate)
    val fits_h5_mealplan_cooking_skills_advanced: String get() = getString(R.string.fits_h5_mealplan_cooking_skills_advanced)

    val fits_h5_mealplan_question_cooking_time: String get() = getString(R.string.fits_h5_mealplan_question_cooking_time)
    val fits_h5_mealplan_cooking_time_less_than_30_mins: String get() = getString(R.string.fits_h5_mealplan_cooking_time_less_than_30_mins)
    val fits_h5_mealplan_cooking_time_30_mins_to_1_hour: String get() = getString(R.string.fits_h5_mealplan_cooking_time_30_mins_to_1_hour)
    val fits_h5_mealplan_cooking_time_1_to_2_hours: String get() = getString(R.string.fits_h5_mealplan_cooking_time_1_to_2_hours)
    val fits_h5_mealplan_cooking_time_more_than_2_hours: String get() = getString(R.string.fits_h5_mealplan_cooking_time_more_than_2_hours)


    val fits_h5_mealplan_creating_your_personalized_meal_plan: String get() = getString(R.string.fits_h5_mealplan_creating_your_personalized_meal_plan)
    val fits_h5_mealplan_creating_your_personalized_meal_plan_content: String get() = getString(R.string.fits_h5_mealplan_creating_your_personalized_meal_plan_content)

    val lft_ios_tab4_button_start_today_workout : String
        get() = getString(R.string.lft_ios_tab4_button_start_today_workout)
    val lft_ios_tab4_button_start_today_workout_go: String
        get() = getString(R.string.lft_ios_tab4_button_start_today_workout_go)

    /**
     * The seclet spelling is part of the resource name, so the property must keep it to compile
     * against R.string.
     */
    val lft_h5_second_survey_seclet_your_preferred_workout_level: String get() = getString(R.string.lft_h5_second_survey_seclet_your_preferred_workout_level)
    val lft_h5_second_survey_gentle_and_easy: String get() = getString(R.string.lft_h5_second_survey_gentle_and_easy)
    val lft_h5_second_survey_simple_but_slightly_sweaty: String get() = getString(R.string.lft_h5_second_survey_simple_but_slightly_sweaty)
    val lft_h5_second_survey_somewhat_challenge: String get() = getString(R.string.lft_h5_second_survey_somewhat_challenge)
    val lft_h5_pilates: String get() = getString(R.string.lft_h5_pilates)
    /**
     * lft_los_new is read like any other text. The los spelling matches its resource name.
     */
    val lft_los_new: String get() = getString(R.string.lft_los_new)

    val lft_ios_28_day_chair_cardio_challenge : String get() = getString(R.string.lft_ios_28_day_chair_cardio_challenge)
    val lft_ios_28_day_all_standing_cardio : String get() = getString(R.string.lft_ios_28_day_all_standing_cardio)

    // android
    val lft_android_app_info_title : String get() = getString(R.string.lft_android_app_info_title)
    /**
     * The app-info title and content are two reads. Any dialog combining them is built by the
     * caller.
     */
    val lft_android_app_info_content : String get() = getString(R.string.lft_android_app_info_content)

    val lft_android_clean_complete : String get() = getString(R.string.lft_android_clean_complete)
    val lft_android_claim_your_premium : String get() = getString(R.string.lft_android_claim_your_premium)
    /**
     * lft_android_free_n_day_premium and lft_android_n_day are returned unformatted. Any day count
     * has to be substituted after the read.
     */
    val lft_android_free_n_day_premium : String get() = getString(R.string.lft_android_free_n_day_premium)
    val lft_android_n_day: String get() = getString(R.string.lft_android_n_day)

    /**
     * The dailed spelling comes from the resource name. The property returns the same text
     * regardless of any download's actual state.
     */
    val lft_video_download_dailed : String get() = getString(R.string.lft_video_download_dailed)

    val lft_ios_workout_type : String get() = getString(R.string.lft_ios_workout_type)

    val lft_previous: String get() = getString(R.string.lft_previous)
    val lft_something_went_wrong: String get() = getString(R.string.lft_something_went_wrong)
    val lft_retry: String get() = getString(R.string.lft_retry)

    val lft_ios_log_activity_delete: String get() = getString(R.string.lft_ios_log_activity_delete)

    val lft_activities: String get() = getString(R.string.lft_activities)

    val lft_ios_log_activity_unable_find: String get() = getString(R.string.lft_ios_log_activity_unable_find)

    /**
     * Twenty-five daily phrases carry two-digit suffixes 01 to 25. A caller needing the phrase for
     * a number n in 1..25 has to map n to a property by hand. For n = 7 that is
     * lft_ios_daily_motivational_phrases_07, with the leading zero.
     */
    val lft_ios_daily_motivational_phrases_01: String get() = getString(R.string.lft_ios_daily_motivational_phrases_01)
    val lft_ios_daily_motivational_phrases_02: String get() = getString(R.string.lft_ios_daily_motivational_phrases_02)
    val lft_ios_daily_motivational_phrases_03: String get() = getString(R.string.lft_ios_daily_motivational_phrases_03)
    val lft_ios_daily_motivational_phrases_04: String get() = getString(R.string.lft_ios_daily_motivational_phrases_04)
    val lft_ios_daily_motivational_phrases_05: String get() = getString(R.string.lft_ios_daily_motivational_phrases_05)
    val lft_ios_daily_motivational_phrases_06: String get() = getString(R.string.lft_ios_daily_motivational_phrases_06)
    val lft_ios_daily_motivational_phrases_07: String get() = getString(R.string.lft_ios_daily_motivational_phrases_07)
    val lft_ios_daily_motivational_phrases_08: String get() = getString(R.string.lft_ios_daily_motivational_phrases_08)
    val lft_ios_daily_motivational_phrases_09: String get() = getString(R.string.lft_ios_daily_motivational_phrases_09)
    val lft_ios_daily_motivational_phrases_10: String get() = getString(R.string.lft_ios_daily_motivational_phrases_10)
    val lft_ios_daily_motivational_phrases_11: String get() = getString(R.string.lft_ios_daily_motivational_phrases_11)
    val lft_ios_daily_motivational_phrases_12: String get() = getString(R.string.lft_ios_daily_motivational_phrases_12)
    val lft_ios_daily_motivational_phrases_13: String get() = getString(R.string.lft_ios_daily_motivational_phrases_13)
    val lft_ios_daily_motivational_phrases_14: String get() = getString(R.string.lft_ios_daily_motivational_phrases_14)
    val lft_ios_daily_motivational_phrases_15: String get() = getString(R.string.lft_ios_daily_motivational_phrases_15)
    val lft_ios_daily_motivational_phrases_16: String get() = getString(R.string.lft_ios_daily_motivational_phrases_16)
    val lft_ios_daily_motivational_phrases_17: String get() = getString(R.string.lft_ios_daily_motivational_phrases_17)
    val lft_ios_daily_motivational_phrases_18: String get() = getString(R.string.lft_ios_daily_motivational_phrases_18)
    val lft_ios_daily_motivational_phrases_19: String get() = getString(R.string.lft_ios_daily_motivational_phrases_19)
    val lft_ios_daily_motivational_phrases_20: String get() = getString(R.string.lft_ios_daily_motivational_phrases_20)
    val lft_ios_daily_motivational_phrases_21: String get() = getString(R.string.lft_ios_daily_motivational_phrases_21)
    val lft_ios_daily_motivational_phrases_22: String get() = getString(R.string.lft_ios_daily_motivational_phrases_22)
    val lft_ios_daily_motivational_phrases_23: String get() = getString(R.string.lft_ios_daily_motivational_phrases_23)
    val lft_ios_daily_motivational_phrases_24: String get() = getString(R.string.lft_ios_daily_motivational_phrases_24)
    val lft_ios_daily_motivational_phrases_25: String get() = getString(R.string.lft_ios_daily_motivational_phrases_25)

    /**
     * There are four milestone phrases, 01 to 04. They are a separate set from the daily phrases,
     * with the same manual number-to-property mapping.
     */
    val lft_ios_milestone_motivational_phrases_01: String get() = getString(R.string.lft_ios_milestone_motivational_phrases_01)
    val lft_ios_milestone_motivational_phrases_02: String get() = getString(R.string.lft_ios_milestone_motivational_phrases_02)
    val lft_ios_milestone_motivational_phrases_03: String get() = getString(R.string.lft_ios_milestone_motivational_phrases_03)
    val lft_ios_milestone_motivational_phrases_04: String get() = getString(R.string.lft_ios_milestone_motivational_phrases_04)

    val lft_android_app_info_try_out : String get() = getString(R.string.lft_android_app_info_try_out)

    val text_downloading: String get() = getString(R.string.text_downloading)

    /**
     * The do-not-recommend dialog has two content texts and three button labels, all separate
     * reads. Which pairing appears in a dialog is the caller's choice.
     */
    val lft_ios_edit_do_not_recommend_content_1: String get() = getString(R.string.lft_ios_edit_do_not_recommend_content_1)
    val lft_ios_edit_do_not_recommend_cancel: String get() = getString(R.string.lft_ios_edit_do_not_recommend_cancel)
    val lft_ios_edit_do_not_recommend_yes: String get() = getString(R.string.lft_ios_edit_do_not_recommend_yes)
    val lft_ios_edit_do_not_recommend_content_2: String get() = getString(R.string.lft_ios_edit_do_not_recommend_content_2)
    val lft_ios_edit_do_not_recommend_ok: String get() = getString(R.string.lft_ios_edit_do_not_recommend_ok)

    /**
     * The manage-exercises texts cover the hint, title, select all, recover, deselect all and
     * empty state. The object holds no selection, so showing select all or deselect all is decided
     * by the caller.
     */
    val lft_ios_settings_manage_exercises_hint: String get() = getString(R.string.lft_ios_settings_manage_exercises_hint)
    val lft_ios_settings_manage_exercises : String get() = getString(R.string.lft_ios_settings_manage_exercises)
    val lft_ios_settings_manage_exercises_select_all : String get() = getString(R.string.lft_ios_settings_manage_exercises_select_all)
    val lft_ios_settings_manage_exercises_recover : String get() = getString(R.string.lft_ios_settings_manage_exercises_recover)
    val lft_ios_settings_manage_exercises_deselect_all : String get() = getString(R.string.lft_ios_settings_manage_exercises_deselect_all)
    val lft_ios_settings_manage_exercises_no_exercises : String get() = getString(R.string.lft_ios_settings_manage_exercises_no_exercises)

    /**
     * The five walking overview sections are independent texts. Showing them in order means
     * listing the five properties explicitly.
     */
    val lft_ios_walking_overview_section_1 : String get() = getString(R.string.lft_ios_walking_overview_section_1)
    val lft_ios_walking_overview_section_2 : String get() = getString(R.string.lft_ios_walking_overview_section_2)
    val lft_ios_walking_overview_section_3 : String get() = getString(R.string.lft_ios_walking_overview_section_3)
    val lft_ios_walking_overview_section_4 : String get() = getString(R.string.lft_ios_walking_overview_section_4)
    val lft_ios_walking_overview_section_5 : String get() = getString(R.string.lft_ios_walking_overview_section_5)

    /**
     * Plan duration options 1 to 4 are labels only. The numeric durations used by any plan logic
     * are not exposed here.
     */
    val lft_ios_plan_setting_duration : String get() = getString(R.string.lft_ios_plan_setting_duration)
    val lft_ios_workout_round: String get() = getString(R.string.lft_ios_workout_round)
    val lft_ios_plan_setting_duration_option_1 : String get() = getString(R.string.lft_ios_plan_setting_duration_option_1)
    val lft_ios_plan_setting_duration_option_2: String get() = getString(R.string.lft_ios_plan_setting_duration_option_2)
    val lft_ios_plan_setting_duration_option_3: String get() = getString(R.string.lft_ios_plan_setting_duration_option_3)
    val lft_ios_plan_setting_duration_option_4: String get() = getString(R.string.lft_ios_plan_setting_duration_option_4)

    val lft_h5_plan_setting_duration_question : String get() = getString(R.string.lft_h5_plan_setting_duration_question)
    val lft_ios_onboarding_peopele_helped: String get() = getString(R.string.lft_ios_onboarding_peopele_helped)

    /**
     * The unit-setting texts give the section title, then pounds, kilograms, feet and centimeters
     * options. They are labels, and the object stores no unit preference.
     */
    val lft_plansetting_unit: String get() = getString(R.string.lft_plansetting_unit)
    val lft_plansetting_unit_weight_pounds_option: String get() = getString(R.string.lft_plansetting_unit_weight_pounds_option)
    val lft_plansetting_unit_weight_kilograms_option: String get() = getString(R.string.lft_plansetting_unit_weight_kilograms_option)
    val lft_plansetting_unit_height_feet_option: String get() = getString(R.string.lft_plansetting_unit_height_feet_option)
    val lft_plansetting_unit_height_centimeters_option: String get() = getString(R.string.lft_plansetting_unit_height_centimeters_option)

    val lft_ios_onboarding_gender_option_nonbinary : String get() = getString(R.string.lft_ios_onboarding_gender_option_nonbinary)

    val lft_ios_onboarding_motivation_option_look_better : String get() = getString(R.string.lft_ios_onboarding_motivation_option_look_better)
    val lft_ios_onboarding_motivation_option_become_healthier: String get() = getString(R.string.lft_ios_onboarding_motivation_option_become_healthier)
    val lft_ios_onboarding_motivation_option_feel_confident: String get() = getString(R.string.lft_ios_onboarding_motivation_option_feel_confident)

    /**
     * The perfromance spelling appears in both the property and the resource name, and the
     * _content variant is a separate lookup.
     */
    val lft_ios_onboarding_improve_physical_perfromance: String get() = getString(R.string.lft_ios_onboarding_improve_physical_perfromance)
    val lft_ios_onboarding_improve_physical_perfromance_content: String get() = getString(R.string.lft_ios_onboarding_improve_physical_perfromance_content)

    val lft_ios_onboarding_typical_day_mostly_seated: String get() = getString(R.string.lft_ios_onboarding_typical_day_mostly_seated)
    val lft_ios_onboarding_typical_day_mostly_sedentary: String get() = getString(R.string.lft_ios_onboarding_typical_day_mostly_sedentary)
    val lft_ios_onboarding_typical_day_walking: String get() = getString(R.string.lft_ios_onboarding_typical_day_walking)
    val lft_ios_onboarding_typical_day_work_on_feet: String get() = getString(R.string.lft_ios_onboarding_typical_day_work_on_feet)

    /**
     * The flexibility test texts include the question, three levels and two follow-up texts. The
     * object does not score the test, so any level-to-follow-up mapping lives with the caller.
     */
    val lft_ios_onboarding_flexibility_test_question: String get() = getString(R.string.lft_ios_onboarding_flexibility_test_question)
    val lft_ios_onboarding_flexibility_test_low: String get() = getString(R.string.lft_ios_onboarding_flexibility_test_low)
    val lft_ios_onboarding_flexibility_test_medium: String get() = getString(R.string.lft_ios_onboarding_flexibility_test_medium)
    val lft_ios_onboarding_flexibility_test_high: String get() = getString(R.string.lft_ios_onboarding_flexibility_test_high)
    val lft_ios_onboarding_flexibility_test_do_not_worry: String get() = getString(R.string.lft_ios_onboarding_flexibility_test_do_not_worry)
    val lft_ios_onboarding_flexibility_test_lack_flexbility: String get() = getString(R.string.lft_ios_onboarding_flexibility_test_lack_flexbility)

    /**
     * The intensity test levels low, medium and high are separate from the log-activity intensity
     * options further down. Each set uses its own resources.
     */
    val lft_ios_onboarding_intensity_test_question: String get() = getString(R.string.lft_ios_onboarding_intensity_test_question)
    val lft_ios_onboarding_intensity_test_low: String get() = getString(R.string.lft_ios_onboarding_intensity_test_low)
    val lft_ios_onboarding_intensity_test_medium: String get() = getString(R.string.lft_ios_onboarding_intensity_test_medium)
    val lft_ios_onboarding_intensity_test_high: String get() = getString(R.string.lft_ios_onboarding_intensity_test_high)
    val lft_ios_onboarding_start_survey: String get() = getString(R.string.lft_ios_onboarding_start_survey)

    /**
     * The transform headline has a separate _high_light text, followed by five start_survey_data
     * texts. Like the other highlight pairs, any emphasis is arranged by the caller.
     */
    val lft_ios_onboarding_your_body_will_transform: String get() = getString(R.string.lft_ios_onboarding_your_body_will_transform)
    val lft_ios_onboarding_your_body_will_transform_high_light: String get() = getString(R.string.lft_ios_onboarding_your_body_will_transform_high_light)
    val lft_ios_onboarding_start_survey_data_1: String get() = getString(R.string.lft_ios_onboarding_start_survey_data_1)
    val lft_ios_onboarding_start_survey_data_2: String get() = getString(R.string.lft_ios_onboarding_start_survey_data_2)
    val lft_ios_onboarding_start_survey_data_3: String get() = getString(R.string.lft_ios_onboarding_start_survey_data_3)
    val lft_ios_onboarding_start_survey_data_4: String get() = getString(R.string.lft_ios_onboarding_start_survey_data_4)
    val lft_ios_onboarding_start_survey_data_5: String get() = getString(R.string.lft_ios_onboarding_start_survey_data_5)

    val lft_ios_onboarding_we_can_help: String get() = getString(R.string.lft_ios_onboarding_we_can_help)
    val lft_ios_onboarding_cardio_helpful: String get() = getString(R.string.lft_ios_onboarding_cardio_helpful)
    val lft_ios_onboarding_face_changes: String get() = getString(R.string.lft_ios_onboarding_face_changes)
    val lft_ios_onboarding_remove_roundness: String get() = getString(R.string.lft_ios_onboarding_remove_roundness)

    val lft_ios_onboarding_typical_day: String get() = getString(R.string.lft_ios_onboarding_typical_day)
    val lft_ios_onboarding_typical_day_blad: String get() = getString(R.string.lft_ios_onboarding_typical_day_blad)

    /**
     * The reminder texts resolve through the stored Context like everything else. Code building a
     * notification in a fresh process must still have run init there before reading them.
     */
    val lft_android_reminder_push_content: String get() = getString(R.string.lft_android_reminder_push_content)
    val lft_android_reminder_title: String get() = getString(R.string.lft_android_reminder_title)

    val fits_users_have_chosen_us_num: String get() = getString(R.string.fits_users_have_chosen_us_num)
    val fits_comment_swiper_title_bd: String get() = getString(R.string.fits_comment_swiper_title_bd)

    /**
     * The badge texts with p1 and p3 and v01 and v02 suffixes are independent ids. No badge
     * progress or version is selected by this object.
     */
    val lft_calories_caloriemaxbadge_p1_v01: String
        get() = getString(R.string.lft_calories_caloriemaxbadge_p1_v01)
    val lft_calories_caloriemaxbadge_p1_v02: String
        get() = getString(R.string.lft_calories_caloriemaxbadge_p1_v02)
    val lft_calories_exercisetimebadge_p3_v01: String
        get() = getString(R.string.lft_calories_exercisetimebadge_p3_v01)
    val lft_calories_exercisetimebadge_p3_v02: String
        get() = getString(R.string.lft_calories_exercisetimebadge_p3_v02)

    val lft_calories_loginmaxbadge_p1_v01: String
        get() = getString(R.string.lft_calories_loginmaxbadge_p1_v01)

    /**
     * This advice text is a plain lookup. No age is checked here.
     */
    val fits_ios_survey_age_verification_advice : String
        get() = getString(R.string.fits_ios_survey_age_verification_advice)

    val lft_ios_log_activity_weightconfirm_text: String
        get() = getString(R.string.lft_ios_log_activity_weightconfirm_text)

    /**
     * The aismartlog texts are captions for title, section and buttons. The object contains no
     * activity recognition or logging.
     */
    val lft_ios_aismartlog_title: String
        get() = getString(R.string.lft_ios_aismartlog_title)

    val lft_ios_aismartlog_activity_section_title: String
        get() = getString(R.string.lft_ios_aismartlog_activity_section_title)

    val lft_ios_aismartlog_activity_custom_button: String
        get() = getString(R.string.lft_ios_aismartlog_activity_custom_button)

    val lft_ios_logactivities_weightlifting_title: String
        get() = getString(R.string.lft_ios_logactivities_weightlifting_title)

    val lft_ios_aismartlog_activity_enterworkout_text: String
        get() = getString(R.string.lft_ios_aismartlog_activity_enterworkout_text)

    /**
     * The high, medium and low intensity options are generic labels. The detail texts below are
     * specific to weightlifting or run, plus one aismartlog medium description, and each is its
     * own id.
     */
    val lft_ios_logactivities_setintensity_title: String
        get() = getString(R.string.lft_ios_logactivities_setintensity_title)

    val lft_ios_logactivities_setintensity_high_option: String
        get() = getString(R.string.lft_ios_logactivities_setintensity_high_option)

    val lft_ios_logactivities_setintensity_medium_option: String
        get() = getString(R.string.lft_ios_logactivities_setintensity_medium_option)

    val lft_ios_logactivities_setintensity_low_option: String
        get() = getString(R.string.lft_ios_logactivities_setintensity_low_option)

    /**
     * The weightlifting high, low and medium detail texts are declared out of order, interleaved
     * with the run title. Declaration order has no effect, and each property still resolves only
     * its own resource.
     */
    val lft_ios_logactivities_weightlifting_setintensity_high_details: String
        get() = getString(R.string.lft_ios_logactivities_weightlifting_setintensity_high_details)

    val lft_ios_aismartlog_intensity_medium_desc: String
        get() = getString(R.string.lft_ios_aismartlog_intensity_medium_desc)

    val lft_ios_logactivities_weightlifting_setintensity_low_details: String
        get() = getString(R.string.lft_ios_logactivities_weightlifting_setintensity_low_details)
    val lft_ios_logactivities_run_title: String
        get() = getString(R.string.lft_ios_logactivities_run_title)

    val lft_ios_logactivities_weightlifting_setintensity_medium_details: String
        get() = getString(R.string.lft_ios_logactivities_weightlifting_setintensity_medium_details)

    val lft_ios_logactivities_run_setintensity_high_details: String
        get() = getString(R.string.lft_ios_logactivities_run_setintensity_high_details)

    val lft_ios_logactivities_run_setintensity_medium_details: String
        get() = getString(R.string.lft_ios_logactivities_run_setintensity_medium_details)

    val lft_ios_logactivities_run_setintensity_low_details: String
        get() = getString(R.string.lft_ios_logactivities_run_setintensity_low_details)

    /**
     * The cancle spelling is part of the resource name. lft_cancel_subscription further down is an
     * unrelated id.
     */
    val lft_cancle_subscription_contact_us_content: String
        get() = getString(R.string.lft_cancle_subscription_contact_us_content)

    /**
     * The login texts run from entering an email to starting as new. Errors such as a wrong email
     * or password are displayed by the caller; nothing here decides when.
     */
    val lft_login_enter_your_email: String
        get() = getString(R.string.lft_login_enter_your_email)
    val lft_login_welcome_back: String
        get() = getString(R.string.lft_login_welcome_back)
    val lft_login_wrong_email: String
        get() = getString(R.string.lft_login_wrong_email)
    val lft_login_enter_your_password: String
        get() = getString(R.string.lft_login_enter_your_password)
    val lft_login_wrong_password: String
        get() = getString(R.string.lft_login_wrong_password)
    val lft_login_forgot_password: String
        get() = getString(R.string.lft_login_forgot_password)
    val lft_login_start_as_new: String
        get() = getString(R.string.lft_login_start_as_new)

    val lft_login_email_not_registered : String
        get() = getString(R.string.lft_login_email_not_registered)
    val lft_my_profile_save_hint : String
        get() = getString(R.string.lft_my_profile_save_hint)

    val lft_starting_weight_question : String
        get() = getString(R.string.lft_starting_weight_question)

    /**
     * lf_login_code begins the lf_ prefix, which is resolved through the same helper as every lft_
     * property.
     */
    val lf_login_code: String
        get() = getString(R.string.lf_login_code)
    /**
     * There are twelve motivation comments in four groups of three: young, mid, mid2 and senior.
     * The object holds no ages or brackets, so selecting a group, and a comment within it, is left
     * to the caller.
     */
    val lft_motivation_comment_young_1: String
        get() = getString(R.string.lft_motivation_comment_young_1)
    val lft_motivation_comment_young_2: String
        get() = getString(R.string.lft_motivation_comment_young_2)
    val lft_motivation_comment_young_3: String
        get() = getString(R.string.lft_motivation_comment_young_3)
    val lft_motivation_comment_mid_1: String
        get() = getString(R.string.lft_motivation_comment_mid_1)
    val lft_motivation_comment_mid_2: String
        get() = getString(R.string.lft_motivation_comment_mid_2)
    val lft_motivation_comment_mid_3: String
        get() = getString(R.string.lft_motivation_comment_mid_3)
    val lft_motivation_comment_mid2_1: String
        get() = getString(R.string.lft_motivation_comment_mid2_1)
    val lft_motivation_comment_mid2_2: String
        get() = getString(R.string.lft_motivation_comment_mid2_2)
    val lft_motivation_comment_mid2_3: String
        get() = getString(R.string.lft_motivation_comment_mid2_3)
    val lft_motivation_comment_senior_1: String
        get() = getString(R.string.lft_motivation_comment_senior_1)
    val lft_motivation_comment_senior_2: String
        get() = getString(R.string.lft_motivation_comment_senior_2)
    val lft_motivation_comment_senior_3: String
        get() = getString(R.string.lft_motivation_comment_senior_3)

    val lf_login_verify_code_incorrect: String
        get() = getString(R.string.lf_login_verify_code_incorrect)
    val lf_login_email_user_not_exist: String
        get()  = getString(R.string.lf_login_email_user_not_exist)

    /**
     * The health sync and update texts are captions only. The object does not talk to any health
     * service and cannot tell whether an update is needed.
     */
    val lf_google_health_sync: String
        get()  = getString(R.string.lf_google_health_sync)
    val lf_health_update_health_connect: String
        get()  = getString(R.string.lf_health_update_health_connect)

    val lf_health_oops: String
        get()  = getString(R.string.lf_health_oops)
    val lf_health_later: String
        get()  = getString(R.string.lf_health_later)
    val lf_health_update_noew: String
        get()  = getString(R.string.lf_health_update_noew)
    val lft_history_health: String
        get()  = getString(R.string.lft_history_health)

    val lft_profile_update_success: String
        get()  = getString(R.string.lft_profile_update_success)

    /**
     * This is message text only. This object enforces no password rules.
     */
    val lft_login_8_character: String
        get()  = getString(R.string.lft_login_8_character)

    val lft_login_create_success: String
        get()  = getString(R.string.lft_login_create_success)

    val lft_login_email: String
        get()  = getString(R.string.lft_login_email)

    val lft_login_account: String
        get()  = getString(R.string.lft_login_account)

    val lft_profile_login_signup: String
        get()  = getString(R.string.lft_profile_login_signup)
    val lft_profile_email_registered_2: String
        get()  = getString(R.string.lft_profile_email_registered_2)
    val lft_profile_create_account: String
        get()  = getString(R.string.lft_profile_create_account)

    /**
     * The widget texts go through the same stored Context as every other property. A process that
     * starts straight into widget code still needs init before reading them.
     */
    val lft_widget_today_calories: String
        get()  = getString(R.string.lft_widget_today_calories)

    val lft_widget_personalized_fitness_plan: String
        get()  = getString(R.string.lft_widget_personalized_fitness_plan)
    val lft_widget_calories_burned: String
        get()  = getString(R.string.lft_widget_calories_burned)
    val lft_widget_answer_questions: String
        get()  = getString(R.string.lft_widget_answer_questions)
    val lft_log_activity_recent: String
        get()  = getString(R.string.lft_log_activity_recent)

    val lft_video_error_dialog_desc: String
        get()  = getString(R.string.lft_video_error_dialog_desc)

    /**
     * The tai chi texts use three different prefixes and ids. A screen mixing them reads each
     * separately.
     */
    val lft_ios_28_day_chair_yoga_challenge_2: String
        get() = getString(R.string.lft_ios_28_day_chair_yoga_challenge_2)
    val lft_28day_taichi_challenge: String
        get() = getString(R.string.lft_28day_taichi_challenge)
    val lft_workout_type_taichi: String
        get() = getString(R.string.lft_workout_type_taichi)
    val lft_tab_2_28day_taichi_challenge: String
        get() = getString(R.string.lft_tab_2_28day_taichi_challenge)
    val lft_cancel_subscription: String
        get() = getString(R.string.lft_cancel_subscription)

    val lft_video_info_heart_rate: String
        get() = getString(R.string.lft_video_info_heart_rate)

    val lft_test: String
        get() = getString(R.string.lft_test)

    val lft_category_water_bottle: String
        get() = getString(R.string.lft_category_water_bottle)

    val lft_get_shaped: String
        get() = getString(R.string.lft_get_shaped)

    /**
     * The page title and its enabled and disabled variants are three separate texts. Any state
     * deciding which one appears is held outside this object.
     */
    val lft_getready_page_title: String
        get() = getString(R.string.lft_getready_page_title)

    val lft_getready_page_title_enabled: String
        get() = getString(R.string.lft_getready_page_title_enabled)

    val lft_getready_page_title_disabled: String
        get() = getString(R.string.lft_getready_page_title_disabled)

    /**
     * The sync progress texts name this device and another device. No device detection or sync
     * happens here.
     */
    val lft_sync_progress_title: String
        get() = getString(R.string.lft_sync_progress_title)

    val lft_sync_progress_this_device: String
        get() = getString(R.string.lft_sync_progress_this_device)

    val lft_sync_progress_other_device: String
        get() = getString(R.string.lft_sync_progress_other_device)

    /**
     * lft_plansetting_progress_day_1 and keep_current are fixed labels. The object resets no
     * progress and keeps none.
     */
    val lft_plansetting_progress_day_1: String
        get() = getString(R.string.lft_plansetting_progress_day_1)

    val lft_plansetting_progress_keep_current: String
        get() = getString(R.string.lft_plansetting_progress_keep_current)

    val lft_plansetting_progress_question: String
        get() = getString(R.string.lft_plansetting_progress_question)

    /**
     * The other-activities options from yoga pilates to other are plain labels. Answers to this
     * question are not stored here.
     */
    val lft_other_activities_question: String
        get() = getString(R.string.lft_other_activities_question)

    val lft_yoga_pilates_option: String
        get() = getString(R.string.lft_yoga_pilates_option)

    val lft_bed_workout_option: String
        get() = getString(R.string.lft_bed_workout_option)

    val lft_indoor_walking_option: String
        get() = getString(R.string.lft_indoor_walking_option)

    val lft_taichi_option: String
        get() = getString(R.string.lft_taichi_option)

    val lft_other_option: String
        get() = getString(R.string.lft_other_option)


    val lft_other_activities_question_bd: String
        get() = getString(R.string.lft_other_activities_question_bd)

    val lft_tried_walking_question: String
        get() = getString(R.string.lft_tried_walking_question)

    val lft_tai_chi_walking: String
        get() = getString(R.string.lft_tai_chi_walking)

    /**
     * The expensive-or-extreme text and its _1 and _1_bd variants are three independent resources
     * read separately.
     */
    val lft_no_need_expensive_or_extreme: String
        get() = getString(R.string.lft_no_need_expensive_or_extreme)

    val lft_no_need_expensive_or_extreme_1: String
        get() = getString(R.string.lft_no_need_expensive_or_extreme_1)

    val lft_no_need_expensive_or_extreme_1_bd: String
        get() = getString(R.string.lft_no_need_expensive_or_extreme_1_bd)

    /**
     * This property has no lft_ or fits_ prefix. That matters only when searching for its
     * resource; the property name and R.string name still match one to one.
     */
    val walking_easy_effective: String
        get() = getString(R.string.walking_easy_effective)

    /**
     * The barre, calisthenics, yoga and dancing labels are standalone names. The later
     * calisthenics and dancing challenge texts use other ids.
     */
    val lft_barre: String
        get() = getString(R.string.lft_barre)

    val lft_calisthenics: String
        get() = getString(R.string.lft_calisthenics)

    val lft_yoga: String
        get() = getString(R.string.lft_yoga)

    val lft_dancing: String
        get() = getString(R.string.lft_dancing)

    /**
     * Only the text comes from here, and no email is composed or sent by this object.
     */
    val lazyfit_contactusemail_involvehealth_text: String
        get() = getString(R.string.lazyfit_contactusemail_involvehealth_text)

    val lf_survey_app_rate_subtitle: String
        get() = getString(R.string.lf_survey_app_rate_subtitle)

    val lf_survey_app_rate_title: String
        get() = getString(R.string.lf_survey_app_rate_title)

    /**
     * The onboarding texts from here on use the lf_onboarding_ prefix. Their titles and options
     * are flat properties, just like the fits_h5_ survey texts earlier.
     */
    val lf_onboarding_focus_area_abs: String
        get() = getString(R.string.lf_onboarding_focus_area_abs)

    /**
     * The additional-goal options include none_of_the_above. Any rule making that option exclusive
     * of the others would live with the caller, since these are only labels.
     */
    val lf_onboarding_additional_goal_title: String
        get() = getString(R.string.lf_onboarding_additional_goal_title)

    val lf_onboarding_additional_goal_maintain_mobility: String
        get() = getString(R.string.lf_onboarding_additional_goal_maintain_mobility)

    val lf_onboarding_additional_goal_improve_sleep_quality: String
        get() = getString(R.string.lf_onboarding_additional_goal_improve_sleep_quality)

    val lf_onboarding_additional_goal_reduce_stress: String
        get() = getString(R.string.lf_onboarding_additional_goal_reduce_stress)

    val lf_onboarding_additional_goal_relieve_pain: String
        get() = getString(R.string.lf_onboarding_additional_goal_relieve_pain)

    val lf_onboarding_additional_goal_none_of_the_above: String
        get() = getString(R.string.lf_onboarding_additional_goal_none_of_the_above)

    /**
     * The goal timeline options are text ranges. No months or dates are computed from them here.
     */
    val lf_onboarding_goal_timeline_title: String
        get() = getString(R.string.lf_onboarding_goal_timeline_title)

    val lf_onboarding_goal_timeline_within_a_month: String
        get() = getString(R.string.lf_onboarding_goal_timeline_within_a_month)

    val lf_onboarding_goal_timeline_one_to_three_months: String
        get() = getString(R.string.lf_onboarding_goal_timeline_one_to_three_months)

    val lf_onboarding_goal_timeline_three_to_six_months: String
        get() = getString(R.string.lf_onboarding_goal_timeline_three_to_six_months)

    val lf_onboarding_goal_timeline_long_term: String
        get() = getString(R.string.lf_onboarding_goal_timeline_long_term)

    val lf_onboarding_weight_change_title: String
        get() = getString(R.string.lf_onboarding_weight_change_title)

    val lf_onboarding_weight_change_gain_fast_lose_slowly: String
        get() = getString(R.string.lf_onboarding_weight_change_gain_fast_lose_slowly)

    val lf_onboarding_weight_change_gain_and_lose_easily: String
        get() = getString(R.string.lf_onboarding_weight_change_gain_and_lose_easily)

    val lf_onboarding_weight_change_struggle_to_gain_weight_or_muscle: String
        get() = getString(R.string.lf_onboarding_weight_change_struggle_to_gain_weight_or_muscle)

    /**
     * The workout feel, duration and frequency groups below each pair a title with option labels.
     * Any ranges named in them, such as 3_to_5_minutes, exist only as text and are never turned
     * into numbers.
     */
    val lf_onboarding_workout_feel_title: String
        get() = getString(R.string.lf_onboarding_workout_feel_title)

    val lf_onboarding_workout_feel_easy_and_relaxing: String
        get() = getString(R.string.lf_onboarding_workout_feel_easy_and_relaxing)

    val lf_onboarding_workout_feel_comfortable_with_a_little_effort: String
        get() = getString(R.string.lf_onboarding_workout_feel_comfortable_with_a_little_effort)

    val lf_onboarding_workout_feel_slightly_challenging: String
        get() = getString(R.string.lf_onboarding_workout_feel_slightly_challenging)

    val lf_onboarding_workout_duration_title: String
        get() = getString(R.string.lf_onboarding_workout_duration_title)

    val lf_onboarding_workout_duration_3_to_5_minutes: String
        get() = getString(R.string.lf_onboarding_workout_duration_3_to_5_minutes)

    val lf_onboarding_workout_duration_5_to_10_minutes: String
        get() = getString(R.string.lf_onboarding_workout_duration_5_to_10_minutes)

    val lf_onboarding_workout_duration_10_to_20_minutes: String
        get() = getString(R.string.lf_onboarding_workout_duration_10_to_20_minutes)

    val lf_onboarding_workout_duration_20_to_30_minutes: String
        get() = getString(R.string.lf_onboarding_workout_duration_20_to_30_minutes)

    val lf_onboarding_exercise_frequency_title: String
        get() = getString(R.string.lf_onboarding_exercise_frequency_title)

    val lf_onboarding_exercise_frequency_almost_every_day: String
        get() = getString(R.string.lf_onboarding_exercise_frequency_almost_every_day)

    val lf_onboarding_exercise_frequency_3_to_4_workouts_a_week: String
        get() = getString(R.string.lf_onboarding_exercise_frequency_3_to_4_workouts_a_week)

    val lf_onboarding_exercise_frequency_1_to_2_workouts_a_week: String
        get() = getString(R.string.lf_onboarding_exercise_frequency_1_to_2_workouts_a_week)

    val lf_onboarding_exercise_frequency_rarely: String
        get() = getString(R.string.lf_onboarding_exercise_frequency_rarely)

    /**
     * lf_onboarding_focus_area_chest is another chest label, separate from
     * fits_h5_area_option_chest. The two share no resource, so their translations can differ.
     */
    val lf_onboarding_focus_area_chest: String
        get() = getString(R.string.lf_onboarding_focus_area_chest)

    /**
     * The current body types skinny, average and overweight, and the target types toned, muscular
     * and shredded, are six independent labels. No pairing between current and target is defined
     * here.
     */
    val lf_onboarding_current_body_type_skinny: String
        get() = getString(R.string.lf_onboarding_current_body_type_skinny)

    val lf_onboarding_current_body_type_average: String
        get() = getString(R.string.lf_onboarding_current_body_type_average)

    val lf_onboarding_current_body_type_overweight: String
        get() = getString(R.string.lf_onboarding_current_body_type_overweight)

    val lf_onboarding_target_body_type_toned: String
        get() = getString(R.string.lf_onboarding_target_body_type_toned)

    val lf_onboarding_target_body_type_muscular: String
        get() = getString(R.string.lf_onboarding_target_body_type_muscular)

    val lf_onboarding_target_body_type_shredded: String
        get() = getString(R.string.lf_onboarding_target_body_type_shredded)

    /**
     * The printable guide texts give a section title, an accessibility label and per-program
     * titles. The object produces no printable content, only captions.
     */
    val lazyfit_tab2_printable_guide_section_title: String
        get() = getString(R.string.lazyfit_tab2_printable_guide_section_title)

    val lazyfit_tab2_printable_guide_print_accessibility: String
        get() = getString(R.string.lazyfit_tab2_printable_guide_print_accessibility)

    val lft_failed_to_load_data: String
        get() = getString(R.string.lft_failed_to_load_data)

    val lazyfit_tab2_printable_guide_taichi_title: String
        get() = getString(R.string.lazyfit_tab2_printable_guide_taichi_title)

    val lazyfit_tab2_printable_guide_chair_title: String
        get() = getString(R.string.lazyfit_tab2_printable_guide_chair_title)

    val lazyfit_taichiwalking_title: String
        get() = getString(R.string.lazyfit_taichiwalking_title)

    val lazyfit_tab2challenge_taichiwalking_title: String
        get() = getString(R.string.lazyfit_tab2challenge_taichiwalking_title)

    /**
     * lft_dancing_exercises and the dancing challenge text are separate from lft_dancing above.
     * Each of the three is its own lookup.
     */
    val lft_dancing_exercises: String
        get() = getString(R.string.lft_dancing_exercises)

    val lft_ios_28_day_dancing_challenge: String
        get() = getString(R.string.lft_ios_28_day_dancing_challenge)

    val lazyfit_changeplantype_dancewalking_text: String
        get() = getString(R.string.lazyfit_changeplantype_dancewalking_text)

    val lazyfit_changeplantype_dancewalkingdesc_text: String
        get() = getString(R.string.lazyfit_changeplantype_dancewalkingdesc_text)

    /**
     * The calisthenics labels here use four different ids, and each is read independently.
     */
    val lft_military_calisthenics: String
        get() = getString(R.string.lft_military_calisthenics)

    val lft_28_day_calisthenics_challenge: String
        get() = getString(R.string.lft_28_day_calisthenics_challenge)

    val lft_calisthenics_challenge: String
        get() = getString(R.string.lft_calisthenics_challenge)

    val lazyfit_tab2_printable_guide_military_calisthenics_title: String
        get() = getString(R.string.lazyfit_tab2_printable_guide_military_calisthenics_title)

    /**
     * This is the last accessor. Extending the object means appending another property of the same
     * shape. No registration step is needed, because each getter stands alone and reaches the
     * Context only through getString.
     */
    val lazyfit_tab2_printable_guide_bed_pilates_title: String
        get() = getString(R.string.lazyfit_tab2_printable_guide_bed_pilates_title)
}
