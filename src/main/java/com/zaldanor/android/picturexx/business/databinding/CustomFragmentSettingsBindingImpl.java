/*
 * Concrete binding for the settings layout. The constructor walks the inflated tree once,
 * collecting every view into a 36-slot array keyed by the static tables, and hands those slots to
 * the parent's constructor. The layout evaluates no expressions of its own, so invalidateAll,
 * executeBindings, hasPendingBindings and setLifecycleOwner mostly forward to the included toolbar
 * binding in naviBar. Dirty flags are guarded by synchronized(this). A change reported by naviBar
 * sets flag 0x1, which stays set until executeBindings clears all flags.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldanor.android.picturexx.business.BR;

/**
 * The slot numbers used below are fixed by sIncludes and sViewsWithIds. Adding a view to the
 * layout means a new slot, a larger count in both tables and in mapBindings, and a matching
 * constructor argument.
 */
public class CustomFragmentSettingsBindingImpl extends CustomFragmentSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 36 is the total slot count. Slots 0 and 1 are the root FrameLayout and the LinearLayout,
        // 2 is the included toolbar, and 3 to 35 are the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        // Slot 1's LinearLayout holds the include of layout_setting_toolbar, and its binding
        // object is stored in slot 2. That is why naviBar is cast from bindings[2].
        sIncludes.setIncludes(1, 
            new String[] {"layout_setting_toolbar"},
            new int[] {2},
            new int[] {com.zaldanor.android.picturexx.settings.R.layout.layout_setting_toolbar});
        // Maps each view id to its slot. mapBindings uses this map to place, for example,
        // R.id.member_ll into bindings[3], which becomes memberLl.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.member_ll, 3);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.vip_support_item, 4);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.membership_manage_item, 5);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.restore_item, 6);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.support_ll, 7);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.my_profile_item, 8);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.help_item, 9);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.suggestion_item, 10);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.clear_cache, 11);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.delete_account, 12);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.set_language, 13);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.manage_exercise, 14);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.manage_unit, 15);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.health_connect, 16);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.account_ll, 17);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.account_item, 18);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.privacy_item, 19);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.term_item, 20);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.new_terms_of_use_item, 21);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.about_ll, 22);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.rate_item, 23);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.setting_share, 24);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.about_item, 25);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.testing_options, 26);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.setting_open_conversion_page, 27);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.setting_open_premium_center, 28);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.setting_open_premium_welcome, 29);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.setting_open_manage_membership, 30);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.enable_debug_tool, 31);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.tv_debug_info, 32);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.fl_health_connect_sheet_container, 33);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.btn_health_connect_continue, 34);
        sViewsWithIds.put(com.zaldanor.android.picturexx.business.R.id.btn_health_connect_later, 35);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public CustomFragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings traverses root and fills a new Object[36] from the two tables; the private
        // constructor then unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private CustomFragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: naviBar, whose local field id 0 is what
        // onFieldChange switches on. Each argument is cast from the slot assigned above; for
        // example, aboutItem comes from bindings[25] because about_item maps to 25.
        super(bindingComponent, root, 1
            , (com.zaldanor.base.widget.SettingItem) bindings[25]
            , (android.widget.LinearLayout) bindings[22]
            , (com.zaldanor.base.widget.SettingItem) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[34]
            , (androidx.appcompat.widget.AppCompatButton) bindings[35]
            , (com.zaldanor.base.widget.SettingItem) bindings[11]
            , (com.zaldanor.base.widget.SettingItem) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[31]
            , (android.widget.FrameLayout) bindings[33]
            , (com.zaldanor.base.widget.SettingItem) bindings[16]
            , (com.zaldanor.base.widget.SettingItem) bindings[9]
            , (com.zaldanor.base.widget.SettingItem) bindings[14]
            , (com.zaldanor.base.widget.SettingItem) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zaldanor.base.widget.SettingItem) bindings[5]
            , (com.zaldanor.base.widget.SettingItem) bindings[8]
            , (com.zaldanor.android.picturexx.settings.databinding.LayoutSettingToolbarBinding) bindings[2]
            , (com.zaldanor.base.widget.SettingItem) bindings[21]
            , (com.zaldanor.base.widget.SettingItem) bindings[19]
            , (com.zaldanor.base.widget.SettingItem) bindings[23]
            , (com.zaldanor.base.widget.SettingItem) bindings[6]
            , (com.zaldanor.base.widget.SettingItem) bindings[13]
            , (com.zaldanor.base.widget.SettingItem) bindings[27]
            , (com.zaldanor.base.widget.SettingItem) bindings[30]
            , (com.zaldanor.base.widget.SettingItem) bindings[28]
            , (com.zaldanor.base.widget.SettingItem) bindings[29]
            , (com.zaldanor.base.widget.SettingItem) bindings[24]
            , (com.zaldanor.base.widget.SettingItem) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (com.zaldanor.base.widget.SettingItem) bindings[20]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[32]
            , (com.zaldanor.base.widget.SettingItem) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag used to locate this view while mapping is no longer needed, so it is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the container of naviBar, so rebind requests from the toolbar are
        // routed through this binding.
        setContainedBinding(this.naviBar);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Schedules the first binding pass only after every field and tag has been set up.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to exactly flag 1 (0x2), the general invalidation bit, and
                // discards any earlier bits. naviBar is invalidated separately because its dirty
                // state lives in its own binding.
                mDirtyFlags = 0x2L;
        }
        naviBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if either this binding's flags or the toolbar's are set. For
            // example, flags of 0 with a dirty naviBar still return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (naviBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar shares the same lifecycle owner as this binding.
        naviBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (naviBar) is observed. Any other id returns false, meaning no rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeNaviBar((com.zaldanor.android.picturexx.settings.databinding.LayoutSettingToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNaviBar(com.zaldanor.android.picturexx.settings.databinding.LayoutSettingToolbarBinding NaviBar, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0 and returns true. A change to any
        // other field id of the toolbar returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before execution. Invalidations that arrive during
            // execution therefore set fresh bits and trigger another pass.
            mDirtyFlags = 0;
        }
        // The layout has no expressions of its own, so execution only runs the toolbar's pending
        // bindings.
        executeBindingsOn(naviBar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and stores nothing.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): naviBar
        flag 1 (0x2L): null
    flag mapping end*/
}
