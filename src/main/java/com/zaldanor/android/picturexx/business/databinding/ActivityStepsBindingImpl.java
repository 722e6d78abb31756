/*
 * Binds the steps layout, which declares no variables, so its only live work is keeping the
 * included title binding current. The static tables give every view a slot index. mapBindings
 * walks the root once and fills an array by those indices, and the private constructor hands the
 * slots to the parent's fields. Pending work is tracked in mDirtyFlags under synchronized(this):
 * bit 0x1 marks a change in the included title, and bit 0x2 is set by invalidateAll.
 * executeBindings clears the bits and rebinds only actionBar, so invalidation and pending checks
 * are also forwarded to it.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.BR;
import com.zaldanor.android.picturexx.business.R;

@SuppressLint("RestrictedApi")
public class ActivityStepsBindingImpl extends ActivityStepsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 20 slots: the root at 0, the include at 1, and the id-bearing views at 2 through 19; the
        // count must match the one passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The include sits inside the slot-0 view, is tagged "mejor_common_title", and is stored
        // in slot 1 as a binding of R.layout.mejor_common_title.
        sIncludes.setIncludes(0, new String[]{"mejor_common_title"},
                new int[]{1}, new int[]{R.layout.mejor_common_title});
        // Maps each view id to its slot; the constructor reads the same indices back, e.g.
        // R.id.top_view goes to slot 2, which becomes topView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 2);
        sViewsWithIds.put(R.id.ccp_view, 3);
        sViewsWithIds.put(R.id.step_tv, 4);
        sViewsWithIds.put(R.id.step_goal_tv, 5);
        sViewsWithIds.put(R.id.level_tv, 6);
        sViewsWithIds.put(R.id.cal_value_tv, 7);
        sViewsWithIds.put(R.id.at_value_tv, 8);
        sViewsWithIds.put(R.id.distance_value_tv, 9);
        sViewsWithIds.put(R.id.chart_view, 10);
        sViewsWithIds.put(R.id.bar_chart_view, 11);
        sViewsWithIds.put(R.id.seven_days_steps_view, 12);
        sViewsWithIds.put(R.id.seven_days_date_tv, 13);
        sViewsWithIds.put(R.id.seven_days_line, 14);
        sViewsWithIds.put(R.id.seven_days_steps_value_view, 15);
        sViewsWithIds.put(R.id.seven_days_steps_value_tv, 16);
        sViewsWithIds.put(R.id.cal_seven_value_tv, 17);
        sViewsWithIds.put(R.id.at_seven_value_tv, 18);
        sViewsWithIds.put(R.id.distance_seven_value_tv, 19);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStepsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the filled 20-element slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityStepsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, e.g. the
        // second one, atSevenValueTv, comes from slot 18; 1 is the single observed field,
        // actionBar, known as local field 0.
        super(bindingComponent, root, 1
                , (com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) bindings[1]
                , (com.zaldanor.widget.GlTextView) bindings[18]
                , (android.widget.TextView) bindings[8]
                , (com.zaldanor.android.picturexx.widget.GlBarChartView) bindings[11]
                , (com.zaldanor.widget.GlTextView) bindings[17]
                , (com.zaldanor.widget.GlTextView) bindings[7]
                , (com.zaldanor.android.picturexx.widget.ClockCircleProgressView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (com.zaldanor.widget.GlTextView) bindings[19]
                , (com.zaldanor.widget.GlTextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[13]
                , (android.view.View) bindings[14]
                , (com.zaldanor.widget.GlTextView) bindings[16]
                , (android.widget.LinearLayout) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag on the slot-0 view; setRootTag then stores this binding on the
        // root so bind(view) can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is replaced; the included binding is
            // invalidated on the next line instead.
            mDirtyFlags = 0x2L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the nested title binding counts as pending here, even when this
        // binding's own flags are clear.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing the value, since the layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding so both observe with one lifecycle.
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeActionBar((com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActionBar(com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding ActionBar, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true to request a rebind;
        // a change to a single field returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock before the rebind means a change that arrives during it sets
            // fresh bits rather than being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(actionBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionBar
        flag 1 (0x2L): null
    flag mapping end*/
}
