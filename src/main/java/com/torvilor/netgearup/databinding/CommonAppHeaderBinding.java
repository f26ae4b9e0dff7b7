/*
 * Exposes the six views of common_app_header: back, cross and right buttons, an image title, the
 * header's RelativeLayout and a text title. It creates the binding by inflating the layout or by
 * binding an inflated tree; all paths pass through ViewDataBinding with the layout id and the
 * default component, and the instance returned assigns every field once.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Views of common_app_header.
 */
public abstract class CommonAppHeaderBinding extends ViewDataBinding {
  /**
   * The three buttons are separate final fields, so each one's visibility and click listener can
   * be set independently.
   */
  @NonNull
  public final android.widget.Button backBtn;

  @NonNull
  public final android.widget.Button crossBtn;

  @NonNull
  public final android.widget.ImageView imageTitle;

  @NonNull
  public final android.widget.Button rightBtn;

  /**
   * The RelativeLayout with id root_header_layout is a child found by id, distinct from the
   * binding's own root view.
   */
  @NonNull
  public final android.widget.RelativeLayout rootHeaderLayout;

  @NonNull
  public final android.widget.TextView title;

  protected CommonAppHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button backBtn, android.widget.Button crossBtn, android.widget.ImageView imageTitle, android.widget.Button rightBtn, android.widget.RelativeLayout rootHeaderLayout, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.crossBtn = crossBtn;
    this.imageTitle = imageTitle;
    this.rightBtn = rightBtn;
    this.rootHeaderLayout = rootHeaderLayout;
    this.title = title;
  }

  @NonNull
  public static CommonAppHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<CommonAppHeaderBinding>inflateInternal(inflater, R.layout.common_app_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonAppHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the RelativeLayout-level layout attributes are not applied until the
    // caller attaches the header.
    return ViewDataBinding.<CommonAppHeaderBinding>inflateInternal(inflater, R.layout.common_app_header, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CommonAppHeaderBinding bind(@NonNull View view) {
    return (CommonAppHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.common_app_header);
  }
}
