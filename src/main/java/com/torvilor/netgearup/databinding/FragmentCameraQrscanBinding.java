/*
 * Abstract binding for fragment_camera_qrscan with one typed view, an ImageView, and no bindable
 * variables. The static factories inflate or bind the layout with the default component. The
 * concrete subclass supplies the ImageView it finds by id.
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
 * Views of fragment_camera_qrscan.
 */
public abstract class FragmentCameraQrscanBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; the subclass takes it from index 1 of its mapped views.
   */
  @NonNull
  public final android.widget.ImageView imagePermission;

  protected FragmentCameraQrscanBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imagePermission) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePermission = imagePermission;
  }

  @NonNull
  public static FragmentCameraQrscanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentCameraQrscanBinding>inflateInternal(inflater, R.layout.fragment_camera_qrscan, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCameraQrscanBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentCameraQrscanBinding>inflateInternal(inflater, R.layout.fragment_camera_qrscan, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCameraQrscanBinding bind(@NonNull View view) {
    // Expects a view already inflated from fragment_camera_qrscan, and the result is cast to this
    // type.
    return (FragmentCameraQrscanBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_camera_qrscan);
  }
}
