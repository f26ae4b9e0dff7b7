/*
 * Exposes the five typed views of circle_profile_layout: two text views, an image, the frame that
 * holds it, and a progress bar. The binding can be made by inflating the layout or from a view
 * tree that already exists. Both inflate overloads and bind send the layout id and the default
 * component through ViewDataBinding, whose returned instance fills these final fields in its
 * constructor.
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
 * Views of circle_profile_layout.
 */
public abstract class CircleProfileLayoutBinding extends ViewDataBinding {
  /**
   * Typed as a TextView even though its id names an image, so callers get text-view methods only
   * and no image setters.
   */
  @NonNull
  public final android.widget.TextView deviceTypeImage;

  @NonNull
  public final android.widget.ImageView profileImage;

  /**
   * A separate field from profileImage, so the container and the image inside it can each be
   * shown, hidden or sized on their own.
   */
  @NonNull
  public final android.widget.FrameLayout profileImageFrameLayout;

  @NonNull
  public final android.widget.ProgressBar profileProgressbar;

  @NonNull
  public final android.widget.TextView tvProfilePic;

  protected CircleProfileLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView deviceTypeImage, android.widget.ImageView profileImage, android.widget.FrameLayout profileImageFrameLayout, android.widget.ProgressBar profileProgressbar, android.widget.TextView tvProfilePic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceTypeImage = deviceTypeImage;
    this.profileImage = profileImage;
    this.profileImageFrameLayout = profileImageFrameLayout;
    this.profileProgressbar = profileProgressbar;
    this.tvProfilePic = tvProfilePic;
  }

  @NonNull
  public static CircleProfileLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters and the caller adds the view later.
    return ViewDataBinding.<CircleProfileLayoutBinding>inflateInternal(inflater, R.layout.circle_profile_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CircleProfileLayoutBinding>inflateInternal(inflater, R.layout.circle_profile_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CircleProfileLayoutBinding bind(@NonNull View view) {
    // The lookup uses the circle_profile_layout id, so the view passed in should be the root of
    // that layout for the cast to hold.
    return (CircleProfileLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.circle_profile_layout);
  }
}
