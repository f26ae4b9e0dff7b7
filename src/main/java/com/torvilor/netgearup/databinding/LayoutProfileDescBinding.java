/*
 * Declares the views of the profile description layout together with proficPic. proficPic is not a
 * view but the binding of an included circle_profile_layout, so the included views are reached
 * through that nested object. The fields are final and set once by a subclass, and the static
 * inflate and bind methods create or attach the binding through the default component.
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
 * Views of layout_profile_desc.
 */
public abstract class LayoutProfileDescBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar pbProfile;

  @NonNull
  public final android.widget.ProgressBar pbUsageIndicator;

  /**
   * A nested binding: its root and fields belong to the included layout, and it keeps its own
   * pending-binding state.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CircleProfileLayoutBinding proficPic;

  @NonNull
  public final android.widget.RelativeLayout rlProgressbar;

  @NonNull
  public final android.widget.TextView tvInfo;

  @NonNull
  public final android.widget.ImageView tvLockIcon;

  @NonNull
  public final android.widget.TextView tvProfileName;

  @NonNull
  public final android.widget.TextView tvProfileTimeLimit;

  /**
   * proficPic is the third argument, between the two ProgressBars and rlProgressbar; the
   * ProgressBar pair and the TextView pair share types, so swapping either pair would still
   * compile.
   */
  protected LayoutProfileDescBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ProgressBar pbProfile, android.widget.ProgressBar pbUsageIndicator, com.torvilor.netgearup.databinding.CircleProfileLayoutBinding proficPic, android.widget.RelativeLayout rlProgressbar, android.widget.TextView tvInfo, android.widget.ImageView tvLockIcon, android.widget.TextView tvProfileName, android.widget.TextView tvProfileTimeLimit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbProfile = pbProfile;
    this.pbUsageIndicator = pbUsageIndicator;
    this.proficPic = proficPic;
    this.rlProgressbar = rlProgressbar;
    this.tvInfo = tvInfo;
    this.tvLockIcon = tvLockIcon;
    this.tvProfileName = tvProfileName;
    this.tvProfileTimeLimit = tvProfileTimeLimit;
  }

  @NonNull
  public static LayoutProfileDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the views are added to root; when it is false, root only provides
    // layout parameters.
    return ViewDataBinding.<LayoutProfileDescBinding>inflateInternal(inflater, R.layout.layout_profile_desc, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutProfileDescBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the top view's layout attributes stay unresolved until it is added to
    // a container.
    return ViewDataBinding.<LayoutProfileDescBinding>inflateInternal(inflater, R.layout.layout_profile_desc, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutProfileDescBinding bind(@NonNull View view) {
    // Binds an existing hierarchy instead of inflating, and the layout id selects the binding type
    // returned.
    return (LayoutProfileDescBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_profile_desc);
  }
}
