/*
 * Builds the fragment_water binding from an inflated view tree and drives its rebinding. The
 * public constructor has mapBindings walk the tree into a 12-slot array using sIncludes and
 * sViewsWithIds, and the private constructor casts each slot into the parent's fields. The layout
 * declares no variables of its own, so a binding pass only forwards to the included title binding,
 * which is observed as local field 0. mDirtyFlags, read and written under the instance lock, uses
 * bit 0x1 for a change in the title binding and bit 0x2 for a full invalidation.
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
 * The LinearLayout root of fragment_water is slot 0. The included layouts come next from slot 1,
 * then the views with ids in layout order.
 */
public class FragmentWaterBindingImpl extends FragmentWaterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: the root, one included layout and ten views with ids, 1 + 1 + 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The title layout is included directly under the root in slot 0, and its binding is
        // placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"mejor_common_title"},
            new int[] {1},
            new int[] {R.layout.mejor_common_title});
        // Maps each view id to its slot; numbering continues after slot 1 in the order the views
        // appear in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_view, 2);
        sViewsWithIds.put(R.id.progress_view, 3);
        sViewsWithIds.put(R.id.front_iv, 4);
        sViewsWithIds.put(R.id.water_value_tv, 5);
        sViewsWithIds.put(R.id.water_total_tv, 6);
        sViewsWithIds.put(R.id.water_chart_value_tv, 7);
        sViewsWithIds.put(R.id.line_chart, 8);
        sViewsWithIds.put(R.id.history_ll, 9);
        sViewsWithIds.put(R.id.history_view, 10);
        sViewsWithIds.put(R.id.add_tv, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWaterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 must match the count given to sIncludes, so the highest slot, 11 for add_tv,
        // fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentWaterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local fields, just actionBar; slots are read by index, so addTv,
        // second in the parameter list, comes from slot 11.
        super(bindingComponent, root, 1
            , (com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) bindings[1]
            , (com.zaldanor.widget.GlTextView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.zaldanor.android.picturexx.widget.GlLineChartView) bindings[8]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // All bits are set until invalidateAll below narrows the flags to the full-invalidation
        // bit.
        this.mDirtyFlags = -1;
        // Makes the title binding send its rebind requests to this binding, so its pass runs from
        // executeBindings here.
        setContainedBinding(this.actionBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag that mapBindings used to recognise the root; setRootTag then stores
        // this binding on the root so DataBindingUtil.getBinding(root) can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and schedules the first pass, which sets up the included title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 is the full-invalidation bit, and a pending 0x1
                // need not be kept because every pass also runs the title binding.
                mDirtyFlags = 0x2L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x2 left by the constructor, means work is pending; only
            // when the flags are 0 is the title binding asked.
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
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed object, registered for actionBar; any other
                // id reports no change.
                return onChangeActionBar((com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBar(com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding ActionBar, int fieldId) {
        // Only a change to the whole child object (BR._all) sets bit 0x1 and returns true to
        // request a rebind; a change to a single field returns false.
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
            // Flags are cleared before the child runs, so a change arriving during the pass sets a
            // bit again and leads to another pass.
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
