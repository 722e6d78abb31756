/*
 * Declares the abstract data-binding class for the custom_fragment_settings layout. Its public
 * final fields expose the settings screen's views, and its static inflate and bind factories
 * create instances. Every factory resolves the layout through ViewDataBinding, which returns the
 * concrete subclass. The protected constructor receives views that have already been located and
 * stores them once. The overloads without a component argument fetch DataBindingUtil's default
 * component and delegate to the deprecated overloads that take one.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;
import com.zaldanor.android.picturexx.settings.databinding.LayoutSettingToolbarBinding;
import com.zaldanor.base.widget.SettingItem;

/**
 * Fields are final and are set only in the constructor, so a binding instance reflects one
 * inflated view tree for its whole life. To change which views are exposed, the layout and this
 * constructor's parameter list must change together.
 */
public abstract class CustomFragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final SettingItem aboutItem;

  @NonNull
  public final LinearLayout aboutLl;

  @NonNull
  public final SettingItem accountItem;

  @NonNull
  public final LinearLayout accountLl;

  @NonNull
  public final AppCompatButton btnHealthConnectContinue;

  @NonNull
  public final AppCompatButton btnHealthConnectLater;

  @NonNull
  public final SettingItem clearCache;

  @NonNull
  public final SettingItem deleteAccount;

  @NonNull
  public final SwitchCompat enableDebugTool;

  @NonNull
  public final FrameLayout flHealthConnectSheetContainer;

  @NonNull
  public final SettingItem healthConnect;

  @NonNull
  public final SettingItem helpItem;

  @NonNull
  public final SettingItem manageExercise;

  @NonNull
  public final SettingItem manageUnit;

  @NonNull
  public final LinearLayout memberLl;

  @NonNull
  public final SettingItem membershipManageItem;

  @NonNull
  public final SettingItem myProfileItem;

  /**
   * Unlike the other fields, this holds the binding object of an included toolbar layout, not a
   * view. The toolbar's own views are reached through it.
   */
  @NonNull
  public final LayoutSettingToolbarBinding naviBar;

  @NonNull
  public final SettingItem newTermsOfUseItem;

  @NonNull
  public final SettingItem privacyItem;

  @NonNull
  public final SettingItem rateItem;

  @NonNull
  public final SettingItem restoreItem;

  @NonNull
  public final SettingItem setLanguage;

  @NonNull
  public final SettingItem settingOpenConversionPage;

  @NonNull
  public final SettingItem settingOpenManageMembership;

  @NonNull
  public final SettingItem settingOpenPremiumCenter;

  @NonNull
  public final SettingItem settingOpenPremiumWelcome;

  @NonNull
  public final SettingItem settingShare;

  @NonNull
  public final SettingItem suggestionItem;

  @NonNull
  public final LinearLayout supportLl;

  @NonNull
  public final SettingItem termItem;

  @NonNull
  public final LinearLayout testingOptions;

  @NonNull
  public final TextView tvDebugInfo;

  @NonNull
  public final SettingItem vipSupportItem;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks; the
   * subclass passes 1. The view parameters arrive already cast from the subclass's slot array, in
   * alphabetical order of field name. They are copied straight into the fields.
   */
  protected CustomFragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingItem aboutItem, LinearLayout aboutLl, SettingItem accountItem, LinearLayout accountLl,
      AppCompatButton btnHealthConnectContinue, AppCompatButton btnHealthConnectLater,
      SettingItem clearCache, SettingItem deleteAccount, SwitchCompat enableDebugTool,
      FrameLayout flHealthConnectSheetContainer, SettingItem healthConnect, SettingItem helpItem,
      SettingItem manageExercise, SettingItem manageUnit, LinearLayout memberLl,
      SettingItem membershipManageItem, SettingItem myProfileItem, LayoutSettingToolbarBinding naviBar,
      SettingItem newTermsOfUseItem, SettingItem privacyItem, SettingItem rateItem,
      SettingItem restoreItem, SettingItem setLanguage, SettingItem settingOpenConversionPage,
      SettingItem settingOpenManageMembership, SettingItem settingOpenPremiumCenter,
      SettingItem settingOpenPremiumWelcome, SettingItem settingShare, SettingItem suggestionItem,
      LinearLayout supportLl, SettingItem termItem, LinearLayout testingOptions, TextView tvDebugInfo,
      SettingItem vipSupportItem) {
    // Java requires the super call first, so the root and the field count go to ViewDataBinding
    // before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutItem = aboutItem;
    this.aboutLl = aboutLl;
    this.accountItem = accountItem;
    this.accountLl = accountLl;
    this.btnHealthConnectContinue = btnHealthConnectContinue;
    this.btnHealthConnectLater = btnHealthConnectLater;
    this.clearCache = clearCache;
    this.deleteAccount = deleteAccount;
    this.enableDebugTool = enableDebugTool;
    this.flHealthConnectSheetContainer = flHealthConnectSheetContainer;
    this.healthConnect = healthConnect;
    this.helpItem = helpItem;
    this.manageExercise = manageExercise;
    this.manageUnit = manageUnit;
    this.memberLl = memberLl;
    this.membershipManageItem = membershipManageItem;
    this.myProfileItem = myProfileItem;
    this.naviBar = naviBar;
    this.newTermsOfUseItem = newTermsOfUseItem;
    this.privacyItem = privacyItem;
    this.rateItem = rateItem;
    this.restoreItem = restoreItem;
    this.setLanguage = setLanguage;
    this.settingOpenConversionPage = settingOpenConversionPage;
    this.settingOpenManageMembership = settingOpenManageMembership;
    this.settingOpenPremiumCenter = settingOpenPremiumCenter;
    this.settingOpenPremiumWelcome = settingOpenPremiumWelcome;
    this.settingShare = settingShare;
    this.suggestionItem = suggestionItem;
    this.supportLl = supportLl;
    this.termItem = termItem;
    this.testingOptions = testingOptions;
    this.tvDebugInfo = tvDebugInfo;
    this.vipSupportItem = vipSupportItem;
  }

  /**
   * Preferred entry point when inflating with a parent. It only adds the default component and
   * forwards to the four-argument overload.
   */
  @NonNull
  public static CustomFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.custom_fragment_settings through ViewDataBinding.inflateInternal. When
    // attachToRoot is true, the new tree is attached to root.
    return ViewDataBinding.<CustomFragmentSettingsBinding>inflateInternal(inflater, R.layout.custom_fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static CustomFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so no container layout parameters apply and the tree is left
    // detached.
    return ViewDataBinding.<CustomFragmentSettingsBinding>inflateInternal(inflater, R.layout.custom_fragment_settings, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one, using the default
   * component.
   */
  @NonNull
  public static CustomFragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomFragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from custom_fragment_settings. The base bind looks up
    // the binding by that layout id.
    return (CustomFragmentSettingsBinding)bind(component, view, R.layout.custom_fragment_settings);
  }
}
