/*
 * Binds fragment_steps: the root LinearLayout in slot 0, the included title layout in slot 1 and
 * thirteen views by id in slots 2 to 14. It has one observed field, the included actionBar
 * binding. Invalidation, pending checks, lifecycle owner and execution are all forwarded to that
 * child. A change reported by the child sets dirty bit 0x1 and invalidateAll sets bit 0x2;
 * executeBindings clears both, then runs the child's bindings.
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
 * The LinearLayout root of fragment_steps is slot 0. The included layouts come next from slot 1,
 * then the views with ids in layout order.
 */
public class FragmentStepsBindingImpl extends FragmentStepsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 15 to match the bindings array. The include sits under slot 0, and its view tagged
        // mejor_common_title is bound with that layout into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"mejor_common_title"},
            new int[] {1},
            new int[] {R.layout.mejor_common_title});
        // Id slots start at 2 because the include takes slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ccp_view, 2);
        sViewsWithIds.put(R.id.step_tv, 3);
        sViewsWithIds.put(R.id.step_goal_tv, 4);
        sViewsWithIds.put(R.id.level_tv, 5);
        sViewsWithIds.put(R.id.cal_value_tv, 6);
        sViewsWithIds.put(R.id.distance_value_tv, 7);
        sViewsWithIds.put(R.id.at_value_tv, 8);
        sViewsWithIds.put(R.id.seven_days_date_tv, 9);
        sViewsWithIds.put(R.id.seven_days_steps_value_tv, 10);
        sViewsWithIds.put(R.id.bar_chart_view, 11);
        sViewsWithIds.put(R.id.cal_seven_value_tv, 12);
        sViewsWithIds.put(R.id.distance_seven_value_tv, 13);
        sViewsWithIds.put(R.id.at_seven_value_tv, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentStepsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: root 0, include 1, and thirteen ids 2 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentStepsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for actionBar, which is what onFieldChange matches.
        // Slots follow the parent's alphabetical parameters, so slot 14 (at_seven_value_tv) comes
        // second.
        super(bindingComponent, root, 1
            , (com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (com.zaldanor.android.picturexx.widget.GlBarChartView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (com.zaldanor.android.picturexx.widget.ClockCircleProgressView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // mDirtyFlags is declared at the end of the class with an all-ones initializer that runs
        // right after the super call. This sets the same value before invalidateAll narrows it to
        // 0x2.
        this.mDirtyFlags = -1;
        // Registers actionBar as a child of this binding before invalidateAll calls into it.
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
        // Invalidating this binding also invalidates the included title, so both rebind.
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
        // Pending work in the child counts as pending here even when this binding's own bits are
        // 0.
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
                return onChangeActionBar((com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1; for example, flags 0x2 become 0x3. Any
     * other field id returns false and leaves the flags alone.
     */
    private boolean onChangeActionBar(com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding ActionBar, int fieldId) {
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
        // Runs after the flags are cleared and outside the lock, so the child's execution does not
        // happen while this binding's monitor is held.
        executeBindingsOn(actionBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionBar
        flag 1 (0x2L): null
    flag mapping end*/
}
