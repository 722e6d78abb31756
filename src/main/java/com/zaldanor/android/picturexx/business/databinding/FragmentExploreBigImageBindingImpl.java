/*
 * Concrete binding for fragment_explore_big_image that has no variables, no includes and no
 * observed fields, so it only locates views and keeps a dirty flag. The static table gives each
 * view with an id a slot in the array that mapBindings fills by walking the root. The private
 * constructor casts those slots into the parent's fields, tags the root, and marks itself dirty.
 * executeBindings has no expressions to evaluate, so a rebind only clears mDirtyFlags.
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
 * The LinearLayout root of fragment_explore_big_image is slot 0. The views with ids follow in
 * layout order.
 */
public class FragmentExploreBigImageBindingImpl extends FragmentExploreBigImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include tags in this layout, so there is nothing to map for includes.
        sIncludes = null;
        // Slot numbers are indexes into the bindings array. The root at 0 plus the 18 ids at 1 to
        // 18 make 19 slots, which is the count the public constructor gives mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_sv, 1);
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.calorie_data_tv, 3);
        sViewsWithIds.put(R.id.vegetables_data_tv, 4);
        sViewsWithIds.put(R.id.dark_green_data_tv, 5);
        sViewsWithIds.put(R.id.red_and_orange_data_tv, 6);
        sViewsWithIds.put(R.id.beans_data_tv, 7);
        sViewsWithIds.put(R.id.starchy_data_tv, 8);
        sViewsWithIds.put(R.id.other_vegetables_data_tv, 9);
        sViewsWithIds.put(R.id.fruit_data_tv, 10);
        sViewsWithIds.put(R.id.grains_data_tv, 11);
        sViewsWithIds.put(R.id.whole_grains_data_tv, 12);
        sViewsWithIds.put(R.id.refined_grains_data_tv, 13);
        sViewsWithIds.put(R.id.dairy_data_tv, 14);
        sViewsWithIds.put(R.id.protein_foods_data_tv, 15);
        sViewsWithIds.put(R.id.seafood_data_tv, 16);
        sViewsWithIds.put(R.id.meats_poultry_eggs_tv, 17);
        sViewsWithIds.put(R.id.nuts_seeds_data_tv, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits set (-1), so the binding counts as pending from the moment it exists.
     */
    private long mDirtyFlags = -1L;
    public FragmentExploreBigImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to run before the private constructor, because the super call needs the
        // filled array as its argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentExploreBigImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken in the parent constructor's order, so the indexes jump around:
        // beansDataTv is slot 7, calorieDataTv slot 3, dairyDataTv slot 14. The local field count
        // is 0 because nothing observable is watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag left over from inflation. setRootTag then attaches this binding to
        // root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses. requestRebind schedules
                // executeBindings rather than running it at once.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock its writers use, so a completed invalidateAll or
     * executeBindings on another thread is seen.
     */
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
        // The layout declares no variables, so this stores nothing and returns true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (count 0), so no change event can ask for a rebind.
        return false;
    }

    /**
     * There is nothing to write into the views. Clearing the flag under the lock is all that makes
     * hasPendingBindings report false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
