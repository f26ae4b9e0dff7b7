/*
 * Gives typed access to the seven id'd views of layout_basic_profile_screen: an image, a header
 * stripe, a button and four text views. The protected constructor stores the views it receives in
 * final fields, and the concrete subclass supplies them from its mapped view array. The static
 * methods either inflate the layout or bind an existing view through the data binding runtime with
 * the default component.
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
 * Views of layout_basic_profile_screen.
 */
public abstract class LayoutBasicProfileScreenBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView illustrationImage;

  @NonNull
  public final android.widget.LinearLayout llBasicHeaderStripe;

  /**
   * This field is a Button, not a TextView.
   */
  @NonNull
  public final android.widget.Button tvBottomButton;

  @NonNull
  public final android.widget.TextView tvInfoMessage;

  @NonNull
  public final android.widget.TextView tvNameBelowImage;

  @NonNull
  public final android.widget.TextView tvSubscription;

  @NonNull
  public final android.widget.TextView tvTabName;

  /**
   * Each field is final and set once here. The parameter order must match the order in which the
   * subclass passes its cast array slots, or views land in the wrong fields.
   */
  protected LayoutBasicProfileScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView illustrationImage, android.widget.LinearLayout llBasicHeaderStripe, android.widget.Button tvBottomButton, android.widget.TextView tvInfoMessage, android.widget.TextView tvNameBelowImage, android.widget.TextView tvSubscription, android.widget.TextView tvTabName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.illustrationImage = illustrationImage;
    this.llBasicHeaderStripe = llBasicHeaderStripe;
    this.tvBottomButton = tvBottomButton;
    this.tvInfoMessage = tvInfoMessage;
    this.tvNameBelowImage = tvNameBelowImage;
    this.tvSubscription = tvSubscription;
    this.tvTabName = tvTabName;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout params, and a null root gives none.
   */
  @NonNull
  public static LayoutBasicProfileScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutBasicProfileScreenBinding>inflateInternal(inflater, R.layout.layout_basic_profile_screen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static LayoutBasicProfileScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutBasicProfileScreenBinding>inflateInternal(inflater, R.layout.layout_basic_profile_screen, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LayoutBasicProfileScreenBinding bind(@NonNull View view) {
    return (LayoutBasicProfileScreenBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_basic_profile_screen);
  }
}
