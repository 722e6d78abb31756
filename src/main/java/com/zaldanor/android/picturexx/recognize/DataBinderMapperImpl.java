/*
 * Turns an inflated view and its layout id into the binding object for one of six recognize-module
 * layouts. It also answers two reverse lookups: root tag to layout id through InnerLayoutIdLookup,
 * and BR id to name through InnerBrLookup. getDataBinder goes from resource id to internal id to a
 * switch case, and each case builds its BindingImpl only when the root carries that layout's tag.
 * The tag strings appear both in the switch and in InnerLayoutIdLookup, so adding or renaming a
 * layout means changing both, along with its constant and its INTERNAL_LAYOUT_ID_LOOKUP entry.
 */
package com.zaldanor.android.picturexx.recognize;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.recognize.databinding.FragmentBaseCmsBindingImpl;
import com.zaldanor.android.picturexx.recognize.databinding.FragmentComparePageBindingImpl;
import com.zaldanor.android.picturexx.recognize.databinding.FragmentCropBindingImpl;
import com.zaldanor.android.picturexx.recognize.databinding.FragmentPagerBindingImpl;
import com.zaldanor.android.picturexx.recognize.databinding.LayoutWidgetAlbumSectionBindingImpl;
import com.zaldanor.android.picturexx.recognize.databinding.WidgetInfoSummaryViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids and root view tags to their binding classes. Each layout
 * gets a dense internal id from 1 to 6.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids must be distinct and above 0, because 0 is what a failed SparseIntArray lookup
   * returns.
   */
  private static final int LAYOUT_FRAGMENTBASECMS = 1;

  private static final int LAYOUT_FRAGMENTCOMPAREPAGE = 2;

  private static final int LAYOUT_FRAGMENTCROP = 3;

  private static final int LAYOUT_FRAGMENTPAGER = 4;

  private static final int LAYOUT_LAYOUTWIDGETALBUMSECTION = 5;

  private static final int LAYOUT_WIDGETINFOSUMMARYVIEW = 6;

  /**
   * Capacity 6, one slot per layout; resource ids absent from it read back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    // Each resource id points at the internal id its switch case tests; a layout put here without
    // a matching case would fall through and return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.recognize.R.layout.fragment_base_cms, LAYOUT_FRAGMENTBASECMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.recognize.R.layout.fragment_compare_page, LAYOUT_FRAGMENTCOMPAREPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.recognize.R.layout.fragment_crop, LAYOUT_FRAGMENTCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.recognize.R.layout.fragment_pager, LAYOUT_FRAGMENTPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.recognize.R.layout.layout_widget_album_section, LAYOUT_LAYOUTWIDGETALBUMSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.android.picturexx.recognize.R.layout.widget_info_summary_view, LAYOUT_WIDGETINFOSUMMARYVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // 0 means the layout does not belong to this mapper.
    if(internalId > 0) {
      Object tag = view.getTag();
      // A tagless view is rejected outright rather than answered with null, since null means the
      // layout is not this mapper's.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: R.layout.fragment_crop maps to 3, so case LAYOUT_FRAGMENTCROP runs, and a root
      // tagged "layout/fragment_crop_0" yields a FragmentCropBindingImpl.
      switch(internalId) {
        case  LAYOUT_FRAGMENTBASECMS: {
          if ("layout/fragment_base_cms_0".equals(tag)) {
            return new FragmentBaseCmsBindingImpl(component, view);
          }
          // A known layout id paired with a different tag throws, so a view inflated from another
          // layout is not bound under this id.
          throw new IllegalArgumentException("The tag for fragment_base_cms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPAREPAGE: {
          if ("layout/fragment_compare_page_0".equals(tag)) {
            return new FragmentComparePageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_compare_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCROP: {
          if ("layout/fragment_crop_0".equals(tag)) {
            return new FragmentCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGER: {
          if ("layout/fragment_pager_0".equals(tag)) {
            return new FragmentPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWIDGETALBUMSECTION: {
          if ("layout/layout_widget_album_section_0".equals(tag)) {
            return new LayoutWidgetAlbumSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_widget_album_section is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETINFOSUMMARYVIEW: {
          if ("layout/widget_info_summary_view_0".equals(tag)) {
            return new WidgetInfoSummaryViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_info_summary_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is checked; a known layout id with an untagged first view still
      // throws.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // None of these layouts has a merge root, so there is no multi-root binding to build.
    return null;
  }

  /**
   * Inverse of the tag checks above: "layout/fragment_pager_0" gives R.layout.fragment_pager,
   * while null or unknown tags give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 is named ("_all"); any other id yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names the data binding library's base adapters mapper as this mapper's single dependency.
   */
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
   * Sized 6 to hold one entry per layout tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/fragment_base_cms_0", com.zaldanor.android.picturexx.recognize.R.layout.fragment_base_cms);
      sKeys.put("layout/fragment_compare_page_0", com.zaldanor.android.picturexx.recognize.R.layout.fragment_compare_page);
      sKeys.put("layout/fragment_crop_0", com.zaldanor.android.picturexx.recognize.R.layout.fragment_crop);
      sKeys.put("layout/fragment_pager_0", com.zaldanor.android.picturexx.recognize.R.layout.fragment_pager);
      sKeys.put("layout/layout_widget_album_section_0", com.zaldanor.android.picturexx.recognize.R.layout.layout_widget_album_section);
      sKeys.put("layout/widget_info_summary_view_0", com.zaldanor.android.picturexx.recognize.R.layout.widget_info_summary_view);
    }
  }
}
