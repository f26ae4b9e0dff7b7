/*
 * Declares the four typed views of activity_circle_basic_learn_more_upsell as final fields set by
 * the protected constructor. Inflate overloads create the layout and bind wraps an existing tree,
 * all through the default DataBindingComponent.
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
 * Views of activity_circle_basic_learn_more_upsell.
 */
public abstract class ActivityCircleBasicLearnMoreUpsellBinding extends ViewDataBinding {
  /**
   * The included header's binding; its own views are fields on it.
   */
  @NonNull
  public final com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader;

  @NonNull
  public final android.widget.Button tvActivateSpcButton;

  @NonNull
  public final android.widget.TextView tvInfoMessage;

  @NonNull
  public final android.widget.TextView tvNameBelowImage;

  /**
   * The two TextView parameters sit side by side, so swapping them still compiles.
   * _localFieldCount is passed on to size the base class's observer tracking.
   */
  protected ActivityCircleBasicLearnMoreUpsellBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvilor.netgearup.databinding.CommonAppHeaderBinding circleHeader, android.widget.Button tvActivateSpcButton, android.widget.TextView tvInfoMessage, android.widget.TextView tvNameBelowImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleHeader = circleHeader;
    this.tvActivateSpcButton = tvActivateSpcButton;
    this.tvInfoMessage = tvInfoMessage;
    this.tvNameBelowImage = tvNameBelowImage;
  }

  @NonNull
  public static ActivityCircleBasicLearnMoreUpsellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root supplies only layout parameters and the tree stays detached.
    return ViewDataBinding.<ActivityCircleBasicLearnMoreUpsellBinding>inflateInternal(inflater, R.layout.activity_circle_basic_learn_more_upsell, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCircleBasicLearnMoreUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return ViewDataBinding.<ActivityCircleBasicLearnMoreUpsellBinding>inflateInternal(inflater, R.layout.activity_circle_basic_learn_more_upsell, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCircleBasicLearnMoreUpsellBinding bind(@NonNull View view) {
    // The cast assumes the view's tree was built from activity_circle_basic_learn_more_upsell.
    return (ActivityCircleBasicLearnMoreUpsellBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_circle_basic_learn_more_upsell);
  }
}
