/*
 * Abstract binding type for activity_profile_education_screen. It exposes the included
 * common_app_header binding, two text views, an image view and a call-to-action held as a plain
 * View. The subclass fills these from the mapped view tree, and the static factories inflate the
 * layout or attach to an existing view.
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
 * Views of activity_profile_education_screen.
 */
public abstract class ActivityProfileEducationScreenBinding extends ViewDataBinding {
  /**
   * This is a nested binding, not a view, so its own fields reach the header's views.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader;

  @NonNull
  public final android.widget.TextView edDesc;

  @NonNull
  public final android.widget.TextView edHeader;

  /**
   * Typed as View, so no Button or TextView methods are available without a cast.
   */
  @NonNull
  public final android.view.View primaryCta;

  @NonNull
  public final android.widget.ImageView tabImage;

  /**
   * The subclass passes the values in this order and the class only stores them.
   */
  protected ActivityProfileEducationScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader, android.widget.TextView edDesc, android.widget.TextView edHeader, android.view.View primaryCta, android.widget.ImageView tabImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleHeader = circleHeader;
    this.edDesc = edDesc;
    this.edHeader = edHeader;
    this.primaryCta = primaryCta;
    this.tabImage = tabImage;
  }

  @NonNull
  public static ActivityProfileEducationScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the inflated tree.
    return ViewDataBinding.<ActivityProfileEducationScreenBinding>inflateInternal(inflater, R.layout.activity_profile_education_screen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProfileEducationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout params on the layout's root element are ignored.
    return ViewDataBinding.<ActivityProfileEducationScreenBinding>inflateInternal(inflater, R.layout.activity_profile_education_screen, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityProfileEducationScreenBinding bind(@NonNull View view) {
    // Only the root of activity_profile_education_screen gives a binding of this type.
    return (ActivityProfileEducationScreenBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_profile_education_screen);
  }
}
