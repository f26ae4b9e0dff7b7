/*
 * Declares the learn-more screen's thirteen views as public final fields, assigned once by the
 * subclass constructor, with static factories to inflate the layout or bind an existing view of it
 * through the default binding component. The fields span a scroll view, a recycler view, two
 * buttons, an image, several text views and layout containers, so callers reach each one without
 * looking it up.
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
 * Views of service_promo_learn_more_layout.
 */
public abstract class ServicePromoLearnMoreLayoutBinding extends ViewDataBinding {
  /**
   * A plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View borderLine;

  @NonNull
  public final android.widget.Button btnPrimary;

  @NonNull
  public final android.widget.Button btnSecondary;

  @NonNull
  public final android.widget.LinearLayout centerLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgCenter;

  @NonNull
  public final android.widget.LinearLayout llBottom;

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  /**
   * Holds the list; this class gives it no adapter.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvLearnMore;

  @NonNull
  public final android.widget.ScrollView scrollView;

  @NonNull
  public final android.widget.TextView tvCross;

  /**
   * The three learn-more texts are AppCompat text views, unlike tvCross, which is a plain
   * TextView.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvDisclaimer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvLearnMoreDescription;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvLearnMoreHeader;

  /**
   * Thirteen views, assigned in parameter order; the local field count is the number of observed
   * fields.
   */
  protected ServicePromoLearnMoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View borderLine, android.widget.Button btnPrimary, android.widget.Button btnSecondary, android.widget.LinearLayout centerLayout, androidx.appcompat.widget.AppCompatImageView imgCenter, android.widget.LinearLayout llBottom, android.widget.LinearLayout rootLayout, androidx.recyclerview.widget.RecyclerView rvLearnMore, android.widget.ScrollView scrollView, android.widget.TextView tvCross, androidx.appcompat.widget.AppCompatTextView tvDisclaimer, androidx.appcompat.widget.AppCompatTextView tvLearnMoreDescription, androidx.appcompat.widget.AppCompatTextView tvLearnMoreHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.borderLine = borderLine;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.centerLayout = centerLayout;
    this.imgCenter = imgCenter;
    this.llBottom = llBottom;
    this.rootLayout = rootLayout;
    this.rvLearnMore = rvLearnMore;
    this.scrollView = scrollView;
    this.tvCross = tvCross;
    this.tvDisclaimer = tvDisclaimer;
    this.tvLearnMoreDescription = tvLearnMoreDescription;
    this.tvLearnMoreHeader = tvLearnMoreHeader;
  }

  @NonNull
  public static ServicePromoLearnMoreLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the inflated root.
    return ViewDataBinding.<ServicePromoLearnMoreLayoutBinding>inflateInternal(inflater, R.layout.service_promo_learn_more_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServicePromoLearnMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout parameters are applied.
    return ViewDataBinding.<ServicePromoLearnMoreLayoutBinding>inflateInternal(inflater, R.layout.service_promo_learn_more_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ServicePromoLearnMoreLayoutBinding bind(@NonNull View view) {
    // The view must be the root of service_promo_learn_more_layout.
    return (ServicePromoLearnMoreLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.service_promo_learn_more_layout);
  }
}
