/*
 * Declares the typed handle to the three views of layout_widget_album_section that carry ids: a
 * ConstraintLayout container plus label and count text views. The static inflate and bind methods
 * forward to the ViewDataBinding helpers with R.layout.layout_widget_album_section, which build
 * the matching concrete subclass. The forms without a component fill in DataBindingUtil's default.
 * The fields are final public views set once in the protected constructor.
 */
package com.zaldanor.android.picturexx.recognize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.recognize.R;

/**
 * Base type exposing the views of layout_widget_album_section that carry ids.
 */
public abstract class LayoutWidgetAlbumSectionBinding extends ViewDataBinding {
  /**
   * An inner container, not the root; the root view is reached through getRoot().
   */
  @NonNull
  public final ConstraintLayout clAlbumContainer;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvLabel;

  /**
   * tvCount comes before tvLabel here, following field-name order rather than layout order.
   */
  protected LayoutWidgetAlbumSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAlbumContainer, TextView tvCount, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAlbumContainer = clAlbumContainer;
    this.tvCount = tvCount;
    this.tvLabel = tvLabel;
  }

  @NonNull
  public static LayoutWidgetAlbumSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWidgetAlbumSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWidgetAlbumSectionBinding>inflateInternal(inflater, R.layout.layout_widget_album_section, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWidgetAlbumSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWidgetAlbumSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached root with no parent layout parameters, for the
    // caller to attach later.
    return ViewDataBinding.<LayoutWidgetAlbumSectionBinding>inflateInternal(inflater, R.layout.layout_widget_album_section, null, false, component);
  }

  public static LayoutWidgetAlbumSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetAlbumSectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutWidgetAlbumSectionBinding)bind(component, view, R.layout.layout_widget_album_section);
  }
}
