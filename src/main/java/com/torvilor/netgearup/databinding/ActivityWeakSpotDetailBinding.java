/*
 * Exposes the sixteen views of activity_weak_spot_detail as public final fields, including two
 * RecyclerViews, a progress bar, a scan button and several text and layout views. Static methods
 * inflate that layout, with or without a parent, or attach to a view already inflated from it,
 * each through the app's default binding component. No variables or includes are declared, so the
 * class only carries view references that the implementation supplies once through the
 * constructor. Several fields have a type that their name does not suggest, so go by the declared
 * type when using them.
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
 * Views of activity_weak_spot_detail.
 */
public abstract class ActivityWeakSpotDetailBinding extends ViewDataBinding {
  /**
   * One of two RecyclerViews in the layout; weakspotList is the other, and each needs its own
   * adapter.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView blockedThreatRv;

  @NonNull
  public final android.widget.TextView netgearLogo;

  /**
   * Two fields here are typed as plain View, so only View methods can be used on them without a
   * cast.
   */
  @NonNull
  public final android.view.View nighthawkBack;

  @NonNull
  public final android.view.View nighthawkHelp;

  /**
   * Three RelativeLayout fields follow, each found by its own id.
   */
  @NonNull
  public final android.widget.RelativeLayout rlLastscannedParent;

  @NonNull
  public final android.widget.RelativeLayout rlScan;

  @NonNull
  public final android.widget.RelativeLayout rlScanParent;

  /**
   * Typed ProgressBar, not RelativeLayout, despite the rl prefix it shares with the layout fields
   * around it.
   */
  @NonNull
  public final android.widget.ProgressBar rlScanningProgress;

  /**
   * Only Button in the layout.
   */
  @NonNull
  public final android.widget.Button scanBtn;

  /**
   * Six TextView fields follow, each found by its own id.
   */
  @NonNull
  public final android.widget.TextView tvLastScanned;

  @NonNull
  public final android.widget.TextView tvLearnMore;

  @NonNull
  public final android.widget.TextView tvNoWeakspotInd;

  @NonNull
  public final android.widget.TextView tvVulnDetected;

  @NonNull
  public final android.widget.TextView tvVulnScanHeading;

  @NonNull
  public final android.widget.TextView tvVulnScanInfo;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView weakspotList;

  /**
   * Arguments follow field declaration order, which matches slots 1 to 16 in the implementation
   * one for one.
   */
  protected ActivityWeakSpotDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView blockedThreatRv, android.widget.TextView netgearLogo, android.view.View nighthawkBack, android.view.View nighthawkHelp, android.widget.RelativeLayout rlLastscannedParent, android.widget.RelativeLayout rlScan, android.widget.RelativeLayout rlScanParent, android.widget.ProgressBar rlScanningProgress, android.widget.Button scanBtn, android.widget.TextView tvLastScanned, android.widget.TextView tvLearnMore, android.widget.TextView tvNoWeakspotInd, android.widget.TextView tvVulnDetected, android.widget.TextView tvVulnScanHeading, android.widget.TextView tvVulnScanInfo, androidx.recyclerview.widget.RecyclerView weakspotList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockedThreatRv = blockedThreatRv;
    this.netgearLogo = netgearLogo;
    this.nighthawkBack = nighthawkBack;
    this.nighthawkHelp = nighthawkHelp;
    this.rlLastscannedParent = rlLastscannedParent;
    this.rlScan = rlScan;
    this.rlScanParent = rlScanParent;
    this.rlScanningProgress = rlScanningProgress;
    this.scanBtn = scanBtn;
    this.tvLastScanned = tvLastScanned;
    this.tvLearnMore = tvLearnMore;
    this.tvNoWeakspotInd = tvNoWeakspotInd;
    this.tvVulnDetected = tvVulnDetected;
    this.tvVulnScanHeading = tvVulnScanHeading;
    this.tvVulnScanInfo = tvVulnScanInfo;
    this.weakspotList = weakspotList;
  }

  @NonNull
  public static ActivityWeakSpotDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityWeakSpotDetailBinding>inflateInternal(inflater, R.layout.activity_weak_spot_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied.
   */
  @NonNull
  public static ActivityWeakSpotDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityWeakSpotDetailBinding>inflateInternal(inflater, R.layout.activity_weak_spot_detail, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on view having been inflated from activity_weak_spot_detail.
   */
  public static ActivityWeakSpotDetailBinding bind(@NonNull View view) {
    return (ActivityWeakSpotDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_weak_spot_detail);
  }
}
