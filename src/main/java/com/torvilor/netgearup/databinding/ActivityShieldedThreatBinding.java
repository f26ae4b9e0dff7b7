/*
 * Exposes the views of activity_shielded_threat as typed fields, among them two included layouts
 * held as their own bindings, a SwitchCompat and the app's CustomViewPager. Static factories
 * inflate the layout or attach to an already inflated view, in each case through the default
 * binding component. The constructor stores exactly what it receives, so the caller is responsible
 * for locating each view before construction.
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
 * Views of activity_shielded_threat.
 */
public abstract class ActivityShieldedThreatBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout actionbarTopLayout;

  /**
   * Holds the binding of the included score_activity_bottom_sheet layout, so the views in the
   * bottom sheet are reached through it.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.ScoreActivityBottomSheetBinding inclBottomSheet;

  /**
   * Holds the binding of the included circle_profile_tab_layout layout rather than a view.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CircleProfileTabLayoutBinding inclTabLayout;

  @NonNull
  public final android.widget.TextView netgearLogoHeader;

  /**
   * Typed only as View, so any specific widget type of this element is not available without a
   * cast.
   */
  @NonNull
  public final android.view.View nighthawkBack;

  /**
   * Typed as a SwitchCompat, so it carries a checked state as well as text.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat swipeMessageTv;

  /**
   * Typed as the app's CustomViewPager from core.view.components rather than a platform pager
   * class.
   */
  @NonNull
  public final com.torvilor.netgearup.core.view.components.CustomViewPager threatsPager;

  protected ActivityShieldedThreatBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout actionbarTopLayout, com.torvilor.netgearup.databinding.ScoreActivityBottomSheetBinding inclBottomSheet, com.torvilor.netgearup.databinding.CircleProfileTabLayoutBinding inclTabLayout, android.widget.TextView netgearLogoHeader, android.view.View nighthawkBack, androidx.appcompat.widget.SwitchCompat swipeMessageTv, com.torvilor.netgearup.core.view.components.CustomViewPager threatsPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionbarTopLayout = actionbarTopLayout;
    this.inclBottomSheet = inclBottomSheet;
    this.inclTabLayout = inclTabLayout;
    this.netgearLogoHeader = netgearLogoHeader;
    this.nighthawkBack = nighthawkBack;
    this.swipeMessageTv = swipeMessageTv;
    this.threatsPager = threatsPager;
  }

  @NonNull
  public static ActivityShieldedThreatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root only supplies layout parameters unless attachToRoot is true.
    return ViewDataBinding.<ActivityShieldedThreatBinding>inflateInternal(inflater, R.layout.activity_shielded_threat, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShieldedThreatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching the view to the caller.
    return ViewDataBinding.<ActivityShieldedThreatBinding>inflateInternal(inflater, R.layout.activity_shielded_threat, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityShieldedThreatBinding bind(@NonNull View view) {
    // Works only on a view inflated from activity_shielded_threat, since the result is cast to
    // this binding type.
    return (ActivityShieldedThreatBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_shielded_threat);
  }
}
