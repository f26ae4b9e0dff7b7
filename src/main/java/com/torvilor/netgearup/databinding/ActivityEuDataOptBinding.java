/*
 * Declares the typed holder for the activity_eu_data_opt layout, whose constructor stores each
 * view and each included child binding in a final field. The static inflate and bind methods build
 * an instance from a LayoutInflater or from an already inflated view. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the overloads that take one. Those in
 * turn call into ViewDataBinding to create the concrete subclass.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvilor.netgearup.R;

public abstract class ActivityEuDataOptBinding extends ViewDataBinding {
  @NonNull
  public final TermsConditionsBottomSheetBinding bottomSheet;

  @NonNull
  public final Button btnAllow;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final TextView euDataAnalytics;

  @NonNull
  public final TextView euDataDesc;

  @NonNull
  public final TextView euDataHead;

  /**
   * A child binding for the included common header layout, reached the same way as bottomSheet.
   */
  @NonNull
  public final CommonAppHeaderBinding euDataHeader;

  @NonNull
  public final TextView euDataLearnMore;

  @NonNull
  public final ImageView imageEuData;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final CoordinatorLayout wizardBackground;

  /**
   * _localFieldCount is how many observable fields the subclass watches;
   * ActivityEuDataOptBindingImpl passes 2, one per included binding.
   */
  protected ActivityEuDataOptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TermsConditionsBottomSheetBinding bottomSheet, Button btnAllow, Button btnSkip,
      TextView euDataAnalytics, TextView euDataDesc, TextView euDataHead,
      CommonAppHeaderBinding euDataHeader, TextView euDataLearnMore, ImageView imageEuData,
      RelativeLayout layoutMain, CoordinatorLayout wizardBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.btnAllow = btnAllow;
    this.btnSkip = btnSkip;
    this.euDataAnalytics = euDataAnalytics;
    this.euDataDesc = euDataDesc;
    this.euDataHead = euDataHead;
    this.euDataHeader = euDataHeader;
    this.euDataLearnMore = euDataLearnMore;
    this.imageEuData = imageEuData;
    this.layoutMain = layoutMain;
    this.wizardBackground = wizardBackground;
  }

  @NonNull
  public static ActivityEuDataOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; as with LayoutInflater, when attachToRoot is false the root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_eu_data_opt, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityEuDataOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_eu_data_opt and returns the binding created for its root.
    return ViewDataBinding.<ActivityEuDataOptBinding>inflateInternal(inflater, R.layout.activity_eu_data_opt, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEuDataOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_eu_data_opt, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityEuDataOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityEuDataOptBinding>inflateInternal(inflater, R.layout.activity_eu_data_opt, null, false, component);
  }

  public static ActivityEuDataOptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityEuDataOptBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_eu_data_opt layout; the layout id selects
    // which binding is built.
    return (ActivityEuDataOptBinding)bind(component, view, R.layout.activity_eu_data_opt);
  }
}
