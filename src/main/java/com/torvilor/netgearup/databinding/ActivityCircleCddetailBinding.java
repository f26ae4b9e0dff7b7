/*
 * Declares a typed handle for each view in activity_circle_cddetail that has an id, plus three
 * nested bindings for its included layouts. Static methods inflate the layout or bind a view that
 * already exists. Every field is final and set once by the protected constructor, which a subclass
 * calls with objects it has already looked up and cast. Callers then reach views through these
 * fields instead of searching by id.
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
 * Views of activity_circle_cddetail.
 */
public abstract class ActivityCircleCddetailBinding extends ViewDataBinding {
  /**
   * Each field's type must match the view declared in the layout for that id, or the subclass's
   * cast fails when the binding is built.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView bottomSheetLayout;

  /**
   * Not a view but the binding of the included common header layout; the header's own views are
   * reached through it.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader;

  /**
   * Binding of the included bottom sheet dialog layout; the subclass invalidates, checks and
   * rebinds it together with this binding.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.BottomSheetDialogLayoutBinding includeBottomsheet;

  /**
   * This field and the ImageView fields below are plain views. The generated binding sets nothing
   * on them, so any images are set by the code that holds the binding.
   */
  @NonNull
  public final android.widget.ImageView ivArrowRight;

  @NonNull
  public final android.widget.ImageView ivConnection;

  @NonNull
  public final android.widget.ImageView ivKidsApp;

  @NonNull
  public final android.widget.ImageView ivKidsAppIcon;

  @NonNull
  public final android.widget.ImageView ivKidsArrowRight;

  @NonNull
  public final android.widget.ImageView ivLocalProtection;

  @NonNull
  public final android.widget.ImageView ivLocation;

  @NonNull
  public final android.widget.ImageView ivNotification;

  @NonNull
  public final android.widget.ImageView ivProfileArrowRight;

  @NonNull
  public final android.widget.ImageView ivProtection;

  @NonNull
  public final android.widget.LinearLayout llConnection;

  /**
   * Binding of the included circle profile layout, not a view, even though its neighbours are
   * views.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CircleProfileLayoutBinding proficPic;

  @NonNull
  public final android.widget.ImageView profileImageAssigned;

  /**
   * The five rl fields are typed RelativeLayout. If the layout switches to another container
   * class, these declarations and the subclass casts must change with it.
   */
  @NonNull
  public final android.widget.RelativeLayout rlKidsApp;

  @NonNull
  public final android.widget.RelativeLayout rlKidsLocation;

  @NonNull
  public final android.widget.RelativeLayout rlLocalProtection;

  @NonNull
  public final android.widget.RelativeLayout rlNotification;

  @NonNull
  public final android.widget.RelativeLayout rlProfile;

  /**
   * The tv fields through tvProfileIcon are all TextView, including tvProfileIcon.
   */
  @NonNull
  public final android.widget.TextView tvArmorSetup;

  @NonNull
  public final android.widget.TextView tvConnection;

  @NonNull
  public final android.widget.TextView tvDeleteDevice;

  @NonNull
  public final android.widget.TextView tvDeviceName;

  @NonNull
  public final android.widget.TextView tvDeviceType;

  @NonNull
  public final android.widget.TextView tvIpAddress;

  @NonNull
  public final android.widget.TextView tvKidsApp;

  @NonNull
  public final android.widget.TextView tvKidsAppLabel;

  @NonNull
  public final android.widget.TextView tvKidsSetup;

  @NonNull
  public final android.widget.TextView tvLinkRate;

  @NonNull
  public final android.widget.TextView tvLinkRateLabel;

  @NonNull
  public final android.widget.TextView tvLocalProtection;

  @NonNull
  public final android.widget.TextView tvLocalProtectionLabel;

  @NonNull
  public final android.widget.TextView tvMacAddress;

  @NonNull
  public final android.widget.TextView tvProfile;

  @NonNull
  public final android.widget.TextView tvProfileIcon;

  /**
   * Typed as plain View, so any view class may carry this id in the layout.
   */
  @NonNull
  public final android.view.View viewConnectionDivider;

  /**
   * Parameters follow sorted field-name order, and the subclass must pass its arguments in exactly
   * this order. _localFieldCount is the number of observable fields the base class tracks.
   */
  protected ActivityCircleCddetailBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.core.widget.NestedScrollView bottomSheetLayout, com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader, com.torvilor.netgearup.databinding.BottomSheetDialogLayoutBinding includeBottomsheet, android.widget.ImageView ivArrowRight, android.widget.ImageView ivConnection, android.widget.ImageView ivKidsApp, android.widget.ImageView ivKidsAppIcon, android.widget.ImageView ivKidsArrowRight, android.widget.ImageView ivLocalProtection, android.widget.ImageView ivLocation, android.widget.ImageView ivNotification, android.widget.ImageView ivProfileArrowRight, android.widget.ImageView ivProtection, android.widget.LinearLayout llConnection, com.torvilor.netgearup.databinding.CircleProfileLayoutBinding proficPic, android.widget.ImageView profileImageAssigned, android.widget.RelativeLayout rlKidsApp, android.widget.RelativeLayout rlKidsLocation, android.widget.RelativeLayout rlLocalProtection, android.widget.RelativeLayout rlNotification, android.widget.RelativeLayout rlProfile, android.widget.TextView tvArmorSetup, android.widget.TextView tvConnection, android.widget.TextView tvDeleteDevice, android.widget.TextView tvDeviceName, android.widget.TextView tvDeviceType, android.widget.TextView tvIpAddress, android.widget.TextView tvKidsApp, android.widget.TextView tvKidsAppLabel, android.widget.TextView tvKidsSetup, android.widget.TextView tvLinkRate, android.widget.TextView tvLinkRateLabel, android.widget.TextView tvLocalProtection, android.widget.TextView tvLocalProtectionLabel, android.widget.TextView tvMacAddress, android.widget.TextView tvProfile, android.widget.TextView tvProfileIcon, android.view.View viewConnectionDivider) {
    // The base class is set up first; each field is then assigned once and never changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetLayout = bottomSheetLayout;
    this.circleHeader = circleHeader;
    this.includeBottomsheet = includeBottomsheet;
    this.ivArrowRight = ivArrowRight;
    this.ivConnection = ivConnection;
    this.ivKidsApp = ivKidsApp;
    this.ivKidsAppIcon = ivKidsAppIcon;
    this.ivKidsArrowRight = ivKidsArrowRight;
    this.ivLocalProtection = ivLocalProtection;
    this.ivLocation = ivLocation;
    this.ivNotification = ivNotification;
    this.ivProfileArrowRight = ivProfileArrowRight;
    this.ivProtection = ivProtection;
    this.llConnection = llConnection;
    this.proficPic = proficPic;
    this.profileImageAssigned = profileImageAssigned;
    this.rlKidsApp = rlKidsApp;
    this.rlKidsLocation = rlKidsLocation;
    this.rlLocalProtection = rlLocalProtection;
    this.rlNotification = rlNotification;
    this.rlProfile = rlProfile;
    this.tvArmorSetup = tvArmorSetup;
    this.tvConnection = tvConnection;
    this.tvDeleteDevice = tvDeleteDevice;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceType = tvDeviceType;
    this.tvIpAddress = tvIpAddress;
    this.tvKidsApp = tvKidsApp;
    this.tvKidsAppLabel = tvKidsAppLabel;
    this.tvKidsSetup = tvKidsSetup;
    this.tvLinkRate = tvLinkRate;
    this.tvLinkRateLabel = tvLinkRateLabel;
    this.tvLocalProtection = tvLocalProtection;
    this.tvLocalProtectionLabel = tvLocalProtectionLabel;
    this.tvMacAddress = tvMacAddress;
    this.tvProfile = tvProfile;
    this.tvProfileIcon = tvProfileIcon;
    this.viewConnectionDivider = viewConnectionDivider;
  }

  @NonNull
  public static ActivityCircleCddetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root; root may be null.
    return ViewDataBinding.<ActivityCircleCddetailBinding>inflateInternal(inflater, R.layout.activity_circle_cddetail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCircleCddetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the returned root view itself.
    return ViewDataBinding.<ActivityCircleCddetailBinding>inflateInternal(inflater, R.layout.activity_circle_cddetail, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCircleCddetailBinding bind(@NonNull View view) {
    // Wraps a view that already exists, using the default component; the view must come from this
    // layout.
    return (ActivityCircleCddetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_circle_cddetail);
  }
}
