/*
 * Concrete binding for fragment_meals_meal_detail. It walks the inflated tree once, gathering the
 * root, an included title binding and every view with an id into a 19-slot array, then hands those
 * slots to the parent constructor. It stores no variables and observes no fields, so a rebind only
 * forwards work to the included title binding. A dirty-flag word, guarded by a lock on the
 * instance, records whether a rebind is pending: invalidateAll sets it and executeBindings clears
 * it.
 */
package com.zaldanor.android.picturexx.business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.business.R;

public class FragmentMealsMealDetailBindingImpl extends FragmentMealsMealDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root and the included mejor_common_title lands in slot 1 as its own binding,
    // so id-mapped views start at slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(19);
    sIncludes.setIncludes(0, 
            new String[] {"mejor_common_title"},
            new int[] {1},
            new int[] {R.layout.mejor_common_title});
    // Maps view ids to the array slots the private constructor reads. For example,
    // add_food_bottom_tv goes to slot 18, and slot 18 becomes the parent's first view argument,
    // addFoodBottomTv.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cal_tv, 2);
    sViewsWithIds.put(R.id.cal_unit_tv, 3);
    sViewsWithIds.put(R.id.carbs_tv, 4);
    sViewsWithIds.put(R.id.carbs_unit_tv, 5);
    sViewsWithIds.put(R.id.fat_tv, 6);
    sViewsWithIds.put(R.id.fat_unit_tv, 7);
    sViewsWithIds.put(R.id.protein_tv, 8);
    sViewsWithIds.put(R.id.protein_unit_tv, 9);
    sViewsWithIds.put(R.id.composition_tv, 10);
    sViewsWithIds.put(R.id.add_food_tv, 11);
    sViewsWithIds.put(R.id.line1, 12);
    sViewsWithIds.put(R.id.composition_rv, 13);
    sViewsWithIds.put(R.id.nutritional_tv, 14);
    sViewsWithIds.put(R.id.line2, 15);
    sViewsWithIds.put(R.id.nutritional_rv, 16);
    sViewsWithIds.put(R.id.add_food_view, 17);
    sViewsWithIds.put(R.id.add_food_bottom_tv, 18);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @Nullable
  private final com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding mboundView01;

  public FragmentMealsMealDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills all 19 slots from the tree under root using both static tables, before the
    // private constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private FragmentMealsMealDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.zaldanor.widget.GlTextView) bindings[18]
      , (android.widget.TextView) bindings[11]
      , (android.widget.RelativeLayout) bindings[17]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (androidx.recyclerview.widget.RecyclerView) bindings[13]
      , (com.zaldanor.widget.GlTextView) bindings[10]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.view.View) bindings[12]
      , (android.view.View) bindings[15]
      , (androidx.recyclerview.widget.RecyclerView) bindings[16]
      , (com.zaldanor.widget.GlTextView) bindings[14]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[9]
      );
    // Slot 0 is the root LinearLayout. Its tag is reset, and setRootTag then marks root with this
    // binding.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView01 = (com.zaldanor.android.picturexx.business.databinding.MejorCommonTitleBinding) bindings[1];
    // Registers this binding as the container of the included title binding.
    setContainedBinding(this.mboundView01);
    setRootTag(root);
    // Runs last, after every field is assigned, because invalidateAll dereferences mboundView01.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough, since this binding tracks nothing of its own; the included
        // binding is invalidated separately.
        mDirtyFlags = 0x1L;
    }
    mboundView01.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mboundView01.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Stores nothing for any id and reports true.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView01.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(mboundView01);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
