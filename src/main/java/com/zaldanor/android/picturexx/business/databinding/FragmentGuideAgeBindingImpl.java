/*
 * Concrete binding for fragment_guide_age, whose root includes one child layout,
 * layout_common_bottom_button, held as bottomView. The constructor maps the views, registers
 * bottomView as a contained binding and invalidates. From then on, invalidation, pending checks,
 * lifecycle owner and execution all run here first and then on bottomView. A whole-object change
 * in bottomView sets bit 0x1, and executeBindings clears all bits and then runs the child.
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
 * The LinearLayout root of fragment_guide_age is slot 0. The included layouts come next from slot
 * 1, then the views with ids in layout order.
 */
public class FragmentGuideAgeBindingImpl extends FragmentGuideAgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 6 slots: root 0, the include at 1, and back_iv, change_tv, age_tv and hp_age at 2 to 5.
        // The include sits directly under slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_common_bottom_button"},
            new int[] {1},
            new int[] {R.layout.layout_common_bottom_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_iv, 2);
        sViewsWithIds.put(R.id.change_tv, 3);
        sViewsWithIds.put(R.id.age_tv, 4);
        sViewsWithIds.put(R.id.hp_age, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentGuideAgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 here must equal the IncludedLayouts size, so that the include slot and the view
        // slots all fit in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentGuideAgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is the single observed field for bottomView, matching case 0 in
        // onFieldChange. Arguments follow the parent constructor: ageTv 4, backIv 2, bottomView 1,
        // changeTv 3, hpAge 5.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.zaldanor.android.picturexx.business.databinding.LayoutCommonBottomButtonBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.zaldanor.widget.horizontalpicker.GlHorizontalPicker) bindings[5]
            );
        this.mDirtyFlags = -1;
        // Routes the child's rebind requests through this binding.
        setContainedBinding(this.bottomView);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for this binding; bit 0x1 is kept for bottomView change events,
                // and the child is invalidated on its own below.
                mDirtyFlags = 0x2L;
        }
        bottomView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if the child still has work, even when this binding's own flags are clear.
        if (bottomView.hasPendingBindings()) {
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
        // Passes the owner down, so the included layout observes against the same lifecycle.
        bottomView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0, bottomView, is watched; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomView((com.zaldanor.android.picturexx.business.databinding.LayoutCommonBottomButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomView(com.zaldanor.android.picturexx.business.databinding.LayoutCommonBottomButtonBinding BottomView, int fieldId) {
        // A whole-object change turns flags of 0 into 0x1 and asks for a rebind. A single-property
        // change is ignored here.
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
        // Clears first, so a change that arrives while the child runs is kept for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending work right away, within this pass.
        executeBindingsOn(bottomView);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomView
        flag 1 (0x2L): null
    flag mapping end*/
}
