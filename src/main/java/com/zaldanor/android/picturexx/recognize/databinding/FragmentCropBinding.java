/*
 * Declares the typed handle to the six views of fragment_crop that carry ids: a CropImageView for
 * the picture, a cover view, close, crop and gesture images, and an album label. Each static
 * inflate or bind method forwards to the ViewDataBinding helpers with R.layout.fragment_crop,
 * which build the layout's concrete subclass. The forms that take an explicit component are marked
 * deprecated; the others use DataBindingUtil's default component. The views are final public
 * fields set once in the protected constructor.
 */
package com.zaldanor.android.picturexx.recognize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldanor.android.picturexx.recognize.R;
import com.zaldanor.base.utils.crop.CropImageView;

/**
 * Base type exposing the views of fragment_crop that carry ids.
 */
public abstract class FragmentCropBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCrop;

  @NonNull
  public final ImageView ivGesture;

  @NonNull
  public final CropImageView ivImage;

  @NonNull
  public final TextView tvAlbum;

  /**
   * Typed only as View, so anything beyond View methods needs a cast to its real class.
   */
  @NonNull
  public final View vCover;

  protected FragmentCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivCrop, ImageView ivGesture, CropImageView ivImage,
      TextView tvAlbum, View vCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivCrop = ivCrop;
    this.ivGesture = ivGesture;
    this.ivImage = ivImage;
    this.tvAlbum = tvAlbum;
    this.vCover = vCover;
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only lends layout
    // parameters and may be null.
    return ViewDataBinding.<FragmentCropBinding>inflateInternal(inflater, R.layout.fragment_crop, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCropBinding>inflateInternal(inflater, R.layout.fragment_crop, null, false, component);
  }

  public static FragmentCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCropBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCropBinding)bind(component, view, R.layout.fragment_crop);
  }
}
