/*
 * Wraps the root LinearLayout of the fragment_manager layout together with typed references to its
 * buttons, scroll view and text views, so callers reach them as fields instead of by id lookups.
 * Creation runs inflate, then bind, then the private constructor: inflate builds the view tree and
 * optionally attaches it, bind finds every required child by id, and the constructor stores them.
 * If any required view is absent, bind throws before an instance exists, so a returned binding
 * never holds a null view. An instance keeps no state beyond these final view references.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldanor.android.picturexx.business.R;
import com.google.android.material.button.MaterialButton;

/**
 * Meets the ViewBinding contract only through getRoot; every other member is a reference fixed at
 * construction.
 */
public final class FragmentManagerBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and handed out through getRoot. Because bind casts
   * to LinearLayout, a tree whose root is another type fails with ClassCastException at bind time.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and non-null, because the only constructor is private and is
   * reached only from bind after all lookups succeed.
   */
  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final MaterialButton btnBatchAdd;

  @NonNull
  public final MaterialButton btnCleanComplexVipOpenRecord;

  @NonNull
  public final MaterialButton btnCleanCustomRestTime;

  @NonNull
  public final MaterialButton btnCleanLocalBadgeInfo;

  @NonNull
  public final MaterialButton btnCleanPurchaseDetailOpenCount;

  @NonNull
  public final MaterialButton btnCleanTodayVipOpenCount;

  @NonNull
  public final MaterialButton btnCleanWorkoutCategory;

  @NonNull
  public final MaterialButton btnCloseRetention;

  @NonNull
  public final MaterialButton btnDeleteDeviceId;

  @NonNull
  public final MaterialButton btnGetAllBadge;

  @NonNull
  public final MaterialButton btnMeal;

  @NonNull
  public final MaterialButton btnOpenMealSurvey;

  @NonNull
  public final MaterialButton btnOpenNativeSurvey;

  @NonNull
  public final MaterialButton btnOpenSecondarySurvey;

  @NonNull
  public final MaterialButton btnPayRetention;

  @NonNull
  public final MaterialButton btnPushReminder;

  @NonNull
  public final MaterialButton btnReminderSetHasPermission;

  @NonNull
  public final MaterialButton btnReminderSetNoPermission;

  @NonNull
  public final MaterialButton btnRestTime;

  /**
   * Found by id like the buttons, so it is a descendant of the root and not the root itself, which
   * must be a LinearLayout.
   */
  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvDebugInfo;

  @NonNull
  public final TextView tvDeviceCollectionInfo;

  @NonNull
  public final TextView tvDeviceCollectionTitle;

  @NonNull
  public final TextView tvEncourageInfo;

  @NonNull
  public final TextView tvEncourageTitle;

  @NonNull
  public final TextView tvPlanTargetDay;

  @NonNull
  public final TextView tvScoreInfo;

  @NonNull
  public final TextView tvScoreTitle;

  @NonNull
  public final TextView tvSurveyHistoryInfo;

  @NonNull
  public final TextView tvSurveyHistoryTitle;

  @NonNull
  public final TextView tvUserProfileInfo;

  @NonNull
  public final TextView tvUserProfileTitle;

  /**
   * Only stores references and performs no checks. Many parameters share the MaterialButton or
   * TextView type, so swapping two arguments would still compile; the order must match the field
   * each view belongs to.
   */
  private FragmentManagerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAdd,
      @NonNull ImageButton btnBack, @NonNull MaterialButton btnBatchAdd,
      @NonNull MaterialButton btnCleanComplexVipOpenRecord,
      @NonNull MaterialButton btnCleanCustomRestTime,
      @NonNull MaterialButton btnCleanLocalBadgeInfo,
      @NonNull MaterialButton btnCleanPurchaseDetailOpenCount,
      @NonNull MaterialButton btnCleanTodayVipOpenCount,
      @NonNull MaterialButton btnCleanWorkoutCategory, @NonNull MaterialButton btnCloseRetention,
      @NonNull MaterialButton btnDeleteDeviceId, @NonNull MaterialButton btnGetAllBadge,
      @NonNull MaterialButton btnMeal, @NonNull MaterialButton btnOpenMealSurvey,
      @NonNull MaterialButton btnOpenNativeSurvey,
      @NonNull MaterialButton btnOpenSecondarySurvey, @NonNull MaterialButton btnPayRetention,
      @NonNull MaterialButton btnPushReminder,
      @NonNull MaterialButton btnReminderSetHasPermission,
      @NonNull MaterialButton btnReminderSetNoPermission, @NonNull MaterialButton btnRestTime,
      @NonNull ScrollView sv, @NonNull TextView tvDebugInfo,
      @NonNull TextView tvDeviceCollectionInfo, @NonNull TextView tvDeviceCollectionTitle,
      @NonNull TextView tvEncourageInfo, @NonNull TextView tvEncourageTitle,
      @NonNull TextView tvPlanTargetDay, @NonNull TextView tvScoreInfo,
      @NonNull TextView tvScoreTitle, @NonNull TextView tvSurveyHistoryInfo,
      @NonNull TextView tvSurveyHistoryTitle, @NonNull TextView tvUserProfileInfo,
      @NonNull TextView tvUserProfileTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.btnBatchAdd = btnBatchAdd;
    this.btnCleanComplexVipOpenRecord = btnCleanComplexVipOpenRecord;
    this.btnCleanCustomRestTime = btnCleanCustomRestTime;
    this.btnCleanLocalBadgeInfo = btnCleanLocalBadgeInfo;
    this.btnCleanPurchaseDetailOpenCount = btnCleanPurchaseDetailOpenCount;
    this.btnCleanTodayVipOpenCount = btnCleanTodayVipOpenCount;
    this.btnCleanWorkoutCategory = btnCleanWorkoutCategory;
    this.btnCloseRetention = btnCloseRetention;
    this.btnDeleteDeviceId = btnDeleteDeviceId;
    this.btnGetAllBadge = btnGetAllBadge;
    this.btnMeal = btnMeal;
    this.btnOpenMealSurvey = btnOpenMealSurvey;
    this.btnOpenNativeSurvey = btnOpenNativeSurvey;
    this.btnOpenSecondarySurvey = btnOpenSecondarySurvey;
    this.btnPayRetention = btnPayRetention;
    this.btnPushReminder = btnPushReminder;
    this.btnReminderSetHasPermission = btnReminderSetHasPermission;
    this.btnReminderSetNoPermission = btnReminderSetNoPermission;
    this.btnRestTime = btnRestTime;
    this.sv = sv;
    this.tvDebugInfo = tvDebugInfo;
    this.tvDeviceCollectionInfo = tvDeviceCollectionInfo;
    this.tvDeviceCollectionTitle = tvDeviceCollectionTitle;
    this.tvEncourageInfo = tvEncourageInfo;
    this.tvEncourageTitle = tvEncourageTitle;
    this.tvPlanTargetDay = tvPlanTargetDay;
    this.tvScoreInfo = tvScoreInfo;
    this.tvScoreTitle = tvScoreTitle;
    this.tvSurveyHistoryInfo = tvSurveyHistoryInfo;
    this.tvSurveyHistoryTitle = tvSurveyHistoryTitle;
    this.tvUserProfileInfo = tvUserProfileInfo;
    this.tvUserProfileTitle = tvUserProfileTitle;
  }

  /**
   * Returns the same root instance on every call, with the return type narrowed from View to
   * LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached;
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so the inflater builds layout params suited to it, but always passes false
    // for attaching, so inflate returns the layout root rather than the parent. Attachment is done
    // by hand below.
    View root = inflater.inflate(R.layout.fragment_manager, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a lookup fails, the root has already been added to the
    // parent when the exception leaves.
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches fragment_manager, not only one made by inflate. Lookups
   * run in a fixed order and stop at the first id that is not found.
   */
  @NonNull
  public static FragmentManagerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // The labeled block turns each failed lookup into a jump to the error path after it. Success
    // returns inside the block, so the code after the block runs only through a break.
    missingId: {
      // Each id is stored before its lookup, so after a break it still names the view that failed.
      // Example: if btn_add and btn_back are found but btn_batch_add is not, the third break
      // leaves id at R.id.btn_batch_add, and that resource name goes into the exception.
      id = R.id.btn_add;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches. The generic result is cast on assignment, so a view with this id but
      // another type raises ClassCastException here instead of being reported as missing.
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      // The back control is an ImageButton, not a MaterialButton, so the layout must declare
      // btn_back with a type that can be cast to ImageButton.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_batch_add;
      MaterialButton btnBatchAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnBatchAdd == null) {
        break missingId;
      }

      id = R.id.btn_clean_complex_vip_open_record;
      MaterialButton btnCleanComplexVipOpenRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanComplexVipOpenRecord == null) {
        break missingId;
      }

      id = R.id.btn_clean_custom_rest_time;
      MaterialButton btnCleanCustomRestTime = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanCustomRestTime == null) {
        break missingId;
      }

      id = R.id.btn_clean_local_badge_info;
      MaterialButton btnCleanLocalBadgeInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanLocalBadgeInfo == null) {
        break missingId;
      }

      id = R.id.btn_clean_purchase_detail_open_count;
      MaterialButton btnCleanPurchaseDetailOpenCount = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanPurchaseDetailOpenCount == null) {
        break missingId;
      }

      id = R.id.btn_clean_today_vip_open_count;
      MaterialButton btnCleanTodayVipOpenCount = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanTodayVipOpenCount == null) {
        break missingId;
      }

      id = R.id.btn_clean_workout_category;
      MaterialButton btnCleanWorkoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanWorkoutCategory == null) {
        break missingId;
      }

      id = R.id.btn_close_retention;
      MaterialButton btnCloseRetention = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseRetention == null) {
        break missingId;
      }

      id = R.id.btn_delete_device_id;
      MaterialButton btnDeleteDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteDeviceId == null) {
        break missingId;
      }

      id = R.id.btn_get_all_badge;
      MaterialButton btnGetAllBadge = ViewBindings.findChildViewById(rootView, id);
      if (btnGetAllBadge == null) {
        break missingId;
      }

      id = R.id.btn_meal;
      MaterialButton btnMeal = ViewBindings.findChildViewById(rootView, id);
      if (btnMeal == null) {
        break missingId;
      }

      id = R.id.btn_open_meal_survey;
      MaterialButton btnOpenMealSurvey = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMealSurvey == null) {
        break missingId;
      }

      id = R.id.btn_open_native_survey;
      MaterialButton btnOpenNativeSurvey = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNativeSurvey == null) {
        break missingId;
      }

      id = R.id.btn_open_secondary_survey;
      MaterialButton btnOpenSecondarySurvey = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSecondarySurvey == null) {
        break missingId;
      }

      id = R.id.btn_pay_retention;
      MaterialButton btnPayRetention = ViewBindings.findChildViewById(rootView, id);
      if (btnPayRetention == null) {
        break missingId;
      }

      id = R.id.btn_push_reminder;
      MaterialButton btnPushReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnPushReminder == null) {
        break missingId;
      }

      id = R.id.btn_reminder_set_has_permission;
      MaterialButton btnReminderSetHasPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnReminderSetHasPermission == null) {
        break missingId;
      }

      id = R.id.btn_reminder_set_no_permission;
      MaterialButton btnReminderSetNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnReminderSetNoPermission == null) {
        break missingId;
      }

      id = R.id.btn_rest_time;
      MaterialButton btnRestTime = ViewBindings.findChildViewById(rootView, id);
      if (btnRestTime == null) {
        break missingId;
      }

      // Lookups switch here from buttons to the container and text views. The order only decides
      // which missing id gets reported first; it does not affect the result when all views exist.
      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tv_debug_info;
      TextView tvDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugInfo == null) {
        break missingId;
      }

      id = R.id.tv_device_collection_info;
      TextView tvDeviceCollectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCollectionInfo == null) {
        break missingId;
      }

      id = R.id.tv_device_collection_title;
      TextView tvDeviceCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceCollectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_encourage_info;
      TextView tvEncourageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEncourageInfo == null) {
        break missingId;
      }

      id = R.id.tv_encourage_title;
      TextView tvEncourageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEncourageTitle == null) {
        break missingId;
      }

      id = R.id.tv_plan_target_day;
      TextView tvPlanTargetDay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTargetDay == null) {
        break missingId;
      }

      id = R.id.tv_score_info;
      TextView tvScoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_score_title;
      TextView tvScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_survey_history_info;
      TextView tvSurveyHistoryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyHistoryInfo == null) {
        break missingId;
      }

      id = R.id.tv_survey_history_title;
      TextView tvSurveyHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_profile_info;
      TextView tvUserProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProfileInfo == null) {
        break missingId;
      }

      // The last required lookup; passing this check means all thirty-three child references are
      // non-null.
      id = R.id.tv_user_profile_title;
      TextView tvUserProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProfileTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a LinearLayout, even
      // though every child lookup succeeded.
      return new FragmentManagerBinding((LinearLayout) rootView, btnAdd, btnBack, btnBatchAdd,
          btnCleanComplexVipOpenRecord, btnCleanCustomRestTime, btnCleanLocalBadgeInfo,
          btnCleanPurchaseDetailOpenCount, btnCleanTodayVipOpenCount, btnCleanWorkoutCategory,
          btnCloseRetention, btnDeleteDeviceId, btnGetAllBadge, btnMeal, btnOpenMealSurvey,
          btnOpenNativeSurvey, btnOpenSecondarySurvey, btnPayRetention, btnPushReminder,
          btnReminderSetHasPermission, btnReminderSetNoPermission, btnRestTime, sv, tvDebugInfo,
          tvDeviceCollectionInfo, tvDeviceCollectionTitle, tvEncourageInfo, tvEncourageTitle,
          tvPlanTargetDay, tvScoreInfo, tvScoreTitle, tvSurveyHistoryInfo, tvSurveyHistoryTitle,
          tvUserProfileInfo, tvUserProfileTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. If
    // the id has no entry in these Resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
