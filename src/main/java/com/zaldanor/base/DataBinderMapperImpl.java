/*
 * Turns an inflated view into the binding object of one of this module's three data-bound layouts.
 * getDataBinder maps the layout resource id to a small internal id through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the root's tag names the same layout, and then builds the
 * matching BindingImpl. getLayoutId goes the other way, from a tag to the resource id. Layouts of
 * other modules fall through to null, and collectDependencies names the further mapper the data
 * binding library also consults.
 */
package com.zaldanor.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.base.databinding.ActivityTemplateSurveryCompleteBindingImpl;
import com.zaldanor.base.databinding.ActivityTemplateSurveryContainerBindingImpl;
import com.zaldanor.base.databinding.WidgetXRecyclerViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids and root view tags to their binding classes. Each layout
 * gets a dense internal id from 1 to 3.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is free
   * to stand for a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYTEMPLATESURVERYCOMPLETE = 1;

  private static final int LAYOUT_ACTIVITYTEMPLATESURVERYCONTAINER = 2;

  private static final int LAYOUT_WIDGETXRECYCLERVIEW = 3;

  /**
   * Keyed by R.layout id; the capacity of 3 matches the three entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.base.R.layout.activity_template_survery_complete, LAYOUT_ACTIVITYTEMPLATESURVERYCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.base.R.layout.activity_template_survery_container, LAYOUT_ACTIVITYTEMPLATESURVERYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zaldanor.base.R.layout.widget_x_recycler_view, LAYOUT_WIDGETXRECYCLERVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // 0 means the layout does not belong to this mapper.
    if(internalId > 0) {
      // The tag must name the same layout as layoutId; a view with no tag cannot be matched and is
      // rejected outright.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(internalId) {
        case  LAYOUT_ACTIVITYTEMPLATESURVERYCOMPLETE: {
          if ("layout/activity_template_survery_complete_0".equals(tag)) {
            return new ActivityTemplateSurveryCompleteBindingImpl(component, view);
          }
          // Reached when layoutId and the tag disagree, e.g. this layout's id on a view tagged
          // "layout/widget_x_recycler_view_0"; each case throws rather than build a binding over
          // the wrong views.
          throw new IllegalArgumentException("The tag for activity_template_survery_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEMPLATESURVERYCONTAINER: {
          if ("layout/activity_template_survery_container_0".equals(tag)) {
            return new ActivityTemplateSurveryContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_template_survery_container is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETXRECYCLERVIEW: {
          if ("layout/widget_x_recycler_view_0".equals(tag)) {
            return new WidgetXRecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_x_recycler_view is invalid. Received: " + tag);
        }
      }
    }
    // An unknown layoutId (internalId 0) ends here; null lets the library try the next mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no root to bind, so the result is null.
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is checked; even a known layout still yields null after the
      // check.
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
    // Maps a root tag back to its R.layout id, e.g. "layout/widget_x_recycler_view_0" gives
    // R.layout.widget_x_recycler_view; any other tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only BR id 0 ("_all") is known here; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper belongs to the data binding library; listing it here lets the
    // library resolve its ids too.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_template_survery_complete_0", com.zaldanor.base.R.layout.activity_template_survery_complete);
      sKeys.put("layout/activity_template_survery_container_0", com.zaldanor.base.R.layout.activity_template_survery_container);
      sKeys.put("layout/widget_x_recycler_view_0", com.zaldanor.base.R.layout.widget_x_recycler_view);
    }
  }
}
