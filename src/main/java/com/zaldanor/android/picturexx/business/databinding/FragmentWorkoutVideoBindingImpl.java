/*
 * Holds the fragment_workout_video views that one mapBindings walk finds and passes them to the
 * abstract binding as closeIv and exo. The layout binds no expressions or variables, so its
 * dirty-flag cycle only sets and clears one bit: invalidateAll sets it and calls requestRebind,
 * and executeBindings clears it.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;

/**
 * The FrameLayout root of fragment_workout_video is slot 0. The views with ids follow in layout
 * order.
 */
public class FragmentWorkoutVideoBindingImpl extends FragmentWorkoutVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exo, 1);
        // These slot numbers index the array that mapBindings returns, so the count of 3 passed
        // below must stay one more than the largest slot here, which is 2.
        sViewsWithIds.put(R.id.close_iv, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * All bits are set by this initializer, which runs right after the super constructor;
     * invalidateAll in the constructor body then narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    public FragmentWorkoutVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentWorkoutVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, which is why onFieldChange returns
        // false. The arguments follow the abstract constructor's order, not slot order: closeIv is
        // slot 2 and exo is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.zaldanor.android.picturexx.widget.MejorPlayerControllerFrame) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
