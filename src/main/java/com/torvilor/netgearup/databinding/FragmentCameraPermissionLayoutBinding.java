/*
 * Abstract binding for fragment_camera_permission_layout. It gives typed access to a constraint
 * layout, a button, an image view, two text views and the included common toolbar binding, plus
 * one bindable CameraPermissionViewModel. Instances come from the inflate or bind factories, which
 * resolve the concrete binding for this layout. The view model is then supplied through the
 * abstract setViewModel.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

/**
 * Views and variables of fragment_camera_permission_layout.
 */
public abstract class FragmentCameraPermissionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomSheetContainer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton btnVisitSetting;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView permissionTextBody;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView permissionTextHeader;

  /**
   * This is the nested binding of the included common toolbar, not a View; the toolbar's content
   * is reached through it.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding toolbar;

  /**
   * Null until a view model is supplied; getViewModel returns it exactly as stored.
   */
  @Bindable
  protected com.torvilor.nhora.onboarding.cob.qr.cameraPermission.CameraPermissionViewModel mViewModel;

  /**
   * Stores each view reference once; all six fields are final, so every one must be supplied here.
   */
  protected FragmentCameraPermissionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout bottomSheetContainer, androidx.appcompat.widget.AppCompatButton btnVisitSetting, androidx.appcompat.widget.AppCompatImageView imageView, androidx.appcompat.widget.AppCompatTextView permissionTextBody, androidx.appcompat.widget.AppCompatTextView permissionTextHeader, com.torvilor.netgearup.databinding.CommonToolbarViewBindingBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetContainer = bottomSheetContainer;
    this.btnVisitSetting = btnVisitSetting;
    this.imageView = imageView;
    this.permissionTextBody = permissionTextBody;
    this.permissionTextHeader = permissionTextHeader;
    this.toolbar = toolbar;
  }

  /**
   * Left to the concrete binding, which decides how setting a view model leads to a rebind.
   */
  public abstract void setViewModel(@Nullable com.torvilor.nhora.onboarding.cob.qr.cameraPermission.CameraPermissionViewModel viewModel);

  @Nullable
  public com.torvilor.nhora.onboarding.cob.qr.cameraPermission.CameraPermissionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCameraPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to the given parent; with false the parent
    // only supplies layout params.
    return ViewDataBinding.<FragmentCameraPermissionLayoutBinding>inflateInternal(inflater, R.layout.fragment_camera_permission_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCameraPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above, but with no parent and no attaching.
    return ViewDataBinding.<FragmentCameraPermissionLayoutBinding>inflateInternal(inflater, R.layout.fragment_camera_permission_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCameraPermissionLayoutBinding bind(@NonNull View view) {
    return (FragmentCameraPermissionLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_camera_permission_layout);
  }
}
