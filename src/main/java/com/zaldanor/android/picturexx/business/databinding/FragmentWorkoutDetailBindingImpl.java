/*
 * Builds the workout detail binding from an inflated ConstraintLayout tree. The static table gives
 * each of the seventeen view ids a slot. mapBindings then fills an 18-element array with those
 * views plus the root in slot 0, and the private constructor casts each slot to the type its
 * parent field expects. After that only the dirty flag changes: it is set on construction and by
 * invalidateAll, and cleared by executeBindings, which binds nothing because the layout has no
 * variables or observed fields.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;

public class FragmentWorkoutDetailBindingImpl extends FragmentWorkoutDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run in layout order starting at 1, because slot 0 belongs to the root. Adding an
        // id means raising the array size of 18 as well.
        sViewsWithIds.put(R.id.detail_cover_iv, 1);
        sViewsWithIds.put(R.id.back_iv, 2);
        sViewsWithIds.put(R.id.days_rv, 3);
        sViewsWithIds.put(R.id.tv_action_info, 4);
        sViewsWithIds.put(R.id.tv_action_desc, 5);
        sViewsWithIds.put(R.id.tv_action_day, 6);
        sViewsWithIds.put(R.id.type_tv, 7);
        sViewsWithIds.put(R.id.start_workout_view, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
        sViewsWithIds.put(R.id.start_workout_tv, 10);
        sViewsWithIds.put(R.id.progress_tv, 11);
        sViewsWithIds.put(R.id.presentation_tv, 12);
        sViewsWithIds.put(R.id.presentation_value_tv, 13);
        sViewsWithIds.put(R.id.workout_tv, 14);
        sViewsWithIds.put(R.id.times_tv, 15);
        sViewsWithIds.put(R.id.workout_rv, 16);
        sViewsWithIds.put(R.id.play_iv, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, and the invalidateAll call in the constructor narrows it to the
     * single bit this binding uses.
     */
    private long mDirtyFlags = -1L;
    public FragmentWorkoutDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentWorkoutDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts pair parent fields with slots, not with argument positions. backIv is the first
        // argument yet reads bindings[2] because back_iv maps to 2, and playIv reads bindings[17].
        // A cast to the wrong type fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (com.zaldanor.widget.GlTextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ProgressBar) bindings[9]
            , (com.zaldanor.widget.GlTextView) bindings[11]
            , (com.zaldanor.widget.GlTextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.zaldanor.widget.GlTextView) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
