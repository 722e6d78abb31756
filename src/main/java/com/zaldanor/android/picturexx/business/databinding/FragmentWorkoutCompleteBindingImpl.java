/*
 * Connects the workout-complete layout to its binding fields. A static id-to-slot table guides
 * mapBindings as it collects the eleven views plus the root FrameLayout, and the private
 * constructor casts each slot into the matching parent field. The layout declares no variables or
 * observable fields, so the dirty flag only records whether a rebind has been requested, and
 * executeBindings simply clears it.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;

public class FragmentWorkoutCompleteBindingImpl extends FragmentWorkoutCompleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the layout's view order, and slot 0 is the root. Eleven ids plus the
        // root give the array size of 12 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_finish, 1);
        sViewsWithIds.put(R.id.tv_resume, 2);
        sViewsWithIds.put(R.id.ll_exercise, 3);
        sViewsWithIds.put(R.id.tv_exercise, 4);
        sViewsWithIds.put(R.id.ll_cal, 5);
        sViewsWithIds.put(R.id.tv_cal, 6);
        sViewsWithIds.put(R.id.ll_time, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
        sViewsWithIds.put(R.id.tv_time_unit, 9);
        sViewsWithIds.put(R.id.tv_info_2, 10);
        sViewsWithIds.put(R.id.tv_info_1, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = -1L;
    public FragmentWorkoutCompleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentWorkoutCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, so each one picks its slot from the table.
        // For example, llCal is the first argument but reads bindings[5], because ll_cal was given
        // slot 5.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the root view, so
        // the binding can be found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
