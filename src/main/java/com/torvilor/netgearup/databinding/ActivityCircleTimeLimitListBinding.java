/*
 * Exposes the views of the activity_circle_time_limit_list layout: a ViewPager, a CompoundButton,
 * two included layouts held as their own bindings, and several containers, images and text views.
 * The protected constructor stores each one once in parameter order. The static inflate and bind
 * methods create or find the binding through the default DataBindingComponent.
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
 * Views of activity_circle_time_limit_list.
 */
public abstract class ActivityCircleTimeLimitListBinding extends ViewDataBinding {
  /**
   * A ViewPager field; this binding sets no adapter on it, so pages appear only once a caller
   * supplies one.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager categoriesPager;

  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader;

  /**
   * Typed as CompoundButton, so any checked-state widget in the layout fits, and callers read or
   * set its checked state directly.
   */
  @NonNull
  public final android.widget.CompoundButton globalTimeLimit;

  /**
   * The tab layout include is a separate binding object, so its views are reached through it
   * rather than through this class.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CircleProfileTabLayoutBinding inclTabLayout;

  @NonNull
  public final android.widget.LinearLayout llDisableLayout;

  @NonNull
  public final android.widget.LinearLayout llTimeLimitDetail;

  @NonNull
  public final android.widget.ImageView profileImage;

  @NonNull
  public final android.widget.TextView profileName;

  @NonNull
  public final android.widget.TextView timeLimitDesc;

  @NonNull
  public final android.widget.LinearLayout timeLimitHolder;

  @NonNull
  public final android.widget.TextView timeLimitLabel;

  @NonNull
  public final android.widget.TextView tvProfilePic;

  @NonNull
  public final android.widget.TextView tvTimeLimitTitle;

  /**
   * Stores every argument without checks, so the NonNull fields rely on the layout containing each
   * view. A subclass must pass views in this name order.
   */
  protected ActivityCircleTimeLimitListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.viewpager.widget.ViewPager categoriesPager, com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader, android.widget.CompoundButton globalTimeLimit, com.torvilor.netgearup.databinding.CircleProfileTabLayoutBinding inclTabLayout, android.widget.LinearLayout llDisableLayout, android.widget.LinearLayout llTimeLimitDetail, android.widget.ImageView profileImage, android.widget.TextView profileName, android.widget.TextView timeLimitDesc, android.widget.LinearLayout timeLimitHolder, android.widget.TextView timeLimitLabel, android.widget.TextView tvProfilePic, android.widget.TextView tvTimeLimitTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoriesPager = categoriesPager;
    this.circleHeader = circleHeader;
    this.globalTimeLimit = globalTimeLimit;
    this.inclTabLayout = inclTabLayout;
    this.llDisableLayout = llDisableLayout;
    this.llTimeLimitDetail = llTimeLimitDetail;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.timeLimitDesc = timeLimitDesc;
    this.timeLimitHolder = timeLimitHolder;
    this.timeLimitLabel = timeLimitLabel;
    this.tvProfilePic = tvProfilePic;
    this.tvTimeLimitTitle = tvTimeLimitTitle;
  }

  @NonNull
  public static ActivityCircleTimeLimitListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is also added to root.
    return ViewDataBinding.<ActivityCircleTimeLimitListBinding>inflateInternal(inflater, R.layout.activity_circle_time_limit_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCircleTimeLimitListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root view comes back unattached.
    return ViewDataBinding.<ActivityCircleTimeLimitListBinding>inflateInternal(inflater, R.layout.activity_circle_time_limit_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCircleTimeLimitListBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from activity_circle_time_limit_list, using
    // the layout id to pick the class.
    return (ActivityCircleTimeLimitListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_circle_time_limit_list);
  }
}
