/*
 * Wires the workout finish layout, whose root LinearLayout includes a title layout bound by its
 * own MejorCommonTitleBinding. mapBindings fills a 10-slot array with the root, the included
 * binding and eight views. The constructor registers the included binding as a child, and from
 * then on invalidation, pending checks, the lifecycle owner and execution are all passed down to
 * it. In mDirtyFlags, bit 0x1 marks a change reported by the child and bit 0x2 marks a full
 * invalidation.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.BR;
import com.zaldanor.android.picturexx.business.R;

public class FragmentWorkoutFinishBindingImpl extends FragmentWorkoutFinishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares that slot 0, the root, holds one include: layout mejor_common_title, whose
        // binding goes into slot 1. The size of 10 matches the array passed to mapBindings, so the
        // ids below start at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"mejor_common_title"},
            new int[] {1},
            new int[] {com.zaldanor.android.picturexx.business.R.layout.mejor_common_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.finish_wpv, 2);
        sViewsWithIds.put(R.id.cal_tv, 3);
        sViewsWithIds.put(R.id.current_cal_tv, 4);
        sViewsWithIds.put(R.id.workout_tv, 5);
        sViewsWithIds.put(R.id.workout_name_tv, 6);
        sViewsWithIds.put(R.id.time_tv, 7);
        sViewsWithIds.put(R.id.time_value_tv, 8);
        sViewsWithIds.put(R.id.complete_tv, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;
    public FragmentWorkoutFinishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentWorkoutFinishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included binding, watched as field 0 so that its changes reach
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.zaldanor.widget.GlTextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (com.zaldanor.android.picturexx.widget.WorkoutProgressView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (com.zaldanor.widget.GlTextView) bindings[8]
            , (com.zaldanor.widget.GlTextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Makes actionBar a child of this binding, so its rebind requests go through this binding
        // instead of running on their own.
        setContainedBinding(this.actionBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full rebind also refreshes the title views.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flags are
        // clear.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout follows the same lifecycle as the parent.
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding ActionBar, int fieldId) {
        // Only a whole-object change of the child sets a flag. Any other field id is ignored and
        // reported as unhandled.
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
            mDirtyFlags = 0;
        }
        // Flags are cleared first, and then the child runs its own pending bindings. This binding
        // has nothing else to apply.
        executeBindingsOn(actionBar);
    }
}
