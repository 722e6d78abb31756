/*
 * Turns a layout resource id and a view's tag into the matching binding object for the four
 * settings layouts. The resource id is first reduced to a small internal id through
 * INTERNAL_LAYOUT_ID_LOOKUP. The view's tag is then checked against the one expected for that
 * layout before its Impl class is built. getLayoutId works the other way, from a tag string back
 * to a resource id, through InnerLayoutIdLookup. Layouts outside this module yield null or 0, and
 * collectDependencies adds the base adapters mapper.
 */
package com.zaldanor.android.picturexx.settings;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.settings.databinding.LayoutCheckEmailBindingImpl;
import com.zaldanor.android.picturexx.settings.databinding.LayoutConfirmPasswordBindingImpl;
import com.zaldanor.android.picturexx.settings.databinding.LayoutResetPasswordBindingImpl;
import com.zaldanor.android.picturexx.settings.databinding.LayoutSettingToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids and root view tags to their binding classes. Each layout
 * gets a dense internal id from 1 to 4.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LAYOUTCHECKEMAIL = 1;

  private static final int LAYOUT_LAYOUTCONFIRMPASSWORD = 2;

  private static final int LAYOUT_LAYOUTRESETPASSWORD = 3;

  private static final int LAYOUT_LAYOUTSETTINGTOOLBAR = 4;

  /**
   * SparseIntArray.get returns 0 for a missing key, which is why the internal ids start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.settings.R.layout.layout_check_email, LAYOUT_LAYOUTCHECKEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.settings.R.layout.layout_confirm_password, LAYOUT_LAYOUTCONFIRMPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.settings.R.layout.layout_reset_password, LAYOUT_LAYOUTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.settings.R.layout.layout_setting_toolbar, LAYOUT_LAYOUTSETTINGTOOLBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the id of layout_reset_password gives 3 and reaches the third case, while an id
    // from another module gives 0 and falls through to return null.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // 0 means the layout does not belong to this mapper.
    if(internalId > 0) {
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(internalId) {
        case  LAYOUT_LAYOUTCHECKEMAIL: {
          // The tag must match exactly; any other non-null tag raises IllegalArgumentException
          // instead of returning null, so a mismatch is not mistaken for a layout this mapper
          // doesn't own.
          if ("layout/layout_check_email_0".equals(tag)) {
            return new LayoutCheckEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_check_email is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCONFIRMPASSWORD: {
          if ("layout/layout_confirm_password_0".equals(tag)) {
            return new LayoutConfirmPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_confirm_password is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRESETPASSWORD: {
          if ("layout/layout_reset_password_0".equals(tag)) {
            return new LayoutResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSETTINGTOOLBAR: {
          if ("layout/layout_setting_toolbar_0".equals(tag)) {
            return new LayoutSettingToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_setting_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is checked. A missing tag still throws, but when a tag is
      // present the method returns null for these layouts too.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // None of these layouts has a merge root, so there is no multi-root binding to build.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/layout_setting_toolbar_0" yields the resource id of layout_setting_toolbar,
    // while a tag absent from the map gives 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known and gives "_all"; any other id returns null from the SparseArray.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keyed by the same tag strings that getDataBinder checks, so both tables must list the same
   * four layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/layout_check_email_0", com.zaldanor.android.picturexx.settings.R.layout.layout_check_email);
      sKeys.put("layout/layout_confirm_password_0", com.zaldanor.android.picturexx.settings.R.layout.layout_confirm_password);
      sKeys.put("layout/layout_reset_password_0", com.zaldanor.android.picturexx.settings.R.layout.layout_reset_password);
      sKeys.put("layout/layout_setting_toolbar_0", com.zaldanor.android.picturexx.settings.R.layout.layout_setting_toolbar);
    }
  }
}
