/*
 * Fills the fields of FragmentMyPlanItemBinding from the inflated item layout. The id table gives
 * each of eleven views a slot from 1 to 11, and mapBindings fills a twelve-slot array with the
 * ScrollView root at 0. The private constructor then passes the slots on in the superclass
 * parameter order. With no variables, observed fields or includes, the only state is a dirty bit
 * that invalidateAll sets and executeBindings clears.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;

public class FragmentMyPlanItemBindingImpl extends FragmentMyPlanItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 because 0 is the root; for example, next_iv at 7 is passed as the
        // ImageView bindings[7] in the nextIv position.
        sViewsWithIds.put(R.id.guide_title_tv, 1);
        sViewsWithIds.put(R.id.guide_image_iv, 2);
        sViewsWithIds.put(R.id.meal_images_one_view, 3);
        sViewsWithIds.put(R.id.meal_images_two_view, 4);
        sViewsWithIds.put(R.id.guide_subtitle_tv, 5);
        sViewsWithIds.put(R.id.previous_iv, 6);
        sViewsWithIds.put(R.id.next_iv, 7);
        sViewsWithIds.put(R.id.content_tv, 8);
        sViewsWithIds.put(R.id.goal_tv, 9);
        sViewsWithIds.put(R.id.goal_value_tv, 10);
        sViewsWithIds.put(R.id.goal_unit_tv, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentMyPlanItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one more than the highest slot, which is 11 for goal_unit_tv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMyPlanItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order, so contentTv receives
        // bindings[8].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (com.zaldanor.widget.GlTextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (com.zaldanor.widget.GlTextView) bindings[5]
            , (com.zaldanor.widget.GlTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's layout tag before setRootTag links root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One catch-all bit; requestRebind schedules executeBindings to run later.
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

    /**
     * Returns true for every id without storing anything.
     */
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
        // Clearing the bits is all the work there is; no view takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
