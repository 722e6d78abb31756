/*
 * Wires the plan guide layout, which includes a title layout, to the fields of
 * FragmentMyPlanGuideBinding. An include table and an id table tell mapBindings where to put each
 * view and the nested title binding in a five-slot array. The nested binding is registered as
 * local field 0, so its changes set a dirty bit here. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to the title binding as well, so both
 * bind in one pass.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.BR;
import com.zaldanor.android.picturexx.business.R;

public class FragmentMyPlanGuideBindingImpl extends FragmentMyPlanGuideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 for the root, 1 for actionView, 2 for the included title binding, 3 for
        // pager and 4 for cv_indicator.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 1 is the parent that holds the include; its included layout mejor_common_title
        // becomes a binding stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"mejor_common_title"},
            new int[] {2},
            new int[] {R.layout.mejor_common_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pager, 3);
        sViewsWithIds.put(R.id.cv_indicator, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMyPlanGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMyPlanGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field, index 0, for actionBar.
        super(bindingComponent, root, 1
            , (com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.zaldanor.base.widget.CommonCountView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        // Registers actionBar as a child, so its invalidations reach onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.actionBar);
        // actionView gets its slot from the include table rather than the id table; like the root,
        // its layout tag is cleared here.
        this.actionView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 (0x2), the catch-all flag, then invalidates the title binding as
                // well so that it also rebinds.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are 0.
        if (actionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding follows the same lifecycle.
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionBar((com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notice, which marks the whole child dirty, sets flag 0 (0x1) and returns true
     * to ask for a rebind; a change to any single field returns false.
     */
    private boolean onChangeActionBar(MejorCommonTitleBinding ActionBar, int fieldId) {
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
        // After clearing its own flags, runs the title binding's pending bindings so that it
        // updates in the same pass.
        executeBindingsOn(actionBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionBar
        flag 1 (0x2L): null
    flag mapping end*/
}
