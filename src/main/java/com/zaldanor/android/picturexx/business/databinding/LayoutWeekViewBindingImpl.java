/*
 * Binds the seven-day strip. mapBindings gathers the root and the seven day TextViews into an
 * eight-slot array, the private constructor passes the days to the base class, and the instance
 * then holds only its dirty flags. Creating it triggers invalidateAll, so hasPendingBindings
 * reports true until the scheduled executeBindings resets the flags to 0.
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
 * Slot 0 is the LinearLayout root, the views with ids take slots 1 to 7 in layout order.
 * The layout has no variables and no includes.
 */
public class LayoutWeekViewBindingImpl extends LayoutWeekViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the days from Sunday (1) to Saturday (7); the constructor reads bindings by
        // these numbers.
        sViewsWithIds.put(R.id.sun_tv, 1);
        sViewsWithIds.put(R.id.mon_tv, 2);
        sViewsWithIds.put(R.id.tus_tv, 3);
        sViewsWithIds.put(R.id.wed_tv, 4);
        sViewsWithIds.put(R.id.thus_tv, 5);
        sViewsWithIds.put(R.id.fri_tv, 6);
        sViewsWithIds.put(R.id.sat_tv, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutWeekViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutWeekViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base class's alphabetical order, not day order: fri is slot 6, mon
        // 2, sat 7, sun 1, thus 5, tus 3, wed 4. A new day view needs a matching slot here, in the
        // table above, and in the array size of eight.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // The layout has no variables, so any id is reported as set and the value is ignored.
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
            // No expressions are bound, so a pass only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
