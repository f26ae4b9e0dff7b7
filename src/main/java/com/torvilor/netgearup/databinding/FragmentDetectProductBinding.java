/*
 * Holds typed references to every view of the product-detection screen layout and offers factory
 * methods that inflate that layout or attach to a view already inflated from it. Each inflate or
 * bind overload without a component argument fetches DataBindingUtil's default binding component
 * and passes it to the matching overload that takes one, which hands the layout resource to
 * ViewDataBinding. The concrete subclass finds the views and passes them to the protected
 * constructor, which stores each one in a final field, so the fields are set once and never
 * reassigned.
 */
package com.torvilor.netgearup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torvilor.netgearup.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Callers work with this abstract type, while the concrete subclass supplies the lookup of each
 * view in the inflated hierarchy.
 */
public abstract class FragmentDetectProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgDetectingImage;

  @NonNull
  public final LottieAnimationView detectingAnimationImage;

  @NonNull
  public final ImageView netgearNameTxt;

  @NonNull
  public final TextView networkLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressPercent;

  @NonNull
  public final TextView showIntersectionToUser;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tvApplicationVersion;

  @NonNull
  public final GifImageView wizardAnimation;

  /**
   * Holds the layout's root view, since the concrete subclass passes slot 0 of its view array for
   * this parameter.
   */
  @NonNull
  public final CoordinatorLayout wizardBackground;

  @NonNull
  public final TextView wizardImageLabel;

  @NonNull
  public final Button wizardPrimaryButton;

  @NonNull
  public final Button wizardSecondaryButton;

  @NonNull
  public final TextView wizardStatusDescription;

  @NonNull
  public final TextView wizardStatusHead;

  /**
   * The three leading arguments go straight to ViewDataBinding; the views must arrive in the order
   * of the field list, because each parameter is copied to the field of the same name.
   */
  protected FragmentDetectProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgDetectingImage, LottieAnimationView detectingAnimationImage,
      ImageView netgearNameTxt, TextView networkLabel, ProgressBar progressBar,
      TextView progressPercent, TextView showIntersectionToUser, TextView statusText,
      TextView tvApplicationVersion, GifImageView wizardAnimation, CoordinatorLayout wizardBackground,
      TextView wizardImageLabel, Button wizardPrimaryButton, Button wizardSecondaryButton,
      TextView wizardStatusDescription, TextView wizardStatusHead) {
    // The superclass must be set up before the views are stored; the local field count tells it
    // how many observable sources it may track.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgDetectingImage = bgDetectingImage;
    this.detectingAnimationImage = detectingAnimationImage;
    this.netgearNameTxt = netgearNameTxt;
    this.networkLabel = networkLabel;
    this.progressBar = progressBar;
    this.progressPercent = progressPercent;
    this.showIntersectionToUser = showIntersectionToUser;
    this.statusText = statusText;
    this.tvApplicationVersion = tvApplicationVersion;
    this.wizardAnimation = wizardAnimation;
    this.wizardBackground = wizardBackground;
    this.wizardImageLabel = wizardImageLabel;
    this.wizardPrimaryButton = wizardPrimaryButton;
    this.wizardSecondaryButton = wizardSecondaryButton;
    this.wizardStatusDescription = wizardStatusDescription;
    this.wizardStatusHead = wizardStatusHead;
  }

  @NonNull
  public static FragmentDetectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the root view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument form below, and both inflate the
    // same fragment_detect_product resource.
    return ViewDataBinding.<FragmentDetectProductBinding>inflateInternal(inflater, R.layout.fragment_detect_product, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetectProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the root view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching mean no parent layout parameters are applied to the
    // root view.
    return ViewDataBinding.<FragmentDetectProductBinding>inflateInternal(inflater, R.layout.fragment_detect_product, null, false, component);
  }

  public static FragmentDetectProductBinding bind(@NonNull View view) {
    // Meant for a view already inflated from this layout; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetectProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass result is cast to this type, so the view must come from the
    // fragment_detect_product layout.
    return (FragmentDetectProductBinding)bind(component, view, R.layout.fragment_detect_product);
  }
}
