/*
 * Builds the concrete binding for fragment_explore. It walks the inflated tree once, collects the
 * views into an array whose slots are fixed by sIncludes and sViewsWithIds, and hands them to the
 * parent constructor in field order. The layout binds no variables or expressions of its own; its
 * only bound content is the included title binding. So invalidation, pending-binding checks,
 * lifecycle owner and binding execution are all forwarded to actionBar. Dirty state lives in
 * mDirtyFlags, and every read or write of it happens while synchronized on this binding.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.BR;
import com.zaldanor.android.picturexx.business.R;

public class FragmentExploreBindingImpl extends FragmentExploreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 15 must equal the bindings array length given to mapBindings. setIncludes(0,
        // ...) says the root view in slot 0 contains the mejor_common_title include, whose binding
        // goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"mejor_common_title"},
            new int[] {1},
            new int[] {com.zaldanor.android.picturexx.business.R.layout.mejor_common_title});
        // Maps each view id to its slot, from 2 to 14. Together with slot 0 (root) and slot 1
        // (include), this fills all 15 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_workout, 2);
        sViewsWithIds.put(R.id.ll_workout, 3);
        sViewsWithIds.put(R.id.banner_iv, 4);
        sViewsWithIds.put(R.id.banner_tv, 5);
        sViewsWithIds.put(R.id.recipes_title_tv, 6);
        sViewsWithIds.put(R.id.recipes_hs_container, 7);
        sViewsWithIds.put(R.id.recipes_ll_container, 8);
        sViewsWithIds.put(R.id.activities_title_tv, 9);
        sViewsWithIds.put(R.id.activities_hs_container, 10);
        sViewsWithIds.put(R.id.activities_ll_container, 11);
        sViewsWithIds.put(R.id.insights_title_tv, 12);
        sViewsWithIds.put(R.id.insights_hs_container, 13);
        sViewsWithIds.put(R.id.insights_ll_container, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentExploreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root once and returns a 15-slot array filled according to the two
        // static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentExploreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For example, activitiesHsContainer is taken
        // from slot 10 because R.id.activities_hs_container maps to 10. The count 1 matches the
        // single observed field, actionBar.
        super(bindingComponent, root, 1
            , (com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.zaldanor.widget.GlTextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.HorizontalScrollView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (com.zaldanor.widget.GlTextView) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.zaldanor.widget.GlTextView) bindings[6]
            , (com.zaldanor.widget.GlTextView) bindings[2]
            );
        this.mDirtyFlags = -1;
        // Links actionBar to this binding as its container, so that its changes reach
        // onFieldChange under local field id 0.
        setContainedBinding(this.actionBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on root, so a later bind call on the same view can find
        // it.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, so the included title is bound
        // even though nothing is ever set on this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1, the entry mapped to null in the flag table. Any nonzero value
                // makes hasPendingBindings report true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding as well means both rebind on the next pass, not only
        // this one.
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags first. If they are clear, the result falls through
            // to whatever the included title binding reports.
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
        // Forwards the owner so the included title binding observes with the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, actionBar, is tracked, matching the count of 1 given to the
        // constructor. Any other id returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding ActionBar, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0, 0x1L. Changes to a single property of
        // the title binding return false here.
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
            // Flags are cleared before the forwarding call, so a change reported while actionBar
            // executes sets a bit again and stays pending.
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
