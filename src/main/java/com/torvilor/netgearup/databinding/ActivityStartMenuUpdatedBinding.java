/*
 * Gives typed access to the views of activity_start_menu_updated, including two included layouts
 * held as their own bindings. Its static factories inflate that layout or bind an existing view.
 * Each overload without a component argument forwards with DataBindingUtil's default component,
 * and the component-taking overloads do the actual inflate or bind for this layout id. The
 * constructor only stores what a subclass passes in.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
  * Provides direct access to the children views via a binding object.
 */
public abstract class ActivityStartMenuUpdatedBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included layout_value_image_header_body layout, not a plain view.
   */
  @NonNull
  public final LayoutValueImageHeaderBodyBinding body;

  @NonNull
  public final Button btnPrimary;

  @NonNull
  public final Button btnSecondary;

  /**
   * Holds the binding of the included common_app_header layout.
   */
  @NonNull
  public final CommonAppHeaderBinding headerLayout;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * ActivityStartMenuUpdatedBindingImpl passes 2 as the local field count, one for each included
   * binding.
   */
  protected ActivityStartMenuUpdatedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutValueImageHeaderBodyBinding body, Button btnPrimary,
      Button btnSecondary, CommonAppHeaderBinding headerLayout, LinearLayout llBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.headerLayout = headerLayout;
    this.llBottom = llBottom;
  }

  @NonNull
  public static ActivityStartMenuUpdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: with attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityStartMenuUpdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStartMenuUpdatedBinding>inflateInternal(inflater, R.layout.activity_start_menu_updated, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStartMenuUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityStartMenuUpdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view.
    return ViewDataBinding.<ActivityStartMenuUpdatedBinding>inflateInternal(inflater, R.layout.activity_start_menu_updated, null, false, component);
  }

  public static ActivityStartMenuUpdatedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityStartMenuUpdatedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding is produced, and the cast narrows it to this type.
    return (ActivityStartMenuUpdatedBinding)bind(component, view, R.layout.activity_start_menu_updated);
  }
}
