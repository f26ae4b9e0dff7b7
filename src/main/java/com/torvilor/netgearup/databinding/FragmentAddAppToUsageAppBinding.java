/*
 * Holds the six views of the fragment_add_app_to_usage_app layout as final fields. It supplies
 * inflate and bind factories that route through the ViewDataBinding library with that layout id.
 * It declares no variable setter, so it acts only as a typed view holder: callers set text, images
 * and picker values on the fields directly.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public abstract class FragmentAddAppToUsageAppBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageView defaultImg;

  /**
   * gray2 and gray3 are plain View, so only View methods are available on them without a cast.
   */
  @NonNull
  public final View gray2;

  @NonNull
  public final View gray3;

  /**
   * Typed as NumberPicker, so callers reach getValue, setMinValue and setMaxValue without a cast.
   */
  @NonNull
  public final NumberPicker timeSpinner;

  @NonNull
  public final TextView tvAppName;

  /**
   * The arguments must follow the field order. gray2 and gray3 share a type and could be swapped
   * without any compile error.
   */
  protected FragmentAddAppToUsageAppBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSave, ImageView defaultImg, View gray2, View gray3,
      NumberPicker timeSpinner, TextView tvAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.defaultImg = defaultImg;
    this.gray2 = gray2;
    this.gray3 = gray3;
    this.timeSpinner = timeSpinner;
    this.tvAppName = tvAppName;
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only provides
   * layout params.
   */
  @NonNull
  public static FragmentAddAppToUsageAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddAppToUsageAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddAppToUsageAppBinding>inflateInternal(inflater, R.layout.fragment_add_app_to_usage_app, root, attachToRoot, component);
  }

  /**
   * No parent is given, so root layout params from the layout are not resolved.
   */
  @NonNull
  public static FragmentAddAppToUsageAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddAppToUsageAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAddAppToUsageAppBinding>inflateInternal(inflater, R.layout.fragment_add_app_to_usage_app, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this layout instead of inflating a new one.
   */
  public static FragmentAddAppToUsageAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddAppToUsageAppBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's general binding, which is looked up by this layout id.
    return (FragmentAddAppToUsageAppBinding)bind(component, view, R.layout.fragment_add_app_to_usage_app);
  }
}
