/*
 * Binds the activity_about layout: each view of the layout is held in a final field, filled once
 * by the protected constructor that a subclass calls with the found views. The static inflate
 * methods create the layout through ViewDataBinding.inflateInternal with the default binding
 * component. bind wraps a view that is already inflated. Callers read the fields directly after
 * inflating or binding.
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
 * Views of activity_about.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView aboutFwVersion;

  @NonNull
  public final android.widget.TextView aboutSerialNumber;

  @NonNull
  public final android.widget.TextView aboutVersion;

  @NonNull
  public final android.widget.TextView closeTv;

  /**
   * The binding of an included layout, not a view; its own fields reach the views of the bottom
   * sheet.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.TermsConditionsBottomSheetBinding inclBottomSheet;

  @NonNull
  public final android.widget.TextView modelNumber;

  @NonNull
  public final android.widget.TextView tvAnalyticsPrivacyNotice;

  @NonNull
  public final android.widget.TextView tvAppVersion;

  @NonNull
  public final android.widget.TextView tvCopyRight;

  @NonNull
  public final android.widget.TextView tvOpenSource;

  @NonNull
  public final android.widget.TextView tvPrivacyPolicy;

  @NonNull
  public final android.widget.TextView tvTermsConditions;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding; every view
   * field is assigned here once and never again.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView aboutFwVersion, android.widget.TextView aboutSerialNumber, android.widget.TextView aboutVersion, android.widget.TextView closeTv, com.torvilor.netgearup.databinding.TermsConditionsBottomSheetBinding inclBottomSheet, android.widget.TextView modelNumber, android.widget.TextView tvAnalyticsPrivacyNotice, android.widget.TextView tvAppVersion, android.widget.TextView tvCopyRight, android.widget.TextView tvOpenSource, android.widget.TextView tvPrivacyPolicy, android.widget.TextView tvTermsConditions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutFwVersion = aboutFwVersion;
    this.aboutSerialNumber = aboutSerialNumber;
    this.aboutVersion = aboutVersion;
    this.closeTv = closeTv;
    this.inclBottomSheet = inclBottomSheet;
    this.modelNumber = modelNumber;
    this.tvAnalyticsPrivacyNotice = tvAnalyticsPrivacyNotice;
    this.tvAppVersion = tvAppVersion;
    this.tvCopyRight = tvCopyRight;
    this.tvOpenSource = tvOpenSource;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsConditions = tvTermsConditions;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true and root is not null, the inflated layout is added to root;
    // otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout parameters are not resolved against any container.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    // Passes the layout id so the view is bound as the root of activity_about; the result is cast
    // to this type.
    return (ActivityAboutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_about);
  }
}
