/*
 * Builds the fragment_workout_home binding from an inflated view tree and drives its rebinding.
 * mapBindings fills a 7-slot array from sIncludes and sViewsWithIds, and the private constructor
 * casts each slot into the parent's fields. With no layout variables, a binding pass only forwards
 * to the included title binding, which is observed as local field 0. mDirtyFlags, guarded by the
 * instance lock, holds bit 0x1 for a title change and bit 0x2 for a full invalidation.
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

/**
 * The LinearLayout root of fragment_workout_home is slot 0. The included layouts come next from
 * slot 1, then the views with ids in layout order.
 */
public class FragmentWorkoutHomeBindingImpl extends FragmentWorkoutHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: root, one include and five views with ids, 1 + 1 + 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The title include sits directly under the root in slot 0, and its binding lands in slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"mejor_common_title"},
            new int[] {1},
            new int[] {R.layout.mejor_common_title});
        // Ids map to slots 2 to 6 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.daily_banner_iv, 2);
        sViewsWithIds.put(R.id.type_tv, 3);
        sViewsWithIds.put(R.id.day_tv, 4);
        sViewsWithIds.put(R.id.min_tv, 5);
        sViewsWithIds.put(R.id.focus_rv, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWorkoutHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 has to match sIncludes so the highest slot, 6 for focus_rv, fits in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentWorkoutHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, actionBar; slots are picked by index, so dayTv takes slot 4 while
        // typeTv, later in the list, takes slot 3.
        super(bindingComponent, root, 1
            , (com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mDirtyFlags = -1;
        // Routes the title binding's rebind requests through this binding, so its pass runs inside
        // executeBindings.
        setContainedBinding(this.actionBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag read by mapBindings; setRootTag then stores this binding on the
        // root for DataBindingUtil.getBinding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty and schedules the first pass, which sets up the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-invalidation bit outright; a pending 0x1 need not be kept since
                // every pass also runs the child.
                mDirtyFlags = 0x2L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x2 left by the constructor, means work is pending;
            // otherwise the title binding is asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        // Hands the same owner to the title binding so its observers follow the same lifecycle.
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the only registered local field; other ids report no change.
                return onChangeActionBar((com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding ActionBar, int fieldId) {
        // Only BR._all, a change to the whole child, sets bit 0x1 and returns true to ask for a
        // rebind.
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
            // Cleared before running the child, so changes during the pass mark the flags again
            // for another pass.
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
