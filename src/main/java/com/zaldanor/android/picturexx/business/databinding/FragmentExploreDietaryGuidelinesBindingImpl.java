/*
 * Builds the concrete binding for fragment_explore_dietary_guidelines. It maps the inflated tree
 * into a 14-slot array, following sIncludes and sViewsWithIds, and hands the slots to the parent
 * constructor. Unlike the explore screen, the title include sits inside a nested LinearLayout
 * (slot 1) rather than directly in the root. With no variables of its own, rebinding only clears
 * mDirtyFlags and runs the included title binding. Invalidation, pending checks and the lifecycle
 * owner are likewise passed on to actionBar.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.BR;
import com.zaldanor.android.picturexx.business.R;

public class FragmentExploreDietaryGuidelinesBindingImpl extends FragmentExploreDietaryGuidelinesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 14 equals the slot count passed to mapBindings. setIncludes(1, ...) places the
        // mejor_common_title include inside the view in slot 1, with its binding stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"mejor_common_title"},
            new int[] {2},
            new int[] {com.zaldanor.android.picturexx.business.R.layout.mejor_common_title});
        // Ids map to slots 3 through 13. Together with slots 0 and 1 (the two LinearLayouts) and
        // slot 2 (the include), this covers all 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guidelines_scroll, 3);
        sViewsWithIds.put(R.id.ll_history_container, 4);
        sViewsWithIds.put(R.id.view_history_view, 5);
        sViewsWithIds.put(R.id.history_view_left, 6);
        sViewsWithIds.put(R.id.view_history_tv, 7);
        sViewsWithIds.put(R.id.history_view_right, 8);
        sViewsWithIds.put(R.id.ll_container, 9);
        sViewsWithIds.put(R.id.bottom_view, 10);
        sViewsWithIds.put(R.id.give_up_tv, 11);
        sViewsWithIds.put(R.id.ok_tv, 12);
        sViewsWithIds.put(R.id.bottom_empty_view, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentExploreDietaryGuidelinesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the filled 14-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentExploreDietaryGuidelinesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot the id table assigned. For example, okTv comes from slot 12
        // because R.id.ok_tv maps to 12. The count 1 is for actionBar.
        super(bindingComponent, root, 1
            , (com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) bindings[2]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ScrollView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mDirtyFlags = -1;
        // Registers actionBar as a child of this binding, so its change notifications arrive as
        // local field 0.
        setContainedBinding(this.actionBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is the LinearLayout that holds the include. It has no public field, so it is kept
        // privately here.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks this binding and the include dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2L, mapped to null), which keeps hasPendingBindings true
                // until executeBindings resets the flags to zero.
                mDirtyFlags = 0x2L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero own flag answers true at once. Otherwise the answer comes from actionBar.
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
        // The included title binding gets the same owner, so both observe the same lifecycle.
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // actionBar is the only tracked field, id 0. Any other id returns false and triggers no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding ActionBar, int fieldId) {
        // Only BR._all marks flag 0 (0x1L). Per-property changes on the title are not tracked here
        // and return false.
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
            // Resetting before forwarding means a change raised during actionBar's execution sets
            // a bit again and is kept for the next pass.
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
